/*
 * Stand-in for XUpdate's IUpdateHttpService: how the version is fetched and the APK downloaded.
 */
package com.xuexiang.xupdate.proxy;

import java.io.File;

public interface IUpdateHttpService {

    /**
     * Blocking here; the library's service answers through callbacks.
     */
    String get(String url) throws Exception;

    void download(String url, File file) throws Exception;
}
