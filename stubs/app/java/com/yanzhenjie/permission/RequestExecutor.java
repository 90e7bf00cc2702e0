// Replacement for AndPermission (the served versions do not fit the callers): runtime permissions through the platform.
package com.yanzhenjie.permission;

/** Goes on with a request after its rationale (execute) or ends it as denied (cancel). */
public interface RequestExecutor {
    void execute();

    void cancel();
}
