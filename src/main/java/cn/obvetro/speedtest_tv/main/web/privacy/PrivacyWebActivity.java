/*
 * Shows a web page whose URL and flags arrive as intent extras. It exposes this activity to the
 * page's JavaScript under the name "jumpPage". setupWebView reads the extras, configures the
 * WebView, starts the load and installs a client. The client's callbacks hide the progress bar,
 * record the current page URL and show the error panel when the main frame fails. The
 * JavaScript-callable methods run on the WebView's bridge thread and read pageUrl, which the
 * client writes on the UI thread. The refresh and back views reset or close the screen.
 */
package cn.obvetro.speedtest_tv.main.web.privacy;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;

import lib.core.common.util.DeviceUtil;
import lib.core.common.util.SpUtil;
import lib.core.common.util.log.LogUtil;

/**
 * @Desc 网页详情
 */
public class PrivacyWebActivity extends BaseActivity<PrivacyWebPresenter> implements PrivacyWebContract.PrivacyWebContractView {


    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.web_container)
    LinearLayout webContainer;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_back_pre_page)
    TextView tvBackPrePage;
    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;
    @BindView(R.id.rl_right_pri)
    RelativeLayout rlRightPri;
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    /**
     * 页面标题
     */
    private String title;
    /**
     * The starting URL from EXTRA_LOAD_URL. Refresh reloads it, and queryUdid compares it with
     * pageUrl.
     */
    private String loadUrl;
    private boolean loaded;
    private boolean showProgress = true;
    /**
     * Volatile because onPageStarted writes it on the UI thread while queryUdid reads it on the
     * JavaScript bridge thread.
     */
    private volatile String pageUrl;

    public static final String WEB_DETAIL_PAGE = "WebDetailPage";
    public static final String BROADBAND_PAGE = "BroadbandPage";
    /**
     * 标题标识
     */
    public static final String EXTRA_TITLE = "TITLE";

    /**
     * 加载链接
     */
    public static final String EXTRA_LOAD_URL = "LOAD_URL";
    /**
     * 是否展示加载进度
     */
    public static final String EXTRA_SHOW_PROGRESS = "SHOW_PROGRESS";

    private String TAG = "WebDetailActivity";

    private static final int CODE_DEFAULT = 1;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_web_privacy;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void setupWebView() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        loadUrl = getIntent().getStringExtra(EXTRA_LOAD_URL);
        LogUtil.debug("mLoadUrlSource---" + loadUrl);
        initProgressDialog2();
        // Defaults to true when the extra is absent, so the progress bar shows unless a caller
        // opts out.
        showProgress = getIntent().getBooleanExtra(EXTRA_SHOW_PROGRESS, true);
        WebSettings webSettings = wvContent.getSettings();

        wvContent.setBackgroundColor(getResources().getColor(cn.obvetro.lib_res.R.color.bg_system));
        webSettings.setJavaScriptEnabled(true);
        // Every public @JavascriptInterface method of this activity becomes callable from any page
        // in this WebView as jumpPage.<method>.
        wvContent.addJavascriptInterface(PrivacyWebActivity.this, "jumpPage");
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvContent.loadUrl(loadUrl);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs for every finished page, including navigations after the first, so the bar
                // stays hidden once any page completes.
                pbProgress.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Records each page as it starts, so queryUdid judges the page now loading rather
                // than the first URL.
                pageUrl = url;
                LogUtil.info("jsUrl:" + url);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This onReceivedError overload and getDescription exist from API 23, hence the
                // version guard on the log line.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtil.info("weburl:request:" + request.getUrl() + " error:" + error.getDescription());
                }
                // Failures of sub-resources such as images or scripts are ignored; only a
                // main-frame failure replaces the page.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }

                if (view != null) {
                    // Loading about:blank clears the failed page so only the error panel is seen.
                    view.loadUrl("about:blank");
                }
                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs containing "app-test" go to whatever app handles ACTION_VIEW. If none
                // exists, only a log line results. All other URLs load in this same WebView.
                // Returning true tells the WebView this method handled the navigation in both
                // cases.
                if (url.contains("app-test")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.info("no activity for url:" + url);
                    }
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

        });

        // Applies the EXTRA_SHOW_PROGRESS choice after the load has been started.
        if (showProgress) {
            pbProgress.setVisibility(View.VISIBLE);
        } else {
            pbProgress.setVisibility(View.GONE);
        }

    }

    @Override
    protected void attachPresenter() {
        getPresenter().attachView(this);
    }


    @JavascriptInterface
    public void upStart() {
        // Stores the current time in milliseconds under the "TRIAL" key through SpUtil.
        SpUtil.getInstance(this).putLong("TRIAL", System.currentTimeMillis());
    }

    @JavascriptInterface
    public void goBack() {
        // Lets page script close this screen.
        finish();
    }


    @JavascriptInterface
    public String queryUdid() {
        // Returns the device id only when PrivacyWebFragment.isFromLoadUrlSite accepts the current
        // page URL against loadUrl. Otherwise it returns an empty string.
        return PrivacyWebFragment.isFromLoadUrlSite(pageUrl, loadUrl) ? DeviceUtil.getUdid() : "";
    }

    @JavascriptInterface
    public String getSource() {
        // A fixed source tag that page script can read.
        return "cswtv";
    }

    @JavascriptInterface
    public void webshare(String source, String title, String url) {
        // Only the source is logged; title and url are not used.
        LogUtil.info("webShare---" + source);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity itself has been torn down.
        wvContent.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.tv_refresh, R.id.tv_back_pre_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Hides the error panel and reloads the original loadUrl, not pageUrl, so the user
                // starts over from the first page.
                llError.setVisibility(View.GONE);
                wvContent.loadUrl(loadUrl);
                break;
            case R.id.tv_back_pre_page:
                finish();
                break;
        }
    }

}
