/*
 * Decides at launch whether to show the privacy consent panel or go straight to the verification
 * home screen, using the consent flag and version numbers stored in PrivacyPreferences. initViews
 * runs that check, logs a page view, styles the six text buttons and puts focus on the privacy
 * policy button so a remote can navigate from there. onViewClick serves all six buttons: agree
 * stores consent with the latest version and moves on, disagree closes the activity, and the other
 * four open agreement pages. onKeyDown consumes the Back and Home key codes so neither reaches the
 * default handling.
 */
package cn.obvetro.speedtest_tv.main.welcom;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.common.utils.AgreementNavigator;
import base.app.common.util.ButtonStyler;
import app.common.core.utils.MainHandler;
import base.lib.common.util.PrivacyPreferences;
import base.app.common.util.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.main.home.VerfyMainActivity;

public class WelcomeActivity extends BaseActivity<WelcomePresenter>
        implements WelcomeContract.WelcomeView, MainHandler.HandlerCallback {

    @BindView(R.id.fl_splash_container)
    FrameLayout flSplashContainer;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_disagree)
    TextView tvDisAgree;
    @BindView(R.id.tv_user_agreen)
    TextView tvUserAgreen;
    @BindView(R.id.tv_user_primary)
    TextView tvUserPrimary;
    @BindView(R.id.tv_collection_list)
    TextView tvCollectionList;
    @BindView(R.id.tv_data_sharing)
    TextView tvDataSharing;
    @BindView(R.id.rl_welcome)
    RelativeLayout rlWelcome;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;

    /**
     * Version the user last accepted, loaded in checkPrivacyState; 100 is only the value before
     * that load.
     */
    private int savedPrivacyVersion = 100;
    /**
     * Current policy version, loaded in checkPrivacyState; it is what gets saved as the accepted
     * version when agree is clicked, so it must be loaded before any click.
     */
    private int latestPrivacyVersion = 100;
    private static final String WELCOME_ACTIVITY_TAG = "WelcomeActivity";
    private static final String WELCOME_PAGE_NAME = "WelcomePage";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
    }

    @Override
    protected void initViews() {
        // Passing 0 for both animations shows this screen without a transition.
        overridePendingTransition(0, 0);
        tvNetType.setVisibility(View.GONE);
        // When consent is already current this starts the next screen and finishes this one, but
        // the lines below still run because finish() does not return early.
        checkPrivacyState();
        Analytics.getInstance().logEvent("PageView", WELCOME_PAGE_NAME);
        applyButtonStyles();

        // Making the button focusable in touch mode as well lets requestFocusFromTouch place the
        // initial D-pad focus here.
        tvUserPrimary.setFocusable(true);
        tvUserPrimary.setFocusableInTouchMode(true);
        tvUserPrimary.requestFocus();
        tvUserPrimary.requestFocusFromTouch();
    }

    /**
     * 跳转到主页
     */
    private void goToVerifyMain() {
        // finish() takes this screen off the back stack, so backing out of the next screen does
        // not return to the consent panel.
        Intent intent = new Intent(this, VerfyMainActivity.class);
        startActivity(intent);
        finish();
    }

    private void applyButtonStyles() {
        // Every button gets the same pair of drawables, so changing the look means changing all
        // six calls.
        ButtonStyler.applyFocusBackground(activity, tvUserPrimary, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.applyFocusBackground(activity, tvUserAgreen, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.applyFocusBackground(activity, tvCollectionList, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.applyFocusBackground(activity, tvDataSharing, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.applyFocusBackground(activity, tvAgree, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.applyFocusBackground(activity, tvDisAgree, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
    }

    /**
     * 检查隐私协议状态并决定进入正常流程还是显示协议 UI。
     */
    private void checkPrivacyState() {
        savedPrivacyVersion = PrivacyPreferences.getInstance().getAgreedPrivacyVersion();
        latestPrivacyVersion = PrivacyPreferences.getInstance().getLatestPrivacyVersion();
        // An unset agreed flag shows the first-time text whatever the versions are; only an agreed
        // user reaches the version comparison.
        if (!PrivacyPreferences.getInstance().isPrivacyAgreed()) {
            showPrivacyContent(getString(cn.obvetro.lib_res.R.string.txt_privacy_dialog_content));
        } else if (latestPrivacyVersion > savedPrivacyVersion) {
            showPrivacyContent(getString(cn.obvetro.lib_res.R.string.txt_privacy_update_dialog_content));
        } else {
            // Analytics is started on this path only when stored consent is current; the agree
            // click starts it for the other path.
            MyApplication.getInstance().initAnalyticsIfAllowed();
            goToVerifyMain();
        }
    }

    private void showPrivacyContent(String content) {
        // Swaps the welcome layout for the privacy layout and fills in the message chosen by the
        // caller.
        tvContent.setText(content);
        rlWelcome.setVisibility(View.GONE);
        rlPrivacy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so Back does not close the screen while the
        // consent choice is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void handleMessage(Message msg) {

    }


    @OnClick({R.id.tv_agree, R.id.tv_disagree, R.id.tv_user_agreen, R.id.tv_user_primary, R.id.tv_collection_list, R.id.tv_data_sharing})
    public void onViewClick(View view) {
        // Read once per click; only the four agreement buttons use it.
        String language = MyApplication.getInstance().getLanguage2();
        switch (view.getId()) {
            case R.id.tv_agree:
                MyApplication.getInstance().initAnalyticsIfAllowed();
                // Saving both the flag and the latest version makes the next launch find saved
                // equal to latest and skip the panel.
                PrivacyPreferences.getInstance().setPrivacyAgreed(true);
                PrivacyPreferences.getInstance().setAgreedPrivacyVersion(latestPrivacyVersion);
                goToVerifyMain();
                tvAgree.setFocusable(true);
                tvAgree.setFocusableInTouchMode(true);
                tvAgree.requestFocus();
                tvAgree.requestFocusFromTouch();
                break;
            case R.id.tv_disagree:
                // Nothing is stored here, so the next launch finds no consent and shows the panel
                // again.
                finish();
                tvDisAgree.setFocusable(true);
                tvDisAgree.setFocusableInTouchMode(true);
                tvDisAgree.requestFocus();
                tvDisAgree.requestFocusFromTouch();
                break;
            case R.id.tv_user_agreen:
                // The check is case-sensitive on two spellings: a value such as "en_US" opens the
                // English page, while "zh_CN" opens the default page.
                if(language.contains("en") || language.contains("EN")){
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.USER_AGREEMENT_EN);
                }else {
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.USER_AGREEMENT);
                }
                // Re-requesting focus keeps remote focus on the button that was clicked.
                tvUserAgreen.setFocusable(true);
                tvUserAgreen.setFocusableInTouchMode(true);
                tvUserAgreen.requestFocus();
                tvUserAgreen.requestFocusFromTouch();
                break;
            case R.id.tv_user_primary:
                if(language.contains("en") || language.contains("EN")){
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.PRIVACY_POLICY_EN);
                }else {
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.PRIVACY_POLICY);
                }
                tvUserPrimary.setFocusable(true);
                tvUserPrimary.setFocusableInTouchMode(true);
                tvUserPrimary.requestFocus();
                tvUserPrimary.requestFocusFromTouch();
                break;
            case R.id.tv_collection_list:
                if(language.contains("en") || language.contains("EN")){
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.PERSONAL_COLLECTION_EN);
                }else {
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.PERSONAL_COLLECTION);
                }
                tvCollectionList.setFocusable(true);
                tvCollectionList.setFocusableInTouchMode(true);
                tvCollectionList.requestFocus();
                tvCollectionList.requestFocusFromTouch();
                break;
            case R.id.tv_data_sharing:
                if(language.contains("en") || language.contains("EN")){
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.THIRD_DATA_SHARE_EN);
                }else {
                    AgreementNavigator.open(activity, AgreementNavigator.AgreementType.THIRD_DATA_SHARE);
                }
                tvDataSharing.setFocusable(true);
                tvDataSharing.setFocusableInTouchMode(true);
                tvDataSharing.requestFocus();
                tvDataSharing.requestFocusFromTouch();
                break;
        }
    }
}
