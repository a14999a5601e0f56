/*
 * Shows a simple notice dialog with a title, a message and a single OK button that closes it. The
 * nested builder stores the two texts, and build() copies them into a new fragment; initViews then
 * puts them into the bound views. No listener is involved, so closing is the only outcome of
 * pressing OK.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

public class HintDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint_msg)
    TextView tvHintMsg;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_main_pane)
    LinearLayout llMainPane;
    private String title;
    private String message;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hint_dialog;
    }

    @Override
    protected void initViews() {
        // Null title or message shows as empty text.
        tvTitle.setText(title);
        tvHintMsg.setText(message);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // Dismisses directly, with no callback, so callers cannot tell when the notice was
        // acknowledged.
        dismiss();
    }

    public static class HintDialogFragmentBuilder {
        private String title;
        private String message;

        public HintDialogFragmentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public HintDialogFragmentBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call returns a new fragment holding the builder's current title and message.
         */
        public HintDialogFragment build() {
            HintDialogFragment fragment = new HintDialogFragment();
            fragment.message = this.message;
            fragment.title = this.title;
            return fragment;
        }
    }
}
