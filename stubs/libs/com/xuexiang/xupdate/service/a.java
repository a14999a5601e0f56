/*
 * Stand-in for XUpdate's OnFileDownloadListener: onStart(), onProgress(progress, total),
 * onCompleted(file), onError(throwable).
 */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface a {

    void a();

    void a(float progress, long total);

    boolean a(File file);

    void a(Throwable throwable);
}
