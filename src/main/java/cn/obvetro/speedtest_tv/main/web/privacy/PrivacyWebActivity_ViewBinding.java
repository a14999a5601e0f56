/*
 * Binds the ten annotated view fields of PrivacyWebActivity from the window and routes clicks on
 * the refresh and back views to onViewClicked. unbind nulls those fields, detaches both listeners
 * and throws if called a second time. Lookups throw IllegalStateException when an id is missing or
 * has the wrong type, so activity_web_privacy must contain every id used here.
 */
package cn.obvetro.speedtest_tv.main.web.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class PrivacyWebActivity_ViewBinding implements Unbinder {
  private PrivacyWebActivity target;

  /**
   * Kept here because unbind clears target.tvRefresh and target.tvBackPrePage before it needs
   * these views to drop their listeners.
   */
  private View refreshView;
  private View backPrePageView;

  @UiThread
  public PrivacyWebActivity_ViewBinding(PrivacyWebActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyWebActivity_ViewBinding(final PrivacyWebActivity target, View source) {
    this.target = target;

    View view;
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    // One lookup feeds both the field and the click wiring; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    refreshView = view;
    // Both listeners forward the clicked view to one method, which tells refresh from back by view
    // id; rapid repeat clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_pre_page, "field 'tvBackPrePage' and method 'onViewClicked'");
    target.tvBackPrePage = Utils.castView(view, R.id.tv_back_pre_page, "field 'tvBackPrePage'", TextView.class);
    backPrePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are bound only as fields, with no listeners.
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
    target.rlRightPri = Utils.findRequiredViewAsType(source, R.id.rl_right_pri, "field 'rlRightPri'", RelativeLayout.class);
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyWebActivity target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
    target.pbProgress = null;
    target.webContainer = null;
    target.llError = null;
    target.tvRefresh = null;
    target.tvBackPrePage = null;
    target.rlRootview = null;
    target.rlRightPri = null;
    target.tvHostIp = null;
    target.tvNetType = null;

    // Detaching the listeners drops the anonymous objects that capture target, so the views no
    // longer hold the activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
    backPrePageView.setOnClickListener(null);
    backPrePageView = null;
  }
}
