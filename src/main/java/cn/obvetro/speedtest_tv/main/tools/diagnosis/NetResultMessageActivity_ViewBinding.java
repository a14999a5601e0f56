/*
 * Binds four views of the result message screen into the activity's fields from a root view, which
 * is the decor view when only the activity is given, and clears them on unbind. No click listeners
 * are set, so unbind only nulls fields, and it throws if called a second time.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class NetResultMessageActivity_ViewBinding implements Unbinder {
    private NetResultMessageActivity activity;

    @UiThread
    public NetResultMessageActivity_ViewBinding(NetResultMessageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        NetResultMessageActivity target = this.activity;
        // The activity reference is cleared right after this check, so a repeated call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.tvMessage = null;
        target.nestScrollview = null;
        target.tvHostIp = null;
        target.tvNetType = null;
    }

    @UiThread
    public NetResultMessageActivity_ViewBinding(NetResultMessageActivity target, View source) {
        this.activity = target;
        // Each lookup throws with the quoted field description if the id is missing or the view
        // has another type.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nestScrollview, "field 'nestScrollview'", NestedScrollView.class);
        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    }
}
