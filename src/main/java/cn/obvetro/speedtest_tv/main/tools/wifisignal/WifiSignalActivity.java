/*
 * Shows the details of one Wi-Fi network passed in the launching Intent: signal strength in dBm
 * with a level label, channel width, MAC, frequency, channel, band and encryption, plus a list of
 * other signal sources. initViews reads the WifiSignalBean and the "linked" flag and closes the
 * page if the bean is absent. It then starts the ripple animation and fills the header, the
 * details and the list, in that order. The signalBean field is the shared state: picking a list
 * entry replaces it and redraws only the details, so the header keeps the original bean's name and
 * linked state. The network-change and location callbacks update the network-type and IP lines on
 * their own.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.lib.core.utils.Encryption;
import base.app.common.util.ListUtils;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.wifi.WifiChannelUtils;
import base.app.common.util.network.NetworkMonitor;
import app.common.core.utils.network.SignalLevels;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.widget.CircleRippleView;

/**
 * 当前WIFI连接详情-信号强度
 */
public class WifiSignalActivity extends BaseActivity<WifiSignalPresenter> implements WifiSignalContract.WifiSignalView {

    /**
     * Page name sent with the PageView analytics event at the end of initViews.
     */
    public static final String PAGE_NAME = "WifiSignalPage";
    /**
     * Intent extra key under which the caller must put a Parcelable WifiSignalBean; without it the
     * page shows an error and closes.
     */
    public static final String WIFI_SIGNAL_EXTRA = "INTENT_WIFISIGNAL";

    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.ll_error_wifi)
    LinearLayout llOpenWifi;

    @BindView(R.id.tv_encryption_type)
    TextView tvEncryptionType;//加密方式
    @BindView(R.id.tv_link_speed_title)
    TextView tvLinkSpeedTitle;//链接速度tv标题
    @BindView(R.id.tv_link_speed_value)
    TextView tvLinkSpeedValue;//链接速度tv值
    @BindView(R.id.tv_signal_source_title)
    TextView tvSignalSourceTitle;//信号源
    @BindView(R.id.rv_signal_source_list)
    RecyclerView rvSignalSourceList;//信号源列表
    @BindView(R.id.tv_mac_address)
    TextView tvMacAddress;//MAC地址
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;//频率tv值

    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.tv_sign_info2)
    TextView tvSignInfo2;
    @BindView(R.id.tv_process)
    TextView tvProcess;//dbm值
    @BindView(R.id.tv_wifi_channel)
    TextView tvWifiChannel;//当前wifi频道
    @BindView(R.id.tv_frequency_band)
    TextView tvFrequencyBand;//频率范围
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_linked)
    TextView tvLinked;//显示界面顶部text

    @BindView(R.id.tv_wifi_icon)
    ImageView tvWifiIcon;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.rv_ripple)
    CircleRippleView rvRipple;//水波纹

    /**
     * Network shown in the details area; set from the Intent, then replaced by whichever list
     * entry the user picks.
     */
    private WifiSignalBean signalBean;
    /**
     * Read from the "linked" Intent extra, which defaults to 0; only the value 1 selects the
     * connected header in updateWifiState.
     */
    private int linkedState;//连接状态
    private WifiSignalMoreAdapter adapter;
    private SignalLevels.SignalLevelProvider signalLevelProvider = new SignalLevels.DefaultSignalLevelProvider();//计算dbm等级

    @Override
    protected void injectComponent() {
        // Injects the presenter and other dependencies before any view is filled.
        subscribeUserEvents().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_signal;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        signalBean = intent.getParcelableExtra(WIFI_SIGNAL_EXTRA);
        linkedState = intent.getIntExtra("linked",0);
        // Stop before touching views, since every update method below reads signalBean.
        if (signalBean == null) {
            showMsg(cn.obvetro.lib_res.R.string.hint_data_error);
            finish();
            return;
        }
        String language = MyApplication.getInstance().getLanguage2();
        // Matches both lower- and upper-case "en", e.g. "en-US" or "EN"; INVISIBLE rather than
        // GONE keeps the view's space so the layout does not shift between languages.
        if(language.contains("en") || language.contains("EN")) {
            tvSignInfo2.setVisibility(View.VISIBLE);
        } else {
            tvSignInfo2.setVisibility(View.INVISIBLE);
        }
        // invalidate forces a redraw so the ripple starts animating at once.
        rvRipple.setAnimRuning(true);
        rvRipple.invalidate();
        // The list setup comes last because its click handler reuses updateConnectionDetails on
        // the replaced bean.
        updateWifiState();
        updateConnectionDetails();
        setupSignalSourceList();
        Analytics.getInstance().logEvent("PageView", PAGE_NAME);
    }

    public void exitPage() {
        finish();
    }

    @Override
    public WifiSignalBean getSignalBean() {
        return signalBean;
    }

    @Override
    public void onWifiSignalChanged(WifiSignalBean signalBean) {
    }

    @Override
    public void networkStatus(NetworkChangeEvent event) {//网络状态有变化
        NetworkMonitor.NetworkType networkType = event.networkType;
        // Each branch sets a label and a left icon; setCompoundDrawables uses the drawable's own
        // bounds, so they are set to 30x20 px first or nothing would be drawn.
        if (networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            Drawable drawableLeft = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            drawableLeft.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawableLeft, null, null, null);
        } else if (networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
            Drawable drawableLeft = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
            drawableLeft.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
            Drawable drawableLeft = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
            drawableLeft.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawableLeft, null, null, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page, but the method still returns false, reporting every key, back
        // included, as not handled here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键
            exitPage();
        }
        return false;
    }

    @Override
    public void successLocation(LocationInfoBean locationInfo) {
        // A null location clears the line rather than leaving stale text; otherwise it reads
        // title, IP and operator separated by two spaces.
        if (locationInfo != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + locationInfo.getIp() + "  " + locationInfo.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    private void updateWifiState() {
        //显示默认效果
        if (signalBean == null) {
            showMsg(cn.obvetro.lib_res.R.string.hint_data_error);
            finish();
            return;
        }
        // Only state 1 shows the top text; any other value hides it with GONE, so its text is set
        // but not seen.
        if(linkedState==1){
            tvLinked.setVisibility(View.VISIBLE);
            tvLinked.setText(getString(cn.obvetro.lib_res.R.string.txt_is_connected));
            tvWifiName.setText("" + signalBean.getWifiName());
            tvWifiIcon.setImageResource(cn.obvetro.lib_res.R.drawable.ic_wifi_not_linked_lock);
        }else {
            tvLinked.setVisibility(View.GONE);
            tvLinked.setText(getString(cn.obvetro.lib_res.R.string.txt_not_connect));
            tvWifiName.setText("" + signalBean.getWifiName());
            tvWifiIcon.setImageResource(cn.obvetro.lib_res.R.drawable.ic_wifi_linked_lock);
        }
    }

    private void updateConnectionDetails() {//更新wifi连接详情
        if (signalBean == null) {
            showMsg(cn.obvetro.lib_res.R.string.txt_data_error);
            finish();
            return;
        }

        // The capabilities string is parsed once here; a null result is shown as not encrypted at
        // the end of the method.
        Encryption encryption = Encryption.parse(signalBean.getCapabilities());
        tvProcess.setText(String.valueOf(signalBean.getDbm()));
        // The provider maps the dBm value to a level whose label resource is joined with a fixed
        // suffix string for tvSignInfo.
        SignalLevels.SignalLevel signalLevel = signalLevelProvider.getLevel(signalBean.getDbm());//计算dbm等级
        tvSignInfo.setText(getResources().getString(signalLevel.labelRes) + getResources().getString(cn.obvetro.lib_res.R.string.txt_current_signal2));
        // The link-speed row is reused to show channel width, so its title is overwritten here.
        tvLinkSpeedTitle.setText(cn.obvetro.lib_res.R.string.txt_channel_width);
        tvLinkSpeedValue.setText(formatChannelWidth(signalBean.getChannelWidth()));
        tvMacAddress.setText(signalBean.getMac());
        // Frequency is shown in MHz, e.g. 2437 becomes "2437MHz".
        tvFrequency.setText(signalBean.getFrequency() + "MHz");

        // The channel is written only when the lookup gives a non-negative number; otherwise the
        // view keeps whatever text it showed before.
        if ((WifiChannelUtils.getChannel(signalBean.getFrequency())) >= 0) {
            tvWifiChannel.setText("" + WifiChannelUtils.getChannel(signalBean.getFrequency()));
        }
        tvFrequencyBand.setText(WifiChannelUtils.getBand(signalBean.getFrequency()));
        if (encryption == null) {
            tvEncryptionType.setText(cn.obvetro.lib_res.R.string.txt_not_encryption);
        } else {
            tvEncryptionType.setText(encryption.label);
        }
    }

    private void setupSignalSourceList() {//设置信号源
        // With no sources, both the title and the list are hidden and no adapter is created.
        if (ListUtils.isEmpty(signalBean.getSignalList())) {
            tvSignalSourceTitle.setVisibility(View.GONE);
            rvSignalSourceList.setVisibility(View.GONE);
        } else {
            // The title carries the count, e.g. five sources give the label followed by "  (5)".
            tvSignalSourceTitle.setText(activity.getString(cn.obvetro.lib_res.R.string.txt_signal_source) + "  (" + signalBean.getSignalList().size() + ")");
            adapter = new WifiSignalMoreAdapter(activity, signalBean.getSignalList());
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            rvSignalSourceList.setLayoutManager(manager);
            rvSignalSourceList.setAdapter(adapter);
            // Fixed size and disabled nested scrolling let the list scroll with the page's outer
            // container instead of on its own.
            rvSignalSourceList.setHasFixedSize(true);
            rvSignalSourceList.setNestedScrollingEnabled(false);
            //点击其他Wifi查看数据
            adapter.setListener((wifiSignalBean, position) -> {
                signalBean = wifiSignalBean;
                updateConnectionDetails();
            });
        }
    }

    /**
     * 格式化信道宽度
     * 0=20 MHZ, 1=40 MHZ, 2=80 MHZ, 3=160 MHZ, 4=80MHZ +
     *
     * @param channelWidth 信道宽度
     * @return 20 MHZ,40 MHZ ...
     */
    private String formatChannelWidth(int channelWidth) {
        // Codes are checked one by one, e.g. 3 returns "160 MHZ"; any value outside 0–4, such as 7
        // or -1, falls through to "unknown".
        if (0 == channelWidth) return "20 MHZ";
        if (1 == channelWidth) return "40 MHZ";
        if (2 == channelWidth) return "80 MHZ";
        if (3 == channelWidth) return "160 MHZ";
        if (4 == channelWidth) return "80MHZ +";
        return "unknown";
    }

    private void showOpenWifiHint() {//打开wifi提示
        // Shows the ll_error_wifi layout bound to llOpenWifi.
        llOpenWifi.setVisibility(View.VISIBLE);
    }

    private void hideOpenWifiHint() {
        // Hides the same layout with GONE so it takes no space.
        llOpenWifi.setVisibility(View.GONE);
    }
}
