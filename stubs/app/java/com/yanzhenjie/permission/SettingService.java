// Replacement for AndPermission (the served versions do not fit the callers): runtime permissions through the platform.
package com.yanzhenjie.permission;

/** Opens the app's system settings page (execute) or does nothing (cancel). */
public interface SettingService {
    void execute();

    void cancel();
}
