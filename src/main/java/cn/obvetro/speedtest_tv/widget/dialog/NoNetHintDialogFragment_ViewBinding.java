/*
 * Connects NoNetHintDialogFragment's annotated fields and click handler to views in an inflated
 * layout, and undoes that connection in unbind. The constructor looks up each required view by id
 * and routes the two buttons' clicks to onViewClicked. It also keeps those two clickable views so
 * their listeners can be removed later. unbind may be called only once per binding.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class NoNetHintDialogFragment_ViewBinding implements Unbinder {
  private NoNetHintDialogFragment target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listener after target is
   * cleared.
   */
  private View viewCancel;

  private View viewOk;

  @UiThread
  public NoNetHintDialogFragment_ViewBinding(final NoNetHintDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or belongs to a view of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener drops a click that follows another too quickly, so a double press
    // cannot run onViewClicked twice.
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
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNetHintDialogFragment target = this.target;
    // A second unbind throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llPanel = null;
    target.ivIcon = null;

    // Removing the listeners drops the reference to the fragment that the anonymous listener
    // classes hold.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
