/*
 * Handles a press of the update button. If the fragment's saved APK path names an existing file
 * newer than the installed app, XUpdate installs it at once. Otherwise, on Android M exactly, the
 * download starts directly only when write storage is already granted; if it is not, an
 * explanation dialog is shown and XXPermissions asks, with PermissionResultCallback deciding
 * whether to download. Every other API level starts the download directly.
 */
package cn.obvetro.speedtest_tv.main.checkupdate;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.obvetro.speedtest_tv.widget.dialog.PermissionDescDialog;

import com.hjq.permissions.XXPermissions;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import core.app.common.util.file.FileUtils;

/**
 * 更新按钮点击监听器
 * 处理升级按钮的点击事件，包含权限请求和APK下载逻辑
 */
class UpdateButtonClickListener implements View.OnClickListener {
    final CheckUpdateFragment fragment;
    final IUpdateProxy updater;
    final UpdateEntity entity;
    
    UpdateButtonClickListener(CheckUpdateFragment fragment, IUpdateProxy updater, UpdateEntity entity) {
        this.fragment = fragment;
        this.updater = updater;
        this.entity = entity;
    }
    
    @Override
    public void onClick(View view) {
        Log.d("CheckUpdate", "更新按钮被点击");
        // 如果已下载的apk存在且未过期，直接安装
        if (!TextUtils.isEmpty(fragment.downloadedApkPath) 
                && FileUtils.isFileExists(fragment.downloadedApkPath) 
                && !fragment.isApkOutdated(fragment.downloadedApkPath)) {
            // The install path skips the permission check and the download entirely; the file is
            // the one whose path a finished download saved to preferences.
            com.xuexiang.xupdate._XUpdate.startInstallApk(fragment.context, FileUtils.getFileByPath(fragment.downloadedApkPath));
            return;
        }
        
        // 检查存储权限
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // Only an already granted permission starts the download directly.
            if (ContextCompat.checkSelfPermission(fragment.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                fragment.startApkDownload(updater, entity);
            } else {
                // 显示权限说明并请求存储权限
                PermissionDescDialog dialog = new PermissionDescDialog.Builder().build();
                // Shown before the request so the explanation is on screen while the system asks;
                // the cast requires the host activity to be a FragmentActivity.
                dialog.show(((FragmentActivity) fragment.activity).getSupportFragmentManager(), "permissionDesDialog");
                
                // The callback gets this listener to reach the fragment, updater and entity, and
                // the dialog so it can dismiss it on either outcome.
                XXPermissions.with(fragment)
                        .permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                        .request(new PermissionResultCallback(this, dialog));
            }
        } else {
            fragment.startApkDownload(updater, entity);
        }
    }
}
