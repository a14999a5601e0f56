/*
 * Binds the activity's view fields by id, starting from a root view, and sends clicks on the
 * connect and stop buttons to onViewClicked through debouncing listeners. unbind reverses this: it
 * nulls the fields and removes both listeners. A second unbind call throws, because the stored
 * target is cleared on the first call.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.ScannProgressView;

public class WifiSquScannActivity_ViewBinding implements Unbinder {

    private WifiSquScannActivity target;
    /**
     * Both button views are kept so unbind can remove their click listeners.
     */
    private View                 connectWifiView;
    private View                 stopScanView;

    @UiThread
    public WifiSquScannActivity_ViewBinding(WifiSquScannActivity target) {
        // For an activity, the window's decor view is the root searched for every id.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public WifiSquScannActivity_ViewBinding(final WifiSquScannActivity target,
                                            View                        source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.llErrorWifi = Utils.findRequiredViewAsType(source, R.id.ll_error_wifi, "field 'llErrorWifi'",
                LinearLayout.class);
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'",
                TextView.class);
        target.tvWifiCount = Utils.findRequiredViewAsType(source, R.id.tv_wifi_count, "field 'tvWifiCount'", TextView.class);
        target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_title_hint, "field 'tvTitleHint'",
                TextView.class);
        target.tvCircleCenter = Utils.findRequiredViewAsType(source, R.id.tv_circle_center, "field 'tvCircleCenter'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_connect_wifi, "field 'tvConnectWifi' and method 'onViewClicked'");
        target.tvConnectWifi = Utils.castView(view, R.id.tv_connect_wifi, "field 'tvConnectWifi'",
                TextView.class);
        connectWifiView = view;
        // DebouncingOnClickListener drops a click that comes too soon after one it already passed
        // on. Both buttons call onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_stop_scan, "field 'tvStopScan' and method 'onViewClicked'");
        target.tvStopScan = Utils.castView(view, R.id.tv_stop_scan, "field 'tvStopScan'", TextView.class);
        stopScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'",
                RelativeLayout.class);
        target.speedCircle = Utils.findRequiredViewAsType(source, R.id.speed_circle, "field 'speedCircle'",
                ScannProgressView.class);
        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiSquScannActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind call, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the activity's view fields are null, so any code that uses them after unbind
        // gets null.
        target.llErrorWifi = null;
        target.tvErrorHint = null;
        target.tvWifiCount = null;
        target.tvTitleHint = null;
        target.tvCircleCenter = null;
        target.tvConnectWifi = null;
        target.tvScanTitle = null;
        target.tvStopScan = null;
        target.llContainer = null;
        target.speedCircle = null;
        target.tvHostIp = null;
        target.tvNetType = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        connectWifiView.setOnClickListener(null);
        connectWifiView = null;
        stopScanView.setOnClickListener(null);
        stopScanView = null;
    }
}
