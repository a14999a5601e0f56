/*
 * Connects PrivacyDialogFragment's annotated fields and click handler to an inflated layout, and
 * undoes that connection in unbind. The constructor looks up ten required views by id. Four of
 * them, the two buttons and the two link rows, also get debounced click listeners that all call
 * onViewClicked, which tells them apart by id. Those four are kept in their own fields so unbind
 * can remove the listeners after the target reference is gone. A binding can be unbound only once.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class PrivacyDialogFragment_ViewBinding implements Unbinder {
  private PrivacyDialogFragment target;

  /**
   * These four fields hold only the clickable views; the icon and text inside each row are bound
   * as fields but get no listener of their own.
   */
  private View viewCancel;

  private View viewOk;

  private View viewUserAgreen;

  private View viewUserPrimary;

  @UiThread
  public PrivacyDialogFragment_ViewBinding(final PrivacyDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, with the quoted field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // Debouncing drops a click that arrives too soon after another, so rapid presses on any of the
    // four views run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The listener sits on the whole row layout, not on its icon or text.
    view = Utils.findRequiredView(source, R.id.ll_user_agreen, "field 'llUserAgreen' and method 'onViewClicked'");
    target.llUserAgreen = Utils.castView(view, R.id.ll_user_agreen, "field 'llUserAgreen'", LinearLayout.class);
    viewUserAgreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUserAgreen = Utils.findRequiredViewAsType(source, R.id.iv_user_agreen, "field 'ivUserAgreen'", ImageView.class);
    target.tvUserAgreen = Utils.findRequiredViewAsType(source, R.id.tv_user_agreen, "field 'tvUserAgreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_primary, "field 'llUserPrimary' and method 'onViewClicked'");
    target.llUserPrimary = Utils.castView(view, R.id.ll_user_primary, "field 'llUserPrimary'", LinearLayout.class);
    viewUserPrimary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUserPrimary = Utils.findRequiredViewAsType(source, R.id.iv_user_primary, "field 'ivUserPrimary'", ImageView.class);
    target.tvUserPrimary = Utils.findRequiredViewAsType(source, R.id.tv_user_primary, "field 'tvUserPrimary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llUserAgreen = null;
    target.ivUserAgreen = null;
    target.tvUserAgreen = null;
    target.llUserPrimary = null;
    target.ivUserPrimary = null;
    target.tvUserPrimary = null;

    // The listeners are removed so the views no longer reference the fragment captured by the
    // anonymous classes.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewUserAgreen.setOnClickListener(null);
    viewUserAgreen = null;
    viewUserPrimary.setOnClickListener(null);
    viewUserPrimary = null;
  }
}
