/*
 * Drives the permission manager through a Robolectric activity. A location request is made, the
 * shadow activity records it, and a mixed grant/deny answer is fed back. The callback must report
 * denial rather than grant, and the rationale text shows as a toast. Granting both location
 * permissions on the application then makes isGranted true.
 */
package base.app.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void deniedRequestShowsTipsAndReportsDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Slot 0 records onGranted and slot 1 records onDenied; an array lets the anonymous
        // callback write to them.
        final boolean[] result = new boolean[2];
        PermissionManager.getInstance().with(activity).request(PermissionManager.LOCATION_PERMISSION, "need location",
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        result[0] = true;
                    }

                    @Override
                    public void onDenied() {
                        result[1] = true;
                    }
                });
        // Robolectric captures the request instead of showing a system dialog, so the test reads
        // back its request code and permissions to answer it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PermissionManager.LOCATION_PERMISSION, request.requestedPermissions);
        // Granting only the first of the two requested permissions must still count as a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(result[0]);
        assertTrue(result[1]);
        assertEquals("need location", ShadowToast.getTextOfLatestToast());

        // 授予后同一请求直接回调 onGranted；清理页之外的页面看的是定位权限
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(PermissionManager.getInstance().with(activity).isGranted());
    }
}
