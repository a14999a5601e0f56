/*
 * Carries the newest version as served, read-only through getters. MainPresenter compares
 * versionCode with the installed code to decide whether to prompt, and CheckUpdatePresenter hands
 * it on unchanged.
 */
package cn.obvetro.speedtest_tv.bean;

/**
 * 服务器上的最新版本信息（/api/v2/app/version）。
 */
public class VersionInfo {

    private int versionCode;
    private String versionName;
    private String info;
    private String downloadUrl;
    private long apkSize;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getInfo() {
        return info;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
