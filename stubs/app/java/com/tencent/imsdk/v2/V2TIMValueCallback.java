// Stand-in for the Tencent IM SDK (a sign-in and chat service that cannot be had): keeps the signed-in user and profiles in memory.
package com.tencent.imsdk.v2;

/** The outcome of a call that returns a value. */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
