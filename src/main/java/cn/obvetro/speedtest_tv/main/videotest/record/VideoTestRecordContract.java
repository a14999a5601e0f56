/*
 * Declares the record page's callbacks: the delete outcome, a page of records to show, and access
 * to the list it currently displays.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import java.util.List;

import cn.obvetro.speedtest_tv.bean.videotest.VideoTestRecordLocalBean;

public interface VideoTestRecordContract {

    interface View {
        void onDeleteSuccess();

        void onDeleteError();

        List<VideoTestRecordLocalBean> getRecords();

        void showRecords(List<VideoTestRecordLocalBean> records, int page);
    }
}
