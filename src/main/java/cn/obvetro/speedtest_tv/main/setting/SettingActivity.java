/*
 * Drives a TV settings screen with a six-row left menu and a right content container, navigated by
 * D-pad keys. onKeyDown routes each key by the isInContentArea flag. In the menu, up and down move
 * currentMenuIndex and swap the content through switchContentOnly, loadFragmentQuietly and
 * createFragmentByMenuItem, while right tries to hand focus to the fragment's first focusable
 * view. applyMenuStyle draws the highlight and also moves focus onto the selected row. Fragments
 * hand control back through backToMenu, ensureMenuFocus or setInContentArea; only the last stamps
 * an exit time that makes the menu swallow keys for one second, and initMenuArrays must run before
 * any method that reads the arrays.
 */
package cn.obvetro.speedtest_tv.main.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.MenuItem;
import cn.obvetro.speedtest_tv.main.about.AboutUsFragment;
import cn.obvetro.speedtest_tv.main.checkupdate.CheckUpdateFragment;
import cn.obvetro.speedtest_tv.main.feedback.FeedbackFragment;
import cn.obvetro.speedtest_tv.main.web.privacy.PrivacyWebFragment;

import app.common.config.web.LegalUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置页面Activity
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.ContentAreaListener {
    /**
     * Each menu row has a layout, icon and label bound here. applyMenuStyle lists them in the same
     * order as menuLayouts and menuItems, so index i must mean the same row in every one of these
     * arrays.
     */
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.iv_about_us)
    ImageView ivAboutUs;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    @BindView(R.id.iv_check_update)
    ImageView ivCheckUpdate;
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.iv_user_agreement)
    ImageView ivUserAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.iv_privacy_policy)
    ImageView ivPrivacyPolicy;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    /**
     * Host for the content fragment: loadFragmentQuietly replaces whatever is inside it, and
     * navigateToContentArea posts its delayed focus lookup on it.
     */
    @BindView(R.id.fragment_content_container)
    FrameLayout fragmentContentContainer;
    /**
     * Filled by successLocation with the IP and operator text, or cleared when the location bean
     * is null.
     */
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    
    // 当前选中的菜单项索引
    private int currentMenuIndex = 0;
    // 是否在内容区域
    private boolean isInContentArea = false;
    // 菜单项数组
    private LinearLayout[] menuLayouts;
    /**
     * Parallel to menuLayouts: menuItems[i] is the content shown for row i, and indexOfMenuItem
     * maps an item back to its row. Both arrays stay null until initMenuArrays runs.
     */
    private MenuItem[] menuItems;
    
    // Fragment缓存，实现按需创建和复用
    private Map<MenuItem, Fragment> fragmentCache = new HashMap<>();
    // 当前显示的Fragment
    private Fragment currentFragment;
    // 记录从内容区域退出的时间戳
    private long lastContentExitTime = 0;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
    
    @Override
    protected void injectDependencies() {
        // 注入依赖
        getActivityComponent().inject(this);
    }
    
    /**
     * The arrays are built first because verifyMenuMapping, loadFragmentQuietly and applyMenuStyle
     * all index into them. The first fragment loads at once, while the highlight of row 0 waits
     * 100 ms on a message posted to that row's view.
     */
    @Override
    protected void initData() {
        // 初始化菜单数组
        initMenuArrays();
        
        // 记录ScreenFocusUtils的移除（改为直接样式控制）
        logFocusUtilsRemoved();
        
        // 验证菜单索引映射是否正确
        verifyMenuMapping();
        
        // 设置默认选中项
        currentMenuIndex = 0;
        // Starting outside the content area with lastContentExitTime still 0 means
        // isRecentlyExitedContent reports false from the first key press.
        isInContentArea = false;
        
        // 默认显示关于我们
        loadFragmentQuietly(MenuItem.ABOUT_US);
        
        // 使用直接样式控制替代ScreenFocusUtils
        llAboutUs.postDelayed(() -> {
            // Applying row 0 also requests focus on that row, so the menu, not the content, starts
            // focused.
            applyMenuStyle(0);
            Log.d("SettingActivity", "初始化完成，使用直接样式控制设置关于我们为选中状态");
        }, 100);
    }
    
    /**
     * 初始化菜单数组
     */
    private void initMenuArrays() {
        // This order fixes the index of every row, from 0 for about us to 5 for privacy policy,
        // and must match the hard-coded indices in onViewClicked and the resource arrays in
        // applyMenuStyle.
        menuLayouts = new LinearLayout[]{
            llAboutUs, llCheckUpdate, llKefu, llFeedback, llUserAgreement, llPrivacyPolicy
        };
        
        menuItems = new MenuItem[]{
            MenuItem.ABOUT_US,
            MenuItem.CHECK_UPDATE,
            MenuItem.CUSTOMER_SERVICE,
            MenuItem.FEEDBACK,
            MenuItem.USER_AGREEMENT,
            MenuItem.PRIVACY_POLICY
        };
    }
    
    /**
     * Returns the activity's own array, so a caller that writes into it changes the mapping used
     * by every navigation method.
     */
    public MenuItem[] getMenuItems() {
        return menuItems;
    }
    
    public boolean isInContentArea() {
        return isInContentArea;
    }
    
    /**
     * true means the press was consumed by returning to the menu; false means the menu was already
     * active and the caller must handle the press itself.
     */
    public boolean handleBack() {
        if (isInContentArea) {
            returnToLeftMenu();
            return true;
        }
        return false;
    }
    
    /**
     * Only the flag is used; focusIndex is ignored, so the menu highlight is not restored here.
     */
    public void onContentAreaChanged(boolean inContentArea, int focusIndex) {
        setInContentArea(inContentArea);
    }
    
    /**
     * 设置是否在内容区域
     */
    public void setInContentArea(boolean inContentArea) {
        Log.d("SettingActivity", "setInContentArea: " + inContentArea + " (之前: " + isInContentArea + ")");
        
        // 记录从内容区域退出的时间
        if (isInContentArea && !inContentArea) {
            // Only a true-to-false change is stamped, and this is the only place
            // lastContentExitTime is written. returnToLeftMenu, backToMenu, ensureMenuFocus and
            // onViewClicked clear the flag directly and start no one-second guard.
            lastContentExitTime = System.currentTimeMillis();
            Log.d("SettingActivity", "记录退出内容区域时间: " + lastContentExitTime);
        }
        
        this.isInContentArea = inContentArea;
        Log.d("SettingActivity", "内容区域状态已更新: " + this.isInContentArea);
    }
    
    /**
     * 确保指定索引的菜单项有焦点
     */
    public void ensureMenuFocus(int targetIndex) {
        Log.d("SettingActivity", "ensureMenuFocus调用 - 目标索引: " + targetIndex + ", 当前currentMenuIndex: " + currentMenuIndex);
        // An invalid index is only logged, and state stays unchanged. Unlike
        // backToMenu, this never switches the fragment, so content may not match the
        // highlighted item.
        if (targetIndex >= 0 && targetIndex < menuLayouts.length) {
            // 退出内容区域状态
            isInContentArea = false;
            Log.d("SettingActivity", "ensureMenuFocus使用焦点转移机制，只设置焦点");
            
            // 首先更新currentMenuIndex
            currentMenuIndex = targetIndex;
            
            // 使用直接样式控制替代ScreenFocusUtils
            Log.d("SettingActivity", "ensureMenuFocus: 使用直接样式控制");
            // applyMenuStyle both redraws every row and requests focus on the target, which is how
            // currentMenuIndex and the real focus are brought back into line.
            applyMenuStyle(targetIndex);
            
            Log.d("SettingActivity", "焦点已设置到菜单项: " + targetIndex + " (" + menuItems[targetIndex].getTitle() + ")");
        } else {
            Log.w("SettingActivity", "ensureMenuFocus: 无效的菜单索引: " + targetIndex);
        }
    }
    
    /**
     * 返回到指定的菜单项（用于从Fragment返回时精确定位焦点）
     */
    public boolean backToMenu(int targetIndex) {
        // Unlike ensureMenuFocus, this also swaps the content when the target differs. Example:
        // showing row 1 and called with 3, it sets the index to 3, loads the FEEDBACK fragment and
        // highlights row 3; called with 1 it only restyles. An index outside 0 to 5 returns false
        // and changes nothing.
        Log.d("SettingActivity", "=== backToMenu开始 ===");
        Log.d("SettingActivity", "传入的目标索引: " + targetIndex);
        Log.d("SettingActivity", "当前currentMenuIndex: " + currentMenuIndex);
        
        if (targetIndex >= 0 && targetIndex < menuLayouts.length) {
            Log.d("SettingActivity", "目标菜单项: " + menuItems[targetIndex].getTitle());
            
            Log.d("SettingActivity", "开始正确的焦点状态清理和设置");
            
            // 退出内容区域状态
            isInContentArea = false;
            
            // 确保内容显示与目标菜单索引一致
            if (currentMenuIndex != targetIndex) {
                Log.d("SettingActivity", "菜单索引不同，需要切换内容从 " + currentMenuIndex + " 到 " + targetIndex);
                currentMenuIndex = targetIndex;
                switchContentOnly(targetIndex);
            } else {
                Log.d("SettingActivity", "菜单索引相同(" + targetIndex + ")，只设置焦点，不重新加载Fragment");
                currentMenuIndex = targetIndex;
            }
            
            // 使用直接样式控制设置目标状态
            Log.d("SettingActivity", "开始直接样式控制，绕过焦点系统");
            applyMenuStyle(targetIndex);
            
            Log.d("SettingActivity", "精确返回到菜单项: " + targetIndex + " (" + menuItems[targetIndex].getTitle() + ")");
            return true;
        } else {
            Log.w("SettingActivity", "backToMenu: 无效的菜单索引: " + targetIndex);
        }
        return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two key maps chosen by isInContentArea. Returning true consumes the key; anything not
        // listed falls through to the default handler at the end.
        logNavigationState("onKeyDown - keyCode: " + keyCode);
        
        if (!isInContentArea) {
            // 左侧菜单区域
            
            // 检查是否刚从内容区域退出，避免误操作
            if (isRecentlyExitedContent()) {
                // Within one second of a stamped exit every key in the menu is swallowed,
                // including back, so a press arriving just after leaving the content neither moves
                // the menu nor closes the screen.
                Log.d("SettingActivity", "刚退出内容区域，忽略按键: " + keyCode + " 防止误操作");
                return true;
            }
            
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    navigateMenuUp();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    navigateMenuDown();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Returns false when the current fragment offers no focusable content, so the
                    // system treats the key as unhandled.
                    return navigateToContentArea();
                case KeyEvent.KEYCODE_ENTER:
                // Reloads the same row: a cached fragment is put back in place, while the three
                // web items get a fresh instance and, for the two legal pages, a new timestamped
                // URL.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // 重新加载当前菜单项的内容
                    switchContentOnly(currentMenuIndex);
                    return true;
                // Back in the menu closes the activity outright; the recent-exit guard above runs
                // first, so back is ignored for one second after a stamped exit.
                case KeyEvent.KEYCODE_BACK:
                    // 左侧菜单区域按返回键关闭Activity
                    finish();
                    return true;
            }
        } else {
            // 右侧内容区域
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left always returns to the menu, even if the fragment has focusable views
                    // further left.
                    returnToLeftMenu();
                    return true;
                // The fragment decides whether back is consumed; leaving the content area is then
                // up to the fragment, for example through backToMenu or setInContentArea.
                case KeyEvent.KEYCODE_BACK:
                    // 内容区域按返回键的处理
                    return handleContentAreaBack(event);
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // 让内容区域的Fragment处理上下键焦点移动
                    return super.onKeyDown(keyCode, event);
            }
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 检查是否可以进入内容区域
     */
    private boolean canMoveToContentArea() {
        // Decides from the fragment's type. A MenuBackListener must have a focusable view right
        // now; a CheckUpdateFragment or FeedbackFragment that is not a listener is accepted
        // without a check; any other fragment, including null, is refused. The real focus target
        // is looked up again later by getFocusView.
        if (currentFragment instanceof MenuBackListener) {
            View firstFocusableView = ((MenuBackListener) currentFragment).getFirstFocusableView();
            boolean canMove = firstFocusableView != null;
            Log.d("SettingActivity", "canMoveToContentArea: " + canMove + ", Fragment: " + currentFragment.getClass().getSimpleName());
            return canMove;
        } else if (currentFragment instanceof CheckUpdateFragment || currentFragment instanceof FeedbackFragment) {
            // 对于特定的Fragment，默认允许进入内容区域
            boolean canMove = true;
            Log.d("SettingActivity", "canMoveToContentArea: " + canMove + ", Fragment: " + (currentFragment != null ? currentFragment.getClass().getSimpleName() : "null"));
            return canMove;
        }
        
        Log.d("SettingActivity", "canMoveToContentArea: false, Fragment: " + (currentFragment != null ? currentFragment.getClass().getSimpleName() : "null"));
        return false;
    }
    
    /**
     * 获取当前Fragment的焦点获取View
     */
    private View getFocusView() {
        // Checks types in the same order as canMoveToContentArea, so a listener fragment is asked
        // through the interface first. Null tells navigateToContentArea not to enter.
        if (currentFragment instanceof MenuBackListener) {
            View focusView = ((MenuBackListener) currentFragment).getFirstFocusableView();
            Log.d("SettingActivity", "Fragment提供的焦点View: " + (focusView != null ? "找到" : "null"));
            return focusView;
        } else if (currentFragment instanceof CheckUpdateFragment) {
            View focusView = ((CheckUpdateFragment) currentFragment).getFirstFocusableView();
            Log.d("SettingActivity", "CheckUpdateFragment提供的焦点View: " + (focusView != null ? "找到" : "null"));
            return focusView;
        } else if (currentFragment instanceof FeedbackFragment) {
            View focusView = ((FeedbackFragment) currentFragment).getFirstFocusableView();
            Log.d("SettingActivity", "FeedbackFragment提供的焦点View: " + (focusView != null ? "找到" : "null"));
            return focusView;
        }
        
        Log.d("SettingActivity", "纯文本Fragment，不提供焦点View");
        
        // 纯文本Fragment返回null，表示没有可聚焦的内容区域
        return null;
    }
    
    /**
     * 检查是否为网页菜单项（需要每次重新创建Fragment）
     */
    private boolean isWebMenuItem(MenuItem menuItem) {
        // These three all render through PrivacyWebFragment, and createFragmentByMenuItem uses
        // this test to keep them out of the cache.
        return menuItem == MenuItem.CUSTOMER_SERVICE || 
               menuItem == MenuItem.USER_AGREEMENT || 
               menuItem == MenuItem.PRIVACY_POLICY;
    }
    
    /**
     * 上方向导航
     */
    private void navigateMenuUp() {
        // Before moving, syncMenuFocus may correct currentMenuIndex from the row that really has
        // focus. Example: index 3 with focus on row 2 becomes 2, then moves to 1; index 4 with
        // focus on row 1 is too far off, so it stays 4 and then moves to 3. At row 0 nothing moves
        // and there is no wrap.
        logNavigationState("navigateMenuUp开始");
        
        // 同步菜单焦点（但避免在刚退出内容区域时执行）
        if (!isRecentlyExitedContent()) {
            syncMenuFocus();
        }
        
        if (currentMenuIndex > 0) {
            currentMenuIndex--;
            
            // 只切换右侧内容，不转移焦点
            switchContentOnly(currentMenuIndex);
            
            // 使用直接样式控制替代ScreenFocusUtils
            applyMenuStyle(currentMenuIndex);
            Log.d("SettingActivity", "上键导航到菜单项: " + currentMenuIndex);
            
            logNavigationState("navigateMenuUp完成");
        }
    }
    
    /**
     * 下方向导航
     */
    private void navigateMenuDown() {
        logNavigationState("navigateMenuDown开始");
        
        // 同步菜单焦点（但避免在刚退出内容区域时执行）
        if (!isRecentlyExitedContent()) {
            syncMenuFocus();
        }
        
        // Stops at the last row, 5, with no wrap; the focus sync before the move follows the same
        // rules as in navigateMenuUp.
        if (currentMenuIndex < menuLayouts.length - 1) {
            currentMenuIndex++;
            
            // 只切换右侧内容，不转移焦点
            switchContentOnly(currentMenuIndex);
            
            // 使用直接样式控制替代ScreenFocusUtils
            applyMenuStyle(currentMenuIndex);
            Log.d("SettingActivity", "下键导航到菜单项: " + currentMenuIndex);
            
            logNavigationState("navigateMenuDown完成");
        }
    }
    
    /**
     * 进入内容区域
     */
    private boolean navigateToContentArea() {
        // Returns true as soon as the fragment type allows entry, before focus has moved. The
        // switch happens 50 ms later and only if getFocusView then returns a view; otherwise the
        // menu stays active, and the key has still been consumed.
        if (canMoveToContentArea()) {
            Log.d("SettingActivity", "尝试移动到内容区域，当前Fragment: " + currentFragment.getClass().getSimpleName());
            
            // 延迟获取焦点，确保Fragment完全加载
            fragmentContentContainer.postDelayed(() -> {
                View focusView = getFocusView();
                Log.d("SettingActivity", "找到的可聚焦View: " + (focusView != null ? focusView.getClass().getSimpleName() : "null"));
                
                if (focusView != null) {
                    // The flag turns true only here, after the delayed lookup. applyMenuStyle(-1)
                    // matches no row, so every row is drawn unselected and loses focus before the
                    // content view requests it.
                    isInContentArea = true;
                    
                    // 立即清除所有菜单项的选中状态
                    applyMenuStyle(-1); // -1表示清除所有选中状态
                    Log.d("SettingActivity", "进入内容区域，已清除所有菜单项选中状态");
                    
                    focusView.requestFocus();
                    Log.d("SettingActivity", "成功进入内容区域，状态已设置: " + isInContentArea);
                } else {
                    Log.d("SettingActivity", "未找到可聚焦View，无法进入内容区域");
                }
            }, 50);
            
            return true;
        } else {
            Log.d("SettingActivity", "当前Fragment不支持内容区域导航: " + (currentFragment != null ? currentFragment.getClass().getSimpleName() : "null"));
            return false;
        }
    }
    
    /**
     * 处理内容区域的返回键
     */
    private boolean handleContentAreaBack(KeyEvent event) {
        // Without a listener, the key goes to the framework's default back handling for the
        // activity rather than to the fragment.
        if (currentFragment instanceof MenuBackListener) {
            return ((MenuBackListener) currentFragment).handleBack();
        }
        
        // 如果没有设置Fragment回调，使用默认处理
        return super.onKeyDown(KeyEvent.KEYCODE_BACK, event);
    }
    
    /**
     * 返回左侧菜单区域
     */
    private void returnToLeftMenu() {
        // Clears the flag without stamping lastContentExitTime, so the one-second key guard does
        // not follow a left press. It reloads the current row's content, which for web items means
        // a new fragment instance, then restores the highlight and focus.
        Log.d("SettingActivity", "returnToLeftMenu调用 - currentMenuIndex: " + currentMenuIndex);
        isInContentArea = false;
        
        // 确保焦点停留在当前内容对应的正确菜单项上
        if (currentMenuIndex >= 0 && currentMenuIndex < menuLayouts.length) {
            switchContentOnly(currentMenuIndex);
            
            // 使用直接样式控制恢复选中状态
            applyMenuStyle(currentMenuIndex);
            
            Log.d("SettingActivity", "returnToLeftMenu: 已恢复菜单项[" + currentMenuIndex + "]的选中状态");
        }
    }
    
    /**
     * 加载Fragment但不转移焦点
     */
    private void loadFragmentQuietly(MenuItem menuItem) {
        // Replaces the container's content with a fade and records currentFragment immediately.
        // The commit is scheduled rather than run at once, so the fragment's views may not exist
        // yet when this returns.
        Log.d("SettingActivity", "loadFragmentQuietly调用 - 菜单项: " + menuItem.getTitle());
        Fragment fragment = createFragmentByMenuItem(menuItem);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.fragment_content_container, fragment);
            transaction.commit();
            
            currentFragment = fragment;
            Log.d("SettingActivity", "Fragment已替换: " + fragment.getClass().getSimpleName());
        } else {
            Log.w("SettingActivity", "创建Fragment失败");
        }
    }
    
    /**
     * 同步菜单项焦点状态（使用焦点检测机制）
     */
    private void syncMenuFocus() {
        // 如果刚从内容区域退出，跳过焦点同步，避免干扰重置逻辑
        if (isRecentlyExitedContent()) {
            Log.d("SettingActivity", "刚从内容区域返回，跳过焦点同步");
            return;
        }
        
        // 遍历所有菜单项，找到当前有焦点的项
        for (int i = 0; i < menuLayouts.length; i++) {
            // Only the first row that reports hasFocus counts. Example: index 2 with focus on row
            // 3 differs by 1 and is adopted; with focus on row 5 it differs by 3, so the index is
            // kept and focus is moved back to row 2.
            if (menuLayouts[i].hasFocus()) {
                if (currentMenuIndex != i) {
                    Log.d("SettingActivity", "同步前 - currentMenuIndex: " + currentMenuIndex + ", 实际焦点: " + i);
                    
                    // 如果焦点差异过大（大于1），保留currentMenuIndex并重新设置焦点
                    int indexDifference = Math.abs(currentMenuIndex - i);
                    if (indexDifference > 1) {
                        Log.w("SettingActivity", "焦点差异过大(" + indexDifference + ")，强制设置正确焦点到: " + currentMenuIndex + " 而不是同步到: " + i);
                        ensureMenuFocus(currentMenuIndex);
                        return;
                    }
                    
                    currentMenuIndex = i;
                    Log.d("SettingActivity", "同步后 - currentMenuIndex: " + currentMenuIndex);
                }
                return;
            }
        }
        
        // 如果没有菜单项有焦点，强制设置到当前索引
        Log.w("SettingActivity", "没有菜单项有焦点，强制设置到currentMenuIndex: " + currentMenuIndex);
        // No row holds focus, so ensureMenuFocus restyles and refocuses the row at
        // currentMenuIndex and clears the content flag.
        ensureMenuFocus(currentMenuIndex);
    }
    
    /**
     * 应用菜单样式（焦点控制的视觉反馈）
     */
    private void applyMenuStyle(int selectedIndex) {
        // Redraws all six rows on every call, so the result depends only on selectedIndex. The
        // selected row gets a 1.05 scale animation, tab background, checked icon, white text and
        // requestFocus; the others get scale 1.0, divider background, plain icon, title color and
        // clearFocus. Any value outside 0 to 5 leaves every row unselected, as -1 does.
        Log.d("SettingActivity", "=== 开始强制样式更新 ===");
        if (selectedIndex == -1) {
            Log.d("SettingActivity", "清除所有菜单项的选中状态（进入内容区域模式）");
        } else {
            Log.d("SettingActivity", "目标选中菜单项索引: " + selectedIndex);
        }
        
        LinearLayout[] allLayouts = {llAboutUs, llCheckUpdate, llKefu, llFeedback, llUserAgreement, llPrivacyPolicy};
        ImageView[] allIcons = {ivAboutUs, ivCheckUpdate, ivKefu, ivFeedback, ivUserAgreement, ivPrivacyPolicy};
        TextView[] allTexts = {tvAboutUs, tvCheckUpdate, tvKefu, tvFeedback, tvUserAgreement, tvPrivacyPolicy};
        
        int[] allCheckedResources = {
            cn.obvetro.lib_res.R.drawable.ic_icon_about_us_checked,
            cn.obvetro.lib_res.R.drawable.ic_icon_check_update_checked,
            cn.obvetro.lib_res.R.drawable.ic_icon_kefu_checked,
            cn.obvetro.lib_res.R.drawable.ic_icon_feedback_checked,
            cn.obvetro.lib_res.R.drawable.ic_icon_user_agreement_checked,
            cn.obvetro.lib_res.R.drawable.ic_icon_privacy_policy_checked
        };
        
        int[] allUncheckedResources = {
            cn.obvetro.lib_res.R.drawable.ic_icon_about_us,
            cn.obvetro.lib_res.R.drawable.ic_icon_check_update,
            cn.obvetro.lib_res.R.drawable.ic_icon_kefu,
            cn.obvetro.lib_res.R.drawable.ic_icon_feedback,
            cn.obvetro.lib_res.R.drawable.ic_icon_user_agreement,
            cn.obvetro.lib_res.R.drawable.ic_icon_privacy_policy
        };
        
        // The count is tied to the six bound rows. A new menu row means extending these arrays,
        // menuLayouts, menuItems and onViewClicked together.
        int totalItems = 6; // 固定为6个菜单项
        for (int i = 0; i < totalItems; i++) {
            boolean isSelected = (selectedIndex != -1) && (i == selectedIndex);
            
            if (isSelected) {
                Log.d("SettingActivity", "强制设置菜单项[" + i + "]为选中状态");
                
                // 选中状态
                ViewCompat.animate(allLayouts[i])
                    .scaleX(1.05f)
                    .scaleY(1.05f)
                    .alpha(1.0f)
                    .start();
                allLayouts[i].setBackgroundResource(cn.obvetro.lib_res.R.drawable.ic_speedtest_tab_bg);
                allIcons[i].setBackgroundResource(allCheckedResources[i]);
                allTexts[i].setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.white));
                
                // 确保选中项获得焦点
                allLayouts[i].requestFocus();
            } else {
                Log.d("SettingActivity", "强制设置菜单项[" + i + "]为默认状态");
                
                // 默认状态
                ViewCompat.animate(allLayouts[i])
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .start();
                allLayouts[i].setBackgroundResource(cn.obvetro.lib_res.R.drawable.divider_select_bg);
                allIcons[i].setBackgroundResource(allUncheckedResources[i]);
                allTexts[i].setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.title_text_color));
                
                // 确保非选中项失去焦点
                allLayouts[i].clearFocus();
            }
        }
        
        Log.d("SettingActivity", "=== 强制样式更新完成 ===");
        
        // 记录最终状态
        if (selectedIndex == -1) {
            Log.d("SettingActivity", "所有菜单项已设置为默认状态（无选中）");
        } else {
            Log.d("SettingActivity", "菜单项[" + selectedIndex + "]已设置为选中状态，其他菜单项已恢复默认状态");
        }
    }
    
    /**
     * 只切换右侧内容（不转移焦点）
     */
    private void switchContentOnly(int menuIndex) {
        Log.d("SettingActivity", "switchContentOnly调用 - 索引: " + menuIndex);
        // An index outside menuItems is only logged, and the current fragment stays in place.
        if (menuIndex >= 0 && menuIndex < menuItems.length) {
            loadFragmentQuietly(menuItems[menuIndex]);
        } else {
            Log.w("SettingActivity", "switchContentOnly - 无效索引: " + menuIndex);
        }
    }
    
    /**
     * 记录导航状态信息
     */
    private void logNavigationState(String operation) {
        Log.d("SettingActivity", operation + " - currentMenuIndex: " + currentMenuIndex + 
                ", isInContentArea: " + isInContentArea + 
                ", currentFragment: " + (currentFragment != null ? currentFragment.getClass().getSimpleName() : "null"));
    }
    
    /**
     * 检查是否刚从内容区域退出（防误操作）
     */
    private boolean isRecentlyExitedContent() {
        // Example: an exit stamped at 10000 ms and a key at 10600 gives 600, inside the window; a
        // key at 11000 gives exactly 1000, outside. With the initial stamp of 0 the difference is
        // the whole wall-clock time, far beyond 1000.
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastContentExitTime;
        // 如果距离上次退出内容区域时间小于1000ms，认为是刚退出的
        boolean recentlyExited = timeDiff < 1000;
        Log.d("SettingActivity", "距离退出内容区域时间: " + timeDiff + "ms, 是否刚退出: " + recentlyExited);
        return recentlyExited;
    }
    
    /**
     * 记录ScreenFocusUtils的移除
     */
    private void logFocusUtilsRemoved() {
        Log.d("SettingActivity", "ScreenFocusUtils已移除，改为使用直接样式控制");
    }
    
    /**
     * 验证菜单项索引映射是否正确
     */
    private void verifyMenuMapping() {
        // Logs each index with its title and changes no state.
        Log.d("SettingActivity", "=== 菜单映射验证 ===");
        for (int i = 0; i < menuItems.length; i++) {
            Log.d("SettingActivity", "索引" + i + " -> " + menuItems[i].getTitle());
        }
    }
    
    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        // A null bean clears the line rather than keeping earlier text.
        if (locationInfoBean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  "
                    + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }
    
    @OnClick({R.id.ll_about_us, R.id.ll_check_update, R.id.ll_kefu, R.id.ll_feedback, R.id.ll_user_agreement, R.id.ll_privacy_policy})
    public void onViewClicked(View view) {
        // 点击时退出内容区域状态
        isInContentArea = false;
        
        // Click ids map to the same indices as initMenuArrays. The flag is cleared directly, so a
        // click starts no one-second key guard; an unlisted id leaves targetIndex at -1, and only
        // the flag change remains.
        int targetIndex = -1;
        switch (view.getId()) {
            case R.id.ll_about_us:
                targetIndex = 0;
                break;
            case R.id.ll_check_update:
                targetIndex = 1;
                break;
            case R.id.ll_kefu:
                targetIndex = 2;
                break;
            case R.id.ll_feedback:
                targetIndex = 3;
                break;
            case R.id.ll_user_agreement:
                targetIndex = 4;
                break;
            case R.id.ll_privacy_policy:
                targetIndex = 5;
                break;
        }
        
        if (targetIndex >= 0) {
            Log.d("SettingActivity", "点击菜单项: " + targetIndex);
            
            // 更新当前索引
            currentMenuIndex = targetIndex;
            
            // 加载对应的Fragment内容
            switchContentOnly(targetIndex);
            
            // 使用直接样式控制更新选中状态
            applyMenuStyle(targetIndex);
            
            Log.d("SettingActivity", "点击处理完成: " + currentMenuIndex);
        }
    }
    
    
    /**
     * 根据菜单项创建对应的Fragment
     */
    private Fragment createFragmentByMenuItem(MenuItem menuItem) {
        // About us, check update and feedback are cached, and each later call returns the same
        // instance, so their state survives switches. The three web items get a new
        // PrivacyWebFragment every time. The two legal pages append a t parameter holding the
        // current milliseconds, so each load has a distinct URL; customer service uses its URL as
        // given and always shows progress.
        Log.d("SettingActivity", "=== createFragmentByMenuItem ===");
        Log.d("SettingActivity", "菜单项: " + menuItem.getTitle());
        
        // 网页菜单项不使用缓存
        if (fragmentCache.containsKey(menuItem) && !isWebMenuItem(menuItem)) {
            Fragment cachedFragment = fragmentCache.get(menuItem);
            Log.d("SettingActivity", "使用缓存的Fragment: " + cachedFragment.getClass().getSimpleName());
            return cachedFragment;
        }
        
        int menuIndex = indexOfMenuItem(menuItem);
        Log.d("SettingActivity", "计算得到的索引: " + menuIndex);
        
        Log.d("SettingActivity", "创建新的Fragment for: " + menuItem.getTitle());
        Fragment fragment;
        
        switch (menuItem) {
            case ABOUT_US:
                fragment = new AboutUsFragment();
                break;
            case CHECK_UPDATE:
                fragment = new CheckUpdateFragment();
                break;
            case CUSTOMER_SERVICE:
                // 客服咨询使用WebView显示
                Log.d("SettingActivity", "创建客服咨询WebView Fragment");
                fragment = new PrivacyWebFragment();
                // 传递URL参数
                Bundle kefuArgs = new Bundle();
                kefuArgs.putString("LOAD_URL", LegalUrls.WebPage.KEFU_ZIXUN.url);
                kefuArgs.putBoolean("SHOW_PROGRESS", true);
                fragment.setArguments(kefuArgs);
                break;

            case FEEDBACK:
                fragment = new FeedbackFragment();
                break;
            case USER_AGREEMENT:
                // 使用PrivacyWebFragment加载用户协议
                Log.d("SettingActivity", "创建用户协议Fragment");
                fragment = new PrivacyWebFragment();
                // 传递URL参数，附加时间戳
                Bundle userAgreementArgs = new Bundle();
                userAgreementArgs.putString("LOAD_URL", LegalUrls.WebPage.USER_AGREEMENT.url + "&t=" + System.currentTimeMillis());
                userAgreementArgs.putBoolean("SHOW_PROGRESS", LegalUrls.WebPage.USER_AGREEMENT.showProgress);
                fragment.setArguments(userAgreementArgs);
                break;
            case PRIVACY_POLICY:
                // 使用PrivacyWebFragment加载隐私政策
                Log.d("SettingActivity", "创建隐私政策Fragment");
                fragment = new PrivacyWebFragment();
                // 传递URL参数，附加时间戳
                Bundle privacyArgs = new Bundle();
                privacyArgs.putString("LOAD_URL", LegalUrls.WebPage.PRIVACY_POLICY.url + "&t=" + System.currentTimeMillis());
                privacyArgs.putBoolean("SHOW_PROGRESS", LegalUrls.WebPage.PRIVACY_POLICY.showProgress);
                fragment.setArguments(privacyArgs);
                break;
            default:
                fragment = new AboutUsFragment();
                break;
        }
        
        // 为MenuBackListener类型的Fragment设置源菜单索引
        if (fragment instanceof MenuBackListener && menuIndex >= 0) {
            // A freshly created listener fragment receives its row index on every creation, the
            // same numbering backToMenu and ensureMenuFocus accept; a cached fragment keeps the
            // value set when it was first created.
            Log.d("SettingActivity", "准备为Fragment设置源菜单索引: " + menuIndex);
            ((MenuBackListener) fragment).setSourceMenuIndex(menuIndex);
            Log.d("SettingActivity", "为" + fragment.getClass().getSimpleName() + "设置源菜单索引: " + menuIndex + " (" + menuItem.getTitle() + ")");
        } else {
            Log.w("SettingActivity", "Fragment不是SettingNavigable或索引无效: " + menuIndex);
        }
        
        // 只有非网页菜单项才加入缓存
        if (!isWebMenuItem(menuItem)) {
            fragmentCache.put(menuItem, fragment);
            Log.d("SettingActivity", "Fragment已加入缓存: " + menuItem.getTitle() + " -> " + fragment.getClass().getSimpleName());
        } else if (isWebMenuItem(menuItem)) {
            Log.d("SettingActivity", "WebView Fragment不加入缓存，确保每次重新创建: " + menuItem.getTitle());
        }
        
        return fragment;
    }
    
    /**
     * 获取指定MenuItem的索引
     */
    private int indexOfMenuItem(MenuItem menuItem) {
        // Linear search by identity, which is enough for enum constants; returns -1 when the item
        // is not in menuItems.
        for (int i = 0; i < menuItems.length; i++) {
            if (menuItems[i] == menuItem) {
                return i;
            }
        }
        return -1;
    }
}
