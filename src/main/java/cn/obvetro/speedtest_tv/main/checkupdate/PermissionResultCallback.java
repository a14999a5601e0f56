/*
 * Receives the outcome of the storage permission request made by UpdateButtonClickListener and
 * reaches back through that listener to the fragment, updater and update entity. On grant it
 * closes the explanation dialog and starts the download after a delay; on denial it closes the
 * dialog and downloads only when the denial is permanent.
 */
package cn.obvetro.speedtest_tv.main.checkupdate;

import androidx.annotation.NonNull;

import cn.obvetro.speedtest_tv.widget.dialog.PermissionDescDialog;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 权限结果回调接口实现类
 * 处理存储权限请求的结果
 */
class PermissionResultCallback implements OnPermissionCallback {
    final UpdateButtonClickListener listener;
    final PermissionDescDialog dialog;
    
    PermissionResultCallback(UpdateButtonClickListener listener, PermissionDescDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
    
    @Override
    public void onGranted(@NonNull List<String> granted, boolean quick) {
        // With quick true both tasks wait 1000 ms, with false they run on the next pass of the
        // button's queue; the dismiss task is posted first, so the dialog closes before the
        // download starts.
        int delay = quick ? 1000 : 0;
        listener.fragment.tvUpdate.postDelayed(new DelayedRefreshRunnable(this), delay);
        listener.fragment.tvUpdate.postDelayed(() -> listener.fragment.startApkDownload(listener.updater, listener.entity), delay);
    }
    
    @Override
    public void onDenied(@NonNull List<String> denied, boolean never) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Download starts only on permanent denial; an ordinary denial only dismisses the dialog
        // and nothing else.
        if (never) {
            // 永久拒绝，下载更新APK
            listener.fragment.startApkDownload(listener.updater, listener.entity);
        }
    }
}
