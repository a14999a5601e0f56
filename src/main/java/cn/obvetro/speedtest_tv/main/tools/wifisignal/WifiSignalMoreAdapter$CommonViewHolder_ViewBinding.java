/*
 * Connects a CommonViewHolder to its row views. The constructor finds the name, unit and value
 * TextViews by id in the row and stores them in the holder's fields, and unbind releases them.
 * Each lookup throws if the id is missing or the view is not a TextView.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class WifiSignalMoreAdapter$CommonViewHolder_ViewBinding implements Unbinder {
    private WifiSignalMoreAdapter.CommonViewHolder target;

    @UiThread
    public WifiSignalMoreAdapter$CommonViewHolder_ViewBinding(WifiSignalMoreAdapter.CommonViewHolder target, View source) {
        this.target = target;

        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiSignalMoreAdapter.CommonViewHolder target = this.target;
        // A second unbind call finds target already null and throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWifiName = null;
        target.tvUnit = null;
        target.tvValue = null;
    }
}
