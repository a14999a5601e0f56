/*
 * Wires the scan activity to its layout. The constructor finds each required view by id, stores it
 * in the activity's field and routes clicks on the connect button to onViewClicked; unbind
 * releases all of them. A missing id or wrong view type makes the lookup throw.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.RainDropView;

public class WifiSignalScannActivity_ViewBinding implements Unbinder {
    private WifiSignalScannActivity target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View viewConnectWifi;

    @UiThread
    public WifiSignalScannActivity_ViewBinding(WifiSignalScannActivity target) {
        // Without an explicit source, the activity's decor view is searched, which covers the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiSignalScannActivity_ViewBinding(final WifiSignalScannActivity target, View source) {
        this.target = target;

        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
        target.radardrop = Utils.findRequiredViewAsType(source, R.id.radardrop, "field 'radardrop'", RainDropView.class);
        target.ivSweepStart = Utils.findRequiredViewAsType(source, R.id.iv_sweep_start, "field 'ivSweepStart'", ImageView.class);
        target.ivSweepInner = Utils.findRequiredViewAsType(source, R.id.iv_sweep_inner, "field 'ivSweepInner'", ImageView.class);
        target.rlWifiTest = Utils.findRequiredViewAsType(source, R.id.rl_wifi_test, "field 'rlWifiTest'", RelativeLayout.class);
        target.tvWifiTitle = Utils.findRequiredViewAsType(source, R.id.tv_wifi_title, "field 'tvWifiTitle'", TextView.class);
        target.llOpenWifi = Utils.findRequiredViewAsType(source, R.id.ll_error_wifi, "field 'llOpenWifi'", LinearLayout.class);
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
        // The connect button is looked up once and used both for the field and for the click
        // handler.
        View view = Utils.findRequiredView(source, R.id.tv_connect_wifi, "field 'tvConnectWifi' and method 'onViewClicked'");
        target.tvConnectWifi = Utils.castView(view, R.id.tv_connect_wifi, "field 'tvConnectWifi'", TextView.class);
        viewConnectWifi = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiSignalScannActivity target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHostIp = null;
        target.tvNetType = null;
        target.radardrop = null;
        target.ivSweepStart = null;
        target.ivSweepInner = null;
        target.rlWifiTest = null;
        target.tvWifiTitle = null;
        target.llOpenWifi = null;
        target.tvErrorHint = null;
        target.tvConnectWifi = null;

        // Removes the listener so the button no longer reaches the activity through it.
        viewConnectWifi.setOnClickListener(null);
        viewConnectWifi = null;
    }
}
