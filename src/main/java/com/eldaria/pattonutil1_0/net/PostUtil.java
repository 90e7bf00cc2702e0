/*
 * Sends POST requests through one shared OkHttp client and reports the result through a
 * four-method CallBack. The two public PostWithResponseBodyBack methods build a form or a
 * multipart body and both pass it to post. post runs the call on the RxJava io scheduler, reads
 * the whole body there and emits an in-memory copy on the Android main thread. A caller gets
 * onSubscribe first, then either onSuccess followed by onComplete, or onError alone.
 */
package com.eldaria.pattonutil1_0.net;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * POST 请求 (okhttp3 + RxJava2): 在 io 线程请求并读完返回内容, 在主线程回调; 非 2xx 走 onError。
 * 表单中值为 null 的项按空字符串发送。
 */
public class PostUtil {
    /**
     * One client for every call, so its connection pool and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Each uploaded file gets this generic binary type, whatever its extension.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Mirrors an RxJava Observer; the Disposable from onSubscribe can be disposed to stop the
     * remaining callbacks.
     */
    public interface CallBack<T> {
        void onSubscribe(Disposable d);

        void onSuccess(T t);

        void onError(Throwable e);

        void onComplete();
    }

    /** 表单 (application/x-www-form-urlencoded) 提交到 baseUrl + path */
    public static void PostWithResponseBodyBack(String baseUrl, String path, Map<String, String> form, CallBack<ResponseBody> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) {
            // A null form sends an empty body; null values are sent as empty strings through
            // value().
            for (Map.Entry<String, String> e : form.entrySet()) body.add(e.getKey(), value(e.getValue()));
        }
        post(baseUrl + path, body.build(), callBack);
    }

    /** multipart/form-data 提交: 文本项 params, 文件 files[i] 的字段名为 fileKeys[i] */
    public static void PostWithResponseBodyBack(String baseUrl, String path, Map<String, String> params, String[] fileKeys, File[] files, CallBack<ResponseBody> callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) body.addFormDataPart(e.getKey(), value(e.getValue()));
        }
        // files must not be null, and fileKeys must have at least files.length entries, since
        // files[i] is paired with fileKeys[i].
        for (int i = 0; i < files.length; i++) {
            // The part's file name is the File's own name, for example bg.jpg; the content is read
            // when the request is written on the io thread.
            body.addFormDataPart(fileKeys[i], files[i].getName(), RequestBody.create(OCTET_STREAM, files[i]));
        }
        post(baseUrl + path, body.build(), callBack);
    }

    private static void post(String url, RequestBody body, final CallBack<ResponseBody> callBack) {
        // Built on the caller's thread, so an invalid url throws here, before any callback runs.
        final Request request = new Request.Builder().url(url).post(body).build();
        Observable.fromCallable(() -> {
            // try-with-resources closes the response and frees the connection even when the status
            // check throws.
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody raw = response.body();
                // The body is read before the status is checked; on a non-2xx reply these bytes
                // are dropped.
                byte[] bytes = raw == null ? new byte[0] : raw.bytes();
                // For example, a 404 becomes an IOException "HTTP 404 for <url>" and reaches
                // callBack.onError.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
                // 内容已读完, 主线程读取时不再有 I/O
                return ResponseBody.create(raw == null ? null : raw.contentType(), bytes);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the request starts, so the caller can dispose early.
                        callBack.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Called at most once, with the buffered body on the main thread.
                        callBack.onSuccess(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Gets the HTTP-status IOException as well as network and file-read
                        // errors.
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Follows onSuccess; it is not called after onError.
                        callBack.onComplete();
                    }
                });
    }

    private static String value(String value) {
        // Turns a null value into an empty string, because the OkHttp form builders reject nulls.
        return value == null ? "" : value;
    }
}
