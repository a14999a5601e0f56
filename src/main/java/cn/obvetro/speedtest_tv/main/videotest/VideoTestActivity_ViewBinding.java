/*
 * Connects the video test screen's layout to the fields of a VideoTestActivity. The constructor
 * looks up each required view by id under the source view, casts it to the field's type and stores
 * it in the activity. The start view, the retest view and the record view also get debounced click
 * listeners, and all three forward to the activity's single onViewClicked handler. unbind()
 * reverses this: it nulls every field and detaches the three listeners. It works once only,
 * because a second call finds the target cleared and throws.
 */
package cn.obvetro.speedtest_tv.main.videotest;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.MediumBoldTextView;
import cn.obvetro.speedtest_tv.widget.VideoTestStartView;
import cn.obvetro.speedtest_tv.widget.video.media.IjkVideoView;

/**
 * Keeps the target and the three clickable views, so that unbind can clear the fields and remove
 * the listeners it set.
 */
public class VideoTestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private VideoTestActivity target;

  /**
   * Kept only so that unbind can detach the listener installed on this view.
   */
  private View videoStartClickView;

  private View retestClickView;

  private View recordClickView;

  @UiThread
  public VideoTestActivity_ViewBinding(VideoTestActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTestActivity_ViewBinding(final VideoTestActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need the untyped view both for the cast
    // and for attaching a listener.
    View view;
    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type, so layout and field types must stay in step.
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvVideoTestTag = Utils.findRequiredViewAsType(source, R.id.tv_video_test_tag, "field 'tvVideoTestTag'", TextView.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkvideoview, "field 'ijkVideoView'", IjkVideoView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.chronometerTimer = Utils.findRequiredViewAsType(source, R.id.chronometer_timer, "field 'chronometerTimer'", Chronometer.class);
    target.rlVideoTest = Utils.findRequiredViewAsType(source, R.id.rl_video_test, "field 'rlVideoTest'", RelativeLayout.class);
    target.tvVideoTestValue = Utils.findRequiredViewAsType(source, R.id.tv_video_test_value, "field 'tvVideoTestValue'", TextView.class);
    // Looked up untyped first, then cast separately, because the same view is also stored for
    // listener removal and given a click listener.
    view = Utils.findRequiredView(source, R.id.video_start_view, "field 'videoStartView' and method 'onViewClicked'");
    target.videoStartView = Utils.castView(view, R.id.video_start_view, "field 'videoStartView'", VideoTestStartView.class);
    videoStartClickView = view;
    // The debouncing listener collapses a burst of rapid clicks into one doClick call, so a quick
    // double press does not start two tests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so onViewClicked has to
        // tell start, retest and record apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.flStartPlay = Utils.findRequiredViewAsType(source, R.id.fl_start_play, "field 'flStartPlay'", FrameLayout.class);
    target.pbVideoTest = Utils.findRequiredViewAsType(source, R.id.pb_video_test, "field 'pbVideoTest'", ProgressBar.class);
    target.ivVideoNet = Utils.findRequiredViewAsType(source, R.id.iv_video_net, "field 'ivVideoNet'", ImageView.class);
    target.llBottomTestInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_test_info, "field 'llBottomTestInfo'", LinearLayout.class);
    target.ivVideoTestLoading = Utils.findRequiredViewAsType(source, R.id.iv_video_test_loading, "field 'ivVideoTestLoading'", ImageView.class);
    target.nsvTestResultLayout = Utils.findRequiredViewAsType(source, R.id.nsv_test_result_layout, "field 'nsvTestResultLayout'", NestedScrollView.class);
    target.tvVideoTestLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_video_test_load_time, "field 'tvVideoTestLoadTime'", TextView.class);
    target.tvVideoTestBufferPercent = Utils.findRequiredViewAsType(source, R.id.tv_video_test_buffer_percent, "field 'tvVideoTestBufferPercent'", TextView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    target.tvResultSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_result_subtitle, "field 'tvResultSubtitle'", TextView.class);
    target.tvTestLevel = Utils.findRequiredViewAsType(source, R.id.tv_test_level, "field 'tvTestLevel'", TextView.class);
    target.pbLevelProgress = Utils.findRequiredViewAsType(source, R.id.pb_level_progress, "field 'pbLevelProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_video_retest, "field 'tvVideoRetest' and method 'onViewClicked'");
    target.tvVideoRetest = Utils.castView(view, R.id.tv_video_retest, "field 'tvVideoRetest'", MediumBoldTextView.class);
    retestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_record, "field 'tvVideoRecord' and method 'onViewClicked'");
    target.tvVideoRecord = Utils.castView(view, R.id.tv_video_record, "field 'tvVideoRecord'", MediumBoldTextView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVideoTestResult = Utils.findRequiredViewAsType(source, R.id.rl_video_test_result, "field 'rlVideoTestResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local and then nulls it, so any later unbind call hits the null check
    // and throws instead of clearing the fields twice.
    VideoTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view, so the activity keeps no view references after unbind.
    target.tvHostIp = null;
    target.tvNetType = null;
    target.tvVideoTestTag = null;
    target.ijkVideoView = null;
    target.scrollview = null;
    target.chronometerTimer = null;
    target.rlVideoTest = null;
    target.tvVideoTestValue = null;
    target.videoStartView = null;
    target.flStartPlay = null;
    target.pbVideoTest = null;
    target.ivVideoNet = null;
    target.llBottomTestInfo = null;
    target.ivVideoTestLoading = null;
    target.nsvTestResultLayout = null;
    target.tvVideoTestLoadTime = null;
    target.tvVideoTestBufferPercent = null;
    target.tvResultTitle = null;
    target.tvResultSubtitle = null;
    target.tvTestLevel = null;
    target.pbLevelProgress = null;
    target.tvVideoRetest = null;
    target.tvVideoRecord = null;
    target.rlVideoTestResult = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity and would otherwise stay attached to the views.
    videoStartClickView.setOnClickListener(null);
    videoStartClickView = null;
    retestClickView.setOnClickListener(null);
    retestClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
  }
}
