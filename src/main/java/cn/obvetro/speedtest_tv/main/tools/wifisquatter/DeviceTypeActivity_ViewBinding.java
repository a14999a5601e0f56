/*
 * Connects DeviceTypeActivity's annotated view fields to views in its window and routes clicks on
 * the save view to onViewClicked. The one-argument constructor searches the activity's decor view.
 * Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
 * unbind nulls the fields and the click listener, and a second call throws IllegalStateException.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class DeviceTypeActivity_ViewBinding implements Unbinder {
  private DeviceTypeActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View viewModifySave;

  @UiThread
  public DeviceTypeActivity_ViewBinding(DeviceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTypeActivity_ViewBinding(final DeviceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_save, "field 'tvModifySave' and method 'onViewClicked'");
    target.tvModifySave = Utils.castView(view, R.id.tv_modify_save, "field 'tvModifySave'", TextView.class);
    viewModifySave = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvScanItem = Utils.findRequiredViewAsType(source, R.id.rv_scan_item, "field 'rvScanItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHostIp = null;
    target.tvNetType = null;
    target.tvModifySave = null;
    target.rvScanItem = null;

    viewModifySave.setOnClickListener(null);
    viewModifySave = null;
  }
}
