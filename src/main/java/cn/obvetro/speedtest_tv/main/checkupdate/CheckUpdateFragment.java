/*
 * Shows the installed and latest app version on a TV settings screen and drives an in-place update
 * through the XUpdate library. initViews fills the current version and asks the presenter for
 * version info. When the server's version code is higher, showVersionInfo reveals the update
 * button and starts an XUpdate check that calls back into showPrompt, which reads the saved APK
 * path and attaches an UpdateButtonClickListener. That listener installs the saved file or calls
 * startApkDownload, which stores the new file's path under the same preference key. Back and left
 * presses go to a SettingHelper, whose source menu index is cached until the helper exists.
 */
package cn.obvetro.speedtest_tv.main.checkupdate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseFragment;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.main.setting.MenuBackListener;
import cn.obvetro.speedtest_tv.main.setting.SettingActivity;
import cn.obvetro.speedtest_tv.main.setting.SettingHelper;
import cn.obvetro.speedtest_tv.main.update.VersionParser;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import lib.app.core.net.api.ApiUrls;
import core.app.common.util.AppInfoUtils;
import app.base.core.util.PrefsHelper;
import common.lib.core.util.ViewStyleHelper;
import core.app.common.util.file.FileUtils;

import java.io.File;

/**
 * 升级
 */
public class CheckUpdateFragment extends BaseFragment<CheckUpdatePresenter> implements CheckUpdateContract.View, IUpdatePrompter, MenuBackListener {

    @BindView(R.id.tv_version_latest)
    TextView tvVersionLatest;
    @BindView(R.id.tv_version_current)
    TextView tvVersionCurrent;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    /**
     * Filled by showPrompt from preferences just before the click listener is attached, and read
     * by that listener to choose between installing the file and downloading a new one.
     */
    String downloadedApkPath;
    
    //设置助手，用于处理菜单返回
    private SettingHelper settingHelper;

    // 缓存的源菜单索引，用于延迟设置
    private int cachedSourceMenuIndex = -1;

    /**
     * @param apkPath apk存储路径
     * @return 判断此apk文件是否过期
     */
    boolean isApkOutdated(String apkPath) {
        // Compares the APK file's version code with the installed app's: equal or lower counts as
        // outdated, so with 120 installed a file of 120 is outdated and 121 is not. A file whose
        // archive info comes back null, or a failed package lookup, also yields true, and below
        // Android P the result is true for every file.
        try {
            // 获取APK信息
            PackageManager pm = activity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            PackageInfo apkFileInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

            if (apkFileInfo != null) {
                ApplicationInfo appInfo = apkFileInfo.applicationInfo;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    return true;
                } else {
                    return apkFileInfo.getLongVersionCode() <= packageInfo.getLongVersionCode();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return true;
    }
    
      
    /**
     * 设置焦点样式
     */
    private void setFocusStyle() {
        // 设置更新按钮的焦点样式
        ViewStyleHelper.applyFocusStyle(activity, tvUpdate, 
                cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, 
                cn.obvetro.lib_res.R.drawable.shape_white_corner);
        Log.d("CheckUpdate", "按钮焦点样式已设置");
    }

    /**
     * 确保SettingHelper已初始化
     */
    private void ensureSettingHelper() {
        // Creates the helper only once; an index that setSourceMenuIndex cached before this point
        // is handed over here, and the default -1 means none was set.
        if (settingHelper == null) {
            settingHelper = new SettingHelper(activity);
            // 如果有缓存的源菜单索引，现在设置
            if (cachedSourceMenuIndex >= 0) {
                settingHelper.setSourceMenuIndex(cachedSourceMenuIndex);
                Log.d("CheckUpdateFragment", "延迟设置源菜单索引: " + cachedSourceMenuIndex);
            }
        }
    }

    /**
     * 返回到源菜单的通用方法（直接调用handleBack）
     * @return true表示成功处理了返回操作，false表示未处理
     */
    private boolean backToSourceMenu() {
        Log.d("CheckUpdateFragment", "返回到源菜单索引: " + getSourceMenuIndex());
        return handleBack();
    }
    
    /**
     * 设置按键监听器和焦点监听器
     */
    private void setupKeyAndFocusListeners() {
        
        // 设置按键监听器
        tvUpdate.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events are acted on; the matching key-up returns false and passes on,
            // so each press is handled once.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return backToSourceMenu();
                    
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // 左键回到源菜单
                    Log.d("CheckUpdateFragment", "更新按钮左键按下，返回到源菜单索引: " + getSourceMenuIndex());
                    return backToSourceMenu();
                    
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 右键不处理
                    return false;
                    
                case KeyEvent.KEYCODE_DPAD_UP:
                    // 上键在单一按钮时，保持在按钮上，不传递焦点
                    Log.d("CheckUpdateFragment", "更新按钮上下键被拦截，保持在内容区域");
                    return true; // 拦截事件，不传递
                    
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // 下键在单一按钮时，保持在按钮上，不传递焦点
                    Log.d("CheckUpdateFragment", "更新按钮上下键被拦截，保持在内容区域");
                    return true; // 拦截事件，不传递
                    
                // Center and Enter both route through performClick so the OnClickListener set in
                // showPrompt handles confirmation.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // 确认键处理由点击事件处理
                    tvUpdate.performClick();
                    return true;
                    
                default:
                    return false;
            }
        });
        
        // 设置焦点变化监听器
        View.OnFocusChangeListener existingFocusListener = tvUpdate.getOnFocusChangeListener();
        // Wraps whatever focus listener the button had when this ran, so a listener set earlier
        // keeps firing alongside the step that marks the settings activity as being in the content
        // area.
        tvUpdate.setOnFocusChangeListener((v, hasFocus) -> {
            // 调用已有的焦点监听器（如有）
            if (existingFocusListener != null) {
                existingFocusListener.onFocusChange(v, hasFocus);
            }
            // 当获得焦点时，确保在内容区域的状态
            if (hasFocus && activity instanceof SettingActivity) {
                SettingActivity settingActivity = (SettingActivity) activity;
                settingActivity.setInContentArea(true);
            }
        });
    }

    /**
     * 处理返回键（实现MenuBackListener接口）
     */
    @Override
    public boolean handleBack() {
        // Creating the helper here means a back press never reaches a null helper, even if it
        // arrives before initViews.
        ensureSettingHelper();
        return settingHelper.handleBackKey();
    }

    /**
     * 获取第一个可聚焦的View（实现MenuBackListener接口）
     */
    @Override
    public View getFirstFocusableView() {
        Log.d("CheckUpdateFragment", "getFirstFocusableView调用");
        
        // 返回更新按钮（如果可见）
        if (tvUpdate.getVisibility() == View.VISIBLE) {
            // Returns null while the button is hidden, which is the case whenever the server has
            // no newer version, so callers get no focus target then.
            return tvUpdate;
        }
        return null;
    }


    @Override
    protected void injectComponent() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_update;
    }

    @Override
    protected void initViews() {
        // 确保SettingHelper已初始化
        ensureSettingHelper();
        
        tvVersionCurrent.setText("当前版本：" + AppInfoUtils.getVersionName(MyApplication.getInstance().getApplicationContext()));
        
        // 初始化按钮焦点样式
        setFocusStyle();
        
        // 设置按键监听器和焦点监听器
        setupKeyAndFocusListeners();
        
        // Loaded last, so the button already has its style and key listeners by the time
        // showVersionInfo may reveal it.
        presenter.loadVersionInfo();
    }

    
    /**
     * 设置源菜单索引
     */
    @Override
    public void setSourceMenuIndex(int menuIndex) {
        Log.d("CheckUpdateFragment", "=== setSourceMenuIndex调用 ===");
        Log.d("CheckUpdateFragment", "传入的索引: " + menuIndex);
        Log.d("CheckUpdateFragment", "settingHelper是否为null: " + (settingHelper == null));
        
        // Until initViews creates the helper the value is only cached; ensureSettingHelper passes
        // it on later.
        if (settingHelper != null) {
            settingHelper.setSourceMenuIndex(menuIndex);
            Log.d("CheckUpdateFragment", "settingHelper设置索引完成: " + menuIndex);
        } else {
            // 如果settingHelper还未初始化，缓存索引值
            cachedSourceMenuIndex = menuIndex;
            Log.d("CheckUpdateFragment", "缓存源菜单索引: " + menuIndex);
        }
    }
    
    /**
     * 获取源菜单索引
     */
    @Override
    public int getSourceMenuIndex() {
        // Falls back to the cached value, which is -1 if no index was ever set.
        if (settingHelper != null) {
            int index = settingHelper.getSourceMenuIndex();
            Log.d("CheckUpdateFragment", "从settingHelper获取源菜单索引: " + index);
            return index;
        } else {
            Log.d("CheckUpdateFragment", "settingHelper为null，返回缓存索引: " + cachedSourceMenuIndex);
            return cachedSourceMenuIndex;
        }
    }

    @Override
    public void showVersionInfo(VersionInfo versionInfo) {
        // An empty version name from the server falls back to the installed name, so the label is
        // never left blank.
        if (TextUtils.isEmpty(versionInfo.getVersionName())) {
            tvVersionLatest.setText("最新版本：" + AppInfoUtils.getVersionName(MyApplication.getInstance().getApplicationContext()));
        } else {
            tvVersionLatest.setText("最新版本：" + versionInfo.getVersionName());
        }

        if (TextUtils.isEmpty(versionInfo.getInfo())) {
            tvUpdateContent.setVisibility(View.GONE);
        } else {
            tvUpdateContent.setVisibility(View.VISIBLE);
            tvUpdateContent.setText(versionInfo.getInfo());
        }

        // 判断当前app版本是否低于最新版本
        if (versionInfo.getVersionCode() > AppInfoUtils.getVersionCode(getActivityContext())) {
            // Reached only when the server's version code is strictly greater than the installed
            // one, e.g. 121 against 120; equal codes take the else branch and hide the button.
            tvUpdate.setVisibility(View.VISIBLE);

            // 在视图的下一次消息循环中设置焦点
            tvUpdate.post(() -> {
                // Focusability is set in a posted task so it runs after the visibility change; the
                // focus request waits a further 100 ms and happens only if the activity still
                // reports the content area, so focus is not pulled away from the menu.
                tvUpdate.setFocusable(true);
                tvUpdate.setFocusableInTouchMode(true);
                Log.d("CheckUpdate", "更新按钮已显示并设置为可聚焦");
                
                // 如果当前在内容区域，尝试主动获取焦点
                if (activity instanceof SettingActivity) {
                    SettingActivity settingActivity = (SettingActivity) activity;
                    tvUpdate.postDelayed(() -> {
                        if (settingActivity.isInContentArea()) {
                            tvUpdate.requestFocus();
                            Log.d("CheckUpdate", "更新按钮主动获取焦点");
                        }
                    }, 100);
                }
            });

            // 请求版本接口，由当前页面负责更新提示
            com.xuexiang.xupdate.XUpdate.newBuild(context)
                    .b(true)
                    .updateUrl(ApiUrls.BASE_URL + "/api/v2/app/version?type=tv-cesuwang")
                    .updateParser(new VersionParser())
                    .updatePrompter(this)
                    .update();
        } else {
            tvUpdate.setVisibility(View.GONE);
        }

    }

    /**
     * Used by XUpdate as the prompter in place of its own dialog: it only relabels and wires the
     * button that showVersionInfo already revealed.
     */
    @Override
    public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull IUpdateProxy updater, @NonNull PromptEntity promptEntity) {
        // 如果已下载的apk文件存在且未过期，按钮显示立即更新
        downloadedApkPath = PrefsHelper.getInstance(activity.getApplicationContext()).getString("UPDATE_DOWNLOAD_APK_PATH");
        // The update-now text appears only if the saved path is non-empty, the file exists and its
        // version code is newer than the installed app's; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(downloadedApkPath) && FileUtils.isFileExists(downloadedApkPath) && !isApkOutdated(downloadedApkPath)) {
            tvUpdate.setText("立即更新");
        }

        // Each prompt replaces any earlier listener with one that captures this updater and entity
        // for a later download.
        tvUpdate.setOnClickListener(new UpdateButtonClickListener(this, updater, updateEntity));
    }
    
    
    /**
     * 开始下载APK，监听下载进度
     */
    void startApkDownload(@NonNull IUpdateProxy updater, @NonNull UpdateEntity updateEntity) {
        // Start and progress only rewrite the button text, and onCompleted saves the file's
        // absolute path under the key showPrompt reads, so the next prompt can offer that file for
        // install. onError only logs, leaving the last percentage on the button.
        updater.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                tvUpdate.setText("下载中...");
            }

            @Override
            public void onProgress(float progress, long total) {
                // Progress arrives as a fraction: 0.456 becomes 45.6, rounds to 46 and shows as
                // 46%.
                tvUpdate.setText(Math.round(progress * 100) + "%");
            }

            @Override
            public boolean onCompleted(File file) {
                PrefsHelper.getInstance(activity.getApplicationContext()).putString("UPDATE_DOWNLOAD_APK_PATH", file.getAbsolutePath());
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("CheckUpdate", "下载失败: " + throwable.getMessage());
            }
        });
    }

}
