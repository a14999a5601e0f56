/*
 * Binds the activity's two labels by id and nulls them on unbind. The one-argument constructor
 * uses the window's decor view as the search root. A second unbind() call throws because target is
 * cleared the first time.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class WifiPwSetActivity_ViewBinding implements Unbinder {
    private WifiPwSetActivity target;

    @UiThread
    public WifiPwSetActivity_ViewBinding(WifiPwSetActivity target) {
        // The decor view holds the whole window, so both labels are found anywhere in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiPwSetActivity_ViewBinding(WifiPwSetActivity target, View source) {
        this.target = target;

        // Lookups fail if an id is missing or is not a TextView.
        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiPwSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHostIp = null;
        target.tvNetType = null;
    }
}
