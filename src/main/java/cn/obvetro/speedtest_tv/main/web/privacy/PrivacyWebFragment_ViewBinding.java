/*
 * Binds the fragment's views: the constructor finds each view by id in source and assigns it to
 * the matching fragment field, then wires tv_refresh clicks to onViewClicked. unbind clears those
 * fields and detaches the click listener, and it may run only once: a second call throws
 * IllegalStateException. refreshView is kept only so unbind can remove its listener.
 */
package cn.obvetro.speedtest_tv.main.web.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class PrivacyWebFragment_ViewBinding implements Unbinder {

    private PrivacyWebFragment target;
    private View refreshView;

    @UiThread
    public PrivacyWebFragment_ViewBinding(final PrivacyWebFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, so binding fails at once rather than leaving a null field.
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        this.refreshView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so several fast presses on
        // refresh do not each start a load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyWebFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvContent = null;
        target.pbProgress = null;
        target.webContainer = null;
        target.llError = null;
        target.tvRefresh = null;
        target.rlRootview = null;

        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
    }
}
