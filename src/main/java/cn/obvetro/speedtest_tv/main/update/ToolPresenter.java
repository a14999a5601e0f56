package cn.obvetro.speedtest_tv.main.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.g.g_2;
import com.xuexiang.xupdate.g.h_2;
import com.xuexiang.xupdate.service.a;

import java.io.File;

import base.app.common.util.log.ErrorLogger;
import cn.obvetro.speedtest_tv.bean.VersionInfo;

/**
 * 主页的更新提示：有新版本时弹框，确认后下载并交给系统安装。
 */
public class ToolPresenter implements g_2 {

    private Activity activity;
    private VersionInfo versionInfo;

    public void attachView(Activity activity) {
        this.activity = activity;
    }

    public void bindVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public void a(UpdateEntity updateEntity, h_2 updater, PromptEntity promptEntity) {
        String content = TextUtils.isEmpty(updateEntity.getUpdateContent()) && versionInfo != null
                ? versionInfo.getInfo() : updateEntity.getUpdateContent();
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + updateEntity.getVersionName())
                .setMessage(content)
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> updater.a(updateEntity, new a() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(float progress, long total) {
                    }

                    @Override
                    public boolean a(File file) {
                        return true;
                    }

                    @Override
                    public void a(Throwable throwable) {
                        ErrorLogger.log(throwable);
                    }
                }))
                .setNegativeButton(updateEntity.isForce() ? null : "以后再说", null)
                .show();
    }
}
