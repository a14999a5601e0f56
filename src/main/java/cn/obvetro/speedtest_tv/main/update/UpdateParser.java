/*
 * Parses the update check's response and builds the entity, comparing against the installed
 * version through the page's Activity. setContext is needed before parseJson; setVersionInfo only
 * matters when the response parses to null.
 */
package cn.obvetro.speedtest_tv.main.update;

import android.app.Activity;

import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import cn.obvetro.speedtest_tv.bean.VersionInfo;

/**
 * 第二主页的版本解析：和界面已取到的版本信息一起，用界面的 Context 比较已安装版本。
 * 返回内容为空时沿用界面已取到的版本信息。
 */
public class UpdateParser implements IUpdateParser {

    private Activity context;
    private VersionInfo versionInfo;

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public UpdateEntity parseJson(String json) {
        // Gson returns null for empty input, which selects the stored VersionInfo.
        VersionInfo fetched = new Gson().fromJson(json, VersionInfo.class);
        return VersionParser.toUpdateEntity(fetched != null ? fetched : versionInfo, context);
    }
}
