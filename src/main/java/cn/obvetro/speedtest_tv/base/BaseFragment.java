/*
 * Holds a presenter made lazily by getPresenter. Injector builds it by reflection from the type
 * argument P and caches it in both presenter and mPresenter. getFragmentComponent wraps that
 * presenter so a view can attach itself. onDestroy asks Injector to call the presenter's
 * detachView.
 */
package cn.obvetro.speedtest_tv.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter: inflates getLayoutId(), binds the views, runs the inject hooks (the
 * presenter is made from the type argument P when asked for) and then the init hooks.
 */
public abstract class BaseFragment<P> extends Fragment {

    /**
     * Both activity fields hold the same host activity, taken in onAttach.
     */
    public Activity activity;
    public Activity mActivity;
    public Context context;
    /**
     * Null until getPresenter first builds a presenter; mPresenter always mirrors it.
     */
    public P presenter;
    public P mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before argument parsing and view setup, so a presenter attached here can
        // be used by initViews and initAll.
        injectComponent();
        injectDependencies();
        parseArguments();
        initViews();
        initAll();
    }

    @Override
    public void onDestroy() {
        // With a null presenter, never requested or not creatable, this does nothing, because
        // Injector.find returns null for a null target.
        Injector.detachView(presenter);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void injectComponent() {
    }

    protected void injectDependencies() {
    }

    protected void parseArguments() {
    }

    protected void initViews() {
    }

    protected void initAll() {
    }

    public Context getActivityContext() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            // Walks up from the concrete class to the one directly extending BaseFragment and
            // instantiates its type argument through a public no-arg constructor. For example, X
            // extends BaseFragment<CheckUpdatePresenter> gets a new CheckUpdatePresenter. On null
            // (interface, abstract class or type variable), presenter stays null and the next call
            // tries again.
            presenter = (P) Injector.newPresenter(getClass(), BaseFragment.class);
            mPresenter = presenter;
        }
        return presenter;
    }

    protected Injector getFragmentComponent() {
        // Each call makes a new Injector around the same cached presenter.
        return new Injector(getPresenter());
    }
}
