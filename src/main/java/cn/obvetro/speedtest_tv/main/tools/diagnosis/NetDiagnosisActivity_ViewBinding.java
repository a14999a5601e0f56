/*
 * Looks up the diagnosis screen's views under a root view, stores them in the activity's fields,
 * and routes clicks on three of them to the activity's onViewClicked. The one-argument constructor
 * uses the window's decor view as that root, so it works only after the activity's content view
 * has been set. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind then nulls every field the constructor set, and may run only once per binding.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.NmTvNetDiagnosisView;

public class NetDiagnosisActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity, set to null by unbind; that null also marks the bindings as already cleared.
     */
    private NetDiagnosisActivity activity;
    /**
     * Clickable views are held only so that unbind can remove the listeners set in the
     * constructor.
     */
    private View tvNetResultMessageView;
    private View tvRestartDiagnosisView;
    private View tvStartSpeedtestView;

    @UiThread
    public NetDiagnosisActivity_ViewBinding(NetDiagnosisActivity activity) {
        // Delegates with the decor view as the search root, so ids anywhere in the window's view
        // hierarchy are found.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        NetDiagnosisActivity target = this.activity;
        // A second unbind finds the activity already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.ivCircleInner = null;
        target.tvProcess = null;
        target.rlResult = null;
        target.flCircleProgress = null;
        target.flProgress = null;
        target.ivCircleResult = null;
        target.tvResult = null;
        target.tvHint = null;
        target.netDiagnosisview = null;
        target.tvStartSpeedtest = null;
        target.tvRestartDiagnosis = null;
        target.tvHostIp = null;
        target.tvNetType = null;
        target.tvNetResultMessage = null;
        // Listeners are removed before the view references are dropped; otherwise the anonymous
        // listeners, which capture the activity, would stay attached to the views.
        this.tvStartSpeedtestView.setOnClickListener(null);
        this.tvStartSpeedtestView = null;
        this.tvRestartDiagnosisView.setOnClickListener(null);
        this.tvRestartDiagnosisView = null;
        this.tvNetResultMessageView.setOnClickListener(null);
        this.tvNetResultMessageView = null;
    }

    @UiThread
    public NetDiagnosisActivity_ViewBinding(NetDiagnosisActivity activity, View source) {
        this.activity = activity;
        // Each required lookup throws with the quoted description if the id is absent or the view
        // is not of the given class, so a layout mismatch shows up at bind time.
        activity.ivCircleInner = Utils.findRequiredViewAsType(source, R.id.iv_circle_inner, "field 'ivCircleInner'", ImageView.class);
        activity.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
        activity.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
        activity.flCircleProgress = Utils.findRequiredViewAsType(source, R.id.fl_circle_progress, "field 'flCircleProgress'", RelativeLayout.class);
        activity.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
        activity.ivCircleResult = Utils.findRequiredViewAsType(source, R.id.iv_circle_result, "field 'ivCircleResult'", ImageView.class);
        activity.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        activity.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        activity.netDiagnosisview = Utils.findRequiredViewAsType(source, R.id.netDiagnosisview, "field 'netDiagnosisview'", NmTvNetDiagnosisView.class);
        // Clickable views are found once as plain Views and cast separately for the activity's
        // field; the uncast view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_start_speedtest, "field 'tvStartSpeedtest' and method 'onViewClicked'");
        activity.tvStartSpeedtest = Utils.castView(view, R.id.tv_start_speedtest, "field 'tvStartSpeedtest'", TextView.class);
        this.tvStartSpeedtestView = view;
        // All three listeners call the same onViewClicked, which must tell them apart by the view
        // passed in. The debouncing base class drops repeat clicks that arrive before the previous
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_restart_diagnosis, "field 'tvRestartDiagnosis' and method 'onViewClicked'");
        activity.tvRestartDiagnosis = Utils.castView(view2, R.id.tv_restart_diagnosis, "field 'tvRestartDiagnosis'", TextView.class);
        this.tvRestartDiagnosisView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        activity.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_net_result_message, "field 'tvNetResultMessage' and method 'onViewClicked'");
        activity.tvNetResultMessage = Utils.castView(view3, R.id.tv_net_result_message, "field 'tvNetResultMessage'", TextView.class);
        this.tvNetResultMessageView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }
}
