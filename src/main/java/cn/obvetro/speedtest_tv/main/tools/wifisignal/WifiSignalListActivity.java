/*
 * Shows a Wi-Fi scan result on a TV screen. The other networks arrive as a JSON string extra and
 * the connected network arrives as a Parcelable extra; loadIntentData reads both once, during
 * initViews. The connected network gets its own hand-built row in llWifiLinked, and the rest go to
 * a RecyclerView through WifiSignalListAdapter. Choosing either opens WifiSignalActivity with a
 * "linked" extra of 1 or 0. Network type and public IP come in through networkStatus and
 * successLocation, and the re-check button opens WifiSignalScannActivity and finishes this screen.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.app.common.util.ButtonStyler;
import app.common.core.utils.MainHandler;
import base.app.common.util.ListUtils;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;
import app.common.core.utils.network.SignalStyles;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class WifiSignalListActivity extends BaseActivity<WifiSignalPresenter> implements WifiSignalContract.View, MainHandler.HandlerCallback {
    /**
     * Page name sent with each analytics event tracked on this screen.
     */
    public final static String PAGE_NAME = "WifiSignalListPage";
    /**
     * Extra key for the connected network, read as a Parcelable; when it is absent the connected
     * row stays unfilled and the count is not increased.
     */
    public final static String EXTRA_CONNECTED_WIFI = "CON_WIFISIGNAL";
    /**
     * Extra key for the other networks, read as a JSON array string of WifiSignalBean.
     */
    public final static String EXTRA_WIFI_LIST = "WIFISIGNAL_LIST";

    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.rv_wifi_list)
    RecyclerView rvContent;
    @BindView(R.id.ll_wifi_linked)
    LinearLayout llWifiLinked;
    @BindView(R.id.ll_error_wifi)
    LinearLayout llOpenWifi;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.tv_connect_wifi)
    TextView tvConnectWifi;
    @BindView(R.id.tv_wifi_num)
    TextView tvWifiNum;
    @BindView(R.id.tv_re_check)
    TextView tvReCheck;
    @BindView(R.id.tv_wifi_title)
    TextView tvWifiTitle;

    /**
     * The activity is its own handler callback; handleMessage below does nothing with incoming
     * messages.
     */
    MainHandler presenter2 = new MainHandler(this);

    private WifiSignalListAdapter adapter;
    private WifiSignalBean connectedWifi;
    /**
     * Cleared and refilled in place by loadIntentData before the adapter is built around it.
     */
    private List<WifiSignalBean> wifiList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Maps a dBm value to the progress drawable used for the connected row.
     */
    private SignalStyles.SignalStyleProvider signalStyleResolver = new SignalStyles.DefaultSignalStyleProvider();

    /**
     * Needs the bound views, since it writes the count into tvWifiNum, and it must run before the
     * adapter is created so the adapter starts with the parsed list.
     */
    private void loadIntentData() {
        connectedWifi = getIntent().getParcelableExtra(EXTRA_CONNECTED_WIFI);
        String wifi = getIntent().getStringExtra(EXTRA_WIFI_LIST);
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds WifiSignalBean objects
        // rather than maps.
        List<WifiSignalBean> wifiSignalBeans = gson.fromJson(wifi, new TypeToken<List<WifiSignalBean>>() {
        }.getType());
        wifiList.clear();
        wifiList.addAll(wifiSignalBeans);

        // the connected network is shown separately and is counted in addition to the list
        if (connectedWifi != null) {
            // Example: four listed networks plus a connected one shows 5.
            tvWifiNum.setText(String.valueOf(wifiList.size() + 1));
        } else {
            tvWifiNum.setText(String.valueOf(wifiList.size()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_signal_list;
    }

    @Override
    protected void initViews() {
        // Created first because addConnectedWifiView inflates the connected row with it.
        inflater = LayoutInflater.from(this);
        loadIntentData();
        if (connectedWifi != null) {
            llWifiLinked.setVisibility(View.VISIBLE);
            addConnectedWifiView(connectedWifi);
            ErrorLogger.log("connectedwifiSignal===" + connectedWifi.toString());
        }
        adapter = new WifiSignalListAdapter(context, wifiList);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter);
        // List entries open the detail screen with linked set to 0, while the connected row opens
        // it with 1.
        adapter.setOnItemClickListener(new WifiSignalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WifiSignalBean beanWifiSignal, int position) {
                Intent intent = new Intent(context, WifiSignalActivity.class);
                intent.putExtra("INTENT_WIFISIGNAL", beanWifiSignal);
                intent.putExtra("linked", 0);
                startActivity(intent);
            }
        });

        // An empty list hides the RecyclerView entirely, leaving only the connected row if there
        // is one.
        if (ListUtils.isEmpty(wifiList)) {
            rvContent.setVisibility(View.GONE);
        } else {
            rvContent.setVisibility(View.VISIBLE);
        }

        setupFocus();
        Analytics.getInstance().track("PageView", PAGE_NAME);
    }

    /**
     * Both branches put initial focus on the re-check button for remote navigation. Only when a
     * connected row exists does that row also get a focus listener that swaps its background
     * between selected and unselected shapes.
     */
    private void setupFocus() {
        ButtonStyler.apply(this, tvReCheck, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.apply(this, tvConnectWifi, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);

        if (connectedWifi != null) {
            tvReCheck.setFocusable(true);
            tvReCheck.setFocusableInTouchMode(true);
            tvReCheck.requestFocus();
            // requestFocusFromTouch also takes focus when the device is in touch mode, where
            // requestFocus alone can be refused.
            tvReCheck.requestFocusFromTouch();
            llWifiLinked.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        llWifiLinked.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
                    } else {
                        llWifiLinked.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
                    }
                }
            });

        } else {
            tvReCheck.setFocusable(true);
            tvReCheck.setFocusableInTouchMode(true);
            tvReCheck.requestFocus();
            tvReCheck.requestFocusFromTouch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void networkStatus(NetworkChangeEvent event) {
        // Each branch sets a label and a left icon; any type other than Wi-Fi or Ethernet is shown
        // as no network.
        NetworkMonitor.NetworkType networkType = event.networkType;
        if (networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so each
            // branch sets a fixed 30 by 20 box.
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null);
        } else if (networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly. Every key, Back included, returns false without
        // calling super, so none is reported as handled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Scan callbacks from the view contract are left empty; this screen shows only the results
     * passed in the intent.
     */
    @Override
    public void onScanStateChanged(WifiSignalScannActivity.ScanState wifiState) {

    }

    @Override
    public void onScanResults(List<ScanResult> scanResults, int wifiCount) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void successLocation(LocationInfoBean ipBean) {
        // Shows the title, the IP and the operator separated by two spaces; a null result clears
        // the line.
        if (ipBean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + ipBean.getIp() + "  " + ipBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }


    @OnClick(R.id.tv_re_check)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_re_check) {
            // Opens the scanner before tracking the click; openScanner also finishes this screen.
            openScanner();
            Analytics.getInstance().track("PageClick_ReCheck_Button", PAGE_NAME);
        }
    }


    private void openScanner() {
        Intent intent = new Intent();
        intent.setClass(WifiSignalListActivity.this, WifiSignalScannActivity.class);
        startActivity(intent);
        // Finishing here means Back from the scanner does not return to these older results.
        finish();
    }


    /**
     * Rebuilds the connected row from scratch; old children are removed first so a second call
     * does not stack rows.
     */
    private void addConnectedWifiView(final WifiSignalBean beanWifiSignal) {
        llWifiLinked.removeAllViews();
        // Inflated without a parent, so layout params from the item's root element are not
        // applied; the view is added to llWifiLinked at the end.
        View view = inflater.inflate(R.layout.item_connect_wifi_signal, null);
        TextView wifiNameTv = view.findViewById(R.id.tv_wifi_name);
        TextView dbmUnit = view.findViewById(R.id.tv_unit);
        TextView dbmValue = view.findViewById(R.id.tv_value);
        ProgressBar progressbar = view.findViewById(R.id.pb_dbm_progress);
        TextView tvVendor = view.findViewById(R.id.tv_vendor);

        wifiNameTv.setText(beanWifiSignal.getWifiName());
        dbmValue.setText(String.valueOf(beanWifiSignal.getDbm()));
        // The bar length comes from dbmToProgress, while its drawable, chosen by signal style,
        // reflects the same dBm.
        progressbar.setProgress(dbmToProgress(beanWifiSignal.getDbm()));
        progressbar.setProgressDrawable(getResources().getDrawable(signalStyleResolver.getStyle(beanWifiSignal.getDbm()).progressDrawableRes));
        // A null or empty vendor shows as blank text.
        if (TextUtils.isEmpty(beanWifiSignal.getVendor())) {
            tvVendor.setText("");
        } else {
            tvVendor.setText(beanWifiSignal.getVendor());
        }

        // The click listener sits on the container rather than the inflated row, so the whole
        // focusable area opens the detail screen.
        llWifiLinked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WifiSignalActivity.class);
                intent.putExtra("INTENT_WIFISIGNAL", beanWifiSignal);
                intent.putExtra("linked", 1);
                startActivity(intent);
            }
        });

        llWifiLinked.addView(view);
    }

    /**
     * Maps dBm to a bar value by (dbm + 100) / 110 * 100, truncated; values above 0 or below -110
     * give 0. Example: -60 gives 40 / 110 = 0.36, so 36, and 0 gives 90.
     */
    private int dbmToProgress(int dbm) {
        if (dbm > 0) {
            return 0;
        } else if (dbm < -110) {
            return 0;
        } else {
            double v = (double) (dbm + 100) / (110.0);
            return (int) (v * 100);
        }
    }
}
