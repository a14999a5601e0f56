/*
 * Connects ChangeTestNodeActivity's annotated view fields and click handlers to the views under a
 * given root, and later undoes that. The constructor looks up each required id and assigns it to
 * the activity's field. For the back, search, auto-select and info buttons it also installs a
 * debouncing listener that calls onBackViewClick or onViewClicked. Those four views are kept in
 * fields so unbind can remove their listeners after nulling every bound field.
 */
package cn.obvetro.speedtest_tv.main.speedtest.testnode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class ChangeTestNodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChangeTestNodeActivity target;

  /**
   * Views that received click listeners, kept only so unbind can clear those listeners.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvAutoSelect;

  private View viewIvRightBtn;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set or the
   * required lookups below fail.
   */
  @UiThread
  public ChangeTestNodeActivity_ViewBinding(ChangeTestNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTestNodeActivity_ViewBinding(final ChangeTestNodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent from source, and its message names the field and
    // method so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.etNodeName = Utils.findRequiredViewAsType(source, R.id.et_node_name, "field 'etNodeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // Search, auto-select and the info button all pass the clicked view to onViewClicked, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_select, "field 'tvAutoSelect' and method 'onViewClicked'");
    target.tvAutoSelect = Utils.castView(view, R.id.tv_auto_select, "field 'tvAutoSelect'", TextView.class);
    viewTvAutoSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNodeList = Utils.findRequiredViewAsType(source, R.id.rv_node_list, "field 'rvNodeList'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right_btn, "field 'ivRightBtn' and method 'onViewClicked'");
    target.ivRightBtn = Utils.castView(view, R.id.iv_right_btn, "field 'ivRightBtn'", ImageView.class);
    viewIvRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.tvRestart = Utils.findRequiredViewAsType(source, R.id.tv_restart, "field 'tvRestart'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTestNodeActivity target = this.target;
    // Unbinding twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tbToolbar = null;
    target.llToolbar = null;
    target.etNodeName = null;
    target.ivSearch = null;
    target.tvAutoSelect = null;
    target.rvNodeList = null;
    target.ivEmpty = null;
    target.llEmpty = null;
    target.ivRightBtn = null;
    target.tvEmptyHint = null;
    target.tvRestart = null;
    target.tvNetType = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvAutoSelect.setOnClickListener(null);
    viewTvAutoSelect = null;
    viewIvRightBtn.setOnClickListener(null);
    viewIvRightBtn = null;
  }
}
