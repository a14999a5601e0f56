/*
 * Fills a NodeListAdapter.CommonViewHolder's three text fields from a row view, and clears them
 * again on unbind.
 */
package cn.obvetro.speedtest_tv.main.speedtest.testnode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class NodeListAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private NodeListAdapter.CommonViewHolder target;

  @UiThread
  public NodeListAdapter$CommonViewHolder_ViewBinding(NodeListAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so an item layout missing any of these ids fails here rather than
    // later when a row is bound.
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeListAdapter.CommonViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperator = null;
    target.tvCity = null;
    target.tvDistance = null;
  }
}
