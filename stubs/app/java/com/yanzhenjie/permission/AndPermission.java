// Replacement for AndPermission (the served versions do not fit the callers): runtime permissions through the platform.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Entry point: with(context).permission(..).rationale(..).onGranted(..).onDenied(..).start(). */
public class AndPermission {
    public static Request with(Context context) {
        return new Request(context);
    }

    /** True when a listed permission is refused and the system will no longer ask for it. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        if (!(context instanceof Activity)) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) return true;
        }
        return false;
    }

    public static SettingService permissionSetting(final Context context) {
        return new SettingService() {
            @Override
            public void execute() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void cancel() {
            }
        };
    }

    /** One request: granted at once, else after the rationale (if any) through PermissionActivity. */
    public static class Request {
        final Context context;
        String[] permissions = new String[0];
        private Rationale rationale;
        private Action granted;
        private Action denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(Rationale rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            if (refused().isEmpty()) {
                report();
            } else if (rationale != null) {
                rationale.showRationale(context, refused(), new RequestExecutor() {
                    @Override
                    public void execute() {
                        PermissionActivity.request(Request.this);
                    }

                    @Override
                    public void cancel() {
                        report();
                    }
                });
            } else {
                PermissionActivity.request(this);
            }
        }

        /** Calls onGranted with all the permissions, or onDenied with the refused ones. */
        void report() {
            List<String> refused = refused();
            if (refused.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else if (denied != null) {
                denied.onAction(refused);
            }
        }

        private List<String> refused() {
            List<String> refused = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) refused.add(permission);
            }
            return refused;
        }
    }
}
