/*
 * Lets the user pick one of eleven device categories for a scanned network device and save it.
 * initData reads the device as JSON from the "DeviceInfo" intent extra, builds the fixed category
 * list, shows it in a five-column grid and preselects the index stored in the device's r_type
 * string. Each tap restyles the save button against the stored r_type and redraws the selection
 * marks. Saving writes the index back into r_type and passes the device to the presenter. Only the
 * onSaveSuccess callback finishes the screen, returning the index as "typePosition". Network-type
 * and location callbacks update the header texts.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.DeviceTypeItems;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.wifiscan.RouterStateInfo;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeActivity extends BaseActivity<DeviceStatePresenter> implements WifiContract.DeviceStateView {
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_modify_save)
    TextView tvModifySave;
    @BindView(R.id.rv_scan_item)
    RecyclerView rvScanItem;

    /**
     * Device parsed from the intent. It stays null when the extra is missing, which turns off
     * preselection and the save-button restyling.
     */
    private WifiScanListBean scanInfo;
    private String wifiName;
    /**
     * Index into deviceTypeItems and also the value written to r_type. It starts at 0, is set from
     * r_type in initData, then changes with each tap.
     */
    private int selectedPosition;
    /**
     * The list instance handed to the adapter. selectType refills this same object rather than
     * assigning a new list to the field.
     */
    private ArrayList<DeviceTypeItems> deviceTypeItems;
    private DeviceTypeItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type;
    }
    /**
     * Index order is the r_type encoding: position 0 is the common type and position 10 the
     * router, so reordering entries changes what stored values mean. All entries start unselected.
     */
    private ArrayList<DeviceTypeItems> createDeviceTypeList() {
        ArrayList<DeviceTypeItems> list = new ArrayList<>();
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_comm, getString(cn.obvetro.lib_res.R.string.device_list_type_common), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_phone, getString(cn.obvetro.lib_res.R.string.device_list_type_phone), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_compter, getString(cn.obvetro.lib_res.R.string.device_list_type_compter), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_ipa, getString(cn.obvetro.lib_res.R.string.device_list_type_ipa), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_tv, getString(cn.obvetro.lib_res.R.string.device_list_type_tv), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_game, getString(cn.obvetro.lib_res.R.string.device_list_type_game), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_plat, getString(cn.obvetro.lib_res.R.string.device_list_type_plat), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_print, getString(cn.obvetro.lib_res.R.string.device_list_type_print), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_carm, getString(cn.obvetro.lib_res.R.string.device_list_type_carm), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.ic_device_home, getString(cn.obvetro.lib_res.R.string.device_list_type_home), DeviceTypeItems.State.NO_SELECTED));
        list.add(new DeviceTypeItems(cn.obvetro.lib_res.R.drawable.nm_ic_icon_device_type_router, getString(cn.obvetro.lib_res.R.string.device_list_type_route), DeviceTypeItems.State.NO_SELECTED));
        return list;
    }

    /**
     * Rebuilds every entry as a new item whose state is SELECTED only at position; for example,
     * position 4 marks the TV entry and clears the other ten. A position outside 0..10 leaves all
     * entries unselected. The copy is written back into the same list object before notifying, so
     * the adapter redraws every cell.
     */
    private void selectType(int position) {
        List<DeviceTypeItems> temp = new ArrayList<>();
        temp.addAll(deviceTypeItems);

        for (int i = 0; i < temp.size(); i++) {
            if (position == i) {
                temp.set(i, new DeviceTypeItems(temp.get(i).getIconRes(), temp.get(i).getTitle(), DeviceTypeItems.State.SELECTED));
            } else {
                temp.set(i, new DeviceTypeItems(temp.get(i).getIconRes(), temp.get(i).getTitle(), DeviceTypeItems.State.NO_SELECTED));
            }
        }
        deviceTypeItems.clear();
        deviceTypeItems.addAll(temp);
        adapter.notifyDataSetChanged();
    }


    /**
     * Compares the tapped index with the type already saved on the device, where an empty r_type
     * counts as 0. A match means nothing changed, so the button is grayed and made unfocusable.
     * Any other index enables it and moves focus to it, so a remote user can press save at once.
     * Example: with r_type "4", tapping 4 gives the gray state and tapping 1 the active one. Does
     * nothing when scanInfo is null.
     */
    private void updateSaveButton(int position){
        int savePosition;
        if (scanInfo != null){
            if (TextUtils.isEmpty(scanInfo.getR_type())) {
                savePosition = 0;
            } else {
                // A non-numeric r_type makes Integer.valueOf throw NumberFormatException.
                savePosition = Integer.valueOf(scanInfo.getR_type());
            }
            if (savePosition == 0){
                savePosition = 0;
            }
            if (position == savePosition){
                tvModifySave.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_gray_bg);
                tvModifySave.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.txt_title));
                tvModifySave.setFocusable(false);
                tvModifySave.setFocusableInTouchMode(false);
            }else {
                //类型已修改：启用保存按钮并获取焦点
                tvModifySave.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.txt_title));
                tvModifySave.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_login_btn_bg);
                tvModifySave.setFocusable(true);
                tvModifySave.setFocusableInTouchMode(true);
                tvModifySave.requestFocus();
                tvModifySave.requestFocusFromTouch();
            }
        }
    }


    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        initBaseView();
        wifiName = getIntent().getStringExtra("wifiName");
        String deviceInfo = getIntent().getStringExtra("DeviceInfo");
        // Gson returns null for a null string, so a missing DeviceInfo extra leaves scanInfo null.
        scanInfo = new Gson().fromJson(deviceInfo, new TypeToken<WifiScanListBean>() {
        }.getType());
        // The list is built before the adapter so both refer to it; the grid then lays the eleven
        // entries out as rows of 5, 5 and 1.
        deviceTypeItems = createDeviceTypeList();
        adapter = new DeviceTypeItemAdapter(mContext, deviceTypeItems);
        rvScanItem.setAdapter(adapter);
        rvScanItem.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter.setListener(new DeviceTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DeviceTypeItems deviceTypeItems, int position) {
                selectedPosition = position;
                ErrorLogger.log("DeiceResult===" + position);
                // The button restyle and the selection redraw use separate state, so their order
                // does not change the result.
                updateSaveButton(selectedPosition);
                selectType(position);
            }

        });
        // Preselects the saved type. Unlike a tap, this does not call updateSaveButton, so the
        // save button is not restyled here.
        if (scanInfo != null) {
            if (TextUtils.isEmpty(scanInfo.getR_type())) {
                selectedPosition = 0;
            } else {
                selectedPosition = Integer.valueOf(scanInfo.getR_type());
            }
            selectType(selectedPosition);
        }
        ButtonStyler.bindFocusBackground(this, tvModifySave, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_bg);
    }

    /**
     * Writes the picked index back as the r_type string, then hands off to the presenter. The
     * screen closes only when onSaveSuccess is called.
     */
    @OnClick({R.id.tv_modify_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_save:
                    // scanInfo must be non-null here, since setR_type is called on it in both
                    // branches.
                    if (selectedPosition == 0) {
                        scanInfo.setR_type(String.valueOf(0));
                    } else {
                        scanInfo.setR_type(String.valueOf(selectedPosition));
                    }
                    presenter.saveDeviceType(scanInfo,selectedPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void successLocation(LocationInfoBean locationBean) {
        if (locationBean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + locationBean.getIp() + "  " + locationBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public String getWifiName() {
        return wifiName;
    }

    @Override
    public void onRouterStateChanged(RouterStateInfo routerStateInfo) {
    }

    @Override
    public void onSaveSuccess(WifiScanListBean wifiScanListBean) {
        // Closes with the locally held index rather than reading the type from the returned bean.
        finishWithResult(wifiScanListBean);
    }

    @Override
    public void showMsg(int msg) {

    }

    /**
     * Puts selectedPosition under "typePosition" and finishes with RESULT_OK, so the starting
     * screen receives the chosen index in its activity result.
     */
    public  void finishWithResult(WifiScanListBean wifiScanListBean){
        Intent data = new Intent();
        if (selectedPosition == 0){
            data.putExtra("typePosition",0);
        }else {
            data.putExtra("typePosition",selectedPosition);
        }
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void onNetworkChanged(NetworkChangeEvent event) {
        try {
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable faceDrawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have empty bounds and not appear; 30 by 20 pixels fixes its size.
                faceDrawable.setBounds(0, 0,30,20);
                tvNetType.setCompoundDrawables(faceDrawable,null,null,null);
            } else if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
                Drawable faceDrawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                faceDrawable.setBounds(0, 0,30,20);
                tvNetType.setCompoundDrawables(faceDrawable,null,null,null);
            } else {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                Drawable faceDrawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                faceDrawable.setBounds(0, 0,30,20);
                tvNetType.setCompoundDrawables(faceDrawable,null,null,null);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

}
