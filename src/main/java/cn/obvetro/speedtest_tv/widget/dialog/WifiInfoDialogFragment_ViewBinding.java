/*
 * Binds the dialog's icon, title, message, confirm, cancel and content views from an inflated
 * layout onto the fragment, and forwards both button clicks to onViewClicked. The confirm view is
 * stored as tvRight and the cancel view as tvLeft, matching the ids onViewClicked switches on.
 * unbind can run only once: it nulls every field and detaches both listeners.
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

public class WifiInfoDialogFragment_ViewBinding implements Unbinder {
    private WifiInfoDialogFragment target;

    /**
     * Held only so unbind can detach the confirm button's listener; viewTvCancel does the same for
     * cancel.
     */
    private View viewTvConfirm;
    private View viewTvCancel;

    @UiThread
    public WifiInfoDialogFragment_ViewBinding(final WifiInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon, "field 'ivDialogIcon'", ImageView.class);
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'tvDialogMsg'", TextView.class);
        // A missing tv_confirm throws IllegalStateException whose message names both the field and
        // the click method bound to it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_confirm, "field 'tvRight'", TextView.class);
        viewTvConfirm = view;
        // The debouncing listener ignores clicks until a re-enable posted to the main thread has
        // run, so a double press gives one callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_cancel, "field 'tvLeft'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiInfoDialogFragment target = this.target;
        // Because target is set to null straight after this check, a second call fails here
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDialogIcon = null;
        target.tvDialogTitle = null;
        target.tvDialogMsg = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.rlContent = null;

        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
