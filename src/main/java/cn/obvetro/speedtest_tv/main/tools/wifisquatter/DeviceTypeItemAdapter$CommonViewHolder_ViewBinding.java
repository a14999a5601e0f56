/*
 * Fills the four view fields of an adapter cell holder from the cell's view and clears them again
 * on unbind. Each lookup throws with the field name if the id is absent or the view has a
 * different type. A second unbind throws IllegalStateException because the first one clears the
 * target reference.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class DeviceTypeItemAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeItemAdapter.CommonViewHolder target;

  @UiThread
  public DeviceTypeItemAdapter$CommonViewHolder_ViewBinding(DeviceTypeItemAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.rlItemBg = Utils.findRequiredViewAsType(source, R.id.rl_item_bg, "field 'rlItemBg'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The text view's id differs from the field name, so renaming either side must keep this
    // pairing.
    target.tvItemMsg = Utils.findRequiredViewAsType(source, R.id.tv_devices_num_item_msg, "field 'tvItemMsg'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeItemAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItemBg = null;
    target.ivIcon = null;
    target.tvItemMsg = null;
    target.ivState = null;
  }
}
