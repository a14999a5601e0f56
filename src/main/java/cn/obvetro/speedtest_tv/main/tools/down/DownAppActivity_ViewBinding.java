/*
 * Connects DownAppActivity's two annotated TextView fields to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. unbind can succeed
 * only once.
 */
package cn.obvetro.speedtest_tv.main.tools.down;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class DownAppActivity_ViewBinding implements Unbinder {
  private DownAppActivity target;

  @UiThread
  public DownAppActivity_ViewBinding(DownAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownAppActivity_ViewBinding(DownAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView. The quoted
    // field name is used in that error message.
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAppActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHostIp = null;
    target.tvNetType = null;
  }
}
