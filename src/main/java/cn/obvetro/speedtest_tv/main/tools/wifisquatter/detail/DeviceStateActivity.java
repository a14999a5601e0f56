/*
 * Lets the user mark one scanned device as known ("1") or unknown ("0") and save that choice.
 * initViews parses the device from a JSON intent extra, highlights and focuses the tile that
 * matches its current is_safe value, and attaches focus listeners that swap tile backgrounds.
 * Clicking a tile only updates safeState and the check icons, then moves focus to the save button.
 * Save writes safeState into the device and hands it to the presenter, and its onSaveSuccess
 * callback returns safeState to the caller and closes the screen. Back also returns safeState with
 * RESULT_OK, but saves nothing.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;
import butterknife.OnClick;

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

public class DeviceStateActivity extends BaseActivity<DeviceStatePresenter> implements WifiContract.DeviceStateView {

    @BindView(R.id.ll_device_state_know)
    RelativeLayout llDeviceStateKnow;
    @BindView(R.id.ll_device_state_noknow)
    RelativeLayout llDeviceStateNoKnow;
    @BindView(R.id.tv_modify_save)
    TextView tvModifySave;

    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;

    @BindView(R.id.iv_state_know) ImageView ivStateKnow;
    @BindView(R.id.iv_state_noknow) ImageView ivStateNoknow;

    /**
     * The device parsed from the "DeviceInfo" extra, or null when that extra is absent.
     */
    private WifiScanListBean deviceInfo;

    /**
     * Holds the current choice, "0" or "1", which is saved and returned to the caller. It stays
     * null when is_safe matched neither value and no tile has been clicked yet.
     */
    private String safeState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_state;
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    @Override
    protected void initViews() {
        // The extra carries the device as JSON. Gson parses it into a WifiScanListBean using the
        // TypeToken.
        String strInfo = getIntent().getStringExtra("DeviceInfo");
        Gson gson = new Gson();
        deviceInfo = gson.fromJson(strInfo, new TypeToken<WifiScanListBean>() {
        }.getType());
        // Without a device, the remaining setup is skipped, including the focus listeners and the
        // save-button styling.
        if(deviceInfo == null){
            return;
        }
        // Only "0" and "1" are handled. Any other value leaves both tiles in their layout
        // defaults, with no preselected focus and safeState null.
        if(deviceInfo.getIs_safe().equals("0")){
            //未知
            safeState="0";
            llDeviceStateNoKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
            llDeviceStateKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_gray_noselected);
            ivStateKnow.setVisibility(View.GONE);
            ivStateNoknow.setVisibility(View.VISIBLE);
            // The tile is made focusable in touch mode as well, and focus is requested both ways,
            // so the preselected tile gets focus whether the screen is driven by a remote's D-pad
            // or by touch.
            llDeviceStateNoKnow.setFocusable(true);
            llDeviceStateNoKnow.setFocusableInTouchMode(true);
            llDeviceStateNoKnow.requestFocus();
            llDeviceStateNoKnow.requestFocusFromTouch();
        }else if(deviceInfo.getIs_safe().equals("1")){
            //已知
            safeState="1";
            llDeviceStateKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
            llDeviceStateNoKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_gray_noselected);
            ivStateNoknow.setVisibility(View.GONE);
            ivStateKnow.setVisibility(View.VISIBLE);
            llDeviceStateKnow.setFocusable(true);
            llDeviceStateKnow.setFocusableInTouchMode(true);
            llDeviceStateKnow.requestFocus();
            llDeviceStateKnow.requestFocusFromTouch();
        }
        // Tile backgrounds follow focus, not selection. When focus moves to the save button, both
        // tiles turn gray, and only the check icons still show the choice.
        llDeviceStateKnow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    llDeviceStateKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
                }else{
                    llDeviceStateKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_gray_noselected);
                }
            }
        });
        llDeviceStateNoKnow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    llDeviceStateNoKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
                }else{
                    llDeviceStateNoKnow.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_gray_noselected);
                }
            }
        });
        ButtonStyler.applyFocusStyle(this, tvModifySave, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_bg);
    }

    @OnClick({R.id.ll_device_state_know, R.id.ll_device_state_noknow, R.id.tv_modify_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device_state_know:
                // A tile click changes only the local choice and its icons; nothing is saved yet.
                // Focus jumps to the save button, so one more press confirms the choice.
                safeState = "1";
                ivStateNoknow.setVisibility(View.GONE);
                ivStateKnow.setVisibility(View.VISIBLE);
                tvModifySave.setFocusable(true);
                tvModifySave.setFocusableInTouchMode(true);
                tvModifySave.requestFocus();
                tvModifySave.requestFocusFromTouch();
                break;
            case R.id.ll_device_state_noknow:
                safeState = "0";
                ivStateNoknow.setVisibility(View.VISIBLE);
                ivStateKnow.setVisibility(View.GONE);
                tvModifySave.setFocusable(true);
                tvModifySave.setFocusableInTouchMode(true);
                tvModifySave.requestFocus();
                tvModifySave.requestFocusFromTouch();
                break;
            case R.id.tv_modify_save:
                // The presenter reports a finished save through onSaveSuccess, which closes the
                // screen.
                deviceInfo.setIs_safe(safeState);
                presenter.saveDeviceState(deviceInfo,0);
                break;
        }
    }

    /**
     * Left empty because router state is not shown on this screen.
     */
    @Override
    public void onRouterStateChanged(RouterStateInfo result) {

    }

    @Override
    public void onSaveSuccess(WifiScanListBean deviceInfo) {
        // The saved bean passed in is not read. The result carries only safeState.
        finishWithResult(deviceInfo);
    }

    /**
     * The result intent holds "devicestate" set to safeState, which may be "0", "1" or null.
     * RESULT_OK is reported even when nothing was saved, as on back.
     */
    public void finishWithResult(WifiScanListBean deviceInfo) {
        Intent i = new Intent();
        i.putExtra("devicestate",safeState);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the caller gets RESULT_OK with the current choice instead of
        // the default canceled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(deviceInfo);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onNetworkChanged(NetworkChangeEvent networkChangeEvent) {
        // Any exception while updating the label is logged and not rethrown, so a network-change
        // event cannot crash the screen.
        try {
            if (networkChangeEvent.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                drawable.setBounds(0, 0, 30, 20);//第一0是距左边距离，第二0是距上边距离，30和20分别是宽高
                // setCompoundDrawables draws the drawable at its own bounds, which is why
                // setBounds must be called first.
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else if (networkChangeEvent.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                drawable.setBounds(0, 0, 30, 20);//第一0是距左边距离，第二0是距上边距离，30和20分别是宽高
                tvNetType.setCompoundDrawables(drawable, null, null, null);

            } else {
                // This branch covers every network type other than Wi-Fi and Ethernet, including
                // no network.
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                drawable.setBounds(0, 0, 30, 20);//第一0是距左边距离，第二0是距上边距离，30和20分别是宽高
                tvNetType.setCompoundDrawables(drawable, null, null, null);

            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void successLocation(LocationInfoBean result) {
        if (result != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + result.getIp() + "  " + result.getCountryOper());
        } else {
            // A null result clears the label, so no stale address stays on screen.
            tvHostIp.setText("");
        }
    }

    @Override
    public String getWifiName() {
        // Returns null because this screen has no Wi-Fi name to provide.
        return null;
    }
}
