/*
 * Stand-in for XXPermissions' OnPermissionCallback.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /**
     * Abstract here; the library gives onDenied an empty default.
     */
    void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain);
}
