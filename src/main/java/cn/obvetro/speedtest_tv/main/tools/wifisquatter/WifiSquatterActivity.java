/*
 * Shows the devices found on the current Wi-Fi, so the user can compare the count with the devices
 * they really own and spot unknown ones. The route info and the device list arrive as JSON intent
 * extras and are decoded with Gson in initViews. The same deviceList instance is shared by the
 * adapter, the presenter and the device-edit flow, so updates write into it and then notify the
 * adapter. Tapping a device opens RouteDeviceModiftyActivity for a result, and onActivityResult
 * swaps the edited entry back in by MAC. Presenter callbacks fill in the IP/location line, the
 * network-type label and server-side device details.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.ClickGuard;
import core.app.common.utils.DisplayUtil;
import base.app.common.util.ListUtils;
import base.app.common.util.PermissionManager;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.wifi.WifiChannelUtils;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.network.WifiInfoUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.RouteModifyListBean;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetResultMessageActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail.RouteDeviceModiftyActivity;
import cn.obvetro.speedtest_tv.widget.dialog.WifiInfoDialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view (WifiPwSetView callbacks) and as the adapter's click listener, so
 * both the presenter and DevicesListAdapter call back into this activity.
 */
public class WifiSquatterActivity extends BaseActivity<WifiPwPresenter> implements WifiPwContract.WifiPwSetView, DevicesListAdapter.DeviceClickListener {

    public static final String PAGE_NAME = "WifiSquatterPage";

    @BindView(R.id.ll_permission_layout)
    LinearLayout llPermissionLayout;
    @BindView(R.id.tv_my_devices_name)
    TextView tvMyDevicesName;
    @BindView(R.id.tv_my_ip_address)
    TextView tvMyIpAddress;
    @BindView(R.id.rv_devices_list)
    RecyclerView rvDevicesList;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_devices_hint)
    TextView tvDevicesHint;
    @BindView(R.id.tv_re_check)
    TextView tvReCheck;
    @BindView(R.id.tv_online_devices_num)
    TextView tvOnlineDevicesNum;
    @BindView(R.id.tv_devices_title)
    TextView tvDevicesTitle;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_top_hint)
    LinearLayout llTopHint;
    @BindView(R.id.rl_my_device_info)
    RelativeLayout rlMyDeviceInfo;
    @BindView(R.id.iv_my_device_type)
    ImageView ivMyDeviceType;
    @BindView(R.id.ll_error_wifi)
    LinearLayout llErrorWifi;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.tv_goto_auth)
    TextView tvGotoAuth;
    @BindView(R.id.tv_connect_wifi)
    TextView tvConnectWifi;
    @BindView(R.id.view_slip_front)
    View viewSlipFront;

    /**
     * The default is overwritten in initViews by the "EXTRA_WIFI_PW" extra, which may be null; a
     * null, empty or "NO_PW" value makes the non-English path show the password dialog.
     */
    private String wifiPassword = "WPA";
    private WifiSignalBean routeInfo;
    /**
     * The list passed to DevicesListAdapter, so edits made in place here only show after
     * notifyDataSetChanged.
     */
    private ArrayList<WifiScanListBean> deviceList;
    private DevicesListAdapter devicesAdapter;
    private String wifiName;

    private static final int REQUEST_DEVICE_MODIFY = 100;// 修改设备信息
    private static final int REQUEST_CODE_UNUSED = 200;

    /**
     * Request code for the system Wi-Fi settings screen; its result re-runs checkNetworkState
     * whatever the result code.
     */
    public static final int REQUEST_WIFI_SETTINGS = 1;

    /**
     * Running total of horizontal scroll in pixels, built up from every onScrolled dx and used to
     * place the slider indicator.
     */
    float slideOffset = 0.0f;

    public static final String EXTRA_DEVICE_LIST_KEY = "EXTRA_DEVICE_LIST";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_squatter;
    }

    @Override
    protected void initViews() {
        setupFocusViews();
        wifiPassword = getIntent().getStringExtra("EXTRA_WIFI_PW");
        String routeStr = getIntent().getStringExtra("routeInfo");
        // Gson returns null for a null JSON string, so a missing "routeInfo" extra leads to the
        // hidden-list branch below.
        routeInfo = new Gson().fromJson(routeStr, new TypeToken<WifiSignalBean>() {
        }.getType());
        String deviceListStr = getIntent().getStringExtra("deviceList");
        ErrorLogger.log("deviceList" + deviceListStr);
        deviceList = new Gson().fromJson(deviceListStr, new TypeToken<ArrayList<WifiScanListBean>>() {
        }.getType());
        if (routeInfo == null) {
            rvDevicesList.setVisibility(View.GONE);
            return;
        } else {
            rvDevicesList.setVisibility(View.VISIBLE);
            if (ListUtils.isEmpty(deviceList)) {
                return;
            }
        }
        // wifiName is later sent to the detail page, so an empty SSID is replaced by the "unknown"
        // string here.
        if (TextUtils.isEmpty(routeInfo.getWifiName())) {
            wifiName = getString(cn.obvetro.lib_res.R.string.txt_unknow);
        } else {
            wifiName = routeInfo.getWifiName();
        }
        updateMyDeviceInfo();
        setupDeviceList();
        // The presenter gets the same list instance that the adapter displays, so its later
        // callbacks only need to refresh the adapter.
        presenter.loadDevices(deviceList);
        tvOnlineDevicesNum.setText(deviceList.size() + "");
        // A substring match, so locale strings such as "en_US" or "EN" pick the English layout;
        // any other language takes the second branch.
        String lang = MyApplication.getInstance().getLanguage2();
        if (lang.contains("en") || lang.contains("EN")) {
            llTopHint.setVisibility(View.VISIBLE);
            tvDevicesHint.setVisibility(View.GONE);
            // The count appears twice: highlighted in the title and again in the sentence, e.g. 5
            // devices gives a teal "5" followed by the text "... 5 ...".
            Spanned text = Html.fromHtml(getString(cn.obvetro.lib_res.R.string.tv_online_test)
                    + " <font color=\"#50E3C2\">" + deviceList.size() + "</font>"
                    + getString(cn.obvetro.lib_res.R.string.tv_online_test2) + " " + deviceList.size() + getString(cn.obvetro.lib_res.R.string.tv_online_test3));
            tvDevicesTitle.setText(text);
        } else {
            tvDevicesHint.setVisibility(View.VISIBLE);
            llTopHint.setVisibility(View.VISIBLE);
            // The non-English title is built from a literal template with the count inserted
            // twice, the first time highlighted; for 5 devices both slots read 5.
            Spanned text = Html.fromHtml("请检查你家的实际连接设备数是否为<font color=\"#50E3C2\">"
                    + deviceList.size() + "个</font>,<br>如果小于" + deviceList.size() + "个则很可能被蹭网了");
            tvDevicesTitle.setText(text);
            // The password prompt is only reached in the non-English branch; English users never
            // see it from here.
            if (TextUtils.isEmpty(wifiPassword) || wifiPassword.equals("NO_PW")) {
                showWifiPasswordDialog();
            }
        }
        Analytics.getInstance().trackEvent("PageView", PAGE_NAME);

    }


    private void setupDeviceList() {
        // Builds a new adapter over deviceList on every call; onRouteDetailsLoaded calls this
        // again after merging server data.
        devicesAdapter = new DevicesListAdapter(activity, deviceList);
        devicesAdapter.setListener(this);
        rvDevicesList.setLayoutManager(new LinearLayoutManager(activity));
        rvDevicesList.setAdapter(devicesAdapter);
        devicesAdapter.notifyDataSetChanged();
        rvDevicesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scroll range 1000, density 2 and status bar 50 give 1000 + 20 + 5 - 50
                // = 975 px as the full travel.
                float totalScroll = rvDevicesList.computeHorizontalScrollRange()
                        + getScreenDensity() * 10 + 5 - DisplayUtil.getStatusBarHeight(WifiSquatterActivity.this);
                slideOffset += dx;
                // The fraction of travel covered so far; with slideOffset 487.5 and totalScroll
                // 975 this is 0.5.
                float slideTime = (float) slideOffset / totalScroll;
                ViewGroup mViewGroup = (ViewGroup) viewSlipFront.getParent();
                int mRight = mViewGroup.getWidth() - viewSlipFront.getWidth();
                // The indicator moves across the space its parent leaves free, e.g. parent 200 and
                // indicator 40 give 160 × 0.5 = 80 px.
                viewSlipFront.setTranslationX(mRight * slideTime);
            }
        });
    }

    @SuppressLint("ResourceType")
    private void updateMyDeviceInfo() {
        WifiScanListBean myDevice = null;
        for (int i = 0; i < deviceList.size(); i++) {
            ErrorLogger.log("myMac===" + deviceList.get(i).getR_mac() + "   " + presenter.getMacAddress());
            // Each entry must have a non-null r_mac, because equalsIgnoreCase is called on it.
            if (deviceList.get(i).getR_mac().equalsIgnoreCase(presenter.getMacAddress())) {
                myDevice = deviceList.get(i);
                break;
            }
        }
        if (myDevice != null) {
            ErrorLogger.log("myDevice===" + myDevice.toString());
            tvMyIpAddress.setText(myDevice.getIp());
            String displayName = getDeviceDisplayName(myDevice);
            // Name priority: r_name, then r_firm (via getDeviceDisplayName), then Build.MODEL,
            // then the "unknown" string.
            if (TextUtils.isEmpty(displayName)) {
                tvMyDevicesName.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
                String model = Build.MODEL;
                if (TextUtils.isEmpty(model)) {
                    tvMyDevicesName.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
                } else {
                    tvMyDevicesName.setText(model);
                }
            } else {
                tvMyDevicesName.setText(displayName);
            }
            String type = myDevice.getR_type();
            // An empty type maps to 0. A non-empty type must be a decimal integer string for
            // Integer.valueOf to parse it.
            int iconRes = DeviceTypeHelper.getTypeInfo(TextUtils.isEmpty(type) ? 0 : Integer.valueOf(type)).iconRes;
            ivMyDeviceType.setImageResource(iconRes);
        }
    }

    private void setupFocusViews() {
        // Each button gets two drawables, one for focused and one for unfocused; tvGotoAuth uses a
        // different unfocused background from the other three.
        ButtonStyler.apply(this, tvReCheck, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.apply(this, tvDevicesHint, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.apply(this, tvConnectWifi, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.apply(this, tvGotoAuth, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_bg);
        rlMyDeviceInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    rlMyDeviceInfo.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
                } else {
                    rlMyDeviceInfo.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
                }
            }
        });
        // The own-device card takes focus at start so remote D-pad navigation begins there.
        rlMyDeviceInfo.setFocusable(true);
        rlMyDeviceInfo.setFocusableInTouchMode(true);
        rlMyDeviceInfo.requestFocus();
        rlMyDeviceInfo.requestFocusFromTouch();
        WifiInfo wifiInfo = presenter.getWifiInfo();
        // Without WifiInfo the SSID label is left as laid out.
        if (wifiInfo == null) {
            return;
        }
        tvWifiName.setText(WifiInfoUtils.getSsid(wifiInfo));
    }

    private void checkNetworkState() {
        // Shows the error panel unless the connection type is Wi-Fi and the presenter still
        // returns a WifiInfo.
        if (NetworkMonitor.getNetworkType(activity) != NetworkMonitor.NetworkType.NETWORK_WIFI) {
            showDisconnectedView();
        } else {
            WifiInfo wifiInfo = presenter.getWifiInfo();
            if (wifiInfo == null) {
                showDisconnectedView();
                return;
            }
            showConnectedView();
        }
    }

    private void showConnectedView() {
        llContainer.setVisibility(View.VISIBLE);
        llErrorWifi.setVisibility(View.GONE);
    }

    private void showDisconnectedView() {
        llContainer.setVisibility(View.GONE);
        llErrorWifi.setVisibility(View.VISIBLE);
        // Focus moves to the connect button, and tvReCheck leaves the focus order so the D-pad
        // cannot land on it while the error panel is shown.
        tvConnectWifi.setFocusable(true);
        tvConnectWifi.setFocusableInTouchMode(true);
        tvConnectWifi.requestFocus();
        tvConnectWifi.requestFocusFromTouch();
        tvReCheck.setFocusable(false);
        tvReCheck.setFocusableInTouchMode(false);
    }

    private String getDeviceDisplayName(WifiScanListBean device) {
        // Falls back to the vendor name when the user name is empty; the result can still be
        // empty, which callers handle.
        return TextUtils.isEmpty(device.getR_name()) ? device.getR_firm() : device.getR_name();
    }


    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    @OnClick({R.id.tv_goto_auth, R.id.tv_re_check, R.id.rl_my_device_info, R.id.tv_connect_wifi,R.id.tv_devices_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_auth:
                // Location permission is required before scanning. When granted, it opens the scan
                // screen and closes this one; when denied, nothing happens and the user stays
                // here.
                PermissionManager.getInstance().with(this).request(PermissionManager.PERMISSION_LOCATION, getString(cn.obvetro.lib_res.R.string.permission_tips_cengwang), new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClass(WifiSquatterActivity.this, WifiSquScannActivity.class);
                        WifiSquatterActivity.this.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
                break;
            case R.id.tv_devices_hint:
                Intent mIntent = new Intent();
                // The "three" tag tells NetResultMessageActivity which help message to show.
                mIntent.putExtra("messageTag", "three");
                mIntent.setClass(WifiSquatterActivity.this, NetResultMessageActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_re_check:
                Intent intent = new Intent();
                intent.setClass(this, WifiSquScannActivity.class);
                startActivity(intent);
                // finish() only schedules the close, so the analytics call below still runs.
                finish();
                Analytics.getInstance().trackEvent("PageClick_ReCheck_Button", PAGE_NAME);
                break;
            case R.id.rl_my_device_info:
                // Drops repeated taps so one click cannot open several detail screens.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                WifiScanListBean myDevice = null;
                // Null-safe and without a break, so if several entries share the MAC the last one
                // wins; with no match, openDeviceDetail returns without navigating.
                for (int i = 0; deviceList != null && i < deviceList.size(); i++) {
                    if (deviceList.get(i).getR_mac().equalsIgnoreCase(presenter.getMacAddress())) {
                        myDevice = deviceList.get(i);
                    }
                }
                openDeviceDetail(myDevice, REQUEST_DEVICE_MODIFY);
                break;
            case R.id.tv_connect_wifi:
                Intent connectIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Launches only if some activity handles the Wi-Fi settings action; otherwise it
                // shows a hint message.
                if (connectIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(connectIntent, REQUEST_WIFI_SETTINGS);
                } else {
                    showMsg(getString(cn.obvetro.lib_res.R.string.txt_goto_set));
                }
                Analytics.getInstance().trackEvent("PageClick_ConnectWifi_Button", PAGE_NAME);
                break;
        }
    }

    public void finishPage() {
        finish();
    }

    public float getScreenDensity() {
        // If the WindowManager is null, the metrics keep their zero defaults and 0 is returned,
        // which shrinks the totalScroll term to range + 5 - status bar height.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        float density = dm.density;
        return density;
    }

    @Override
    public void successLocation(LocationInfoBean data) {
        if (data != null) {
            // Layout is "title  ip  operator", with two spaces between parts; null data clears the
            // line.
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + data.getIp() + "  " + data.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public void onDeviceCountChanged(int total, int online, int offline) {
        // The counts are not shown here; the shared list has already changed, so the adapter only
        // needs a redraw.
        devicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScanResults(List<ScanResult> wifiScanResult) {

    }

    @Override
    public void onRouteDetailsLoaded(List<RouteModifyListBean.RouteDetailBean> deviceList) {
        if (ListUtils.isEmpty(deviceList)) {
            return;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            for (int j = 0; j < this.deviceList.size(); j++) {
                if (deviceList.get(i).getR_mac().equals(this.deviceList.get(j).getR_mac())) {
                    this.deviceList.get(j).setIs_safe(deviceList.get(i).getIs_safe());
                    this.deviceList.get(j).setR_name(deviceList.get(i).getR_name());
                    this.deviceList.get(j).setR_type(deviceList.get(i).getR_type());
                }
            }
        }
        setupDeviceList();
    }

    @Override
    public void onDevicesReset() {
        devicesAdapter.notifyDataSetChanged();
    }

    public void showWifiPasswordDialog() {
        // Confirm dismisses the dialog and opens WifiPwSetActivity while keeping this screen;
        // cancel only dismisses. The "wifi_pw_set" tag names the fragment in the manager.
        new WifiInfoDialogFragment.WifiInfoDialogBuilder()
                .setTitle(getResources().getString(cn.obvetro.lib_res.R.string.txt_your_wifi_pw_title_2))
                .setMessage(getResources().getString(cn.obvetro.lib_res.R.string.txt_your_wifi_pw_content))
                .setIcon(ContextCompat.getDrawable(activity, cn.obvetro.lib_res.R.drawable.ic_wifi_pw))
                .setConfirmListener(new WifiInfoDialogFragment.WifiInfoConfirmListener() {
                    @Override
                    public void onConfirm(DialogFragment dialog, View view) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(WifiSquatterActivity.this, WifiPwSetActivity.class);
                        WifiSquatterActivity.this.startActivity(intent);
                    }
                })
                .setCancelListener(new WifiInfoDialogFragment.WifiInfoCancelListener() {
                    @Override
                    public void onCancel(DialogFragment dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "wifi_pw_set");
    }

    @Override
    public void onDevicesUpdated() {
        devicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDevicesRefreshed() {
        devicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkChanged(NetworkChangeEvent event) {
        // Failures while loading resources are logged and the label keeps its previous state.
        try {
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable leftDrawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                // setCompoundDrawables uses the drawable's bounds as given, so each icon is sized
                // to 30×20 px first.
                leftDrawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(leftDrawable, null, null, null);
            } else if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
                Drawable leftDrawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                leftDrawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(leftDrawable, null, null, null);
            } else {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                Drawable leftDrawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                leftDrawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(leftDrawable, null, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onDeviceClick(WifiScanListBean device) {
        openDeviceDetail(device, REQUEST_DEVICE_MODIFY);
    }

    public void openDeviceDetail(WifiScanListBean device, int requestCode) {
        // A null device, such as when no own-device match is found, opens nothing.
        if (device == null) {
            return;
        }
        Intent intent = new Intent();
        String deviceJsonStr = new Gson().toJson(device);
        intent.putExtra("wifiName", wifiName);
        // With no route info the frequency is formatted from 0.
        intent.putExtra("wifiFrequency", WifiChannelUtils.formatFrequency(routeInfo == null ? 0 : routeInfo.getFrequency()));
        intent.putExtra("DeviceInfo", deviceJsonStr);
        intent.setClass(this, RouteDeviceModiftyActivity.class);
        // The detail screen's result comes back to onActivityResult under this request code.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // After the user leaves Wi-Fi settings, the connected or error panel is chosen again.
        if (requestCode == REQUEST_WIFI_SETTINGS) {
            checkNetworkState();
        } else if (requestCode == REQUEST_DEVICE_MODIFY && resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK from the detail screen gets here; the edited device comes back as
            // JSON under "modifyDeviceBean".
            String modifyDeviceJsonStr = data.getStringExtra("modifyDeviceBean");
            WifiScanListBean modifyDeviceBean = new Gson().fromJson(modifyDeviceJsonStr, new TypeToken<WifiScanListBean>() {
            }.getType());
            if (modifyDeviceBean == null) {
                showMsg(getString(cn.obvetro.lib_res.R.string.txt_mobile_fail));
                return;
            }
            // Every entry whose MAC matches, ignoring case, is replaced by a new bean built from
            // all eleven fields of the edited one.
            for (int i = 0; i < deviceList.size(); i++) {
                if (modifyDeviceBean.getR_mac().equalsIgnoreCase(deviceList.get(i).getR_mac())) {
                    deviceList.set(i, new WifiScanListBean(
                            modifyDeviceBean.getId(),
                            modifyDeviceBean.getR_wifi(),
                            modifyDeviceBean.getR_mac(),
                            modifyDeviceBean.getR_name(),
                            modifyDeviceBean.getR_type(),
                            modifyDeviceBean.getIs_safe(),
                            modifyDeviceBean.getStatus(),
                            modifyDeviceBean.getCreated_at(),
                            modifyDeviceBean.getUpdated_at(),
                            modifyDeviceBean.getR_firm(),
                            modifyDeviceBean.getIp()));
                }
            }
            if (devicesAdapter != null) {
                devicesAdapter.notifyDataSetChanged();
            }
            // Refreshes the own-device card in case the edited device was this one.
            updateMyDeviceInfo();
        }
        // super runs for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finishPage. super.onKeyDown is not called, and false is returned for every
        // key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//实体返回键
            finishPage();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the permission banner updates after the user returns from a
        // permission prompt or settings.
        if (PermissionManager.getInstance().with(this).isGranted()) {
            llPermissionLayout.setVisibility(View.GONE);
        } else {
            llPermissionLayout.setVisibility(View.VISIBLE);
        }
    }
}
