/*
 * Implements the update library's prompt hook: it shows an AlertDialog for an available update and
 * starts the download when the user confirms. attachView must supply the Activity before
 * showPrompt runs, since the dialog is built on it. bindVersionInfo is optional and only supplies
 * fallback text.
 */
package cn.obvetro.speedtest_tv.main.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

import base.app.common.util.log.ErrorLogger;
import cn.obvetro.speedtest_tv.bean.VersionInfo;

/**
 * 主页的更新提示：有新版本时弹框，确认后下载并交给系统安装。
 */
public class ToolPresenter implements IUpdatePrompter {

    private Activity activity;
    private VersionInfo versionInfo;

    public void attachView(Activity activity) {
        this.activity = activity;
    }

    public void bindVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updater, PromptEntity promptEntity) {
        // The bound version's info text is used only when the update carries no content and a
        // VersionInfo was bound; otherwise the entity's content is shown, even if it is empty.
        String content = TextUtils.isEmpty(updateEntity.getUpdateContent()) && versionInfo != null
                ? versionInfo.getInfo() : updateEntity.getUpdateContent();
        // A forced update makes the dialog uncancelable, and the null label adds no dismiss
        // button, so the dialog offers only the update button.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + updateEntity.getVersionName())
                .setMessage(content)
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> updater.startDownload(updateEntity, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        return true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Download failures are only logged; the dialog has already closed and
                        // nothing is retried.
                        ErrorLogger.log(throwable);
                    }
                }))
                .setNegativeButton(updateEntity.isForce() ? null : "以后再说", null)
                .show();
    }
}
