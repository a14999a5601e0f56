/*
 * Binds sixteen view fields of RouteDeviceModiftyActivity under one root view and connects its
 * four clickable rows to onViewClicked. The constructor looks up each view, casts it and, for the
 * rows, installs a debouncing click listener. It also keeps the row views so unbind() can remove
 * those listeners and null all fields. unbind() can run only once and expects the constructor to
 * have completed.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class RouteDeviceModiftyActivity_ViewBinding implements Unbinder {
  private RouteDeviceModiftyActivity target;
  /**
   * Kept only so unbind() can detach the click listeners from the same views.
   */
  private View routeDeviceNameView;
  private View routeDeviceTypeView;
  private View deviceNetLinkView;
  private View deviceSercityView;

  @UiThread
  public RouteDeviceModiftyActivity_ViewBinding(RouteDeviceModiftyActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDeviceModiftyActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHostIp = null;
    target.tvNetType = null;
    target.tvDevicesName = null;
    target.tvRouteDeviceName = null;
    target.tvRouteDevieType = null;
    target.ivType = null;
    target.ivNext1 = null;
    target.ivNext2 = null;
    target.ivNext3 = null;
    target.ivNext4 = null;
    target.tvDevieLinkNet = null;
    target.tvVendorName = null;
    target.llRouteDeviceName = null;
    target.llRouteDeviceType = null;
    target.llRouteDeviceLink = null;
    target.llDeviceSercity = null;

    // Removes each listener before dropping the reference, so the rows no longer call into the
    // activity.
    routeDeviceNameView.setOnClickListener(null);
    routeDeviceNameView = null;
    routeDeviceTypeView.setOnClickListener(null);
    routeDeviceTypeView = null;
    deviceNetLinkView.setOnClickListener(null);
    deviceNetLinkView = null;
    deviceSercityView.setOnClickListener(null);
    deviceSercityView = null;
  }

  @UiThread
  public RouteDeviceModiftyActivity_ViewBinding(final RouteDeviceModiftyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is the wrong class.
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
    target.tvRouteDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_route_device_name, "field 'tvRouteDeviceName'", TextView.class);
    target.tvRouteDevieType = Utils.findRequiredViewAsType(source, R.id.tv_route_devie_type, "field 'tvRouteDevieType'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
    target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
    target.ivNext3 = Utils.findRequiredViewAsType(source, R.id.iv_next3, "field 'ivNext3'", ImageView.class);
    target.ivNext4 = Utils.findRequiredViewAsType(source, R.id.iv_next4, "field 'ivNext4'", ImageView.class);
    target.tvDevieLinkNet = Utils.findRequiredViewAsType(source, R.id.tv_devie_link_net, "field 'tvDevieLinkNet'", TextView.class);
    target.tvVendorName = Utils.findRequiredViewAsType(source, R.id.tv_vendor_name, "field 'tvVendorName'", TextView.class);
    // The view is found once and then cast, so the same object becomes both the field and the
    // click source. The message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_route_device_name, "field 'llRouteDeviceName' and method 'onViewClicked'");
    target.llRouteDeviceName = Utils.castView(view, R.id.ll_route_device_name, "field 'llRouteDeviceName'", LinearLayout.class);
    routeDeviceNameView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current click has been
    // handled. It then forwards the clicked view to onViewClicked, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route_device_type, "field 'llRouteDeviceType' and method 'onViewClicked'");
    target.llRouteDeviceType = Utils.castView(view, R.id.ll_route_device_type, "field 'llRouteDeviceType'", LinearLayout.class);
    routeDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This field is named llRouteDeviceLink but bound to id ll_device_net_link, matching the
    // activity's @BindView.
    view = Utils.findRequiredView(source, R.id.ll_device_net_link, "field 'llRouteDeviceLink' and method 'onViewClicked'");
    target.llRouteDeviceLink = Utils.castView(view, R.id.ll_device_net_link, "field 'llRouteDeviceLink'", LinearLayout.class);
    deviceNetLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_sercity, "field 'llDeviceSercity' and method 'onViewClicked'");
    target.llDeviceSercity = Utils.castView(view, R.id.ll_device_sercity, "field 'llDeviceSercity'", LinearLayout.class);
    deviceSercityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }
}
