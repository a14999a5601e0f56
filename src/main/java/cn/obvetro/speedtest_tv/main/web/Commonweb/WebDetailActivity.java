/*
 * Hosts one web page inside the TV app. initViews reads the title, URL and progress flag from the
 * launching Intent, configures a WebView, loads the URL, and installs a chrome client and a view
 * client. The chrome client shows script alerts in an app dialog and opens a system content picker
 * for file inputs; onActivityResult then hands the picked item back through whichever upload
 * callback was stored, and every picker shares one request code. Page script reaches this activity
 * through the methods registered under the name jumpPage. The view client records currentPageUrl,
 * which isTrustedPage compares against the launched URL, and swaps in the error panel on
 * main-frame failures.
 */
package cn.obvetro.speedtest_tv.main.web.Commonweb;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import app.common.core.utils.ClipboardUtils;
import app.common.core.utils.UserManager;
import base.app.common.util.DeviceUtils;
import app.common.core.utils.SpUtils;
import app.common.core.utils.QQUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.feedback.FeedbackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebDetailActivity extends BaseActivity<PayPresenter> implements WebContract.ContractView {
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
    public final static String WEB_DETAIL_PAGE = "WebDetailPage";
    public final static String BROADBAND_PAGE = "BroadbandPage";//宽带
    private String title;
    private String url;
    public final static String EXTRA_TITLE = "TITLE";
    public final static String EXTRA_LOAD_URL = "LOAD_URL";
    public static final String EXTRA_SHOW_PROGRESS = "SHOW_PROGRESS";

    private boolean showProgress = true;
    private String logTag = WebDetailActivity.class.getSimpleName();
    private boolean pageLoaded;
    /**
     * Written by onPageStarted on the UI thread and read by the JavascriptInterface methods, which
     * WebView runs on a background thread. volatile lets those readers see the latest page.
     */
    private volatile String currentPageUrl;

    /**
     * Each upload callback is set when a picker opens and nulled once it has been answered.
     * onActivityResult uses whichever one is non-null to pick its reply path.
     */
    private ValueCallback<Uri> uploadMessage;//单文件上传回调
    private ValueCallback<Uri[]> uploadMessageArray;//多文件上传回调
    /**
     * Shared by every picker in this class, so onActivityResult can only tell them apart by which
     * upload callback is set.
     */
    private final static int FILE_CHOOSER_REQUEST_CODE = 1;
    private Uri cameraImageUri;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    @SuppressLint("JavascriptInterface")

    protected void initViews() {
        // title and url come from the launching Intent. url is reused later by the refresh button
        // and by isTrustedPage.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_LOAD_URL);
        ErrorLogger.info("mLoadUrlSource---" + url);
        initProgressDialog2();
        showProgress = getIntent().getBooleanExtra(EXTRA_SHOW_PROGRESS, true);
        WebSettings webSettings = wvContent.getSettings();
        wvContent.setBackgroundColor(getResources().getColor(cn.obvetro.lib_res.R.color.bg_system));
        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page script as the object
        // jumpPage.
        wvContent.addJavascriptInterface(this, "jumpPage");
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setBuiltInZoomControls(true);
        // Network images stay blocked at first, so text and layout load before pictures.
        // onProgressChanged lifts the block once progress reaches 10.
        webSettings.setBlockNetworkImage(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvContent.loadUrl(url);

        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any report of 10 or more unblocks images. Later calls set the same false value
                // again, which has no further effect.
                if (newProgress >= 10) {
                    webSettings.setBlockNetworkImage(false);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                final Dialog dialog = new Dialog(WebDetailActivity.this, cn.obvetro.lib_res.R.style.dialog);
                dialog.setContentView(R.layout.jsresult_dialog);
                dialog.setCancelable(false);
                TextView tvTitle = dialog.findViewById(R.id.tv_title);
                TextView tvOk = dialog.findViewById(R.id.tv_ok);
                tvTitle.setText(message + "");
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        result.confirm();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);


            }

            // Like openFileChooser and openChooserLegacy, stores the single-Uri callback and opens
            // an any-type content picker. None of these three reads acceptType or capture.
            public void openChooserWithType(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebDetailActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILE_CHOOSER_REQUEST_CODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebDetailActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILE_CHOOSER_REQUEST_CODE);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                uploadMessageArray = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebDetailActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILE_CHOOSER_REQUEST_CODE);
                return true;
            }

            public void openChooserLegacy(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebDetailActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILE_CHOOSER_REQUEST_CODE);
            }
        });

        wvContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String jsUrl, Bitmap favicon) {
                super.onPageStarted(webView, jsUrl, favicon);
                // Remembers the page now loading so isTrustedPage can judge later script calls.
                // After an error this becomes about:blank.
                currentPageUrl = jsUrl;
                ErrorLogger.debug("jsUrl:" + jsUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ErrorLogger.debug("weburl:request:" + request.getUrl() + " error:" + error.getDescription());
                }
                // Failures of images, scripts and other sub-resources leave the page as it is.
                // Only a main-frame failure blanks the view and shows the error panel.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                // 显示错误页
                if (view != null) {
                    // Blanking the view clears the failed page. The next onPageStarted then sets
                    // currentPageUrl to about:blank.
                    view.loadUrl("about:blank");
                }

                llError.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("app-test")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri u = Uri.parse(url);
                    intent.setData(u);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ErrorLogger.debug("no activity for url:" + url);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Set after loadUrl. onPageFinished hides the bar again when loading ends, whatever this
        // flag was.
        if (showProgress) {
            pbProgress.setVisibility(View.VISIBLE);
        } else {
            pbProgress.setVisibility(View.GONE);
        }
    }



    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    @OnClick({R.id.tv_refresh, R.id.tv_back_pre_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                llError.setVisibility(View.GONE);
                wvContent.loadUrl(url);
                break;
            case R.id.tv_back_pre_page:
                finish();
                break;
        }
    }

    /**
     * 返回来源标识
     */
    @JavascriptInterface
    public String getSource() {
        // Returns the same constant to every page. No host check is applied here.
        return "cswtv";
    }


    /**
     * 查看udid
     */
    @JavascriptInterface
    public String queryUdid() {
        // The device id is returned only while the current page shares the launched URL's host;
        // any other page gets an empty string. getUserToken follows the same rule.
        return isTrustedPage() ? DeviceUtils.getUdid() : "";
    }

    @JavascriptInterface
    public String getUserToken() {
        return isTrustedPage() ? UserManager.getInstance().getToken() : "";
    }

    private boolean isTrustedPage() {
        String page = currentPageUrl;
        return page != null && url != null
                && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(url).getHost());
    }

    @JavascriptInterface
    public void goSaleRouterPage(String linkurl) {
        // Only the loaded site's own pages may open a link, and only a web link; a TV without a
        // browser for it drops the link instead of crashing.
        if (!isTrustedPage() || linkurl == null || !linkurl.matches("(?i)https?://.+")) {
            return;
        }
        Intent buyRouterintent = new Intent(Intent.ACTION_VIEW);
        buyRouterintent.setData(Uri.parse(linkurl));
        try {
            startActivity(buyRouterintent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.debug("no app opens " + linkurl);
        }
    }

    @JavascriptInterface
    public void clipServicePhone() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts a string resource on the clipboard, then opens the dialer on a fixed number in a
        // new task.
        ClipData mClipData = ClipData.newPlainText(null, getString(cn.obvetro.lib_res.R.string.title_feedback_phone_business_value));
        cm.setPrimaryClip(mClipData);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100123"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @JavascriptInterface
    public void gotoFeedbackPage() {
        startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @JavascriptInterface
    public void gotoServiceQQ() {
        QQUtils.openQQ(activity, getString(cn.obvetro.lib_res.R.string.title_feedback_qq_value));
    }

    @JavascriptInterface
    public double getLocationLat() {
        // A stored Double.MAX_VALUE is reported to the page as 0.0, so script never receives that
        // value. getLocationLon does the same for longitude.
        return MyApplication.latitude == Double.MAX_VALUE ? 0.0 : MyApplication.latitude;
    }

    @JavascriptInterface
    public double getLocationLon() {
        return MyApplication.longitude == Double.MAX_VALUE ? 0.0 : MyApplication.longitude;
    }

    /**
     * 复制链接地址
     */
    @JavascriptInterface
    public void copyLink(String urlLink) {
        // Null or empty text is ignored, so the clipboard keeps what it already held.
        if (TextUtils.isEmpty(urlLink)) {
            return;
        }
        ClipboardUtils.copyText(urlLink, activity);
    }

    @JavascriptInterface
    public void webshare(String title, String content, String url) {
        ErrorLogger.debug("webShare---" + title);
    }

    @JavascriptInterface
    public void aliPay(String orderinfo) {
        ErrorLogger.debug("payorder:" + orderinfo);
        // Forwards the raw order string to the presenter along with this activity. When no
        // presenter has been injected, the call is only logged.
        if (presenter != null) {
            presenter.startAliPay(orderinfo, WebDetailActivity.this);
        }
    }

    @JavascriptInterface
    public void upStart() {
        // Stores the current time in milliseconds under the TRIAL key, overwriting any earlier
        // value.
        SpUtils.getInstance(this).putLong("TRIAL", System.currentTimeMillis());
    }

    @JavascriptInterface
    public void goBack() {
        finish();
    }

    @Override
    public void viewFinish() {
        finish();
    }

    @Override
    public void endPay(boolean result) {

    }

    @Override
    public void userLogout() {

    }

    @Override
    public void userLogin() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancel or failure leaves uri null, and null is still delivered, so the page's pending
        // upload completes. The array callback takes precedence when both are set. Each callback
        // is answered once, then cleared.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadMessage == null && uploadMessageArray == null)
                return;
            Uri uri = null;
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }


        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && uploadMessageArray != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

    private void openImageChooser() {
        // Builds a timestamped file name, IMG_<millis>.jpg, under the public Pictures/MyApp folder
        // and creates the folder first when missing.
        File getImage = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");
        if (!getImage.exists()) {
            getImage.mkdirs();
        }

        cameraImageUri = Uri.fromFile(new File(getImage + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

        // Each installed camera app gets its own copy of the capture intent, aimed at its
        // component and told to write into cameraImageUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(i);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // The gallery picker is the chooser's main intent, with the camera intents offered beside
        // it. The result returns through onActivityResult under the shared request code.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity goes away.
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

    @Override
    public void networkStatus(NetworkChangeEvent netType) {
        if (netType.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            // setCompoundDrawables draws using the drawable's own bounds, so each branch sets 30
            // by 20 before attaching the icon. Without bounds the icon would not appear.
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null); //设置左图标
        } else if (netType.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null); //设置左图标
        } else {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null); //设置左图标
        }
    }

    @Override
    public void successLocation(LocationInfoBean bean) {
        if (bean != null) {
            // Shows the label, IP and carrier separated by two spaces. A null bean clears the
            // text.
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + bean.getIp() + "  " + bean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }

    }
}
