/*
 * Looks up the Wi-Fi detection screen's views under a root view and stores them in the activity's
 * fields. It also routes clicks on the start-speed-test, re-check and connect-Wi-Fi views to the
 * activity's one onViewClicked handler. The constructor must run after the activity's layout is
 * set, because each lookup throws if its id is absent or the view has another type. The three
 * clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * every field set here and may run only once.
 */
package cn.obvetro.speedtest_tv.main.tools.wifidetect;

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
import cn.obvetro.speedtest_tv.widget.MediumBoldTextView;
import cn.obvetro.speedtest_tv.widget.TvWifiSercifyView;

public class WifiDetectActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private WifiDetectActivity target;

    /**
     * Kept only so unbind can remove the click listener attached to this view; the same holds for
     * the two fields below.
     */
    private View viewReCheck;

    private View viewConnectWifi;

    private View viewStartSpeedtest;

    /**
     * Searches from the window's decor view, so any view in the activity's whole window can be
     * found.
     */
    @UiThread
    public WifiDetectActivity_ViewBinding(WifiDetectActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WifiDetectActivity_ViewBinding(final WifiDetectActivity target, View source)
    {
        this.target = target;

        // Reused for each clickable view: it is found once untyped, so it can be cast into the
        // activity field and also kept for unbind.
        View view;
        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
        target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
        target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_speedtest, "field 'tvStartSpeedtest' and method 'onViewClicked'");
        target.tvStartSpeedtest = Utils.castView(view, R.id.tv_start_speedtest, "field 'tvStartSpeedtest'", TextView.class);
        viewStartSpeedtest = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again
        // after a handled click, so a fast double press does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All three clickable views share this handler, so the activity must tell them
                // apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_re_check, "field 'tvReCheck' and method 'onViewClicked'");
        target.tvReCheck = Utils.castView(view, R.id.tv_re_check, "field 'tvReCheck'", TextView.class);
        viewReCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.netDiagnosisview = Utils.findRequiredViewAsType(source, R.id.netDiagnosisview, "field 'netDiagnosisview'", TvWifiSercifyView.class);
        target.ivScannWifi = Utils.findRequiredViewAsType(source, R.id.iv_scann_wifi, "field 'ivScannWifi'", ImageView.class);

        target.viewScanTop = Utils.findRequiredView(source, R.id.view_scan_top, "field 'viewScanTop'");
        target.viewScanBottom = Utils.findRequiredView(source, R.id.view_scan_bottom, "field 'viewScanBottom'");
        target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", MediumBoldTextView.class);
        target.rlAcpAcc = Utils.findRequiredViewAsType(source, R.id.rl_acp_acc, "field 'rlAcpAcc'", RelativeLayout.class);
        // llContainer is found by the cl_header id and cast to RelativeLayout; the lookup throws
        // if that view is not a RelativeLayout.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'llContainer'", RelativeLayout.class);
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_connect_wifi, "field 'tvConnectWifi' and method 'onViewClicked'");
        target.tvConnectWifi = Utils.castView(view, R.id.tv_connect_wifi, "field 'tvConnectWifi'", TextView.class);
        viewConnectWifi = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.llErrorWifi = Utils.findRequiredViewAsType(source, R.id.ll_error_wifi, "field 'llErrorWifi'", LinearLayout.class);
        target.llStartSpeedtest = Utils.findRequiredViewAsType(source, R.id.ll_start_speedtest, "field 'llStartSpeedtest'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Reading into a local lets the null check and all the clearing below work on one
        // reference.
        WifiDetectActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call reaches the exception above.
        this.target = null;

        target.tvHostIp = null;
        target.tvNetType = null;
        target.tvResultTitle = null;
        target.tvScanTitle = null;
        target.tvStartSpeedtest = null;
        target.tvReCheck = null;
        target.netDiagnosisview = null;
        target.ivScannWifi = null;
        target.viewScanTop = null;
        target.viewScanBottom = null;
        target.rlScore = null;
        target.tvScore = null;
        target.rlAcpAcc = null;
        target.llContainer = null;
        target.tvErrorHint = null;
        target.tvConnectWifi = null;
        target.llErrorWifi = null;
        target.llStartSpeedtest=null;

        // The anonymous listeners capture target, so removing them stops these views from holding
        // on to the activity after unbind.
        viewStartSpeedtest.setOnClickListener(null);
        viewStartSpeedtest = null;
        viewReCheck.setOnClickListener(null);
        viewReCheck = null;
        viewConnectWifi.setOnClickListener(null);
        viewConnectWifi = null;
    }
}
