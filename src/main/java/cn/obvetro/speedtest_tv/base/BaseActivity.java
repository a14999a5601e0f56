package cn.obvetro.speedtest_tv.base;

import android.app.ProgressDialog;

/**
 * Screen with a presenter: the presenter is made from the type argument P when the screen asks
 * for it (subscribeUserEvents(), getActivityComponent(), getPresenter()) in one of its inject
 * hooks, and its detachView() is called when the screen is destroyed.
 */
public abstract class BaseActivity<P> extends SimpleActivity {

    public P presenter;
    /**
     * This is the same object as presenter, and getPresenter sets both.
     */
    public P mPresenter;

    private ProgressDialog progressDialog;

    @Override
    void onViewsBound() {
        // The hooks run in this order. The presenter is created in the first hook that calls
        // getPresenter.
        injectComponent();
        injectDependencies();
        initInject();
        attachPresenter();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, which avoids a leaked-window error.
        hideLoading();
        Injector.detachView(presenter);
        super.onDestroy();
    }

    protected void injectComponent() {
    }

    protected void injectDependencies() {
    }

    protected void initInject() {
    }

    protected void attachPresenter() {
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            // getClass() is the concrete screen, so the type argument is read from the subclass.
            presenter = (P) Injector.newPresenter(getClass(), BaseActivity.class);
            mPresenter = presenter;
        }
        return presenter;
    }

    protected Injector subscribeUserEvents() {
        // Each call wraps the same presenter in a new Injector.
        return new Injector(getPresenter());
    }

    protected Injector getActivityComponent() {
        return new Injector(getPresenter());
    }

    /** Sets up the views shared by the screens that ask for it (none beyond the bound ones). */
    protected void initBaseView() {
    }

    protected void initProgressDialog2() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Only hideLoading can close this dialog.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(cn.obvetro.lib_res.R.string.txt_loading));
        }
    }

    public void showLoading() {
        initProgressDialog2();
        // This never shows on a finishing screen and never shows twice.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading2() {
        showLoading();
    }

    public void hideLoading2() {
        hideLoading();
    }
}
