/*
 * Shows one global, non-cancellable loading dialog, held in a static field. start always closes
 * the previous dialog first, and stop closes the current one and forgets it; both are
 * synchronized, so the field changes in one place at a time.
 */
package com.eldaria.pattonutil1_0.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框: 同一时间只有一个, 再次 start 时替换旧的; 不可取消, stop 关闭
 */
public class LoadDialog {
    /**
     * Holds the dialog's context until stop runs or a later start replaces it.
     */
    private static ProgressDialog dialog;

    public static synchronized void start(Context context) {
        // Replaces any dialog still open, so two starts never stack up.
        stop();
        // Showing a dialog over a finishing activity fails, so this case is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        try {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        } catch (RuntimeException e) {
            // 不是页面的 context 或页面已关闭: 不显示
            dialog = null;
        }
    }

    public static synchronized void stop() {
        if (dialog == null) return;
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (RuntimeException e) {
            // 页面已销毁, 窗口已不在
        }
        // Cleared even when dismiss failed, so the next start does not touch a dead window.
        dialog = null;
    }
}
