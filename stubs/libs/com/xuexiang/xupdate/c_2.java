/*
 * Stand-in for XUpdate's update builder (XUpdate.newBuild(context) ... update()), which no registry
 * here serves; only the members the app calls, in the names it calls them. It really fetches the
 * version URL (through the app's IUpdateHttpService when given, else HttpURLConnection), parses the
 * reply with the app's parser and hands a newer version to the prompter (a plain dialog when none is
 * given). Downloading the APK is done by its proxy; when the download listener answers true, the
 * file is handed to the installer (d_2); installing it is a device's work.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.g.IUpdateHttpService;
import com.xuexiang.xupdate.g.IUpdateParser;
import com.xuexiang.xupdate.g.g_2;
import com.xuexiang.xupdate.g.h_2;
import com.xuexiang.xupdate.service.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class c_2 {

    private static final String TAG = "XUpdate";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;
    private IUpdateParser parser;
    private g_2 prompter;
    private IUpdateHttpService httpService = new DefaultHttpService();

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** The library's auto/background mode flags; this stand-in always checks in the background and prompts. */
    public c_2 a(boolean flag) {
        return this;
    }

    public c_2 b(boolean flag) {
        return this;
    }

    /** Update URL (the two call sites use two letters for it). */
    public c_2 a(String updateUrl) {
        this.url = updateUrl;
        return this;
    }

    public c_2 b(String updateUrl) {
        return a(updateUrl);
    }

    public c_2 a(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    public c_2 a(IUpdateParser updateParser) {
        this.parser = updateParser;
        return this;
    }

    public c_2 a(g_2 updatePrompter) {
        this.prompter = updatePrompter;
        return this;
    }

    /** update(): fetch, parse, and prompt when the parser finds a newer version. */
    public void b() {
        new Thread(() -> {
            try {
                UpdateEntity entity = parser.parseJson(httpService.get(url));
                if (entity != null && entity.hasUpdate()) {
                    main.post(() -> prompt(entity));
                }
            } catch (Exception e) {
                Log.e(TAG, "update check failed: " + url, e);
            }
        }, "xupdate-check").start();
    }

    private void prompt(UpdateEntity entity) {
        h_2 proxy = (updateEntity, listener) -> download(updateEntity, listener);
        if (prompter != null) {
            prompter.a(entity, proxy, new PromptEntity());
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setPositiveButton("立即更新", (d, w) -> proxy.a(entity, new a() {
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
                        Log.e(TAG, "download failed", throwable);
                    }
                }))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(UpdateEntity entity, a listener) {
        listener.a();
        File dir = new File(context.getCacheDir(), "xupdate");
        File file = new File(dir, entity.getVersionName() + ".apk");
        new Thread(() -> {
            try {
                dir.mkdirs();
                httpService.download(entity.getDownloadUrl(), file);
                main.post(() -> {
                    listener.a(1f, file.length());
                    if (listener.a(file)) {
                        d_2.a(context, file);
                    }
                });
            } catch (Exception e) {
                main.post(() -> listener.a(e));
            }
        }, "xupdate-download").start();
    }

    /** Fetches with HttpURLConnection when the app gives no IUpdateHttpService. */
    private static class DefaultHttpService implements IUpdateHttpService {
        @Override
        public String get(String url) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            } finally {
                connection.disconnect();
            }
        }

        @Override
        public void download(String url, File file) throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
