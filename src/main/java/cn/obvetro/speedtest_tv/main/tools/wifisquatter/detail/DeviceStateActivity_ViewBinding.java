/*
 * Binds the DeviceStateActivity views and routes clicks on the two state tiles and the save button
 * to the activity's onViewClicked. Those three clickable views are also kept in their own fields,
 * so unbind can detach their listeners. The other four views are only looked up and assigned.
 * Every listener is a Butter Knife DebouncingOnClickListener, which drops a click that arrives
 * while an earlier one is still pending. unbind may run only once; a second call throws.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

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

public class DeviceStateActivity_ViewBinding implements Unbinder {
    private DeviceStateActivity target;

    /**
     * These fields hold the clickable views so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View knowView;
    private View noKnowView;
    private View saveView;

    @UiThread
    public DeviceStateActivity_ViewBinding(DeviceStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceStateActivity_ViewBinding(final DeviceStateActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up and cast in two steps, instead of with findRequiredViewAsType,
        // because the same View object is also needed for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.ll_device_state_know, "field 'llDeviceStateKnow' and method 'onViewClicked'");
        target.llDeviceStateKnow = Utils.castView(view, R.id.ll_device_state_know, "field 'llDeviceStateKnow'", RelativeLayout.class);
        knowView = view;
        // The listener passes along the clicked view, and onViewClicked switches on that view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_state_noknow, "field 'llDeviceStateNoKnow' and method 'onViewClicked'");
        target.llDeviceStateNoKnow = Utils.castView(view, R.id.ll_device_state_noknow, "field 'llDeviceStateNoKnow'", RelativeLayout.class);
        noKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_save, "field 'tvModifySave' and method 'onViewClicked'");
        target.tvModifySave = Utils.castView(view, R.id.tv_modify_save, "field 'tvModifySave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These views get no listeners, so a plain typed lookup is enough.
        target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
        target.ivStateKnow = Utils.findRequiredViewAsType(source, R.id.iv_state_know, "field 'ivStateKnow'", ImageView.class);
        target.ivStateNoknow = Utils.findRequiredViewAsType(source, R.id.iv_state_noknow, "field 'ivStateNoknow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeated call throw instead of
        // clearing twice.
        DeviceStateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llDeviceStateKnow = null;
        target.llDeviceStateNoKnow = null;
        target.tvModifySave = null;

        target.tvHostIp = null;
        target.tvNetType = null;

        target.ivStateKnow = null;
        target.ivStateNoknow = null;

        // Removing the listeners stops the views from keeping a reference to them, and through
        // them to the activity.
        knowView.setOnClickListener(null);
        knowView = null;
        noKnowView.setOnClickListener(null);
        noKnowView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
