/*
 * Fills the five TextView fields of VideoTestResultAdapter.CommonViewHolder from one item view,
 * and clears them again on unbind. It has no decor-view constructor, so the caller must pass the
 * row's own view as source. No click listeners are set.
 */
package cn.obvetro.speedtest_tv.main.videotest.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class VideoTestResultAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private VideoTestResultAdapter.CommonViewHolder target;

  @UiThread
  public VideoTestResultAdapter$CommonViewHolder_ViewBinding(
      VideoTestResultAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row view or is not a TextView. The item
    // layout must therefore contain all five ids.
    target.tvItemTestLevel = Utils.findRequiredViewAsType(source, R.id.tv_item_test_level, "field 'tvItemTestLevel'", TextView.class);
    target.tvItemLoadTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_item_load_time_value, "field 'tvItemLoadTimeValue'", TextView.class);
    target.tvItemPauseRateValue = Utils.findRequiredViewAsType(source, R.id.tv_item_pause_rate_value, "field 'tvItemPauseRateValue'", TextView.class);
    target.tvItemLoadBufferValue = Utils.findRequiredViewAsType(source, R.id.tv_item_load_buffer_value, "field 'tvItemLoadBufferValue'", TextView.class);
    target.tvItemDownloadRateValue = Utils.findRequiredViewAsType(source, R.id.tv_item_download_rate_value, "field 'tvItemDownloadRateValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTestResultAdapter.CommonViewHolder target = this.target;
    // Unbinding is one-shot; a repeat call throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTestLevel = null;
    target.tvItemLoadTimeValue = null;
    target.tvItemPauseRateValue = null;
    target.tvItemLoadBufferValue = null;
    target.tvItemDownloadRateValue = null;
  }
}
