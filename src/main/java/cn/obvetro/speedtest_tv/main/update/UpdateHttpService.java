/*
 * Lets the update library fetch the version text and the package through ApiService.getPage,
 * blocking the calling thread until the first response arrives.
 */
package cn.obvetro.speedtest_tv.main.update;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import common.app.core.data.ApiService;
import okhttp3.ResponseBody;

/**
 * 检查更新走应用自己的网络客户端 ApiService。
 */
public class UpdateHttpService implements IUpdateHttpService {

    private final ApiService apiService = new ApiService();

    @Override
    public String get(String url) throws Exception {
        // try-with-resources closes the body after string() has read all of it.
        try (ResponseBody body = apiService.getPage(url).blockingFirst()) {
            return body.string();
        }
    }

    @Override
    public void download(String url, File file) throws Exception {
        try (ResponseBody body = apiService.getPage(url).blockingFirst();
             InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks; FileOutputStream truncates any existing file first.
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }
}
