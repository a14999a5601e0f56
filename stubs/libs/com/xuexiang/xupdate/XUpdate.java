/*
 * Stand-in for XUpdate's update builder (XUpdate.newBuild(context) ... update()), which no registry
 * here serves; only the members the app calls. It really fetches the
 * version URL (through the app's IUpdateHttpService when given, else HttpURLConnection), parses the
 * reply with the app's parser and hands a newer version to the prompter (a plain dialog when none is
 * given). Downloading the APK is done by its proxy; when the download listener answers true, the
 * file is handed to the installer (_XUpdate); installing it is a device's work.
 */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class XUpdate {

    private static final String TAG = "XUpdate";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;
    private IUpdateParser parser;
    private IUpdatePrompter prompter;
    private IUpdateHttpService httpService = new DefaultHttpService();

    private XUpdate(Context context) {
        this.context = context;
    }

    public static XUpdate newBuild(Context context) {
        return new XUpdate(context);
    }

    /** The library's auto/background mode flags; this stand-in always checks in the background and prompts. */
    public XUpdate a(boolean flag) {
        return this;
    }

    public XUpdate b(boolean flag) {
        return this;
    }

    public XUpdate updateUrl(String updateUrl) {
        this.url = updateUrl;
        return this;
    }

    public XUpdate updateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    public XUpdate updateParser(IUpdateParser updateParser) {
        this.parser = updateParser;
        return this;
    }

    public XUpdate updatePrompter(IUpdatePrompter updatePrompter) {
        this.prompter = updatePrompter;
        return this;
    }

    /** Fetches, parses, and prompts when the parser finds a newer version. */
    public void update() {
        new Thread(() -> {
            try {
                // With no updateParser set, this throws and is only logged; the library falls back
                // to a default parser.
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
        IUpdateProxy proxy = (updateEntity, listener) -> download(updateEntity, listener);
        if (prompter != null) {
            prompter.showPrompt(entity, proxy, new PromptEntity());
            return;
        }
        // This fallback dialog ignores isForce and can always be put off, unlike the library's
        // prompt for a forced update.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setPositiveButton("立即更新", (d, w) -> proxy.startDownload(entity, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        return true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "download failed", throwable);
                    }
                }))
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(UpdateEntity entity, OnFileDownloadListener listener) {
        listener.onStart();
        File dir = new File(context.getCacheDir(), "xupdate");
        File file = new File(dir, entity.getVersionName() + ".apk");
        new Thread(() -> {
            try {
                dir.mkdirs();
                httpService.download(entity.getDownloadUrl(), file);
                main.post(() -> {
                    // Progress is reported once, at the end; the library reports it while
                    // downloading.
                    listener.onProgress(1f, file.length());
                    if (listener.onCompleted(file)) {
                        _XUpdate.startInstallApk(context, file);
                    }
                });
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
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
