/*
 * A D-pad driven feedback form for a settings screen, with a feedback box capped at 500 characters
 * and a live counter, a contact box and a submit button. Key listeners move focus between the
 * three views. Back, or Left at an edge, goes to handleBack, which works through a SettingHelper
 * created lazily. The menu index to return to can arrive before that helper exists, so it is
 * cached in sourceMenuIndex and handed over when the helper is created. Submit checks that both
 * fields are non-empty, builds a JSON body, encodes it and passes it to the presenter, whose
 * callbacks toggle the button and clear the form.
 */
package cn.obvetro.speedtest_tv.main.feedback;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseFragment;
import cn.obvetro.speedtest_tv.main.setting.MenuBackListener;
import cn.obvetro.speedtest_tv.main.setting.SettingActivity;
import cn.obvetro.speedtest_tv.main.setting.SettingHelper;

import com.google.gson.Gson;

import common.lib.core.util.ViewStyleHelper;
import common.lib.core.util.codec.RequestBodyEncoder;

import java.util.LinkedHashMap;

public class FeedbackFragment extends BaseFragment<SettingPresenter> implements FeedbackContract.View, MenuBackListener {

    /**
     * Cap on feedback characters. It is used by the input length filter and as the denominator of
     * the counter text, e.g. "42/500".
     */
    private static final int MAX_LENGTH = 500;

    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @BindView(R.id.et_contact)
    EditText etContact;

    @BindView(R.id.tv_char_count)
    TextView tvCharCount;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private SettingHelper settingHelper;
    /**
     * Index cached while settingHelper is still null. The value -1 means none was set, and only
     * values >= 0 are handed to the helper when it is created.
     */
    private int sourceMenuIndex = -1; // 存储源菜单索引

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void injectDependencies() {
        // Registers this fragment with the presenter so the loading and result callbacks below
        // reach it.
        getPresenter().attach(this);
    }

    @Override
    protected void initAll() {
        // The helper is created first so a cached source index is applied before any key listener
        // can reach handleBack. The counter is set to 0/500 last because the text watcher only
        // fires on later changes.
        ensureSettingHelper();
        applyFocusStyles();
        setupKeyListeners();
        setupSubmitClick();
        setLengthFilter();
        setupTextWatcher();
        updateCharCount(0);
    }

    @Override
    public boolean handleBack() {
        ensureSettingHelper();
        // The returned boolean goes back to the key listeners as "event consumed".
        return settingHelper.handleBack();
    }

    private boolean isCaretAtEnd(EditText editText) {
        // Only the selection start is checked, so a caret at or past the last character counts as
        // the end.
        return editText.getSelectionStart() >= editText.getText().length();
    }

    private boolean isCaretAtStart(EditText editText) {
        return editText.getSelectionStart() <= 0;
    }

    private boolean isValidContact(String contact) {
        if (TextUtils.isEmpty(contact)) {
            return false;
        }
        if (contact.contains("@") && contact.contains(".")) {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(contact).matches();
        }
        return contact.matches("^1[3-9]\\d{9}$");
    }

    private void updateCharCount(int count) {
        tvCharCount.setText(count + "/" + MAX_LENGTH);
    }

    private void applyFocusStyles() {
        ViewStyleHelper.applyStyle(mActivity, tvSubmit, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_white_corner);
        Log.d("FeedbackFragment", "所有控件焦点样式已设置");
    }

    private void ensureSettingHelper() {
        // Runs at most once. A cached index is transferred only at creation, and later indexes go
        // straight to the helper through setSourceMenuIndex.
        if (settingHelper == null) {
            settingHelper = new SettingHelper(mActivity);
            // 延迟设置源菜单索引
            if (sourceMenuIndex >= 0) {
                settingHelper.setSourceMenuIndex(sourceMenuIndex);
                Log.d("FeedbackFragment", "延迟设置源菜单索引: " + sourceMenuIndex);
            }
        }
    }

    private void setupKeyListeners() {
        // Only ACTION_DOWN is handled, so key-up events fall through. Returning false lets the
        // EditText move the caret normally.
        etFeedback.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return handleBackToMenu();
                }

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (isCaretOnFirstLine(etFeedback)) {
                        }
                        return false;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Down leaves the feedback box only when the caret is at the very end and
                        // on the last laid-out line, so in multi-line text Down still moves the
                        // caret line by line.
                        if (isCaretAtEnd(etFeedback) && isCaretOnLastLine(etFeedback)) {
                            etContact.requestFocus();
                            return true;
                        }
                        return false;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left returns to the menu only at the start of a line. For example, in
                        // "hello\nworld" offset 6 follows the '\n' and qualifies, while offset 7
                        // does not.
                        if (isCaretAtLineStart(etFeedback)) {
                            Log.d("FeedbackFragment", "反馈输入框左键按下，返回菜单");
                            return handleBackToMenu();
                        }
                        return false;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isCaretBeforeNewline(etFeedback)) {
                        }
                        return false;
                }
            }
            return false;
        });

        // The contact box is handled as a single line, so plain start and end caret checks decide
        // when Up, Down and Left leave it.
        etContact.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return handleBackToMenu();
                }

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (isCaretAtStart(etContact)) {
                            etFeedback.requestFocus();
                            return true;
                        }
                        return false;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (isCaretAtEnd(etContact)) {
                            tvSubmit.requestFocus();
                            return true;
                        }
                        return false;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (isCaretAtStart(etContact)) {
                            Log.d("FeedbackFragment", "联系方式输入框左键按下，返回菜单");
                            return handleBackToMenu();
                        }
                        return false;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isCaretAtEnd(etContact)) {
                        }
                        return false;
                }
            }
            return false;
        });

        // Up goes back to the contact box, Left goes to the menu, and Center or Enter submits.
        // Down and Right fall through to default handling.
        tvSubmit.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return handleBackToMenu();
                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    etContact.requestFocus();
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Log.d("FeedbackFragment", "提交按钮左键按下，返回菜单");
                    return handleBackToMenu();
                }

                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitFeedback();
                    return true;
                }
            }
            return false;
        });

        // Any field gaining focus tells a hosting SettingActivity that focus is now in the content
        // area. Other host activities are ignored.
        View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
            if (hasFocus) {
                Activity activity = mActivity;
                if (activity instanceof SettingActivity) {
                    ((SettingActivity) activity).setInContentArea(true);
                }
            }
        };

        etFeedback.setOnFocusChangeListener(focusChangeListener);
        etContact.setOnFocusChangeListener(focusChangeListener);

        // Any focus listener already on the button is captured before being replaced and is called
        // first, so earlier focus behaviour keeps working alongside the content-area flag.
        View.OnFocusChangeListener originalSubmitListener = tvSubmit.getOnFocusChangeListener();
        tvSubmit.setOnFocusChangeListener((v, hasFocus) -> {
            if (originalSubmitListener != null) {
                originalSubmitListener.onFocusChange(v, hasFocus);
            }
            if (hasFocus) {
                Activity activity = mActivity;
                if (activity instanceof SettingActivity) {
                    ((SettingActivity) activity).setInContentArea(true);
                }
            }
        });
    }

    private boolean handleBackToMenu() {
        Log.d("FeedbackFragment", "返回到源菜单索引: " + getSourceMenuIndex());
        // May create the helper if the fragment has not done so yet.
        return handleBack();
    }

    private void setLengthFilter() {
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(MAX_LENGTH);
        // setFilters replaces any existing filters with this one, so typing and setText both stop
        // at 500 chars.
        etFeedback.setFilters(new InputFilter[]{lengthFilter});
    }

    private void setupSubmitClick() {
        tvSubmit.setOnClickListener(v -> submitFeedback());
    }

    private void setupTextWatcher() {
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole new text, so its length is the total and not the size of the
                // change.
                int currentLength = s.length();
                updateCharCount(currentLength);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    private void submitFeedback() {
        Log.d("FeedbackFragment", "提交反馈按钮被点击");

        // Both values are trimmed, so whitespace-only input counts as empty and is rejected below.
        String feedbackContent = etFeedback.getText().toString().trim();
        String contact = etContact.getText().toString().trim();

        // Validation stops at the first empty field, shows one toast and sends nothing.
        if (TextUtils.isEmpty(feedbackContent)) {
            showToast("请输入反馈内容");
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            showToast("请输入联系方式");
            return;
        }

        Log.d("FeedbackFragment", "开始提交反馈 - 内容长度: " + feedbackContent.length() + ", 联系方式: " + contact);

        // LinkedHashMap keeps insertion order, so Gson writes the keys source, content and
        // contactWay in that order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("source", "cswtv");
        params.put("content", feedbackContent);
        params.put("contactWay", contact);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The presenter receives only the encoded string, never the raw JSON.
        String encode = RequestBodyEncoder.encode(json);

        mPresenter.submitFeedback(encode);
    }

    @Override
    public void showLoading() {
        tvSubmit.setText("提交中...");
        // A disabled view ignores both clicks and key listeners, so the request cannot be sent
        // twice until hideLoading re-enables the button.
        tvSubmit.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        tvSubmit.setText("提交反馈");
        tvSubmit.setEnabled(true);
    }

    @Override
    public View getFirstFocusableView() {
        Log.d("FeedbackFragment", "getFirstFocusableView调用");
        return etFeedback;
    }

    private void showToast(String message) {
        Activity activity = mActivity;
        // Skips the toast when no activity is attached.
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getSourceMenuIndex() {
        // Uses the helper's value once the helper exists. Before that it returns the cached value,
        // which is -1 if none was set.
        if (settingHelper != null) {
            int index = settingHelper.getSourceMenuIndex();
            Log.d("FeedbackFragment", "从settingHelper获取源菜单索引: " + index);
            return index;
        }
        Log.d("FeedbackFragment", "settingHelper为null，返回缓存索引: " + sourceMenuIndex);
        return sourceMenuIndex; // 如果settingHelper为null，返回缓存的值
    }

    @Override
    public void setSourceMenuIndex(int index) {
        Log.d("FeedbackFragment", "=== setSourceMenuIndex调用 ===");
        Log.d("FeedbackFragment", "传入的索引: " + index);
        Log.d("FeedbackFragment", "settingHelper是否为null: " + (settingHelper == null));

        // Before initAll creates the helper, the index is only cached. ensureSettingHelper applies
        // it later if it is >= 0.
        if (settingHelper != null) {
            settingHelper.setSourceMenuIndex(index);
            Log.d("FeedbackFragment", "settingHelper设置索引完成: " + index);
        } else {
            // 如果settingHelper为null，缓存索引，待后续使用
            sourceMenuIndex = index;
            Log.d("FeedbackFragment", "缓存源菜单索引: " + index);
        }
    }

    @Override
    public void onFeedbackSubmitted() {
        Log.d("FeedbackFragment", "反馈提交成功");
        showToast("反馈提交成功，感谢您的意见！");
        // Clearing the text fires the text watcher, which resets the counter to 0/500. Focus then
        // returns to the feedback box for the next entry.
        etFeedback.setText("");
        etContact.setText("");
        etFeedback.requestFocus();
    }

    @Override
    public void onSubmitFailed(String reason) {
        Log.e("FeedbackFragment", "反馈提交失败: " + reason);
        showToast("反馈提交失败");
    }

    // ==================== 光标判断辅助方法 ====================

    private boolean isCaretAtLineStart(EditText editText) {
        int pos = editText.getSelectionStart();
        // getSelectionStart can return -1 when there is no selection. That case is also treated as
        // a line start, which avoids charAt(-1).
        if (pos <= 0) return true;
        String text = editText.getText().toString();
        return text.charAt(pos - 1) == '\n';
    }

    private boolean isCaretBeforeNewline(EditText editText) {
        int pos = editText.getSelectionStart();
        String text = editText.getText().toString();
        if (pos >= text.length()) return true;
        return text.charAt(pos) == '\n';
    }

    private boolean isCaretOnFirstLine(EditText editText) {
        int pos = editText.getSelectionStart();
        if (pos <= 0) return true;
        String text = editText.getText().toString();
        for (int i = 0; i < pos; i++) {
            if (text.charAt(i) == '\n') {
                return false;
            }
        }
        return true;
    }

    private boolean isCaretOnLastLine(EditText editText) {
        try {
            int selection = editText.getSelectionStart();
            // Works on laid-out rows, so a caret on the final wrapped row counts as the last line
            // even without a '\n'. The layout is null before the view is measured, and false then
            // keeps Down inside the box.
            android.text.Layout layout = editText.getLayout();
            if (layout == null) return false;
            int line = layout.getLineForOffset(selection);
            return line >= layout.getLineCount() - 1;
        } catch (Exception e) {
            return false;
        }
    }
}
