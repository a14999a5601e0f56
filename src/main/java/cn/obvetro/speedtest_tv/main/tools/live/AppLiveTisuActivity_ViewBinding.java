/*
 * Connects AppLiveTisuActivity's three annotated TextView fields to views by id and releases them
 * on unbind. The one-argument constructor uses the window's decor view as the root to search.
 */
package cn.obvetro.speedtest_tv.main.tools.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class AppLiveTisuActivity_ViewBinding implements Unbinder {
  private AppLiveTisuActivity target;

  @UiThread
  public AppLiveTisuActivity_ViewBinding(AppLiveTisuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLiveTisuActivity_ViewBinding(AppLiveTisuActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not a TextView.
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLiveTisuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw IllegalStateException.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvHostIp = null;
    target.tvNetType = null;
    target.tvHint = null;
  }
}
