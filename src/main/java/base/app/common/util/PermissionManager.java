/*
 * Keeps one shared instance whose fields hold the current activity, the permission set and the
 * tool page to open. Tool launching goes through prepare and then start; openTool does both.
 * Permission checks call with(activity) first and then isGranted or request. request adds a
 * RequestFragment that asks the system and, when the answer arrives, removes itself and calls the
 * callback. Because both flows write the same activity field, the latest with or prepare call
 * decides which page is used.
 */
package base.app.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.obvetro.speedtest_tv.main.tools.clear.ClearMainActivity;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisignal.WifiSignalScannActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.WifiSquScannActivity;

/**
 * 工具页的启动与权限。
 * <p>
 * 启动：首页和测速结果页用 openTool(n, activity)，或 prepare(n, activity) 后 start()，按编号打开工具页：
 * 1 网络诊断，2 Wi-Fi 信号，3 蹭网检测（Wi-Fi 设备），4 清理。工具页自己检查并申请所需权限。
 * <p>
 * 权限：工具页用 with(activity).isGranted() 看本页所需的权限是否都已授予（清理页要存储权限，其余要定位权限），
 * 用 with(activity).request(permissions, tips, callback) 向系统申请；被拒绝时提示 tips。
 */
public class PermissionManager {

    public static final String[] PERMISSIONS_CLEAR_CACHE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] LOCATION_PERMISSION = PERMISSION_LOCATION;

    private static final String REQUEST_TAG = "permission_request";
    private static final int REQUEST_CODE = 100;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private static final PermissionManager INSTANCE = new PermissionManager();

    /**
     * Shared by both flows and held until release or the next with or prepare call.
     */
    private Activity activity;
    private String[] permissions;
    private Class<? extends Activity> toolClass;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    // ---------------- 工具页启动 ----------------

    /** 打开编号为 tool 的工具页 */
    public void openTool(int tool, Activity activity) {
        // Example: openTool(3, a) starts WifiSquScannActivity from a, while openTool(7, a) starts
        // nothing.
        prepare(tool, activity);
        start();
    }

    /** 选定要打开的工具页，start 时打开；未知编号不打开任何页面 */
    public void prepare(int tool, Activity activity) {
        this.activity = activity;
        switch (tool) {
            case 1:
                toolClass = NetDiagnosisActivity.class;
                break;
            case 2:
                toolClass = WifiSignalScannActivity.class;
                break;
            case 3:
                toolClass = WifiSquScannActivity.class;
                break;
            case 4:
                toolClass = ClearMainActivity.class;
                break;
            default:
                // Clearing the field here stops a later start from reopening the page chosen
                // before.
                toolClass = null;
                break;
        }
    }

    public void start() {
        // Does nothing before prepare, after release, or after an unknown tool number.
        if (activity == null || toolClass == null) {
            return;
        }
        activity.startActivity(new Intent(activity, toolClass));
    }

    /** 不再持有页面 */
    public void release() {
        activity = null;
        toolClass = null;
    }

    // ---------------- 权限 ----------------

    public PermissionManager with(FragmentActivity activity) {
        this.activity = activity;
        // ClearMainActivity needs the storage pair; every other page gets the location pair.
        this.permissions = activity instanceof ClearMainActivity ? PERMISSIONS_CLEAR_CACHE : PERMISSION_LOCATION;
        return this;
    }

    /** 本页所需的权限是否都已授予 */
    public boolean isGranted() {
        // Needs with or prepare to have been called first. It checks the last permission set
        // stored, which request may have replaced.
        return isGranted(activity, permissions);
    }

    /** 申请 permissions；都已授予时直接回调 onGranted，否则弹出系统的授权框，结果回调给 callback */
    public void request(String[] permissions, String tips, PermissionCallback callback) {
        // Replaces the set chosen by with, so a later isGranted call checks these permissions.
        this.permissions = permissions;
        if (isGranted()) {
            callback.onGranted();
            return;
        }
        // The cast below needs the activity last set by with or prepare to be a FragmentActivity.
        // commitNowAllowingStateLoss adds the fragment immediately, even after the activity's
        // state has been saved.
        RequestFragment fragment = new RequestFragment();
        // The fields are set before the transaction runs because onCreate reads callback and
        // permissions.
        fragment.permissions = permissions;
        fragment.tips = tips;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, REQUEST_TAG).commitNowAllowingStateLoss();
    }

    private static boolean isGranted(Activity activity, String[] permissions) {
        // Returns false at the first missing permission; an empty array counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 无界面的 Fragment：向系统申请权限并接收结果，结果交给回调后移除自己。
     */
    public static class RequestFragment extends Fragment {

        /**
         * These values are package-private fields, not arguments, so they are lost when the system
         * recreates the fragment.
         */
        String[] permissions;
        String tips;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // 页面重建后回调已不在，不再申请
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The result arrives in onRequestPermissionsResult with this request code.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // The fragment is removed whatever the outcome, before any callback runs.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result, as when the request is interrupted, counts as denied; otherwise
            // every entry must be granted. Example: fine location granted but coarse location
            // denied gives denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                callback.onGranted();
            } else {
                // tips is shown only when it is neither null nor empty, and it is shown before
                // onDenied runs.
                if (!TextUtils.isEmpty(tips)) {
                    Toast.makeText(requireContext(), tips, Toast.LENGTH_SHORT).show();
                }
                callback.onDenied();
            }
        }
    }
}
