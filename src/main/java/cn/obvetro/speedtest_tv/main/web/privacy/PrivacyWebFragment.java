/*
 * Shows a web page inside a TV settings screen: the load URL comes from the fragment arguments and
 * is loaded into a WebView set up by configureWebView. Page start, finish and main-frame errors
 * switch a progress bar and an error panel, and the panel's refresh button loads the load URL
 * again. The fragment object is exposed to page scripts as "jumpPage". Its queryUdid method
 * answers only while the page that last started loading shares scheme, host and port with the load
 * URL. Remote-control keys and WebView focus changes are forwarded to the hosting SettingActivity,
 * cast from getActivity, using a menu index held in SettingHelper or in a local cache.
 * parseArguments reads bound views directly, so it must run after views are bound.
 */
package cn.obvetro.speedtest_tv.main.web.privacy;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseFragment;
import cn.obvetro.speedtest_tv.main.setting.MenuBackListener;
import cn.obvetro.speedtest_tv.main.setting.SettingActivity;
import cn.obvetro.speedtest_tv.main.setting.SettingHelper;

import base.app.common.util.DeviceUtils;

public class PrivacyWebFragment extends BaseFragment<PrivacyWebPresenter> implements PrivacyWebContract.PrivacyWebContractView, MenuBackListener {
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    // 网页容器
    @BindView(R.id.web_container)
    LinearLayout webContainer;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    
    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;

    public static final String TITLE_KEY = "TITLE";
    public static final String LOAD_URL_KEY = "LOAD_URL";
    public static final String SHOW_PROGRESS_KEY = "SHOW_PROGRESS";

    public static final String PAGE_TAG_BROADBAND = "BroadbandPage";

    public static final String PAGE_TAG_WEB_DETAIL = "WebDetailPage";


    /**
     * Defaults to true and is read on each load start to decide whether the progress bar appears;
     * parseArguments sets it from the arguments before the first load begins.
     */
    private boolean showProgress = true;

    /**
     * Load URL from the arguments, and possibly null. It is the origin reference for queryUdid,
     * the target of refresh and the expected page for the onResume reload check.
     */
    private String currentUrl;

    // 当前WebView中正在显示的页面地址
    private volatile String pageUrl;

    /**
     * -1 means no cached index. setSourceMenuIndex fills it only when no SettingHelper could be
     * created because the fragment had no activity.
     */
    private int cachedMenuIndex = -1;
    
    // 保存Helper的引用
    private SettingHelper settingHelper;

    // 加载页面内容
    private void loadPage(String url) {
        // A null or empty URL only logs a warning: nothing loads, and the error panel and progress
        // bar keep their current state.
        if (url != null && !url.isEmpty()) {
            Log.d("SettingActivity", "开始加载URL: " + url);

            // 设置透明背景
            wvContent.setBackgroundColor(Color.TRANSPARENT);

            // Hides an earlier error panel so that a refresh shows the page area again before the
            // new load reports back.
            if (llError != null) {
                llError.setVisibility(View.GONE);
            }

            // 显示进度条
            if (showProgress && pbProgress != null) {
                pbProgress.setVisibility(View.VISIBLE);
            }

            // 加载URL
            wvContent.loadUrl(url);
        } else {
            Log.w("SettingActivity", "URL为空，无法加载");
        }
    }

    /**
     * 初始化SettingHelper
     */
    private void initSettingHelper() {
        // Each call with an attached activity replaces settingHelper with a new instance; without
        // an activity the existing reference stays unchanged.
        Log.d("SettingActivity", "初始化settingHelper");
        if (getActivity() != null) {
            settingHelper = new SettingHelper(getActivity());
            Log.d("SettingActivity", "settingHelper初始化完成");
        }
    }

    private boolean keyTriggered = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_privacy;
    }

    @Override
    protected void injectDependencies() {
        getFragmentComponent().inject(this);
    }

    @JavascriptInterface
    public String queryUdid() {
        // pageUrl is written in onPageStarted and read here on the JavaScript bridge thread, which
        // is why that field is volatile.
        if (!isFromLoadUrlSite(pageUrl, currentUrl)) {
            return "";
        }
        return DeviceUtils.getUdid();
    }

    /**
     * This is an origin check on scheme, host and port only, and the path is ignored. It returns
     * false when either URL is null or no load URL was passed. An explicit port and the default
     * port (-1 from Uri) count as different. PrivacyWebActivity makes the same check.
     */
    static boolean isFromLoadUrlSite(String url, String baseUrl) {
        if (url == null || baseUrl == null || baseUrl.isEmpty()) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        // sameIgnoreCase treats two null parts as equal, so two strings that both parse without a
        // host match on the host part.
        return sameIgnoreCase(page.getScheme(), base.getScheme())
                && sameIgnoreCase(page.getHost(), base.getHost())
                && page.getPort() == base.getPort();
    }

    private static boolean sameIgnoreCase(String a, String b) {
        // Null matches only null; otherwise the comparison ignores case.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @JavascriptInterface
    public String getSource() {
        return "cswtv";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void parseArguments() {
        // 初始化helper
        initSettingHelper();

        // requireArguments throws IllegalStateException when no arguments bundle was set. A
        // missing LOAD_URL_KEY gives null, which disables the initial load, refresh and the reload
        // check.
        currentUrl = requireArguments().getString(LOAD_URL_KEY);
        Log.d("SettingActivity", "PrivacyWebFragment初始化 - URL: " + currentUrl);

        initViews();

        // 获取其他参数
        showProgress = requireArguments().getBoolean(SHOW_PROGRESS_KEY, true);

        // 设置WebView焦点监听器
        setupFocusListeners();

        // 配置WebView
        configureWebView();
    }

    private void configureWebView() {
        // The method ends by loading currentUrl, so every setting, the script bridge and the
        // client below must be in place before that load.
        WebSettings settings = wvContent.getSettings();
        
        // 首先设置WebView背景透明
        wvContent.setBackgroundColor(Color.TRANSPARENT);
        
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        
        // 启用响应式设计和自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        
        // 确保网页内容正确显示
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setAllowContentAccess(true);
        
        // 确保内容自适应
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, and goes to the network
        // only when no copy is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        
        // 低版本提高渲染优先级
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Only applies below KitKat.
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // 如果包含HTTP和HTTPS的混合内容，需要设置混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking them all.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Every @JavascriptInterface method on this object becomes callable by whatever page the
        // WebView shows, so queryUdid makes its own origin check.
        wvContent.addJavascriptInterface(this, "jumpPage");

        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar is hidden whatever showProgress says, and the background
                // switches from transparent to the bg_system colour once content has loaded.
                super.onPageFinished(view, url);
                Log.d("SettingActivity", "WebView加载完成: " + url);
                
                // 隐藏进度条
                if (pbProgress != null) {
                    pbProgress.setVisibility(View.GONE);
                }
                
                // 设置页面背景色
                view.setBackgroundColor(getResources().getColor(cn.obvetro.lib_res.R.color.bg_system));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each main-frame start, including redirects and navigations routed
                // through shouldOverrideUrlLoading, so queryUdid checks the page currently
                // loading.
                pageUrl = url;
                Log.d("SettingActivity", "WebView开始加载: " + url);
                if (showProgress && pbProgress != null) {
                    pbProgress.setVisibility(View.VISIBLE);
                }

                if (llError != null) {
                    llError.setVisibility(View.GONE);
                }
                
                // 设置透明背景
                view.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources are ignored; only a main-frame failure shows the error
                // panel. WebView calls this overload only on API 23 and later.
                if (!request.isForMainFrame()) {
                    return;
                }
                Log.e("SettingActivity", "WebView加载错误: " + error.getDescription());
                if (pbProgress != null) {
                    pbProgress.setVisibility(View.GONE);
                }
                if (llError != null) {
                    llError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs containing "app-test" go to another app through ACTION_VIEW. A missing
                // handler is only logged, and the link is still consumed. Every other URL is
                // loaded into this same WebView, and returning true keeps WebView from handling it
                // a second time.
                if (url.contains("app-test")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("SettingActivity", "没有可处理该链接的应用: " + url);
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        // 加载初始URL
        if (currentUrl != null && !currentUrl.isEmpty()) {
            Log.d("SettingActivity", "初始加载URL: " + currentUrl);
            loadPage(currentUrl);
        }
    }

    @OnClick({R.id.tv_refresh})
    public void onViewClicked(View view) {
        // Refresh reloads the load URL, not the page the user navigated to.
        if (view.getId() == R.id.tv_refresh){
            Log.d("SettingActivity", "用户点击刷新按钮");
            loadPage(currentUrl);
        }
    }

    /**
     * 销毁WebView
     */
    @Override
    public void onDestroyView() {
        // Destroys the WebView while the field is still bound, before the base class teardown
        // runs.
        if (wvContent != null) {
            wvContent.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wvContent != null) {
            // Pauses the WebView's extra processing while the fragment is not visible; onResume
            // resumes it.
            wvContent.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wvContent != null) {
            wvContent.onResume();
        }
        // 检查WebView内容是否需要重新加载
        reloadIfUrlChanged();
    }

    /**
     * 检查URL是否发生变化，如有变化则重新加载
     */
    private void reloadIfUrlChanged() {
        Log.d("SettingActivity", "=== 检查WebView是否需要重新加载 ===");
        
        // No load URL means nothing to compare against, so the check is skipped.
        if (wvContent == null || currentUrl == null || currentUrl.isEmpty()) {
            Log.w("SettingActivity", "WebView或URL为空，跳过重新加载检查");
            return;
        }
        
        // A reload happens when getUrl is null or about:blank, or when it does not contain the
        // load URL as a substring. For example, the load URL plus "?x=1" still contains it and is
        // kept, while a page on another path triggers a reload.
        String webViewUrl = wvContent.getUrl();
        Log.d("SettingActivity", "期望URL: " + currentUrl);
        Log.d("SettingActivity", "当前URL: " + webViewUrl);
        
        // webViewUrl为空或about:blank时需要重新加载
        boolean needReload = webViewUrl == null || webViewUrl.equals("about:blank");
        
        // 如果URL不同，也需要重新加载
        if (!needReload && !webViewUrl.contains(currentUrl)) {
            Log.d("SettingActivity", "URL不匹配，需要重新加载");
            needReload = true;
        } else if (!needReload) {
            Log.d("SettingActivity", "URL匹配，无需重新加载");
        } else {
            Log.d("SettingActivity", "WebView为空，需要重新加载");
        }
        
        if (needReload) {
            Log.d("SettingActivity", "重新加载WebView内容: " + currentUrl);
            loadPage(currentUrl);
        }
    }

    /**
     * 为WebView设置焦点相关监听器
     */
    private void setupFocusListeners() {
        // 为WebView设置焦点支持
        wvContent.setFocusable(true);
        wvContent.setFocusableInTouchMode(true);

        // 设置滚动条样式
        wvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wvContent.setScrollbarFadingEnabled(false);
        
        // 设置按键监听器 - 处理返回和方向键
        wvContent.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events are handled. Back or D-pad left returns to the menu only when
            // the index is 0 or more; otherwise the key falls through to WebView defaults such as
            // scrolling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Log.d("SettingActivity", "WebView按键返回，源菜单索引: " + getSourceMenuIndex());
                    
                    // 按下返回键或左键，切回菜单
                    SettingActivity activity = (SettingActivity) getActivity();
                    if (activity != null) {
                        // 使用SettingHelper获取菜单索引
                        int sourceIndex = getSourceMenuIndex();
                        if (sourceIndex >= 0) {
                            // Set before backToMenu so that, if the WebView loses focus as a
                            // result, the focus listener only reports leaving the content area and
                            // does not call backToMenu again.
                            keyTriggered = true; // 标记是由按键触发的
                            activity.backToMenu(sourceIndex);
                            
                            return true; // 消费此事件
                        }
                    }
                }
            }
            return false; // 未消费事件，让WebView默认处理（如滚动页面）
        });
        
        // 监听WebView焦点变化，通知Activity进行状态管理
        wvContent.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus only tells the activity that the content area is active.
            if (hasFocus) {
                Log.d("SettingActivity", "WebView焦点变化: 获取焦点, 按键触发: " + keyTriggered);
                // WebView获得焦点，说明进入内容区域
                SettingActivity activity = (SettingActivity) getActivity();
                if (activity != null) {
                    Log.d("SettingActivity", "通知Activity进入内容区域");
                    activity.setInContentArea(true); // 通知进入内容区域
                }
            } else {
                // Losing focus without a key press calls backToMenu directly with
                // getSourceMenuIndex's result. After a key press it only reports leaving the
                // content area. keyTriggered is reset on every focus loss.
                Log.d("SettingActivity", "WebView焦点变化: 失去焦点, 按键触发: " + keyTriggered);
                // WebView失去焦点，离开内容区域
                SettingActivity activity = (SettingActivity) getActivity();
                if (activity != null) {
                    Log.d("SettingActivity", "通知Activity离开内容区域");
                    
                    // 非按键触发的焦点变化时主动返回菜单
                    if (!keyTriggered) {
                        Log.d("SettingActivity", "非按键导致的焦点变化，主动返回菜单");
                        
                        // 获取保存的菜单索引并切回菜单
                        int sourceIndex = getSourceMenuIndex();
                        Log.d("SettingActivity", "WebView自动失去焦点，返回到菜单索引: " + sourceIndex);
                        
                        // 返回菜单
                        activity.backToMenu(sourceIndex);
                    } else {
                        // 按键触发的焦点变化，正常处理
                        activity.setInContentArea(false); // 通知离开内容区域
                    }
                }
                
                // 重置按键触发标记，准备下次焦点变化
                keyTriggered = false;
            }
        });

    }

    /**
     * 设置源菜单索引 - 实现 MenuBackListener 接口
     * @param index 菜单项索引
     */
    @Override
    public void setSourceMenuIndex(int index) {
        Log.d("SettingActivity", "=== setSourceMenuIndex调用 ===");
        Log.d("SettingActivity", "传入的索引: " + index);
        
        // Negative indexes are logged and dropped. The helper is recreated first, so the cache is
        // used only when no activity is attached.
        if (index >= 0) {
            // 确保settingHelper已初始化
            initSettingHelper();
            
            if (settingHelper != null) {
                settingHelper.setMenuIndex(index);
                Log.d("SettingActivity", "已设置索引到helper: " + index);
            } else {
                // 如果helper还未初始化，缓存索引值
                cachedMenuIndex = index;
                Log.d("SettingActivity", "helper未初始化，缓存索引: " + index);
            }
        } else {
            Log.w("SettingActivity", "传入的索引无效: " + index);
        }
    }

    /**
     * 获取源菜单索引 - 实现 MenuBackListener 接口
     * @return 菜单项索引，不存在时返回-1
     */
    @Override
    public int getSourceMenuIndex() {
        Log.d("SettingActivity", "=== getSourceMenuIndex调用 ===");
        
        // 优先从settingHelper获取
        if (settingHelper != null) {
            // The helper's index wins when it is 0 or more. Example: helper -1 and cache 3 gives
            // 3; with no helper and a cache of -1 the result is -1.
            int index = settingHelper.getMenuIndex();
            if (index >= 0) {
                Log.d("SettingActivity", "从settingHelper获取索引: " + index);
                return index;
            }
        }
        
        // 如果helper为null或返回-1，使用缓存的索引
        if (cachedMenuIndex >= 0) {
            Log.d("SettingActivity", "从缓存获取索引: " + cachedMenuIndex);
            return cachedMenuIndex;
        }
        
        Log.w("SettingActivity", "无法获取源菜单索引，helper和缓存都为空");
        return -1;
    }

    /**
     * 处理返回菜单操作 - 实现 MenuBackListener 接口
     * @return 是否成功处理了返回操作
     */
    @Override
    public boolean handleBack() {
        Log.d("SettingActivity", "handleBack: 处理返回菜单，源菜单索引: " + getSourceMenuIndex());
        
        // A valid index returns to that menu item; otherwise the activity's own handleBack
        // decides. With no activity the result is false.
        SettingActivity activity = (SettingActivity) getActivity();
        if (activity != null) {
            int sourceIndex = getSourceMenuIndex();
            if (sourceIndex >= 0) {
                Log.d("SettingActivity", "使用源菜单索引返回: " + sourceIndex);
                return activity.backToMenu(sourceIndex);
            } else {
                Log.w("SettingActivity", "源菜单索引无效，使用通用返回");
                return activity.handleBack();
            }
        }
        return false;
    }

    /**
     * 为 SettingActivity 提供焦点视图 - 实现 MenuBackListener 接口
     * @return WebView 作为聚焦 View
     */
    @Override
    public View getFirstFocusableView() {
        // WebView 是 PrivacyWebFragment 的主要可交互内容
        Log.d("SettingActivity", "提供WebView作为可聚焦View");
        // This is the bound WebView, or null once the view bindings have been cleared.
        return wvContent;
    }
}
