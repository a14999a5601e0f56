/*
 * Connects AppTisuActivity's three annotated TextView fields to views by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package cn.obvetro.speedtest_tv.main.tools.tisu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class AppTisuActivity_ViewBinding implements Unbinder {
  private AppTisuActivity target;

  @UiThread
  public AppTisuActivity_ViewBinding(AppTisuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppTisuActivity_ViewBinding(AppTisuActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view is not a
    // TextView.
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTisuActivity target = this.target;
    // target is set to null by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer reference the views.
    target.tvHostIp = null;
    target.tvNetType = null;
    target.tvHint = null;
  }
}
