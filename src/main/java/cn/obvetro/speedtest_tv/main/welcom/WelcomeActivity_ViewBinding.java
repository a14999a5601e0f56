/*
 * Connects WelcomeActivity's view fields and its click handler to the views of the layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it on
 * the activity. The six clickable text views also get a listener that forwards to onViewClick, and
 * they are kept in fields of this object. unbind reverses this: it clears the activity's fields,
 * removes the listeners and drops its own references, and a second call throws.
 */
package cn.obvetro.speedtest_tv.main.welcom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a null value means the bindings are already gone.
     */
    private WelcomeActivity target;

    /**
     * These six references exist only so unbind can remove the click listeners it set.
     */
    private View agreeView;
    private View disagreeView;
    private View userAgreenView;
    private View userPrimaryView;
    private View collectionListView;
    private View dataSharingView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing or the view has another type, naming the
        // field quoted in the string in the error.
        target.flSplashContainer = Utils.findRequiredViewAsType(source, R.id.fl_splash_container, "field 'flSplashContainer'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClick'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        agreeView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on agree
        // does not start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The same local variable is reused for each clickable view before it is stored in its own
        // field.
        view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisAgree' and method 'onViewClick'");
        target.tvDisAgree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisAgree'", TextView.class);
        disagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreen, "field 'tvUserAgreen' and method 'onViewClick'");
        target.tvUserAgreen = Utils.castView(view, R.id.tv_user_agreen, "field 'tvUserAgreen'", TextView.class);
        userAgreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_primary, "field 'tvUserPrimary' and method 'onViewClick'");
        target.tvUserPrimary = Utils.castView(view, R.id.tv_user_primary, "field 'tvUserPrimary'", TextView.class);
        userPrimaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection_list, "field 'tvCollectionList' and method 'onViewClick'");
        target.tvCollectionList = Utils.castView(view, R.id.tv_collection_list, "field 'tvCollectionList'", TextView.class);
        collectionListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_data_sharing, "field 'tvDataSharing' and method 'onViewClick'");
        target.tvDataSharing = Utils.castView(view, R.id.tv_data_sharing, "field 'tvDataSharing'", TextView.class);
        dataSharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // These four views take no clicks, so they are only looked up and assigned.
        target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
        target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the listener fields already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the bindings as released before the individual fields are
        // cleared.
        this.target = null;

        target.flSplashContainer = null;
        target.tvAgree = null;
        target.tvDisAgree = null;
        target.tvUserAgreen = null;
        target.tvUserPrimary = null;
        target.tvCollectionList = null;
        target.tvDataSharing = null;
        target.rlWelcome = null;
        target.rlPrivacy = null;
        target.tvContent = null;
        target.tvNetType = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable.
        agreeView.setOnClickListener(null);
        agreeView = null;
        disagreeView.setOnClickListener(null);
        disagreeView = null;
        userAgreenView.setOnClickListener(null);
        userAgreenView = null;
        userPrimaryView.setOnClickListener(null);
        userPrimaryView = null;
        collectionListView.setOnClickListener(null);
        collectionListView = null;
        dataSharingView.setOnClickListener(null);
        dataSharingView = null;
    }
}
