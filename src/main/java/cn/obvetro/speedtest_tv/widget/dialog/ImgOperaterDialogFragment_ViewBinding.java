/*
 * Connects ImgOperaterDialogFragment to its layout. The save, share and root frame views are
 * looked up by id, stored in the fragment and given debounced click listeners that all call
 * onViewClicked with the clicked view. The content view is only stored. unbind clears the fields
 * and detaches all three listeners, and fails if called twice.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class ImgOperaterDialogFragment_ViewBinding implements Unbinder {
  private ImgOperaterDialogFragment target;

  private View saveView;

  private View shareView;

  private View rootView;

  @UiThread
  public ImgOperaterDialogFragment_ViewBinding(final ImgOperaterDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found, cast into its field, remembered for unbind and then given its
    // listener, in that order.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The content container is only looked up and stored; no click listener is set on it here.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_root, "field 'flRoot' and method 'onViewClicked'");
    target.flRoot = Utils.castView(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    rootView = view;
    // The root frame shares the same handler; onViewClicked tells it apart by id and dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgOperaterDialogFragment target = this.target;
    // target doubles as a bound flag, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvShare = null;
    target.rlContent = null;
    target.flRoot = null;

    // Removing the three listeners breaks the views' hold on the fragment captured by the
    // anonymous classes.
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
