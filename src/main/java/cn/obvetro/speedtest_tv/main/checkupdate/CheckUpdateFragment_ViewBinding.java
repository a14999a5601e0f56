/*
 * Butter Knife binding for the update fragment: the constructor looks up the four text views by id
 * in the inflated layout and writes them into the fragment's package-visible fields, failing with
 * the quoted field name if an id is missing. unbind clears those fields and drops the fragment
 * reference.
 */
package cn.obvetro.speedtest_tv.main.checkupdate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class CheckUpdateFragment_ViewBinding implements Unbinder {
  private CheckUpdateFragment target;

  @UiThread
  public CheckUpdateFragment_ViewBinding(CheckUpdateFragment target, View source) {
    this.target = target;

    target.tvVersionLatest = Utils.findRequiredViewAsType(source, R.id.tv_version_latest, "field 'tvVersionLatest'", TextView.class);
    target.tvVersionCurrent = Utils.findRequiredViewAsType(source, R.id.tv_version_current, "field 'tvVersionCurrent'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUpdateFragment target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionLatest = null;
    target.tvVersionCurrent = null;
    target.tvUpdateContent = null;
    target.tvUpdate = null;
  }
}
