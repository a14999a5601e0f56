/*
 * Fills the hint dialog's title, content, cancel, OK, panel and icon fields from an inflated
 * layout, and sends clicks on cancel and OK to onViewClicked. unbind reverses this only once: it
 * nulls every field, detaches both listeners, and throws IllegalStateException if called again.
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

public class WhiteHintDialogFragment_ViewBinding implements Unbinder {
    private WhiteHintDialogFragment target;

    private View viewTvCancel;
    private View viewTvOk;

    @UiThread
    public WhiteHintDialogFragment_ViewBinding(final WhiteHintDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The cancel view is looked up once and used three ways: cast and stored on the fragment,
        // kept here for unbind, and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // The debouncing listener ignores clicks until a re-enable posted to the main thread has
        // run, so a double press reaches onViewClicked once.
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
        // The panel must be a RelativeLayout; if the layout holds another type, an
        // IllegalStateException naming the field is thrown.
        target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WhiteHintDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.llPanel = null;
        target.ivIcon = null;

        // Clearing the listeners drops the views' references to the fragment held through the
        // anonymous classes.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
