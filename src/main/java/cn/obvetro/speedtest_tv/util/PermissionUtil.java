package cn.obvetro.speedtest_tv.util;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import base.app.common.util.PermissionManager;
import cn.obvetro.speedtest_tv.base.BaseDialog;
import cn.obvetro.speedtest_tv.widget.dialog.CheckPermissionDialog;

/**
 * Permissions a tool needs before the home screen opens it. checkAndRequest answers true when all
 * are granted; otherwise it explains them in a CheckPermissionDialog and, when the user goes on,
 * asks the system with the caller's request code, so the answer reaches the activity's
 * onRequestPermissionsResult.
 */
public final class PermissionUtil {

    public static final String[] LOCATION_PERMISSIONS = PermissionManager.PERMISSION_LOCATION;
    public static final String[] STORAGE_PERMISSIONS = PermissionManager.PERMISSIONS_CLEAR_CACHE;

    private PermissionUtil() {
    }

    public static boolean checkAndRequest(final FragmentActivity activity, final String[] permissions, final int requestCode,
                                          String hint, String permissionMsg, String title) {
        boolean granted = true;
        for (String permission : permissions) {
            // Every permission must be granted. An empty array counts as granted.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return true;
        }
        new CheckPermissionDialog.Builder(hint, permissionMsg, title)
                .setOnButtonClickListener(new CheckPermissionDialog.OnButtonClickListener() {
                    @Override
                    public void onPositiveClick(BaseDialog dialog) {
                        dialog.dismiss();
                        // The system is asked only after the user agrees. Its answer comes to the
                        // activity's onRequestPermissionsResult with this requestCode.
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }

                    @Override
                    public void onNegativeClick(BaseDialog dialog) {
                        // Nothing is requested. The caller has already received false.
                        dialog.dismiss();
                    }
                })
                .build().show(activity.getSupportFragmentManager(), "permission");
        // false means the permissions are not granted yet, so the caller should wait for the
        // permission result.
        return false;
    }
}
