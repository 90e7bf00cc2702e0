// Replacement for okhttputils (not served by any registry): hands requests to okhttp3.
package com.zhy.http.okhttp.callback;

/** The answer as the body's text. */
public abstract class StringCallback extends Callback<String> {
}
