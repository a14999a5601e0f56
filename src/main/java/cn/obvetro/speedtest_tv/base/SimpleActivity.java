package cn.obvetro.speedtest_tv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.obvetro.speedtest_tv.event.EventBus;

/**
 * Base of every screen: sets the window up, inflates getLayoutId(), binds the views, runs the init
 * hooks, and registers the screen on the EventBus so its event methods (networkStatus,
 * onNetworkChanged, ...) receive posted events until it is destroyed.
 */
public abstract class SimpleActivity extends AppCompatActivity {

    public Activity activity;
    public Context context;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        mContext = this;
        setupWindow();
        // A layout id of 0 skips setContentView and binding; such screens (FeedbackActivity) fill
        // the content in initViews.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        onViewsBound();
        initViews();
        initData();
        initEventAndData();
        setupWebView();
        // Registered last because register can deliver the stored network event at once, and it
        // must find views that are already set up.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so events posted after this never reach the
        // destroyed screen.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /** Runs before the window gets its content view. */
    protected void setupWindow() {
    }

    /** Runs after the views are bound and before the init hooks (BaseActivity injects here). */
    void onViewsBound() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initEventAndData() {
    }

    protected void setupWebView() {
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMsg(int resId) {
        showMsg(getString(resId));
    }
}
