/*
 * Wires the views of a VerfyMainActivity layout into the activity's fields and sends clicks on
 * eight of them to the activity's single onViewClicked handler. The two-argument constructor finds
 * each view by resource id inside a source view tree, checks it against the field's declared type
 * and stores it on the target. Clickable views also get a debouncing listener and are remembered
 * in this object's own fields. unbind() undoes that work by nulling every target field and
 * detaching each listener, and it can run only once per binding because it clears the target
 * reference it checks.
 */
package cn.obvetro.speedtest_tv.main.home;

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

public class VerfyMainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); a null value here is how unbind() detects
     * that the bindings were already released.
     */
    private VerfyMainActivity target;

    // Views with click listeners, kept so unbind() can detach them
    private View speedTestView;
    private View diagnosisView;
    private View squatterView;
    private View phoneClearView;
    private View securityView;
    private View signalView;
    private View rightPriView;
    private View icpView;

    @UiThread
    public VerfyMainActivity_ViewBinding(VerfyMainActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs, otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerfyMainActivity_ViewBinding(final VerfyMainActivity target, View source) {
        // Stored first so that unbind() later reaches the same target whose fields are assigned
        // below.
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the quoted description names
        // the field and method only for that error message.
        view = Utils.findRequiredView(source, R.id.ll_speed_test, "field 'llSpeedTest' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout, so a layout that changes this
        // element's type fails here at bind time rather than later at use.
        target.llSpeedTest = Utils.castView(view, R.id.ll_speed_test, "field 'llSpeedTest'", LinearLayout.class);
        // Kept apart from target.llSpeedTest because unbind() nulls the target fields first and
        // still needs a handle to remove the listener.
        speedTestView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so one
        // press leads to a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight clickable views forward to this same handler with the clicked view, so
                // the activity must tell them apart from that argument.
                target.onViewClicked(p0);
            }
        });
        // Each feature block has the same shape: a clickable container, then one ImageView and two
        // TextViews, each found with findRequiredViewAsType, which does the lookup and the type
        // check in one call.
        target.mSpeedChildView1 = Utils.findRequiredViewAsType(source, R.id.speed_child_view1, "field 'mSpeedChildView1'", ImageView.class);
        target.mSpeedChildView2 = Utils.findRequiredViewAsType(source, R.id.speed_child_view2, "field 'mSpeedChildView2'", TextView.class);
        target.mSpeedChildView3 = Utils.findRequiredViewAsType(source, R.id.speed_child_view3, "field 'mSpeedChildView3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_diagnosis, "field 'llDiagnosis' and method 'onViewClicked'");
        target.llDiagnosis = Utils.castView(view, R.id.ll_diagnosis, "field 'llDiagnosis'", LinearLayout.class);
        diagnosisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDiagnosisChildView1 = Utils.findRequiredViewAsType(source, R.id.diagnosis_child_view1, "field 'mDiagnosisChildView1'", ImageView.class);
        target.mDiagnosisChildView2 = Utils.findRequiredViewAsType(source, R.id.diagnosis_child_view2, "field 'mDiagnosisChildView2'", TextView.class);
        target.mDiagnosisChildView3 = Utils.findRequiredViewAsType(source, R.id.diagnosis_child_view3, "field 'mDiagnosisChildView3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_squatter, "field 'llSquatter' and method 'onViewClicked'");
        target.llSquatter = Utils.castView(view, R.id.ll_squatter, "field 'llSquatter'", LinearLayout.class);
        squatterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSquatterChildView1 = Utils.findRequiredViewAsType(source, R.id.squatter_child_view1, "field 'mSquatterChildView1'", ImageView.class);
        target.mSquatterChildView2 = Utils.findRequiredViewAsType(source, R.id.squatter_child_view2, "field 'mSquatterChildView2'", TextView.class);
        target.mSquatterChildView3 = Utils.findRequiredViewAsType(source, R.id.squatter_child_view3, "field 'mSquatterChildView3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone_clear, "field 'llPhoneClear' and method 'onViewClicked'");
        target.llPhoneClear = Utils.castView(view, R.id.ll_phone_clear, "field 'llPhoneClear'", LinearLayout.class);
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mClearChildView1 = Utils.findRequiredViewAsType(source, R.id.clear_child_view1, "field 'mClearChildView1'", ImageView.class);
        target.mClearChildView2 = Utils.findRequiredViewAsType(source, R.id.clear_child_view2, "field 'mClearChildView2'", TextView.class);
        target.mClearChildView3 = Utils.findRequiredViewAsType(source, R.id.clear_child_view3, "field 'mClearChildView3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_security, "field 'llSecurity' and method 'onViewClicked'");
        target.llSecurity = Utils.castView(view, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
        securityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSecurityChildView1 = Utils.findRequiredViewAsType(source, R.id.security_child_view1, "field 'mSecurityChildView1'", ImageView.class);
        target.mSecurityChildView2 = Utils.findRequiredViewAsType(source, R.id.security_child_view2, "field 'mSecurityChildView2'", TextView.class);
        target.mSecurityChildView3 = Utils.findRequiredViewAsType(source, R.id.security_child_view3, "field 'mSecurityChildView3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_signal, "field 'llSignal' and method 'onViewClicked'");
        target.llSignal = Utils.castView(view, R.id.ll_signal, "field 'llSignal'", LinearLayout.class);
        signalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSignalChildView1 = Utils.findRequiredViewAsType(source, R.id.signal_child_view1, "field 'mSignalChildView1'", ImageView.class);
        target.mSignalChildView2 = Utils.findRequiredViewAsType(source, R.id.signal_child_view2, "field 'mSignalChildView2'", TextView.class);
        target.mSignalChildView3 = Utils.findRequiredViewAsType(source, R.id.signal_child_view3, "field 'mSignalChildView3'", TextView.class);
        // These views get no listener, so they are stored only on the target and need no tracking
        // field here.
        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
        target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
        // The only RelativeLayout among the clickable containers, so its cast is checked against
        // RelativeLayout rather than LinearLayout.
        view = Utils.findRequiredView(source, R.id.rl_right_pri, "field 'rlRightPri' and method 'onViewClicked'");
        target.rlRightPri = Utils.castView(view, R.id.rl_right_pri, "field 'rlRightPri'", RelativeLayout.class);
        rightPriView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvPriType = Utils.findRequiredViewAsType(source, R.id.tv_pri_type, "field 'tvPriType'", TextView.class);
        // Cast to TextView, yet it gets a click listener and a tracking field just like the
        // containers.
        view = Utils.findRequiredView(source, R.id.tv_icp, "field 'tvIcp' and method 'onViewClicked'");
        target.tvIcp = Utils.castView(view, R.id.tv_icp, "field 'tvIcp'", TextView.class);
        icpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the rest of the method can still reach
        // the activity.
        VerfyMainActivity target = this.target;
        // A second call finds the field already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases all 31 references assigned in the constructor so the activity no longer holds
        // these views after unbinding.
        target.llSpeedTest = null;
        target.mSpeedChildView1 = null;
        target.mSpeedChildView2 = null;
        target.mSpeedChildView3 = null;
        target.llDiagnosis = null;
        target.mDiagnosisChildView1 = null;
        target.mDiagnosisChildView2 = null;
        target.mDiagnosisChildView3 = null;
        target.llSquatter = null;
        target.mSquatterChildView1 = null;
        target.mSquatterChildView2 = null;
        target.mSquatterChildView3 = null;
        target.llPhoneClear = null;
        target.mClearChildView1 = null;
        target.mClearChildView2 = null;
        target.mClearChildView3 = null;
        target.llSecurity = null;
        target.mSecurityChildView1 = null;
        target.mSecurityChildView2 = null;
        target.mSecurityChildView3 = null;
        target.llSignal = null;
        target.mSignalChildView1 = null;
        target.mSignalChildView2 = null;
        target.mSignalChildView3 = null;
        target.tvHostIp = null;
        target.tvNetType = null;
        target.webContainer = null;
        target.rlRightPri = null;
        target.ivType = null;
        target.tvPriType = null;
        target.tvIcp = null;

        // Each of the eight tracked views loses its listener, which also drops that anonymous
        // listener's reference to target, and each tracking field is then nulled.
        speedTestView.setOnClickListener(null);
        speedTestView = null;
        diagnosisView.setOnClickListener(null);
        diagnosisView = null;
        squatterView.setOnClickListener(null);
        squatterView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        securityView.setOnClickListener(null);
        securityView = null;
        signalView.setOnClickListener(null);
        signalView = null;
        rightPriView.setOnClickListener(null);
        rightPriView = null;
        icpView.setOnClickListener(null);
        icpView = null;
    }
}
