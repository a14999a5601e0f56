/*
 * Loads this device's video test records page by page and deletes one on request. Results arrive
 * on the main thread, and each callback checks that a view is still attached; detachView cancels
 * pending requests.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import base.app.common.util.log.ErrorLogger;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestRecordLocalBean;
import common.app.core.data.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import lib.core.common.util.DeviceUtil;

/**
 * 视频测速记录：从服务器取本机的记录，删除选中的一条（服务器和界面的列表一起删）。
 */
public class VideoTestRecordPresenter {

    private VideoTestRecordContract.View view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(VideoTestRecordContract.View view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    /**
     * 取失败时交给界面一个空列表，界面显示无记录
     */
    public void loadRecords(int page) {
        // Records are fetched by the device's udid, and the page number is passed back so the view
        // can place the results.
        disposables.add(apiService.loadVideoRecords(DeviceUtil.getUdid(), page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> {
                    if (view != null) {
                        view.showRecords(records, page);
                    }
                }, e -> {
                    ErrorLogger.log(e);
                    if (view != null) {
                        // On failure the view receives null as the records, along with the same
                        // page number.
                        view.showRecords(null, page);
                    }
                }));
    }

    public void deleteRecord(VideoTestRecordLocalBean record) {
        // A null record fails at once, without a request.
        if (record == null) {
            view.onDeleteError();
            return;
        }
        disposables.add(apiService.deleteVideoRecord(record.getServer_id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (view == null) {
                        return;
                    }
                    // Only code 0 counts as deleted; any other code reports an error and leaves
                    // the list as it was.
                    if (reply.get("code").getAsInt() == 0) {
                        // Removes the record from the list the view returns, so that list must be
                        // the one on screen for the row to disappear.
                        view.getRecords().remove(record);
                        view.onDeleteSuccess();
                    } else {
                        view.onDeleteError();
                    }
                }, e -> {
                    ErrorLogger.log(e);
                    if (view != null) {
                        view.onDeleteError();
                    }
                }));
    }
}
