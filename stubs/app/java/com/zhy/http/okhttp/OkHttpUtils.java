// Replacement for okhttputils (not served by any registry): hands requests to okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/** Entry point of the request builders; the app only posts. */
public class OkHttpUtils {
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
