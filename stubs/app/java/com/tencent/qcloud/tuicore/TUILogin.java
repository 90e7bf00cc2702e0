// Stand-in for Tencent TUICore (the sign-in and chat screens of a service that cannot be had): keeps the signed-in user and what it was asked to open.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/** Sign-in: a user with a signature is kept; without one the answer is 6206, as for an expired signature. */
public class TUILogin {
    private static int sdkAppId;
    private static String loginUser;

    /**
     * Takes any non-empty signature; the real service has its server verify it.
     */
    public static synchronized void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (userSig == null || userSig.isEmpty()) {
            callback.onError(6206, "UserSig expired");
            return;
        }
        TUILogin.sdkAppId = sdkAppId;
        loginUser = userId;
        callback.onSuccess();
    }

    public static synchronized void logout(TUICallback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    public static int getSdkAppId() {
        return sdkAppId;
    }

    /** The signed-in user id, or null. */
    public static synchronized String getLoginUser() {
        return loginUser;
    }
}
