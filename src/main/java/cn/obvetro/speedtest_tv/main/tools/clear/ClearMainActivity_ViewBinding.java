/*
 * Looks up views in a layout tree by resource id and stores them in the activity's fields. It also
 * connects two of those views to the activity's onViewClicked handler through debounced click
 * listeners. The constructor does all the binding, and unbind reverses it by nulling each field
 * and removing both listeners. unbind may run only once per binding object.
 */
package cn.obvetro.speedtest_tv.main.tools.clear;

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

public class ClearMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ClearMainActivity target;

  /**
   * Kept only so unbind can later detach the click listener from the re-check view.
   */
  private View reCheckView;

  private View gotoAuthView;

  @UiThread
  public ClearMainActivity_ViewBinding(ClearMainActivity target) {
    // Binds against the window's decor view, so every id below is searched across the activity's
    // whole window content.
    this(target, (target.getWindow()).getDecorView());
  }

  @UiThread
  public ClearMainActivity_ViewBinding(final ClearMainActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is not found, naming the field in the message, so a
    // layout missing any of these ids fails at bind time.
    target.rlCacheContent = Utils.findRequiredViewAsType(source, R.id.rl_cache_content, "field 'rlCacheContent'", RelativeLayout.class);
    target.ivCircleInner = Utils.findRequiredViewAsType(source, R.id.iv_circle_inner, "field 'ivCircleInner'", ImageView.class);
    target.ivCircleInner2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_inne2, "field 'ivCircleInner2'", ImageView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    target.tvProcessUnit = Utils.findRequiredViewAsType(source, R.id.tv_process_unit, "field 'tvProcessUnit'", TextView.class);
    target.tvScanningClear = Utils.findRequiredViewAsType(source, R.id.tv_scanning_clear, "field 'tvScanningClear'", TextView.class);
    target.tvScanningContent = Utils.findRequiredViewAsType(source, R.id.tv_scanning_content, "field 'tvScanningContent'", TextView.class);
    // Fetched untyped first so the same instance can both be cast into the field and be kept for
    // attaching and later removing its listener.
    View view = Utils.findRequiredView(source, R.id.tv_re_check, "field 'tvReCheck' and method 'onViewClicked'");
    target.tvReCheck = Utils.castView(view, R.id.tv_re_check, "field 'tvReCheck'", TextView.class);
    this.reCheckView = view;
    // Both clickable views call the same onViewClicked, so the handler has to tell them apart by
    // the view it receives; debouncing collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.ivCircle1 = Utils.findRequiredViewAsType(source, R.id.iv_circle1, "field 'ivCircle1'", ImageView.class);
    target.ivCircle2 = Utils.findRequiredViewAsType(source, R.id.iv_circle2, "field 'ivCircle2'", ImageView.class);
    target.ivCircle3 = Utils.findRequiredViewAsType(source, R.id.iv_circle3, "field 'ivCircle3'", ImageView.class);
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    // Reuses the local variable for the second clickable view, following the same find, cast, keep
    // and listen steps as the re-check view.
    view = Utils.findRequiredView(source, R.id.tv_goto_auth, "field 'tvGotoAuth' and method 'onViewClicked'");
    target.tvGotoAuth = Utils.castView(view, R.id.tv_goto_auth, "field 'tvGotoAuth'", TextView.class);
    this.gotoAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.llPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission_layout, "field 'llPermissionLayout'", LinearLayout.class);
    target.tvPermissionTips = Utils.findRequiredViewAsType(source, R.id.tv_permission_tips, "field 'tvPermissionTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearMainActivity clearMainActivity = this.target;
    // A null target means bindings were already cleared, which falls through to the exception
    // below.
    if (clearMainActivity != null) {
      this.target = null;
      clearMainActivity.rlCacheContent = null;
      clearMainActivity.ivCircleInner = null;
      clearMainActivity.ivCircleInner2 = null;
      clearMainActivity.tvProcess = null;
      clearMainActivity.tvProcessUnit = null;
      clearMainActivity.tvScanningClear = null;
      clearMainActivity.tvScanningContent = null;
      clearMainActivity.tvReCheck = null;
      clearMainActivity.ivCircle1 = null;
      clearMainActivity.ivCircle2 = null;
      clearMainActivity.ivCircle3 = null;
      clearMainActivity.tvHostIp = null;
      clearMainActivity.tvNetType = null;
      clearMainActivity.tvGotoAuth = null;
      clearMainActivity.llPermissionLayout = null;
      clearMainActivity.tvPermissionTips = null;
      // Removing the listeners drops the anonymous classes that capture the activity, so the views
      // no longer hold it.
      this.reCheckView.setOnClickListener(null);
      this.reCheckView = null;
      this.gotoAuthView.setOnClickListener(null);
      this.gotoAuthView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
