/*
 * Wires the settings screen's views into the fields of SettingActivity and sends clicks on six row
 * containers to target.onViewClicked. unbind undoes all of it. The constructor looks up each id
 * under the given root view. Utils throws IllegalStateException when a required view is missing or
 * has the wrong type, so the layout must contain every id used here. The six row views are also
 * kept in this object's own fields, so unbind can still reach them after it has nulled the
 * activity's fields. Build it once on the UI thread after the content view is set, and call unbind
 * at most once.
 */
package cn.obvetro.speedtest_tv.main.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the views are bound; unbind uses null here to detect a second call.
   */
  private SettingActivity target;

  /**
   * Holds the raw clickable row so unbind can detach its listener; the same View also sits in
   * target.llAboutUs, which unbind clears first.
   */
  private View aboutUsView;
  private View checkUpdateView;
  private View kefuView;
  private View feedbackView;
  private View userAgreementView;
  private View privacyPolicyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.fragmentContentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_content_container, "field 'fragmentContentContainer'", FrameLayout.class);
    // One lookup serves both the field and the click wiring; the description names both, so a
    // missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    aboutUsView = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // been handled. Every row forwards the clicked view to the same method, so onViewClicked must
    // switch on the view id to tell the six rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onViewClicked'");
    target.llCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as the rows above, for the ll_kefu container.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onViewClicked'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The icons and labels are bound only as fields, with no listeners, so focus or styling
    // changes on them must come from the activity.
    target.ivAboutUs = Utils.findRequiredViewAsType(source, R.id.iv_about_us, "field 'ivAboutUs'", ImageView.class);
    target.ivCheckUpdate = Utils.findRequiredViewAsType(source, R.id.iv_check_update, "field 'ivCheckUpdate'", ImageView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.ivUserAgreement = Utils.findRequiredViewAsType(source, R.id.iv_user_agreement, "field 'ivUserAgreement'", ImageView.class);
    target.ivPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.iv_privacy_policy, "field 'ivPrivacyPolicy'", ImageView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    target.tvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before any field is touched.
    this.target = null;

    target.tvHostIp = null;
    target.fragmentContentContainer = null;
    target.llAboutUs = null;
    target.llCheckUpdate = null;
    target.llKefu = null;
    target.llFeedback = null;
    target.llUserAgreement = null;
    target.llPrivacyPolicy = null;
    target.ivAboutUs = null;
    target.ivCheckUpdate = null;
    target.ivKefu = null;
    target.ivFeedback = null;
    target.ivUserAgreement = null;
    target.ivPrivacyPolicy = null;
    target.tvAboutUs = null;
    target.tvCheckUpdate = null;
    target.tvKefu = null;
    target.tvFeedback = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;

    // Removing each listener drops the anonymous object that captures target, so the views no
    // longer keep the activity reachable.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
