/*
 * Stand-in for XXPermissions' OnPermissionCallback: onGranted(permissions, allGranted) and
 * onDenied(permissions, doNotAskAgain).
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface k_2 {

    void a(@NonNull List<String> permissions, boolean all);

    void b(@NonNull List<String> permissions, boolean never);
}
