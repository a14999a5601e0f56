/*
 * Connects the record activity to its layout. Each annotated field is set to the view found by its
 * id under a root view. Clicks on the speed test, connect-network and delete views are sent to the
 * activity's onViewClicked. Every lookup is required, so a missing id or a view of the wrong type
 * fails while the constructor runs. unbind reverses all of this once: it nulls the fields and
 * detaches the three click listeners it kept.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class VideoTestRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private VideoTestRecordActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewTvSpeedTest;

  private View viewTvConnectNet;

  private View viewIvHistoryDelete;

  @UiThread
  public VideoTestRecordActivity_ViewBinding(VideoTestRecordActivity target) {
    // With no root given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTestRecordActivity_ViewBinding(final VideoTestRecordActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so that the same view instance gets both the field
    // assignment and the listener.
    View view;
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.tvTitleDate = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tvTitleDate'", TextView.class);
    target.tvTitleDownloadUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_download_unit, "field 'tvTitleDownloadUnit'", TextView.class);
    target.tvTitleUploadUnit = Utils.findRequiredViewAsType(source, R.id.tv_title_upload_unit, "field 'tvTitleUploadUnit'", TextView.class);
    target.llSpeedHisHeader = Utils.findRequiredViewAsType(source, R.id.ll_speed_his_header, "field 'llSpeedHisHeader'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // The view is found first and then cast, so that the uncast reference can also be stored and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_speed_test, "field 'tvSpeedTest' and method 'onViewClicked'");
    target.tvSpeedTest = Utils.castView(view, R.id.tv_speed_test, "field 'tvSpeedTest'", TextView.class);
    viewTvSpeedTest = view;
    // The debouncing listener ignores repeated clicks that come in quick succession. All three
    // listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llDetailRecord = Utils.findRequiredViewAsType(source, R.id.ll_detail_record, "field 'llDetailRecord'", LinearLayout.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_net, "field 'tvConnectNet' and method 'onViewClicked'");
    target.tvConnectNet = Utils.castView(view, R.id.tv_connect_net, "field 'tvConnectNet'", TextView.class);
    viewTvConnectNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llErrorNet = Utils.findRequiredViewAsType(source, R.id.ll_error_net, "field 'llErrorNet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history_delect, "field 'ivHistoryDelect' and method 'onViewClicked'");
    // Cast to TextView to match the declared field type.
    target.ivHistoryDelect = Utils.castView(view, R.id.iv_history_delect, "field 'ivHistoryDelect'", TextView.class);
    viewIvHistoryDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVtNet = Utils.findRequiredViewAsType(source, R.id.iv_vt_net, "field 'ivVtNet'", ImageView.class);
    target.tvVtTime = Utils.findRequiredViewAsType(source, R.id.tv_vt_time, "field 'tvVtTime'", TextView.class);
    target.ivVtUser = Utils.findRequiredViewAsType(source, R.id.iv_vt_user, "field 'ivVtUser'", ImageView.class);
    target.tvVtTitleLocat = Utils.findRequiredViewAsType(source, R.id.tv_vt_title_locat, "field 'tvVtTitleLocat'", TextView.class);
    target.tvVtLonLat = Utils.findRequiredViewAsType(source, R.id.tv_vt_lon_lat, "field 'tvVtLonLat'", TextView.class);
    target.tvLocalIpTag = Utils.findRequiredViewAsType(source, R.id.tv_local_ip_tag, "field 'tvLocalIpTag'", TextView.class);
    target.tvLocalIpValue = Utils.findRequiredViewAsType(source, R.id.tv_local_ip_value, "field 'tvLocalIpValue'", TextView.class);
    target.tvVtIpTag = Utils.findRequiredViewAsType(source, R.id.tv_vt_ip_tag, "field 'tvVtIpTag'", TextView.class);
    target.tvVtIpValue = Utils.findRequiredViewAsType(source, R.id.tv_vt_ip_value, "field 'tvVtIpValue'", TextView.class);
    target.tvVtOperator = Utils.findRequiredViewAsType(source, R.id.tv_vt_operator, "field 'tvVtOperator'", TextView.class);
    target.tvVtModel = Utils.findRequiredViewAsType(source, R.id.tv_vt_model, "field 'tvVtModel'", TextView.class);
    target.tvVideoTestValue = Utils.findRequiredViewAsType(source, R.id.tv_video_test_value, "field 'tvVideoTestValue'", TextView.class);
    target.tvVideoTestLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_video_test_load_time, "field 'tvVideoTestLoadTime'", TextView.class);
    target.tvVideoTestBufferPercent = Utils.findRequiredViewAsType(source, R.id.tv_video_test_buffer_percent, "field 'tvVideoTestBufferPercent'", TextView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    target.tvResultSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_result_subtitle, "field 'tvResultSubtitle'", TextView.class);
    target.tvTestLevel = Utils.findRequiredViewAsType(source, R.id.tv_test_level, "field 'tvTestLevel'", TextView.class);
    target.pbLevelProgress = Utils.findRequiredViewAsType(source, R.id.pb_level_progress, "field 'pbLevelProgress'", ProgressBar.class);
    target.rlVideoTestResult = Utils.findRequiredViewAsType(source, R.id.rl_video_test_result, "field 'rlVideoTestResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTestRecordActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.tvTitleType = null;
    target.tvTitleDate = null;
    target.tvTitleDownloadUnit = null;
    target.tvTitleUploadUnit = null;
    target.llSpeedHisHeader = null;
    target.rvHistory = null;
    target.tvSpeedTest = null;
    target.llEmpty = null;
    target.llDetailRecord = null;
    target.tvErrorHint = null;
    target.tvConnectNet = null;
    target.llErrorNet = null;
    target.ivHistoryDelect = null;
    target.ivVtNet = null;
    target.tvVtTime = null;
    target.ivVtUser = null;
    target.tvVtTitleLocat = null;
    target.tvVtLonLat = null;
    target.tvLocalIpTag = null;
    target.tvLocalIpValue = null;
    target.tvVtIpTag = null;
    target.tvVtIpValue = null;
    target.tvVtOperator = null;
    target.tvVtModel = null;
    target.tvVideoTestValue = null;
    target.tvVideoTestLoadTime = null;
    target.tvVideoTestBufferPercent = null;
    target.tvResultTitle = null;
    target.tvResultSubtitle = null;
    target.tvTestLevel = null;
    target.pbLevelProgress = null;
    target.rlVideoTestResult = null;

    // The anonymous listeners capture the activity. Removing them stops these views from holding a
    // reference to the activity after unbind.
    viewTvSpeedTest.setOnClickListener(null);
    viewTvSpeedTest = null;
    viewTvConnectNet.setOnClickListener(null);
    viewTvConnectNet = null;
    viewIvHistoryDelete.setOnClickListener(null);
    viewIvHistoryDelete = null;
  }
}
