/*
 * Presents an image action sheet with save and share options and closes when its root frame is
 * tapped. The save and share taps are handed to an ImgOperaterActionListener set through
 * setActionListener. That listener is read at click time, so it can be attached any time after
 * creation. The sheet needs no configuration, so it has no builder and initViews does nothing.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

public class ImgOperaterDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    /**
     * May stay null; both save and share clicks are null-checked.
     */
    private ImgOperaterActionListener actionListener;

    public void setActionListener(ImgOperaterActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public ImgOperaterActionListener getActionListener() {
        return actionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_img_operator_dialog;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Save and share leave the dialog open and pass it to the listener, which must dismiss it if
     * needed. A tap on the root frame dismisses it with no callback.
     */
    @OnClick({R.id.tv_save, R.id.tv_share, R.id.fl_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (null != actionListener) {
                    actionListener.onSave(this);
                }
                break;
            case R.id.tv_share:
                if (null != actionListener) {
                    actionListener.onShare(this);
                }
                break;
            case R.id.fl_root:
                this.dismiss();
                break;
        }
    }

    public interface ImgOperaterActionListener {
        /**
         * The callbacks receive the fragment typed as a plain DialogFragment, which is enough to
         * dismiss it.
         */
        void onSave(DialogFragment dialogFragment);

        void onShare(DialogFragment dialogFragment);
    }
}
