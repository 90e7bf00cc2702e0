// Stand-in for Tencent TUICore (the sign-in and chat screens of a service that cannot be had): keeps the signed-in user and what it was asked to open.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

/** Opens nothing: keeps the name and parameters of the last screen asked for. */
public class TUICore {
    private static String lastStarted;
    private static Bundle lastParams;

    public static synchronized void startActivity(String activityName, Bundle param) {
        lastStarted = activityName;
        lastParams = param;
    }

    public static synchronized String lastStarted() {
        return lastStarted;
    }

    public static synchronized Bundle lastParams() {
        return lastParams;
    }
}
