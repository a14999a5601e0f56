/*
 * Shows read-only details of one scanned device: IP, MAC, vendor, network name, last-seen time and
 * band. initData reads the wifiName, wifiFrequency and DeviceInfo extras, parses the JSON into a
 * bean, and fills the rows at once through bindDeviceInfo. Later callbacks refresh the header rows
 * for network type and location, and may replace the network name with the SSID the router
 * reports. The save and message callbacks do nothing here.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.RouterStateInfo;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.DeviceStatePresenter;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.WifiContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceNetActivity extends BaseActivity<DeviceStatePresenter>
    implements WifiContract.DeviceStateView{

    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.ll_device_mac)
    LinearLayout llDeviceMac;
    @BindView(R.id.ll_device_fac)
    LinearLayout llDeviceFac;
    @BindView(R.id.ll_net_detail_name)
    LinearLayout llNetDetailName;
    @BindView(R.id.tv_net_detail_name)
    TextView tvNetDetailName;
    @BindView(R.id.ll_device_last_time)
    LinearLayout llDeviceLastTime;
    @BindView(R.id.ll_device_ip)
    LinearLayout llDeviceIp;
    @BindView(R.id.tv_device_ip)
    TextView tvDeviceIp;
    @BindView(R.id.tv_device_mac)
    TextView tvDeviceMac;
    @BindView(R.id.tv_device_fac)
    TextView tvDeviceFac;
    @BindView(R.id.tv_device_last_time)
    TextView tvDeviceLastTime;
    @BindView(R.id.ll_device_frequency)
    LinearLayout llDeviceFrequency;
    @BindView(R.id.tv_device_frequency)
    TextView tvDeviceFrequency;

    /**
     * Extras captured in initData; null or empty values become placeholders in bindDeviceInfo.
     */
    private String wifiName;
    /**
     * Parsed from the DeviceInfo JSON; bindDeviceInfo reads it without a null check, so the extra
     * has to carry a device object.
     */
    private WifiScanListBean scanListBean;
    private String wifiFrequency;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_scan_device_net;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        wifiName = getIntent().getStringExtra("wifiName");
        wifiFrequency = getIntent().getStringExtra("wifiFrequency");
        String deviceInfo = getIntent().getStringExtra("DeviceInfo");
        scanListBean = new Gson().fromJson(deviceInfo, new TypeToken<WifiScanListBean>() {
        }.getType());
        // Reads the three fields assigned just above, so it has to stay after them.
        bindDeviceInfo();
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        // A null location blanks the header row; otherwise it reads title, IP and operator.
        if (locationInfoBean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public void onSaveSuccess(WifiScanListBean scanInfo) {

    }

    @Override
    public String getWifiName() {
        return wifiName;
    }

    @Override
    public void showMsg(int msg) {

    }

    @Override
    public void onRouterStateChanged(RouterStateInfo routerStateInfo) {
        // A reported SSID overwrites the network name that bindDeviceInfo took from the wifiName
        // extra; a null state or an empty SSID shows the unknown string instead, replacing even a
        // non-empty extra.
        if (routerStateInfo != null) {
            if (!TextUtils.isEmpty(routerStateInfo.getSsid())) {
                tvNetDetailName.setText(routerStateInfo.getSsid());
            } else {
                tvNetDetailName.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
            }
        } else {
            tvNetDetailName.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
        }
    }

    private void bindDeviceInfo() {
        // Each row shows its value, or -- when that value is null or empty; for example, a device
        // with no reported vendor shows -- in the vendor row. Only the network name falls back to
        // the unknown string instead.
        if (TextUtils.isEmpty(scanListBean.getIp())) {
            tvDeviceIp.setText("--");
        } else {
            tvDeviceIp.setText(scanListBean.getIp());
        }
        if (TextUtils.isEmpty(scanListBean.getR_mac())) {
            tvDeviceMac.setText("--");
        } else {
            tvDeviceMac.setText(scanListBean.getR_mac());
        }
        String company = scanListBean.getR_firm();
        if (TextUtils.isEmpty(company)) {
            tvDeviceFac.setText("--");
        } else {
            tvDeviceFac.setText(company);
        }
        if (TextUtils.isEmpty(wifiName)) {
            tvNetDetailName.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
        } else {
            tvNetDetailName.setText(wifiName);
        }
        if (TextUtils.isEmpty(scanListBean.getCreated_at())) {
            tvDeviceLastTime.setText("--");
        } else {
            tvDeviceLastTime.setText(scanListBean.getCreated_at());
        }
        if (TextUtils.isEmpty(wifiFrequency)) {
            tvDeviceFrequency.setText("--");
        } else {
            tvDeviceFrequency.setText(wifiFrequency);
        }
    }
    @Override
    public void onNetworkChanged(NetworkChangeEvent event) {
        try {
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
