/*
 * Lists the callbacks for the cleaning tool screen. Package names come first, then per-file scan
 * progress, then the scan result and completion. Clearing reports each file's progress before
 * onClearComplete. Location and network status callbacks sit beside these.
 */
package cn.obvetro.speedtest_tv.main.tools.clear;

import java.util.List;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 清理页面的契约
 */
public interface ClearContract {

    interface ToolView {
        /** 读到有缓存目录的应用包名 */
        void onListReceived(List<String> packageNames);

        /** 扫到一个文件（扫描线程上回调） */
        void onScanProgress(String filePath, Long size);

        /** 扫描结束，给出找到的全部文件 */
        void onScanResult(List<String> filePaths);

        /** 扫描结束且有可清理的文件 */
        void onScanComplete();

        void onScanError();

        /** 删掉第 index 个（共 total 个）文件（清理线程上回调） */
        void onClearProgress(String currentPackageName, Long itemSize, int index, int total);

        void onClearComplete();

        /** 扫描已停止 */
        void onReset();

        void successLocation(LocationInfoBean data);

        void networkStatus(NetworkChangeEvent event);
    }
}
