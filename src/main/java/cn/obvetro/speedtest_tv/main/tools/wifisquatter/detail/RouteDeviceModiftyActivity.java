/*
 * Screen for one device from a Wi-Fi scan, with rows that open sub-screens to change its name,
 * type and safety state or to view its network link. The starting intent carries the Wi-Fi name,
 * the frequency and the device as JSON. refreshViews draws them, and each row click forwards the
 * same three extras through startActivityForResult. Name, type and state results rebuild
 * deviceInfo with one field replaced and redraw the screen. The back key hands the edited device
 * back to the caller as JSON. The presenter supplies the local MAC used to lock rows, and the view
 * callbacks fill the network-type and host-IP lines.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.app.common.util.ButtonStyler;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.RouterStateInfo;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.DeviceTypeActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.DeviceTypeHelper;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.DeviceStatePresenter;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.WifiContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class RouteDeviceModiftyActivity extends BaseActivity<DeviceStatePresenter> implements WifiContract.DeviceStateView {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. That method
     * handles only the name, type and state codes, so other results change nothing.
     */
    public static final int REQUEST_DEVICE_NAME = 300;
    public static final int REQUEST_DEVICE_TYPE = 400;
    public static final int REQUEST_NET_LINK = 500;
    public static final int REQUEST_DEVICE_STATE = 600;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_devices_name)
    TextView tvDevicesName;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_route_devie_type)
    ImageView tvRouteDevieType;
    @BindView(R.id.tv_route_device_name)
    TextView tvRouteDeviceName;
    @BindView(R.id.tv_vendor_name)
    TextView tvVendorName;
    @BindView(R.id.ll_route_device_name)
    LinearLayout llRouteDeviceName;
    @BindView(R.id.ll_route_device_type)
    LinearLayout llRouteDeviceType;
    @BindView(R.id.tv_devie_link_net)
    TextView tvDevieLinkNet;
    @BindView(R.id.ll_device_net_link)
    LinearLayout llRouteDeviceLink;
    @BindView(R.id.ll_device_sercity)
    LinearLayout llDeviceSercity;
    @BindView(R.id.iv_next1)
    ImageView ivNext1;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    @BindView(R.id.iv_next3)
    ImageView ivNext3;
    @BindView(R.id.iv_next4)
    ImageView ivNext4;
    /**
     * Read from the intent, shown in the link row, and forwarded to every sub-screen. Null or
     * empty shows the unknown text.
     */
    private String wifiName;
    /**
     * The device being edited. It is replaced with a new object, not changed in place, after each
     * sub-screen result, and serialized to JSON for the sub-screens and for the final result.
     */
    private WifiScanListBean deviceInfo;
    /**
     * Only read from the intent and forwarded to the sub-screens; nothing here displays it.
     */
    private String wifiFrequency;

    @SuppressLint("ResourceType")
    private void refreshViews() {
        // Gson returns null when the JSON extra is missing, so nothing is drawn in that case.
        if (deviceInfo == null) return;
        // 设备图标
        String type = deviceInfo.getR_type();
        // The type is stored as a string. Null or empty maps to 0; otherwise it is parsed, for
        // example "3" becomes 3, and that index's icon is used. Non-numeric text throws
        // NumberFormatException here.
        int iconRes = DeviceTypeHelper.getTypeInfo(TextUtils.isEmpty(type) ? 0 : Integer.valueOf(type)).iconRes;
        tvRouteDevieType.setImageResource(iconRes);
        ivType.setImageResource(iconRes);

        //设备名字
        if (!TextUtils.isEmpty(deviceInfo.getR_name())) {
            tvRouteDeviceName.setText(deviceInfo.getR_name());
            tvDevicesName.setText(deviceInfo.getR_name());
        } else {
            if (TextUtils.isEmpty(deviceInfo.getR_firm())) {
                tvRouteDeviceName.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
                tvDevicesName.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
            } else {
                tvRouteDeviceName.setText(deviceInfo.getR_firm());
                tvDevicesName.setText(deviceInfo.getR_firm());
            }
        }
        // Needs a non-null MAC. If it matches the presenter's local MAC, ignoring case, the type
        // and safety rows lose their arrows and become disabled, unfocusable and unclickable.
        // Nothing in this method re-enables them.
        if (deviceInfo.getR_mac().equalsIgnoreCase(presenter.getLocalMac())) {
            ivNext2.setVisibility(View.INVISIBLE);
            ivNext4.setVisibility(View.INVISIBLE);
            llDeviceSercity.setEnabled(false);
            llDeviceSercity.setFocusable(false);
            llDeviceSercity.setClickable(false);

            llRouteDeviceType.setEnabled(false);
            llRouteDeviceType.setFocusable(false);
            llRouteDeviceType.setClickable(false);
        }

        // 设备网络链接情况
        if (TextUtils.isEmpty(wifiName)) {
            tvDevieLinkNet.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
        } else {
            tvDevieLinkNet.setText(wifiName);
        }

        // 是否安全
        if ("1".equals(deviceInfo.getIs_safe())) {
            if (deviceInfo.getR_mac().equalsIgnoreCase(presenter.getLocalMac())) {
                tvVendorName.setText(getString(cn.obvetro.lib_res.R.string.txt_my_device));
                tvVendorName.setTextColor(this.getResources().getColor(cn.obvetro.lib_res.R.color.color_route_device_type1));
                tvVendorName.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_route_device_list_btn1);
            } else {
                tvVendorName.setText(getString(cn.obvetro.lib_res.R.string.route_device_know1));
                tvVendorName.setTextColor(this.getResources().getColor(cn.obvetro.lib_res.R.color.color_route_device_type2));
                tvVendorName.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_route_device_list_btn2);
            }

        } else {
            tvVendorName.setText(getString(cn.obvetro.lib_res.R.string.route_device_noknow1));
            tvVendorName.setTextColor(this.getResources().getColor(cn.obvetro.lib_res.R.color.color_route_device_type3));
            tvVendorName.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_route_device_list_btn3);
        }

        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getIs_safe())) {
            if (deviceInfo.getIs_safe().equals("1") && deviceInfo.getR_mac().equalsIgnoreCase(presenter.getLocalMac())) {
                ivNext2.setVisibility(View.INVISIBLE);
                ivNext4.setVisibility(View.INVISIBLE);
                llDeviceSercity.setEnabled(false);
                llDeviceSercity.setFocusable(false);
                llDeviceSercity.setClickable(false);

                llRouteDeviceType.setEnabled(false);
                llRouteDeviceType.setFocusable(false);
                llRouteDeviceType.setClickable(false);
            }
        }
    }

    /**
     * Serializes deviceInfo at click time, so the sub-screen sees edits already returned by
     * earlier sub-screens. The extra keys must match what the sub-screens read.
     */
    private void startSubActivity(int requestCode, Class<?> cls) {
        Intent intent = new Intent();
        intent.putExtra("wifiName", wifiName);
        intent.putExtra("wifiFrequency", wifiFrequency);
        intent.putExtra("DeviceInfo", new Gson().toJson(deviceInfo));
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as startSubActivity, plus the request code under "wifiModify" for
     * DeviceNameActivity.
     */
    private void startDeviceNameActivity(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("wifiModify", requestCode);
        intent.putExtra("wifiName", wifiName);
        intent.putExtra("wifiFrequency", wifiFrequency);
        intent.putExtra("DeviceInfo", new Gson().toJson(deviceInfo));
        intent.setClass(this, DeviceNameActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        // Reads the three extras. The order matters because refreshViews below depends on wifiName
        // and deviceInfo.
        wifiName = getIntent().getStringExtra("wifiName");
        String deviceBean = getIntent().getStringExtra("DeviceInfo");
        wifiFrequency = getIntent().getStringExtra("wifiFrequency");
        // The anonymous TypeToken subclass supplies the target Type for Gson. A missing extra
        // leaves deviceInfo null.
        deviceInfo = new Gson().fromJson(deviceBean, new TypeToken<WifiScanListBean>() {
        }.getType());
        refreshViews();

        //开始注册监听
        ButtonStyler.applyFocusBackground(this, llRouteDeviceName, cn.obvetro.lib_res.R.drawable.shape_solid_white_selected, cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
        ButtonStyler.applyFocusBackground(this, llRouteDeviceType, cn.obvetro.lib_res.R.drawable.shape_solid_white_selected, cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
        ButtonStyler.applyFocusBackground(this, llRouteDeviceLink, cn.obvetro.lib_res.R.drawable.shape_solid_white_selected, cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
        ButtonStyler.applyFocusBackground(this, llDeviceSercity, cn.obvetro.lib_res.R.drawable.shape_solid_white_selected, cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);

        //首次获得焦点
        llRouteDeviceName.setFocusable(true);
        llRouteDeviceName.setFocusableInTouchMode(true);
        llRouteDeviceName.requestFocus();
        llRouteDeviceName.requestFocusFromTouch();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound by ButterKnife, or binding throws.
        return R.layout.activity_device_setting;
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    @Override
    public void onSaveSuccess(WifiScanListBean deviceStateInfo) {

    }

    /**
     * Returns the current deviceInfo as JSON under "modifyDeviceBean" with RESULT_OK, even when
     * nothing was edited, then closes the screen.
     */
    public void finishWithResult() {
        Intent i = new Intent();
        i.putExtra("modifyDeviceBean", new Gson().toJson(deviceInfo));
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEVICE_NAME) {
            //跳转 名称修改
            if (resultCode == RESULT_OK) {
                // On RESULT_OK, data is assumed non-null and is read without a check.
                String name = data.getStringExtra("deviceName");
                // Rebuilds the bean with all eleven constructor arguments in the same order,
                // changing only the name position. Reordering the arguments would swap fields.
                deviceInfo = new WifiScanListBean(deviceInfo.getId(), deviceInfo.getR_wifi(), deviceInfo.getR_mac(), name,
                        deviceInfo.getR_type(), deviceInfo.getIs_safe(), deviceInfo.getStatus(),
                        deviceInfo.getCreated_at(), deviceInfo.getUpdated_at(), deviceInfo.getR_firm(),
                        deviceInfo.getIp());
                refreshViews();
            }
        } else if (requestCode == REQUEST_DEVICE_TYPE) {
            //跳转 设备类型
            if (resultCode == RESULT_OK) {
                // typePosition defaults to 0 when absent and is stored as a string. For example, 2
                // becomes "2", which refreshViews parses back to 2 for the icon.
                int typePosition = data.getIntExtra("typePosition", 0);
                deviceInfo = new WifiScanListBean(deviceInfo.getId(), deviceInfo.getR_wifi(), deviceInfo.getR_mac(), deviceInfo.getR_name(),
                        String.valueOf(typePosition), deviceInfo.getIs_safe(), deviceInfo.getStatus(),
                        deviceInfo.getCreated_at(), deviceInfo.getUpdated_at(), deviceInfo.getR_firm(),
                        deviceInfo.getIp());
                refreshViews();
            }
        } else if (requestCode == REQUEST_DEVICE_STATE) {
            //跳转 设备安全
            if (resultCode == RESULT_OK) {
                // The returned state becomes is_safe, so "1" switches the badge to one of the
                // known styles on redraw.
                String deviceState = data.getStringExtra("devicestate");
                ErrorLogger.log("deviceState===" + deviceState);
                deviceInfo = new WifiScanListBean(deviceInfo.getId(), deviceInfo.getR_wifi(), deviceInfo.getR_mac(), deviceInfo.getR_name(),
                        deviceInfo.getR_type(), deviceState, deviceInfo.getStatus(),
                        deviceInfo.getCreated_at(), deviceInfo.getUpdated_at(), deviceInfo.getR_firm(),
                        deviceInfo.getIp());
                refreshViews();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks views up in the window's decor view, so it must come after
        // the call that sets the content view.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through finishWithResult, so the caller receives the edits
        // rather than the default cancelled finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler for all four rows, dispatched by view id. The rows disabled in refreshViews do
     * not deliver clicks.
     */
    @OnClick({R.id.ll_route_device_name, R.id.ll_route_device_type, R.id.ll_device_net_link, R.id.ll_device_sercity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_route_device_name:
                startDeviceNameActivity(REQUEST_DEVICE_NAME);
                break;
            case R.id.ll_route_device_type:
                startSubActivity(REQUEST_DEVICE_TYPE, DeviceTypeActivity.class);
                break;
            case R.id.ll_device_net_link:
                startSubActivity(REQUEST_NET_LINK, DeviceNetActivity.class);
                break;
            case R.id.ll_device_sercity:
                startSubActivity(REQUEST_DEVICE_STATE, DeviceStateActivity.class);
                break;
        }
    }

    @Override
    public void onRouterStateChanged(RouterStateInfo routerStateInfo) {

    }

    @Override
    public void successLocation(LocationInfoBean info) {
        if (info != null) {
            // Builds the title, IP and country/operator text joined by two spaces. A null info
            // clears the line.
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + info.getIp() + "  " + info.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public String getWifiName() {
        // Exposes the Wi-Fi name through the DeviceStateView interface.
        return this.wifiName;
    }

    @Override
    public void onNetworkChanged(NetworkChangeEvent event) {
        try {
            // Wi-Fi and Ethernet get their own text and icon; any other type shows the no-network
            // state. setCompoundDrawables uses the drawable's bounds as given, so each icon is set
            // to 30 by 20 px first.
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(
                        cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
                Drawable drawable = getResources().getDrawable(
                        cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(
                        cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void showMsg(int msgId) {

    }

}
