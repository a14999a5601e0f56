/*
 * Fills the view fields of a WifiSignalListAdapter row holder from its inflated item view, and
 * clears them again on unbind. Unlike the activity binding, it installs no listeners, so unbind
 * only drops references.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class WifiSignalListAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private WifiSignalListAdapter.CommonViewHolder target;

  @UiThread
  public WifiSignalListAdapter$CommonViewHolder_ViewBinding(WifiSignalListAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from the row layout or belongs to
    // another view type.
    target.tvWifiIcon = Utils.findRequiredViewAsType(source, R.id.tv_wifi_icon, "field 'tvWifiIcon'", ImageView.class);
    target.tvWifiLinked = Utils.findRequiredViewAsType(source, R.id.tv_wifi_linked, "field 'tvWifiLinked'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.pbDbmProgress = Utils.findRequiredViewAsType(source, R.id.pb_dbm_progress, "field 'pbDbmProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSignalListAdapter.CommonViewHolder target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWifiIcon = null;
    target.tvWifiLinked = null;
    target.tvWifiName = null;
    target.tvUnit = null;
    target.tvValue = null;
    target.pbDbmProgress = null;
  }
}
