/*
 * Gives dialogs one shared setup path: onAttach keeps the context, onCreateView inflates and binds
 * the subclass layout, and onViewCreated then runs initViews, setupViews and onInitViews in that
 * order. Show and dismiss go through showDialog and dismissDialog.
 */
package cn.obvetro.speedtest_tv.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

/**
 * Dialog fragment that inflates getLayoutId() and binds it; the init hooks run once the view and
 * the dialog exist, so getDialog() is usable in them.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and left in place afterwards, so it is null only before the fragment is
     * first attached.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment places the returned view itself and must not
        // have it added to container here.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before any hook runs, so bound view fields are already set when
        // initViews is called.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run in a fixed order, so work that a later hook depends on belongs in an earlier
        // one.
        initViews();
        setupViews();
        onInitViews();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void onInitViews() {
    }

    public void showDialog(FragmentManager manager, String tag) {
        // The tag lets the manager find this dialog again with findFragmentByTag.
        show(manager, tag);
    }

    public void dismissDialog() {
        // Unlike dismiss(), this does not throw once the host state is saved; the dismissal may
        // then be lost on restore.
        dismissAllowingStateLoss();
    }
}
