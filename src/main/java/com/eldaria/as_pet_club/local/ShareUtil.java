/*
 * Builds a plain-text ACTION_SEND intent with the app name as subject and a fixed invitation line,
 * wraps it in a system chooser and starts it from the stored context. The callback then reports
 * the outcome: an exception from startActivity goes to onError, and any other outcome goes to
 * onComplete.
 */
package com.eldaria.as_pet_club.local;

import android.content.Context;
import android.content.Intent;

import com.eldaria.as_pet_club.R;

/**
 * 分享: 打开系统的分享面板 (一段文字); 面板不回结果, 打开了就算完成 (onComplete), 打不开 onError
 */
public class ShareUtil {
    public interface ShearCallback {
        void onComplete();

        void onError(String error);

        void onCancel();
    }

    private final Context context;

    public ShareUtil(Context context) {
        this.context = context;
    }

    public void startShare(ShearCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        send.putExtra(Intent.EXTRA_TEXT, "我在宠物俱乐部看到了有趣的宠物, 快来一起看看吧!");
        Intent chooser = Intent.createChooser(send, "分享到");
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            callback.onError(String.valueOf(e.getMessage()));
            // Returning here keeps onComplete from also running after onError.
            return;
        }
        callback.onComplete();
    }
}
