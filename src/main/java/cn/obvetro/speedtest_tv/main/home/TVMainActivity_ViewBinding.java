/*
 * Binds the views of TVMainActivity's layout into the activity's fields and sends clicks from ten
 * tiles to its onViewClicked, using ButterKnife's lookup helpers. The two-argument constructor
 * finds each view by id under a given root, casts it to its declared widget type and stores it on
 * the activity. Each clickable view is also kept in a field of this class, so its listener can
 * still be reached after the activity's fields are cleared. unbind reverses all of this by nulling
 * every field it set and detaching every listener. Both steps are meant for the UI thread, and
 * unbind works only once.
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

public class TVMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; set to null by unbind, which turns a second unbind into
   * an exception rather than a silent no-op.
   */
  private TVMainActivity target;

  /**
   * Clickable views are held here as well as on the activity, because unbind nulls the activity's
   * fields first and then still needs these references to remove the listeners.
   */
  private View speedTestView;

  private View broadbandSpeedView;

  private View liveSpeedView;

  private View diagnosisView;

  private View squatterView;

  private View securityView;

  private View signalView;

  private View phoneClearView;

  private View downAppView;

  private View rightPriView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * activity's content must already be inflated, or the required lookups below fail.
   */
  @UiThread
  public TVMainActivity_ViewBinding(TVMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string that ButterKnife puts into its error message, so a
   * missing id or a wrong widget type names the field and method that needed it.
   */
  @UiThread
  public TVMainActivity_ViewBinding(final TVMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not a
    // LinearLayout, so a layout change that drops or retypes this tile stops binding here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_speed_test, "field 'llSpeedTest' and method 'onViewClicked'");
    target.llSpeedTest = Utils.castView(view, R.id.ll_speed_test, "field 'llSpeedTest'", LinearLayout.class);
    // Kept so unbind can clear this view's listener.
    speedTestView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has been handled, so a fast double press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten tiles forward to this one handler, and the clicked view passed as v is the only
        // thing that tells the sources apart. The anonymous listener captures target, which is why
        // the constructor parameter is final.
        target.onViewClicked(v);
      }
    });
    // Each tile is bound the same way: an ImageView child followed by two TextView children, none
    // of them clickable.
    target.mSpeedChildView1 = Utils.findRequiredViewAsType(source, R.id.speed_child_view1, "field 'mSpeedChildView1'", ImageView.class);
    target.mSpeedChildView2 = Utils.findRequiredViewAsType(source, R.id.speed_child_view2, "field 'mSpeedChildView2'", TextView.class);
    target.mSpeedChildView3 = Utils.findRequiredViewAsType(source, R.id.speed_child_view3, "field 'mSpeedChildView3'", TextView.class);
    // Only the speed-test tile has this fourth child, a start label.
    target.mTvStartSpeed = Utils.findRequiredViewAsType(source, R.id.tv_start_speed, "field 'mTvStartSpeed'", TextView.class);
    // Same pattern as the speed-test tile: a required LinearLayout, a stored reference, a
    // debounced listener, then its three children.
    view = Utils.findRequiredView(source, R.id.ll_broadband_speed, "field 'llBroadbandSpeed' and method 'onViewClicked'");
    target.llBroadbandSpeed = Utils.castView(view, R.id.ll_broadband_speed, "field 'llBroadbandSpeed'", LinearLayout.class);
    broadbandSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBroadbandChildView1 = Utils.findRequiredViewAsType(source, R.id.broadband_child_view1, "field 'mBroadbandChildView1'", ImageView.class);
    target.mBroadbandChildView2 = Utils.findRequiredViewAsType(source, R.id.broadband_child_view2, "field 'mBroadbandChildView2'", TextView.class);
    target.mBroadbandChildView3 = Utils.findRequiredViewAsType(source, R.id.broadband_child_view3, "field 'mBroadbandChildView3'", TextView.class);
    // Same tile pattern as above, for the live-speed tile.
    view = Utils.findRequiredView(source, R.id.ll_live_speed, "field 'llLiveSpeed' and method 'onViewClicked'");
    target.llLiveSpeed = Utils.castView(view, R.id.ll_live_speed, "field 'llLiveSpeed'", LinearLayout.class);
    liveSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLiveChildView1 = Utils.findRequiredViewAsType(source, R.id.live_child_view1, "field 'mLiveChildView1'", ImageView.class);
    target.mLiveChildView2 = Utils.findRequiredViewAsType(source, R.id.live_child_view2, "field 'mLiveChildView2'", TextView.class);
    target.mLiveChildView3 = Utils.findRequiredViewAsType(source, R.id.live_child_view3, "field 'mLiveChildView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diagnosis, "field 'llDiagnosis' and method 'onViewClicked'");
    target.llDiagnosis = Utils.castView(view, R.id.ll_diagnosis, "field 'llDiagnosis'", LinearLayout.class);
    diagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDiagnosisChildView1 = Utils.findRequiredViewAsType(source, R.id.diagnosis_child_view1, "field 'mDiagnosisChildView1'", ImageView.class);
    target.mDiagnosisChildView2 = Utils.findRequiredViewAsType(source, R.id.diagnosis_child_view2, "field 'mDiagnosisChildView2'", TextView.class);
    target.mDiagnosisChildView3 = Utils.findRequiredViewAsType(source, R.id.diagnosis_child_view3, "field 'mDiagnosisChildView3'", TextView.class);
    // Same tile pattern, for the tile with the ll_squatter id.
    view = Utils.findRequiredView(source, R.id.ll_squatter, "field 'llSquatter' and method 'onViewClicked'");
    target.llSquatter = Utils.castView(view, R.id.ll_squatter, "field 'llSquatter'", LinearLayout.class);
    squatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSquatterChildView1 = Utils.findRequiredViewAsType(source, R.id.squatter_child_view1, "field 'mSquatterChildView1'", ImageView.class);
    target.mSquatterChildView2 = Utils.findRequiredViewAsType(source, R.id.squatter_child_view2, "field 'mSquatterChildView2'", TextView.class);
    target.mSquatterChildView3 = Utils.findRequiredViewAsType(source, R.id.squatter_child_view3, "field 'mSquatterChildView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_security, "field 'llSecurity' and method 'onViewClicked'");
    target.llSecurity = Utils.castView(view, R.id.ll_security, "field 'llSecurity'", LinearLayout.class);
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSignalChildView1 = Utils.findRequiredViewAsType(source, R.id.signal_child_view1, "field 'mSignalChildView1'", ImageView.class);
    target.mSignalChildView2 = Utils.findRequiredViewAsType(source, R.id.signal_child_view2, "field 'mSignalChildView2'", TextView.class);
    target.mSignalChildView3 = Utils.findRequiredViewAsType(source, R.id.signal_child_view3, "field 'mSignalChildView3'", TextView.class);
    // Same tile pattern, for the phone-clear tile; its children use the shorter clear_ prefix in
    // both ids and field names.
    view = Utils.findRequiredView(source, R.id.ll_phone_clear, "field 'llPhoneClear' and method 'onViewClicked'");
    target.llPhoneClear = Utils.castView(view, R.id.ll_phone_clear, "field 'llPhoneClear'", LinearLayout.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClearChildView1 = Utils.findRequiredViewAsType(source, R.id.clear_child_view1, "field 'mClearChildView1'", ImageView.class);
    target.mClearChildView2 = Utils.findRequiredViewAsType(source, R.id.clear_child_view2, "field 'mClearChildView2'", TextView.class);
    target.mClearChildView3 = Utils.findRequiredViewAsType(source, R.id.clear_child_view3, "field 'mClearChildView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_down_app, "field 'llDownApp' and method 'onViewClicked'");
    target.llDownApp = Utils.castView(view, R.id.ll_down_app, "field 'llDownApp'", LinearLayout.class);
    downAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDownChildView1 = Utils.findRequiredViewAsType(source, R.id.down_child_view1, "field 'mDownChildView1'", ImageView.class);
    target.mDownChildView2 = Utils.findRequiredViewAsType(source, R.id.down_child_view2, "field 'mDownChildView2'", TextView.class);
    target.mDownChildView3 = Utils.findRequiredViewAsType(source, R.id.down_child_view3, "field 'mDownChildView3'", TextView.class);
    // Host and network-type labels are bound as plain views with no listener, so no reference to
    // them is kept in this class.
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    // Bound as a LinearLayout container; this class only looks it up and adds no children.
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
    // The one clickable view that is a RelativeLayout rather than a LinearLayout; castView checks
    // this type, so the layout must keep it a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_right_pri, "field 'rlRightPri' and method 'onViewClicked'");
    target.rlRightPri = Utils.castView(view, R.id.rl_right_pri, "field 'rlRightPri'", RelativeLayout.class);
    rightPriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon and label bound here are children under the RelativeLayout; they get no listener of
    // their own.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvPriType = Utils.findRequiredViewAsType(source, R.id.tv_pri_type, "field 'tvPriType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVMainActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means the guard above also blocks reentry if
    // a later step fails partway.
    this.target = null;

    // Nulling the activity's fields drops its references to views that belong to a window being
    // torn down; any code that reads these fields after unbind gets null.
    target.llSpeedTest = null;
    target.mSpeedChildView1 = null;
    target.mSpeedChildView2 = null;
    target.mSpeedChildView3 = null;
    target.mTvStartSpeed = null;
    target.llBroadbandSpeed = null;
    target.mBroadbandChildView1 = null;
    target.mBroadbandChildView2 = null;
    target.mBroadbandChildView3 = null;
    target.llLiveSpeed = null;
    target.mLiveChildView1 = null;
    target.mLiveChildView2 = null;
    target.mLiveChildView3 = null;
    target.llDiagnosis = null;
    target.mDiagnosisChildView1 = null;
    target.mDiagnosisChildView2 = null;
    target.mDiagnosisChildView3 = null;
    target.llSquatter = null;
    target.mSquatterChildView1 = null;
    target.mSquatterChildView2 = null;
    target.mSquatterChildView3 = null;
    target.llSecurity = null;
    target.mSecurityChildView1 = null;
    target.mSecurityChildView2 = null;
    target.mSecurityChildView3 = null;
    target.llSignal = null;
    target.mSignalChildView1 = null;
    target.mSignalChildView2 = null;
    target.mSignalChildView3 = null;
    target.llPhoneClear = null;
    target.mClearChildView1 = null;
    target.mClearChildView2 = null;
    target.mClearChildView3 = null;
    target.llDownApp = null;
    target.mDownChildView1 = null;
    target.mDownChildView2 = null;
    target.mDownChildView3 = null;
    target.tvHostIp = null;
    target.tvNetType = null;
    target.webContainer = null;
    target.rlRightPri = null;
    target.ivType = null;
    target.tvPriType = null;

    // Each listener holds target, so removing it breaks the link from the view back to the
    // activity. This uses the stored view fields because the activity's fields were already nulled
    // above.
    speedTestView.setOnClickListener(null);
    speedTestView = null;
    broadbandSpeedView.setOnClickListener(null);
    broadbandSpeedView = null;
    liveSpeedView.setOnClickListener(null);
    liveSpeedView = null;
    diagnosisView.setOnClickListener(null);
    diagnosisView = null;
    squatterView.setOnClickListener(null);
    squatterView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    signalView.setOnClickListener(null);
    signalView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    downAppView.setOnClickListener(null);
    downAppView = null;
    // The last stored view is released the same way as the others, which leaves this binding with
    // no references at all.
    rightPriView.setOnClickListener(null);
    rightPriView = null;
  }
}
