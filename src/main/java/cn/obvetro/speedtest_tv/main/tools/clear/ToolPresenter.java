/*
 * Finds the files under each app's cache folder in shared storage on an io thread, and later
 * deletes that same set. startScan resets the recorded lists and runs scan, which lists
 * Android/data, keeps the packages that have a cache entry, and walks each cache tree recursively
 * through collect. collect records each file's path and size in filePaths and fileSizes and
 * reports it. startClear copies those lists and deletes the files on an io thread, reporting each
 * one. Package-list and progress callbacks run on the io thread, while the final results arrive on
 * the main thread; stopScan raises a flag that collect checks.
 */
package cn.obvetro.speedtest_tv.main.tools.clear;

import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.app.common.util.PermissionManager;
import base.app.common.util.log.ErrorLogger;
import cn.obvetro.speedtest_tv.app.MyApplication;
import common.app.core.data.ApiService;
import core.app.common.util.file.FileUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 清理页面的 presenter：扫描共享存储上各应用的缓存目录（Android/data/&lt;包名&gt;/cache）里的文件，
 * 逐个报告路径和大小；清理时删掉扫到的文件，逐个报告进度。
 * 没有存储权限时读不到这些目录，什么也不扫。
 */
public class ToolPresenter {
    /**
     * Volatile because scan, collect and clear read it on the io thread while attachView and
     * detachView write it on the main thread.
     */
    private volatile ClearContract.ToolView view;
    private final ApiService apiService = new ApiService();
    /**
     * Holds the location load, scans and clears. clear() on detach disposes them all and leaves
     * the composite usable for a later attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept separately from disposables so stopScan can cancel the scan alone and leave a running
     * clear untouched.
     */
    private Disposable scanDisposable;
    /**
     * Written on the main thread by startScan and stopScan and read by collect on the io thread;
     * volatile makes the stop visible to the walk.
     */
    private volatile boolean scanStopped;
    /** 上次扫到的文件及其大小，清理时按此删除 */
    private final List<String> filePaths = new ArrayList<>();
    /**
     * Parallel to filePaths: index i of both lists describes the same file, and clear relies on
     * that pairing.
     */
    private final List<Long> fileSizes = new ArrayList<>();

    public void attachView(ClearContract.ToolView view) {
        this.view = view;
        disposables.add(apiService.loadLocationInfo(location -> {
            if (this.view != null) {
                this.view.successLocation(location);
            }
        }));
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void startScan() {
        // Reset here, so a later clear acts only on what the newest scan recorded.
        filePaths.clear();
        fileSizes.clear();
        scanStopped = false;
        scanDisposable = Observable.fromCallable(this::scan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    if (view == null) {
                        return;
                    }
                    view.onScanResult(found);
                    // An empty result is still handed to onScanResult but skips onScanComplete, as
                    // happens without permission or when no cache files exist.
                    if (!found.isEmpty()) {
                        view.onScanComplete();
                    }
                }, e -> {
                    ErrorLogger.logException(e);
                    if (view != null) {
                        view.onScanError();
                    }
                });
        disposables.add(scanDisposable);
    }

    public void stopScan() {
        // Set before disposing, so collect returns at its next file even while the walk is still
        // inside a nested folder.
        scanStopped = true;
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        if (view != null) {
            view.onReset();
        }
    }

    public void startClear() {
        // Snapshots, so a startScan that empties the fields while deletion runs doesn't change the
        // list being deleted.
        List<String> paths = new ArrayList<>(filePaths);
        List<Long> sizes = new ArrayList<>(fileSizes);
        disposables.add(Observable.fromCallable(() -> clear(paths, sizes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    if (view != null) {
                        view.onClearComplete();
                    }
                }, ErrorLogger::logException));
    }

    /** 在后台线程上走一遍各应用的缓存目录，返回找到的文件路径 */
    private List<String> scan() {
        List<String> found = new ArrayList<>();
        // If any permission in PERMISSIONS_CLEAR_CACHE is missing, the empty list goes back to
        // startScan, which then reports no completion.
        if (!hasStoragePermission()) {
            return found;
        }
        File dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
        File[] appDirs = dataDir.listFiles();
        // listFiles returns null when the folder is missing or can't be read, so there is nothing
        // to walk.
        if (appDirs == null) {
            return found;
        }
        // File sorts by pathname, so packages are reported and walked in a stable alphabetical
        // order.
        Arrays.sort(appDirs);
        List<String> packageNames = new ArrayList<>();
        for (File appDir : appDirs) {
            if (FileUtils.isFileExists(appDir.getPath() + "/cache")) {
                packageNames.add(appDir.getName());
            }
        }
        // Runs on the io thread before any file is walked, so the view receives the package list
        // ahead of the per-file progress.
        if (view != null) {
            view.onListReceived(packageNames);
        }
        for (String packageName : packageNames) {
            collect(new File(dataDir, packageName + "/cache"), found);
        }
        return found;
    }

    private void collect(File dir, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            // Checked before every entry, and each nested call returns in turn. A stop halfway
            // keeps the files recorded so far, and startClear would then delete exactly those.
            if (scanStopped) {
                return;
            }
            if (file.isDirectory()) {
                collect(file, found);
            } else {
                // Read before deletion; clear later reports this stored size as the space freed.
                long size = file.length();
                found.add(file.getPath());
                filePaths.add(file.getPath());
                fileSizes.add(size);
                if (view != null) {
                    view.onScanProgress(file.getPath(), size);
                }
            }
        }
    }

    /** 在后台线程上删除文件，每删一个报告一次 */
    private Boolean clear(List<String> paths, List<Long> sizes) {
        for (int i = 0; i < paths.size(); i++) {
            File file = FileUtils.getFileByPath(paths.get(i));
            // A file counts as freed if the delete succeeded or if it is already gone. For
            // example, a 4096-byte file removed elsewhere still reports 4096, while a file that
            // could not be deleted and still exists reports 0.
            long freed = file.delete() || !file.exists() ? sizes.get(i) : 0L;
            if (view != null) {
                // The count is one-based, so the third of ten files reports (path, freed, 3, 10).
                view.onClearProgress(paths.get(i), freed, i + 1, paths.size());
            }
        }
        return true;
    }

    private boolean hasStoragePermission() {
        // Returns false at the first permission not granted; all of them must be granted.
        for (String permission : PermissionManager.PERMISSIONS_CLEAR_CACHE) {
            if (ContextCompat.checkSelfPermission(MyApplication.getInstance(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
