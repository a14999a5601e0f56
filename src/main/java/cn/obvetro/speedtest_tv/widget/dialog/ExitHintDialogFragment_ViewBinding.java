/*
 * Connects ExitHintDialogFragment to its inflated layout: the constructor looks up each required
 * view by id and stores it in the fragment's fields. It also wires the cancel and OK views to the
 * fragment's onViewClicked through debounced click listeners, remembering those two views. unbind
 * reverses all of this once, clearing the fragment's fields and detaching the listeners.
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

public class ExitHintDialogFragment_ViewBinding implements Unbinder {
  private ExitHintDialogFragment target;

  private View cancelView;

  private View okView;

  @UiThread
  public ExitHintDialogFragment_ViewBinding(final ExitHintDialogFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view so it can be both cast into the field and given
    // a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description string is used in the error raised when the id is missing from the layout,
    // which makes a layout mismatch fail at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debounced listener forwards the clicked view itself, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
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
    ExitHintDialogFragment target = this.target;
    // A second unbind is rejected with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.llPanel = null;
    target.ivIcon = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
