// Replacement for AndPermission (the served versions do not fit the callers): runtime permissions through the platform.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/** A transparent screen that asks the system for one pending request, reports the answer and finishes. */
public class PermissionActivity extends Activity {
    private static AndPermission.Request pending;

    static void request(AndPermission.Request request) {
        pending = request;
        Intent intent = new Intent(request.context, PermissionActivity.class);
        if (!(request.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pending == null) {
            finish();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, pending.permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AndPermission.Request request = pending;
        pending = null;
        finish();
        if (request != null) request.report();
    }
}
