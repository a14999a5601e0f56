/*
 * Stand-in for XUpdate's IUpdateProxy: startDownload(updateEntity, downloadListener).
 */
package com.xuexiang.xupdate.g;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.a;

public interface h_2 {

    void a(UpdateEntity updateEntity, a listener);
}
