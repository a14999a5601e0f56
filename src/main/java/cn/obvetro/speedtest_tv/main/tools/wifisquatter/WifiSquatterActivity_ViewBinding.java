/*
 * Binds the Wi-Fi device list screen's widgets into its activity fields and sends taps on five of
 * them to one onViewClicked handler. The constructor finds each required view under the source
 * root, casts it and stores it on the target. For each clickable view it also keeps the raw view
 * in a field of its own, so unbind can detach the listener later. unbind should run once after
 * binding: it nulls the target's view fields and the saved listener views. A second call throws,
 * because the target reference is already cleared.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class WifiSquatterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null also marks the binding
   * as already released.
   */
  private WifiSquatterActivity target;

  /**
   * Kept apart from the target's typed field so its click listener can still be removed in unbind
   * after that field has been nulled; the four view fields below serve the same purpose.
   */
  private View connectWifiView;

  private View reCheckView;

  private View devicesHintView;

  private View myDeviceInfoView;

  private View gotoAuthView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated layout; if the content view is not set yet, the lookups find nothing and
   * throw.
   */
  @UiThread
  public WifiSquatterActivity_ViewBinding(WifiSquatterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiSquatterActivity_ViewBinding(final WifiSquatterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // missing; the AsType and castView variants also throw when the view is not of the declared
    // class, so a layout change shows up at bind time rather than as a null later.
    target.rvDevicesList = Utils.findRequiredViewAsType(source, R.id.rv_devices_list, "field 'rvDevicesList'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_wifi, "field 'tvConnectWifi' and method 'onViewClicked'");
    target.tvConnectWifi = Utils.castView(view, R.id.tv_connect_wifi, "field 'tvConnectWifi'", TextView.class);
    connectWifiView = view;
    // The debouncing listener drops a click that arrives while another is still being dispatched,
    // so a quick double tap reaches onViewClicked once; every clickable view passes itself along,
    // so the handler has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llErrorWifi = Utils.findRequiredViewAsType(source, R.id.ll_error_wifi, "field 'llErrorWifi'", LinearLayout.class);
    target.tvOnlineDevicesNum = Utils.findRequiredViewAsType(source, R.id.tv_online_devices_num, "field 'tvOnlineDevicesNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_check, "field 'tvReCheck' and method 'onViewClicked'");
    target.tvReCheck = Utils.castView(view, R.id.tv_re_check, "field 'tvReCheck'", TextView.class);
    reCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_devices_hint, "field 'tvDevicesHint' and method 'onViewClicked'");
    target.tvDevicesHint = Utils.castView(view, R.id.tv_devices_hint, "field 'tvDevicesHint'", TextView.class);
    devicesHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tv_devices_title, "field 'tvDevicesTitle'", TextView.class);
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvMyDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_my_devices_name, "field 'tvMyDevicesName'", TextView.class);
    target.tvMyIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_ip_address, "field 'tvMyIpAddress'", TextView.class);
    target.ivMyDeviceType = Utils.findRequiredViewAsType(source, R.id.iv_my_device_type, "field 'ivMyDeviceType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_device_info, "field 'rlMyDeviceInfo' and method 'onViewClicked'");
    target.rlMyDeviceInfo = Utils.castView(view, R.id.rl_my_device_info, "field 'rlMyDeviceInfo'", RelativeLayout.class);
    myDeviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so a widget of any type with this id is accepted.
    target.viewSlipFront = Utils.findRequiredView(source, R.id.view_slip_front, "field 'viewSlipFront'");
    target.llTopHint = Utils.findRequiredViewAsType(source, R.id.ll_top_hint, "field 'llTopHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_auth, "field 'tvGotoAuth' and method 'onViewClicked'");
    target.tvGotoAuth = Utils.castView(view, R.id.tv_goto_auth, "field 'tvGotoAuth'", TextView.class);
    gotoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission_layout, "field 'llPermissionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSquatterActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail straight
    // away instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevicesList = null;
    target.llContainer = null;
    target.tvErrorHint = null;
    target.tvConnectWifi = null;
    target.llErrorWifi = null;
    target.tvOnlineDevicesNum = null;
    target.tvReCheck = null;
    target.tvDevicesHint = null;
    target.tvDevicesTitle = null;
    target.tvHostIp = null;
    target.tvNetType = null;
    target.tvWifiName = null;
    target.tvMyDevicesName = null;
    target.tvMyIpAddress = null;
    target.ivMyDeviceType = null;
    target.rlMyDeviceInfo = null;
    target.viewSlipFront = null;
    target.llTopHint = null;
    target.tvGotoAuth = null;
    target.llPermissionLayout = null;

    // The anonymous listeners hold a reference to the target, so they are removed from the saved
    // views; leaving them set would keep the activity reachable from its views.
    connectWifiView.setOnClickListener(null);
    connectWifiView = null;
    reCheckView.setOnClickListener(null);
    reCheckView = null;
    devicesHintView.setOnClickListener(null);
    devicesHintView = null;
    myDeviceInfoView.setOnClickListener(null);
    myDeviceInfoView = null;
    gotoAuthView.setOnClickListener(null);
    gotoAuthView = null;
  }
}
