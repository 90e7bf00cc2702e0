// Stand-in for Tencent TUICore (the sign-in and chat screens of a service that cannot be had): keeps the signed-in user and what it was asked to open.
package com.tencent.qcloud.tuicore.interfaces;

/** The outcome of a sign-in or sign-out. */
public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
