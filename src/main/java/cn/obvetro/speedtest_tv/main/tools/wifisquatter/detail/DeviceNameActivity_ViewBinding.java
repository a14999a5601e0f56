/*
 * Binds the rename screen's seven fields to views in its layout and sends Save taps to
 * onViewClicked through a debouncing listener. The Save view is also kept in modifySaveView, so
 * unbind can remove that listener after nulling the activity's fields. A second call to unbind
 * throws.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class DeviceNameActivity_ViewBinding implements Unbinder {
  private DeviceNameActivity target;

  /**
   * Held apart from tvModifySave so its listener can still be cleared after the target's field is
   * nulled.
   */
  private View modifySaveView;

  @UiThread
  public DeviceNameActivity_ViewBinding(DeviceNameActivity target) {
    // Searches the whole decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNameActivity_ViewBinding(final DeviceNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    // One lookup serves both the field and the click hookup, and the description names both, so a
    // missing id reports each use in its error.
    view = Utils.findRequiredView(source, R.id.tv_modify_save, "field 'tvModifySave' and method 'onViewClicked'");
    target.tvModifySave = Utils.castView(view, R.id.tv_modify_save, "field 'tvModifySave'", TextView.class);
    modifySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    target.edNameContent = Utils.findRequiredViewAsType(source, R.id.ed_name_content, "field 'edNameContent'", EditText.class);
    target.llModifyName = Utils.findRequiredViewAsType(source, R.id.ll_modify_name, "field 'llModifyName'", RelativeLayout.class);
    target.tvInputcount = Utils.findRequiredViewAsType(source, R.id.tv_inputcount, "field 'tvInputcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNameActivity target = this.target;
    // A null target means this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHostIp = null;
    target.tvNetType = null;
    target.tvModifySave = null;
    target.tvNameHint = null;
    target.edNameContent = null;
    target.llModifyName = null;
    target.tvInputcount = null;

    modifySaveView.setOnClickListener(null);
    modifySaveView = null;
  }
}
