/*
 * Connects WifiSignalListActivity's view fields to the views in its layout and routes clicks on
 * the re-check button to onViewClicked. The one-argument constructor searches from the window's
 * decor view. unbind reverses the binding and may run only once.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class WifiSignalListActivity_ViewBinding implements Unbinder {
  private WifiSignalListActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View sourceView;

  @UiThread
  public WifiSignalListActivity_ViewBinding(WifiSignalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiSignalListActivity_ViewBinding(final WifiSignalListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // belongs to another view type.
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_wifi_list, "field 'rvContent'", RecyclerView.class);
    target.llWifiLinked = Utils.findRequiredViewAsType(source, R.id.ll_wifi_linked, "field 'llWifiLinked'", LinearLayout.class);
    target.llOpenWifi = Utils.findRequiredViewAsType(source, R.id.ll_error_wifi, "field 'llOpenWifi'", LinearLayout.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    target.tvConnectWifi = Utils.findRequiredViewAsType(source, R.id.tv_connect_wifi, "field 'tvConnectWifi'", TextView.class);
    target.tvWifiNum = Utils.findRequiredViewAsType(source, R.id.tv_wifi_num, "field 'tvWifiNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_check, "field 'tvReCheck' and method 'onViewClicked'");
    target.tvReCheck = Utils.castView(view, R.id.tv_re_check, "field 'tvReCheck'", TextView.class);
    sourceView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has posted
    // back after the previous one, so a double press cannot open the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWifiTitle = Utils.findRequiredViewAsType(source, R.id.tv_wifi_title, "field 'tvWifiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSignalListActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHostIp = null;
    target.tvNetType = null;
    target.rvContent = null;
    target.llWifiLinked = null;
    target.llOpenWifi = null;
    target.tvErrorHint = null;
    target.tvConnectWifi = null;
    target.tvWifiNum = null;
    target.tvReCheck = null;
    target.tvWifiTitle = null;

    // Detaches the click listener so the button no longer holds a reference to this binding and
    // its activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
