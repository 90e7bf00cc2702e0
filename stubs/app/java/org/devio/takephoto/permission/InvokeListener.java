// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): asked before each TakePhoto call.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    /** WAIT holds the call back until the permission answer. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
