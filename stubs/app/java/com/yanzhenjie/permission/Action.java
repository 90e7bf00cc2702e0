// Replacement for AndPermission (the served versions do not fit the callers): runtime permissions through the platform.
package com.yanzhenjie.permission;

import java.util.List;

/** Told the permissions of a request: all of them when granted, the refused ones when denied. */
public interface Action {
    void onAction(List<String> permissions);
}
