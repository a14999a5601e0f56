/*
 * Shows the details of one discovered LAN device, passed in as a parcelable DevicesBean: its icon,
 * name, MAC, IP, ping result, NetBIOS name and NSD (Bonjour) services. All device fields are
 * filled once in initViews, and rows with no data are hidden. The icon and name are chosen from
 * the MAC vendor, the device type and keywords found in the display name. The view-contract
 * callbacks successLocation and networkStatus later update the header with the host's IP and
 * network type. Back finishes the screen.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.graphics.drawable.Drawable;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ListUtils;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.analytics.Analytics;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.DevicesBean;
import cn.obvetro.speedtest_tv.widget.DinTypefaceTextView;

public class DevicesDetailActivity extends BaseActivity<DevicesPresenter> implements DevicesContract.DevicesView {

    /**
     * Page name sent with the "PageView" analytics event at the end of initViews.
     */
    public static final String PAGE_NAME = "DevicesDetailPage";

    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_devices_name)
    TextView tvDevicesName;
    @BindView(R.id.tv_ip)
    TextView tvIp;
    @BindView(R.id.tv_pck_loss_value)
    DinTypefaceTextView tvPckLossValue;
    @BindView(R.id.tv_ping_value)
    DinTypefaceTextView tvPingValue;
    @BindView(R.id.rl_ping_result)
    LinearLayout rlPingResult;
    @BindView(R.id.tv_netbios_name)
    TextView tvNetbiosName;
    @BindView(R.id.ll_netbios)
    RelativeLayout llNetbios;
    @BindView(R.id.ll_ip)
    RelativeLayout llIp;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.ll_mac)
    RelativeLayout llMac;

    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_bonjour_services_detail) TextView tvBonjourServicesDetail;
    @BindView(R.id.ll_bonjour_services) RelativeLayout llBonjourServices;

    private DevicesBean devicesBean;

    /**
     * Intent extra key under which the caller must put the DevicesBean parcelable.
     */
    public static final String EXTRA_DEVICES_DETAIL = "DEVICES_DETAIL";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_detail;
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    @Override
    protected void initViews() {

        // Every later step in initViews reads devicesBean, so this extra is required.
        devicesBean = getIntent().getParcelableExtra(EXTRA_DEVICES_DETAIL);

        String devicesVendor = devicesBean.getMacVendor();
        if (TextUtils.isEmpty(devicesVendor)) {
            // With an empty vendor, a NORMAL device gets the computer icon if its display name
            // contains "asustek" in any case, and the phone icon otherwise. Every other case uses
            // the type's own icon. For example, with an empty vendor, type NORMAL and the name
            // "ASUSTek-PC", the computer icon is shown.
            if (devicesBean.getDeviceType() == DevicesBean.DeviceType.NORMAL) {
                if (devicesBean.getDisplayName().toLowerCase().contains("ASUSTek".toLowerCase())) {  //华硕品牌处理为电脑
                    // The COMPUTER constant is reached through an instance, so the device's
                    // current type has no effect on which constant is used.
                    ivType.setImageResource(devicesBean.getDeviceType().COMPUTER.iconRes);
                }else{
                    ivType.setImageResource(devicesBean.getDeviceType().PHONE.iconRes);
                }
            }else {
                ivType.setImageResource(devicesBean.getDeviceType().iconRes);
            }
        }else{
            ivType.setImageResource(devicesBean.getDeviceType().iconRes);
        }

        // The name is chosen in this order: an empty display name gives the unknown label, and a
        // name containing any of the four keywords gives the monitor label. Otherwise the vendor
        // is shown if present, or else a label derived from the device type.
        if (TextUtils.isEmpty(devicesBean.getDisplayName())) {
            tvDevicesName.setText(cn.obvetro.lib_res.R.string.txt_devicese_noknow);
        } else if (devicesBean.getDisplayName().toLowerCase().contains("Hikvision".toLowerCase())
                || devicesBean.getDisplayName().toLowerCase().contains("Netgear".toLowerCase())
                || devicesBean.getDisplayName().toLowerCase().contains("Logitech".toLowerCase())
                || devicesBean.getDisplayName().toLowerCase().contains("anthouse".toLowerCase())) {
            tvDevicesName.setText(getString(cn.obvetro.lib_res.R.string.route_device_monitors));
        }else {
            if (TextUtils.isEmpty(devicesVendor)) {
                if (devicesBean.getDeviceType() == DevicesBean.DeviceType.NORMAL) {
                    // An ASUSTek NORMAL device with no vendor gets the unknown label, although its
                    // icon is a computer.
                    if (devicesBean.getDisplayName().toLowerCase().contains("ASUSTek".toLowerCase())) {
                        tvDevicesName.setText(cn.obvetro.lib_res.R.string.txt_devicese_noknow);
                    }else{
                        tvDevicesName.setText(cn.obvetro.lib_res.R.string.txt_mobile);
                    }
                }else if (devicesBean.getDeviceType() == DevicesBean.DeviceType.GATEWAY){
                    tvDevicesName.setText(cn.obvetro.lib_res.R.string.txt_router);
                }else if (devicesBean.getDeviceType() == DevicesBean.DeviceType.COMPUTER){
                    tvDevicesName.setText(cn.obvetro.lib_res.R.string.txt_computer);
                }else{
                    tvDevicesName.setText(cn.obvetro.lib_res.R.string.txt_mobile);
                }
            }else{
                tvDevicesName.setText(devicesVendor);
            }
        }

        tvMac.setText(devicesBean.getHwAddress());
        tvIp.setText(devicesBean.getIpAddress());

        // The ping row is hidden only when there is no ping result. A null minTime or a negative
        // loss rate just leaves that value at its layout default.
        if (devicesBean.getPingResult() != null) {
            if (devicesBean.getPingResult().minTime != null) {
                // Formats to two decimals in the default locale, so 3.14159 becomes "3.14", with a
                // comma as the separator in some locales.
                tvPingValue.setText(String.format("%.2f", devicesBean.getPingResult().minTime));
            }

            if (devicesBean.getPingResult().packLossRate >= 0) {
                // The int cast truncates the loss rate, so 12.9 is shown as "12".
                tvPckLossValue.setText(String.valueOf((int) devicesBean.getPingResult().packLossRate));
            }
        } else {
            rlPingResult.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(devicesBean.getNetbiosName())) {
            llNetbios.setVisibility(View.GONE);
        } else {
            llNetbios.setVisibility(View.VISIBLE);
            tvNetbiosName.setText(devicesBean.getNetbiosName());
        }

        // NsdServiceInfo was added in API 16. Below that level the Bonjour row keeps its layout
        // visibility.
        if (Build.VERSION.SDK_INT >= 16) {
            if (ListUtils.isEmpty(devicesBean.getNsdServiceInfos())) {
                llBonjourServices.setVisibility(View.GONE);
            } else {
                llBonjourServices.setVisibility(View.VISIBLE);
                StringBuilder typesValue = new StringBuilder();
                // Each service adds one line, "Type: …,Host: …,Port: …", ending in a newline, so
                // the text also ends with a newline.
                for (NsdServiceInfo serviceInfo : devicesBean.getNsdServiceInfos()) {
                    typesValue.append("Type: ")
                            .append(serviceInfo.getServiceType())
                            .append(",Host: ")
                            .append(serviceInfo.getHost().getHostAddress())
                            .append(",Port: ")
                            .append(serviceInfo.getPort())
                            .append("\n");
                }
                tvBonjourServicesDetail.setText(typesValue.toString());
            }
        }

        // Logged on each run of initViews.
        Analytics.getInstance().logEvent("PageView", PAGE_NAME);
    }

    @Override
    public void successLocation(LocationInfoBean result) {
        if (result != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + result.getIp() + "  " + result.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public void networkStatus(NetworkChangeEvent networkChangeEvent) {
        // Each branch sets the label text and a 30×20 left icon. The bounds are set first because
        // setCompoundDrawables uses them as given.
        if (networkChangeEvent.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            drawable.setBounds(0, 0, 30, 20);//第一0是距左边距离，第二0是距上边距离，30和20分别是宽高
            tvNetType.setCompoundDrawables(drawable, null, null, null);
        } else if (networkChangeEvent.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
            drawable.setBounds(0, 0, 30, 20);//第一0是距左边距离，第二0是距上边距离，30和20分别是宽高
            tvNetType.setCompoundDrawables(drawable, null, null, null);

        } else {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
            drawable.setBounds(0, 0, 30, 20);//第一0是距左边距离，第二0是距上边距离，30和20分别是宽高
            tvNetType.setCompoundDrawables(drawable, null, null, null);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reads the key code from the event rather than from the parameter; normal dispatch gives
        // the same value to both.
        int keyCode2 = event.getKeyCode();
        if (keyCode2 == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false for every key, back included, and never calls super.onKeyDown, so the
        // activity's default key handling is skipped.
        return false;
    }
}
