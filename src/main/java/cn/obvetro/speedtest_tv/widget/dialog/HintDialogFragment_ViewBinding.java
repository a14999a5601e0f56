/*
 * Connects HintDialogFragment to its layout by looking up the title, message, OK and main pane
 * views by id and storing them in the fragment. The OK view gets a debounced click listener that
 * calls the fragment's no-argument onViewClicked. unbind clears those fields and the listener, and
 * may run only once.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class HintDialogFragment_ViewBinding implements Unbinder {
  private HintDialogFragment target;

  private View okView;

  @UiThread
  public HintDialogFragment_ViewBinding(final HintDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHintMsg = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg, "field 'tvHintMsg'", TextView.class);
    // A missing tv_ok id raises an error naming both the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's handler takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.llMainPane = Utils.findRequiredViewAsType(source, R.id.ll_main_pane, "field 'llMainPane'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialogFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHintMsg = null;
    target.tvOk = null;
    target.llMainPane = null;

    // Detaching the listener drops the view's reference to the fragment captured in the anonymous
    // class.
    okView.setOnClickListener(null);
    okView = null;
  }
}
