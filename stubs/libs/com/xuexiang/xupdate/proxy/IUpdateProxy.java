/*
 * Stand-in for XUpdate's IUpdateProxy.
 */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

/**
 * This declares only startDownload, while XUpdate's IUpdateProxy also declares checking, parsing
 * and cancelling.
 */
public interface IUpdateProxy {

    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);
}
