/*
 * Binds fifteen view fields of a DevicesDetailActivity to views found by id under one root view,
 * and unbind() clears them again. The constructor fills the activity's fields directly, so it
 * needs those fields to be reachable and of matching types. After unbind() the binding cannot be
 * used again.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.DinTypefaceTextView;

public class DevicesDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which also marks that the
   * bindings are cleared.
   */
  private DevicesDetailActivity target;

  @UiThread
  public DevicesDetailActivity_ViewBinding(DevicesDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesDetailActivity_ViewBinding(DevicesDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field text is used only in that error message.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
    target.tvPingValue = Utils.findRequiredViewAsType(source, R.id.tv_ping_value, "field 'tvPingValue'", DinTypefaceTextView.class);
    target.tvPckLossValue = Utils.findRequiredViewAsType(source, R.id.tv_pck_loss_value, "field 'tvPckLossValue'", DinTypefaceTextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.llMac = Utils.findRequiredViewAsType(source, R.id.ll_mac, "field 'llMac'", RelativeLayout.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.llIp = Utils.findRequiredViewAsType(source, R.id.ll_ip, "field 'llIp'", RelativeLayout.class);
    target.rlPingResult = Utils.findRequiredViewAsType(source, R.id.rl_ping_result, "field 'rlPingResult'", LinearLayout.class);
    target.tvBonjourServicesDetail = Utils.findRequiredViewAsType(source, R.id.tv_bonjour_services_detail, "field 'tvBonjourServicesDetail'", TextView.class);
    target.llBonjourServices = Utils.findRequiredViewAsType(source, R.id.ll_bonjour_services, "field 'llBonjourServices'", RelativeLayout.class);
    target.tvNetbiosName = Utils.findRequiredViewAsType(source, R.id.tv_netbios_name, "field 'tvNetbiosName'", TextView.class);
    target.llNetbios = Utils.findRequiredViewAsType(source, R.id.ll_netbios, "field 'llNetbios'", RelativeLayout.class);
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesDetailActivity target = this.target;
    // unbind() works once: a second call finds target null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the activity no longer
    // holds them after unbind.
    target.ivType = null;
    target.tvDevicesName = null;
    target.tvPingValue = null;
    target.tvPckLossValue = null;
    target.tvMac = null;
    target.llMac = null;
    target.tvIp = null;
    target.llIp = null;
    target.rlPingResult = null;
    target.tvBonjourServicesDetail = null;
    target.llBonjourServices = null;
    target.tvNetbiosName = null;
    target.llNetbios = null;
    target.tvHostIp = null;
    target.tvNetType = null;
  }
}
