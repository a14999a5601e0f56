/*
 * Fills UnitSetActivity's view fields with the views found by id under a root view, and routes
 * clicks on the back icon to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the root. unbind clears every field and removes the click listener, and a
 * binding can be cleared only once.
 */
package cn.obvetro.speedtest_tv.main.speedtest.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

import com.google.android.material.tabs.TabLayout;

public class UnitSetActivity_ViewBinding implements Unbinder {
  private UnitSetActivity target;

  private View sourceView;

  @UiThread
  public UnitSetActivity_ViewBinding(UnitSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitSetActivity_ViewBinding(final UnitSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    sourceView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup throws if the view is missing or is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tlUnit = Utils.findRequiredViewAsType(source, R.id.tl_unit, "field 'tlUnit'", TabLayout.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.tlRange = Utils.findRequiredViewAsType(source, R.id.tl_range, "field 'tlRange'", TabLayout.class);
    target.llRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'llRange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitSetActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tbToolbar = null;
    target.llToolbar = null;
    target.tlUnit = null;
    target.llUnit = null;
    target.tlRange = null;
    target.llRange = null;

    // Removing the listener stops later clicks from calling onViewClicked on the activity after
    // unbinding.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
