// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission was granted; otherwise only those listed. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user turned a permission down for good, so only the settings page can grant it. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
