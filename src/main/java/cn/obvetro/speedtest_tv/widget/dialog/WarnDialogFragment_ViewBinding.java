/*
 * Looks up the title, content, icon and panel views of a WarnDialogFragment in an inflated layout,
 * stores them on the fragment, and routes clicks on the cancel and OK views to onViewClicked.
 * unbind reverses this only once: it nulls every stored view and detaches both click listeners.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class WarnDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private WarnDialogFragment target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View viewTvCancel;
    private View viewTvOk;

    @UiThread
    public WarnDialogFragment_ViewBinding(final WarnDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // Found as a plain View first because the same instance is cast and stored, kept for
        // unbind, and given the listener; a missing id throws IllegalStateException naming the
        // field and method.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // The debouncing listener ignores clicks until a re-enable posted to the main thread has
        // run, so a double press calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", ConstraintLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarnDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.llPanel = null;
        target.ivIcon = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // anonymous classes.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
