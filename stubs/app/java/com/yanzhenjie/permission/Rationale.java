// Replacement for AndPermission (the served versions do not fit the callers): runtime permissions through the platform.
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

/** Explains the request before the system asks; the executor goes on (execute) or gives up (cancel). */
public interface Rationale {
    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
