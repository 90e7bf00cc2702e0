// Replacement for okhttputils (not served by any registry): hands requests to okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** The answer to one request, on the main thread; id is always 0. */
public abstract class Callback<T> {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
