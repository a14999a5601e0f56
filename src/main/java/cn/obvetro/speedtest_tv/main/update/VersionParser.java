/*
 * Turns the version endpoint's JSON into the update library's entity, comparing with the installed
 * version through the application context. UpdateParser reuses toUpdateEntity with a page context
 * instead.
 */
package cn.obvetro.speedtest_tv.main.update;

import android.content.Context;

import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import core.app.common.util.AppInfoUtils;

/**
 * 解析 /api/v2/app/version 的返回：服务器版本号大于已安装版本号时有更新。
 */
public class VersionParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) {
        return toUpdateEntity(new Gson().fromJson(json, VersionInfo.class), MyApplication.getInstance());
    }

    static UpdateEntity toUpdateEntity(VersionInfo versionInfo, Context context) {
        // Empty input parses to null here, and that null is returned to the library as the parse
        // result.
        if (versionInfo == null) {
            return null;
        }
        // Equal version codes mean no update. The size is divided by 1024, so an apkSize of
        // 5242880 becomes 5120.
        return new UpdateEntity()
                .setHasUpdate(versionInfo.getVersionCode() > AppInfoUtils.getVersionCode(context))
                .setForce(versionInfo.isForceUpdate())
                .setVersionCode(versionInfo.getVersionCode())
                .setVersionName(versionInfo.getVersionName())
                .setUpdateContent(versionInfo.getInfo())
                .setDownloadUrl(versionInfo.getDownloadUrl())
                .setSize(versionInfo.getApkSize() / 1024);
    }
}
