/*
 * Shows up to five video test records in a list next to a detail panel for the selected record.
 * initViews wires the adapter to the shared records list and asks the presenter for page 1. The
 * presenter answers through showRecords, which refills that list, restores the selection and calls
 * refreshDetail to fill the panel from selectedRecord. Item clicks change the selection and redraw
 * the panel. Deleting goes through a confirm dialog to presenter.deleteRecord, and its success
 * callback reloads the list.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.DensityUtil;
import lib.app.core.utils.SizeTagHandler;
import base.app.common.util.ListUtils;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestRecordLocalBean;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestResultBean;
import cn.obvetro.speedtest_tv.widget.dialog.WhiteHintDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoTestRecordActivity extends BaseActivity<VideoTestRecordPresenter> implements VideoTestRecordContract.View, RecordListAdapter.OnItemClickListener {

    /**
     * onActivityResult reloads the list only when a result comes back with this request code and
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 1;
    public static final String KEY_VIDEO_TEST_RECORD = "VIDEO_TEST_RECORD";

    public static final String TAG = "VideoTestRecordActivity";
    /**
     * The adapter is built with this same list instance. showRecords clears and refills it in
     * place and then calls adapter.refresh, so the adapter and getRecords both see the current
     * rows.
     */
    private List<VideoTestRecordLocalBean> records = new ArrayList<>();
    private RecordListAdapter adapter;
    /**
     * Index into records of the highlighted row. It is kept across reloads so the same row stays
     * selected, and showRecords clamps it to the new size.
     */
    private int selectedPosition;
    /**
     * Record shown in the detail panel and passed to deleteRecord. It stays null until a list
     * loads or a row is clicked.
     */
    private VideoTestRecordLocalBean selectedRecord;
    private VideoTestResultBean resultBean;
    private int page = 1;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_title_date)
    TextView tvTitleDate;
    @BindView(R.id.tv_title_download_unit)
    TextView tvTitleDownloadUnit;
    @BindView(R.id.tv_title_upload_unit)
    TextView tvTitleUploadUnit;
    @BindView(R.id.ll_speed_his_header)
    LinearLayout llSpeedHisHeader;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_speed_test)
    TextView tvSpeedTest;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_detail_record)
    LinearLayout llDetailRecord;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.tv_connect_net)
    TextView tvConnectNet;
    @BindView(R.id.ll_error_net)
    LinearLayout llErrorNet;
    @BindView(R.id.iv_history_delect)
    TextView ivHistoryDelect;
    @BindView(R.id.iv_vt_net)
    ImageView ivVtNet;
    @BindView(R.id.tv_vt_time)
    TextView tvVtTime;
    @BindView(R.id.iv_vt_user)
    ImageView ivVtUser;
    @BindView(R.id.tv_vt_title_locat)
    TextView tvVtTitleLocat;
    @BindView(R.id.tv_vt_lon_lat)
    TextView tvVtLonLat;
    @BindView(R.id.tv_local_ip_tag)
    TextView tvLocalIpTag;
    @BindView(R.id.tv_local_ip_value)
    TextView tvLocalIpValue;
    @BindView(R.id.tv_vt_ip_tag)
    TextView tvVtIpTag;
    @BindView(R.id.tv_vt_ip_value)
    TextView tvVtIpValue;
    @BindView(R.id.tv_vt_operator)
    TextView tvVtOperator;
    @BindView(R.id.tv_vt_model)
    TextView tvVtModel;
    @BindView(R.id.tv_video_test_value)
    TextView tvVideoTestValue;
    @BindView(R.id.tv_video_test_load_time)
    TextView tvVideoTestLoadTime;
    @BindView(R.id.tv_video_test_buffer_percent)
    TextView tvVideoTestBufferPercent;
    @BindView(R.id.tv_result_title)
    TextView tvResultTitle;
    @BindView(R.id.tv_result_subtitle)
    TextView tvResultSubtitle;
    @BindView(R.id.tv_test_level)
    TextView tvTestLevel;
    @BindView(R.id.pb_level_progress)
    ProgressBar pbLevelProgress;
    @BindView(R.id.rl_video_test_result)
    LinearLayout rlVideoTestResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_test_record;
    }


    /**
     * 为删除按钮设置背景样式。
     */
    private void styleDeleteButton() {
        ButtonStyler.apply(this, ivHistoryDelect, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
    }

    @Override
    protected void initViews() {
        // The adapter and listener are set up before requestRecords, so the presenter's
        // showRecords callback always finds an adapter to refresh.
        adapter = new RecordListAdapter(activity, records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvHistory.setAdapter(adapter);
        rvHistory.setLayoutManager(layoutManager);
        adapter.setListener(this);
        Analytics.getInstance().trackEvent("PageView", TAG);
        requestRecords();
        styleDeleteButton();
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    /**
     * Fills the detail panel from selectedRecord. It returns at once when nothing is selected. The
     * string fields are parsed with Integer.valueOf, Double.valueOf and Float.valueOf, so a
     * non-numeric value throws NumberFormatException.
     */
    public void refreshDetail() {
        if (selectedRecord == null) {
            return;
        }
        // The resolution string becomes the level number. It drives the result bean, the label
        // offset and the progress value below.
        int num = Integer.valueOf(selectedRecord.getResolution());
        tvVtTime.setText(selectedRecord.getCreated_at());

        tvLocalIpValue.setText(selectedRecord.getClient_ipv4_address());
        tvVtIpValue.setText(selectedRecord.getIp());

        //将经纬度解析为浮点数
        String lon = String.format("%.1f", Double.valueOf(selectedRecord.getLon()));
        // One decimal in the default locale, for example "116.397" becomes "116.4".
        String lat = String.format("%.1f", Double.valueOf(selectedRecord.getLat()));
        tvVtLonLat.setText(getString(cn.obvetro.lib_res.R.string.txt_location_lon) + lon + "  " + getString(cn.obvetro.lib_res.R.string.txt_location_lat) + lat);

        tvVtOperator.setText(selectedRecord.getOperator());
        tvVtModel.setText(selectedRecord.getDevice_brand() + " " + selectedRecord.getDevice_model());

        // The buffer value is scaled by 100, so "0.35" becomes 35.0 and is shown as "35" by the
        // "%.0f" format below. The load time is parsed as a float and truncated to a long, so
        // "2.8" becomes 2.
        resultBean = new VideoTestResultBean(num,
                Float.valueOf(selectedRecord.getLoadbuffer()) * 100, Float.valueOf(selectedRecord.getLoadtime()).longValue());

        // The level value is followed by its title, coloured and sized through custom tags.
        // SizeTagHandler is passed as the tag handler for those tags.
        tvVideoTestValue.setText(Html.fromHtml(
                resultBean.getTestLevelNum().value + " <font>" +
                        "<size value='12'>" +
                        "<font color=\"#50E3C2\">" + getString(resultBean.getTestLevel().des_title) + "</font>" +
                        "</size></font>",
                null, new SizeTagHandler()));
        tvVideoTestLoadTime.setText(String.valueOf(resultBean.getLoadtime()));

        tvVideoTestBufferPercent.setText(String.format("%.0f", resultBean.getLoadbuffer()));

        tvResultTitle.setText(resultBean.getTestLevel().des_watch);
        tvResultSubtitle.setText(resultBean.getTestLevel().des_speed);

        tvTestLevel.setText(getString(resultBean.getTestLevel().des_title));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The level label is shifted 38 dp per level above 3. For example num 5 gives dpToPx(76),
        // and num 3 gives 0.
        layoutParams.leftMargin = DensityUtil.dpToPx(activity, (num - 3) * 38);
        tvTestLevel.setLayoutParams(layoutParams);
        // Progress is 17 per level, for example num 5 gives 85.
        pbLevelProgress.setProgress(num * 17);
    }


    /**
     * Always reloads from the first page, whatever page was loaded before.
     */
    public void requestRecords() {
        page = 1;
        presenter.loadRecords(1);
    }


    @Override
    public void onDeleteSuccess() {
        // After a delete, the list is redrawn and then reloaded from page 1. showRecords then
        // clamps the selection, because the list may now be shorter.
        adapter.refresh();
        page = 1;
        showMsg(cn.obvetro.lib_res.R.string.txt_del_success);
        requestRecords();
    }

    @Override
    public void onDeleteError() {
        showMsg(getString(cn.obvetro.lib_res.R.string.hint_del_error));

        Analytics.getInstance().trackEvent("delFailure", TAG);
    }

    @Override
    public List<VideoTestRecordLocalBean> getRecords() {
        // Returns the live list the adapter shows, not a copy.
        return records;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is logged, but only a matching request code with RESULT_OK triggers a
        // reload.
        ErrorLogger.log("req --> " + requestCode);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            requestRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedPosition = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键被按下
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @OnClick({R.id.iv_history_delect, R.id.tv_speed_test, R.id.tv_connect_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_history_delect:
                // The dialog is made non-cancelable below, so only its cancel and confirm buttons
                // close it. Confirm deletes whatever selectedRecord holds at that moment.
                WhiteHintDialogFragment reminderDialog = new WhiteHintDialogFragment.WhiteHintDialogBuilder()
                        .setTitle(getString(cn.obvetro.lib_res.R.string.title_dialog_del_current_record))
                        .setContent(getString(cn.obvetro.lib_res.R.string.content_dialog_del_all_record))
                        .setCancelText(getString(cn.obvetro.lib_res.R.string.txt_cancel_3))
                        .setOkText(getString(cn.obvetro.lib_res.R.string.txt_ok_3))
                        .setButtonListener(new WhiteHintDialogFragment.WhiteHintButtonListener() {
                            @Override
                            public void onCancel(WhiteHintDialogFragment dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(WhiteHintDialogFragment dialog) {
                                presenter.deleteRecord(selectedRecord);
                                dialog.dismiss();
                            }
                        })
                        .build();
                reminderDialog.setCancelable(false);
                reminderDialog.show(getSupportFragmentManager(), "delete_all_vt_record_dialog");
                Analytics.getInstance().trackEvent("PageClick_del", TAG);
                break;
            case R.id.tv_speed_test:
                // RESULT_OK tells the activity that started this screen that a new speed test was
                // asked for.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(VideoTestRecordLocalBean localBean, int position) {
        // The position is stored so that later reloads in showRecords keep this row highlighted.
        selectedPosition = position;
        selectedRecord = localBean;

        refreshDetail();
    }


    @Override
    public void showRecords(List<VideoTestRecordLocalBean> all, int page) {
        records.clear();
        if (ListUtils.isEmpty(all)) {
            selectedPosition = 0;
            adapter.refresh();
            llEmpty.setVisibility(View.VISIBLE);
            llSpeedHisHeader.setVisibility(View.GONE);
            llDetailRecord.setVisibility(View.GONE);
            return;
        }
        llSpeedHisHeader.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        llDetailRecord.setVisibility(View.VISIBLE);

        if (all.size() >= 5) {
            //最多显示前5条记录
            List<VideoTestRecordLocalBean> subList = all.subList(0, 5);
            records.addAll(subList);
        } else {
            records.addAll(all);
        }

        adapter.refresh();
        // Keeps the previous selection when it is still in range. Otherwise the last row is
        // selected, for example after the list shrinks.
        if (selectedPosition >= records.size()) {
            // For example, if row 4 was selected and the reload returns 3 records, the selection
            // becomes 2.
            selectedPosition = records.size() - 1;
        }
        adapter.setSelectedPosition(selectedPosition);
        // records is non-empty here, so after the clamp the index is always valid.
        selectedRecord = records.get(selectedPosition);
        refreshDetail();
    }
}
