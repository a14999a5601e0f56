/*
 * Lets the user rename one scanned network device. The device arrives as JSON in the DeviceInfo
 * extra, and its current label fills an editable field. Save writes the edited text back into that
 * same bean and asks the presenter to store it. A text watcher keeps a length counter and the Save
 * button's enabled state in step with the field, while network-type and location callbacks refresh
 * the header rows. A save callback returns the bean's name to the calling activity as the
 * deviceName extra with RESULT_OK, then finishes.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.RouterStateInfo;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.DeviceStatePresenter;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.WifiContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceNameActivity extends BaseActivity<DeviceStatePresenter>
    implements WifiContract.DeviceStateView{
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_modify_save)
    TextView tvModifySave;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.ed_name_content)
    EditText edNameContent;
    @BindView(R.id.ll_modify_name)
    RelativeLayout llModifyName;
    @BindView(R.id.tv_inputcount)
    TextView tvInputcount;

    /**
     * Network name taken from the wifiName extra and handed out through getWifiName; it is null if
     * the extra is absent.
     */
    private String wifiName;
    /**
     * Device being renamed; Gson returns null for a null JSON string, so this is null when the
     * DeviceInfo extra is missing, and both places that read it check for that.
     */
    private WifiScanListBean scanListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_scan_device_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by running the generated DeviceNameActivity_ViewBinding
        // against the decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        subscribeUserEvents();
        wifiName = getIntent().getStringExtra("wifiName");
        String deviceInfo = getIntent().getStringExtra("DeviceInfo");
        scanListBean = new Gson().fromJson(deviceInfo, new TypeToken<WifiScanListBean>() {
        }.getType());
        String languageStr = MyApplication.getInstance().getLanguage2();
        // Hides the input counter when the language string contains en or EN.
        if (languageStr.contains("en") || languageStr.contains("EN")) {
            tvInputcount.setVisibility(View.GONE);
        }
        // The initial label falls back from the stored name to the vendor field and then to the
        // unknown string; for example, an empty name with a four-letter vendor shows the vendor,
        // and the counter reads 4/20.
        if (scanListBean != null) {
            if (!TextUtils.isEmpty(scanListBean.getR_name())) {
                edNameContent.setText(scanListBean.getR_name());
            } else if (!TextUtils.isEmpty(scanListBean.getR_firm())) {
                edNameContent.setText(scanListBean.getR_firm());
            } else {
                edNameContent.setText(getString(cn.obvetro.lib_res.R.string.txt_unknow));
            }
            tvInputcount.setText(edNameContent.getText().length() + "/20");
        }
        // Save starts gray and enabled whatever the prefilled text is; only the watcher below ever
        // disables it.
        tvModifySave.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_gray_bg);
        tvModifySave.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.txt_title));
        tvModifySave.setEnabled(true);
        edNameContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length over 20, so a nine-character name gives 9/20; it
                // goes blank rather than showing 0/20 when the field is emptied.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvInputcount.setText("");
                } else {
                    tvInputcount.setText(editable.length() + "/20");
                }
                // Empty text greys out and disables Save, so a blank name cannot be submitted;
                // non-empty text only re-enables it and leaves the background and text color as
                // they were.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvModifySave.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_gray_bg);
                    tvModifySave.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.txt_title));
                    tvModifySave.setEnabled(false);
                } else {
                    tvModifySave.setEnabled(true);
                }
            }
        });
        ButtonStyler.setFocusBackground(this,
                tvModifySave,
                cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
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
    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        // A null location clears the row; otherwise the row reads title, IP and operator,
        // separated by two spaces each.
        if (locationInfoBean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public void onSaveSuccess(WifiScanListBean scanInfo) {
        // Returns the name held by the bean passed in, not by the local scanListBean.
        returnDeviceName(scanInfo);
    }

    /**
     * Hands the name back through the result intent under deviceName; only a caller that started
     * this screen for a result receives it.
     */
    public void returnDeviceName(WifiScanListBean scanInfo) {
        Intent data = new Intent();
        data.putExtra("deviceName", scanInfo.getR_name());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.tv_modify_save)
    public void onViewClicked(View view) {
        // The edited text is written into scanListBean in place before the presenter call, so the
        // local bean holds the new name even if the save does not go through.
        if (view.getId() == R.id.tv_modify_save && scanListBean != null) {
            scanListBean.setR_name(edNameContent.getText().toString());
            presenter.modifyDeviceName(scanListBean, 0);
        }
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

    }
}
