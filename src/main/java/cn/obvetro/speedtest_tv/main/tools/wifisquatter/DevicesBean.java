/*
 * Holds what a LAN scan knows about one host: category, NetBIOS and host names, MAC vendor, IP and
 * MAC addresses, ping result, and the NSD services seen for it. Instances travel between
 * components as a Parcel, so the write order in writeToParcel must stay identical to the read
 * order in the Parcel constructor. getDisplayName chooses among the name sources. The nested
 * DeviceType enum pairs each category with an icon and a title and classifies hosts by comparing
 * addresses.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.common.base.utils.NeighbourTable;

import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.model.speedtest.rate.PingModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DevicesBean implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array.
     */
    public static final Creator<DevicesBean> CREATOR = new Creator<DevicesBean>() {
        @Override
        public DevicesBean createFromParcel(Parcel in) {
            return new DevicesBean(in);
        }

        @Override
        public DevicesBean[] newArray(int size) {
            return new DevicesBean[size];
        }
    };


    /**
     * 设备类型
     */
    private DeviceType mDevicesType;

    /**
     * NETBIOS名称
     */
    private String netbiosName;

    //Mac厂商信息
    private String macVendor;

    /**
     * ip地址
     */
    private String ipAddress;

    /**
     * MAC地址
     */
    private String hwAddress;

    /**
     * HOST NAME
     */
    private String hostName;

    /**
     * 延迟测试结果
     */
    private PingModel.PingResult mPingResult;

    /**
     * NsdServiceInfo列表
     */
    private List<NsdServiceInfo> mNsdServiceInfo = new ArrayList<>();


    public DevicesBean() {
    }

    /**
     * Prefers a non-empty hostName, then the first NSD service with a non-empty name, then
     * netbiosName, which may itself be null. Example: an empty hostName with services named "" and
     * "printer" gives "printer".
     */
    public String getDisplayName(){

        //若hostname不为空直接用该字段
        if (!TextUtils.isEmpty(hostName))
            return hostName;

        String name = null;
        Iterator<NsdServiceInfo> iterator = mNsdServiceInfo.iterator();
        while (iterator.hasNext()){
            NsdServiceInfo info = iterator.next();
            // Service names are read only on API 16 and above; on older releases the loop passes
            // every entry and netbiosName is returned.
            if (Build.VERSION.SDK_INT >= 16 && !TextUtils.isEmpty(info.getServiceName())){
                name = info.getServiceName();
                break;
            }
        }
        return TextUtils.isEmpty(name)?netbiosName:name;
    }

    public DeviceType getDeviceType() {
        return mDevicesType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMacVendor(String macVendor) {
        this.macVendor = macVendor;
    }

    public void setNetbiosName(String netbiosName) {
        this.netbiosName = netbiosName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getNetbiosName() {
        return netbiosName;
    }

    /**
     * Returns the held list itself, so a caller that adds to it changes this bean.
     */
    public List<NsdServiceInfo> getNsdServiceInfos() {
        return mNsdServiceInfo;
    }

    public PingModel.PingResult getPingResult() {
        return mPingResult;
    }

    @Override
    public String toString() {
        return "DevicesBean{" +
                "mDevicesType=" + mDevicesType +
                ", netbiosName='" + netbiosName + '\'' +
                ", macVendor='" + macVendor + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", hwAddress='" + hwAddress + '\'' +
                ", hostName='" + hostName + '\'' +
                ", mPingResult=" + mPingResult +
                ", mNsdServiceInfo=" + mNsdServiceInfo +
                '}';
    }

    public void setHwAddress(String hwAddress) {
        this.hwAddress = hwAddress;
    }

    public String getMacVendor() {
        return macVendor;
    }

    public String getHwAddress() {
        return hwAddress;
    }

    /**
     * 由邻居表条目创建，仅包含IP与MAC地址
     */
    public DevicesBean(NeighbourTable.Neighbour neighbour) {
        this.ipAddress = neighbour.ipAddress;
        this.hwAddress = neighbour.hwAddress;
    }

    public DevicesBean(DeviceType type, String netbiosName, String macVendor, String ipAddress, String hwAddress) {
        this.mDevicesType = type;
        this.netbiosName = netbiosName;
        this.macVendor = macVendor;
        this.ipAddress = ipAddress;
        this.hwAddress = hwAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void addNsdServiceInfo(NsdServiceInfo serviceInfo){
        mNsdServiceInfo.add(serviceInfo);
    }

    public void setDeviceType(DeviceType devicesType) {
        this.mDevicesType = devicesType;
    }

    public void setPingResult(PingModel.PingResult pingResult) {
        this.mPingResult = pingResult;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public DevicesBean(DeviceType type, String netbiosName, String macVendor, String ipAddress, String hwAddress, String hostName) {
        this.mDevicesType = type;
        this.netbiosName = netbiosName;
        this.macVendor = macVendor;
        this.ipAddress = ipAddress;
        this.hwAddress = hwAddress;
        this.hostName = hostName;
    }

    /**
     * Sets every field except the NSD list, which stays the empty list from the field initializer.
     */
    public DevicesBean(DeviceType type, String netbiosName, String macVendor, String ipAddress, String hwAddress, String hostName, PingModel.PingResult mPingResult) {
        this.mDevicesType = type;
        this.netbiosName = netbiosName;
        this.macVendor = macVendor;
        this.ipAddress = ipAddress;
        this.hwAddress = hwAddress;
        this.hostName = hostName;
        this.mPingResult = mPingResult;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. An int of -1 means a null type; any
     * other value is an ordinal into DeviceType.values(), so adding or reordering enum constants
     * changes how parcels decode.
     */
    protected DevicesBean(Parcel in) {
        int tmpMDevicesType = in.readInt();
        mDevicesType = tmpMDevicesType == -1 ? null : DeviceType.values()[tmpMDevicesType];
        netbiosName = in.readString();
        macVendor = in.readString();
        ipAddress = in.readString();
        hwAddress = in.readString();
        hostName = in.readString();
        mPingResult = in.readParcelable(PingModel.PingResult.class.getClassLoader());
        // Replaces the empty list from the field initializer with the list read from the parcel.
        mNsdServiceInfo = in.createTypedArrayList(NsdServiceInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal rather than the name, with -1 marking a null type.
        dest.writeInt(mDevicesType == null ? -1 : mDevicesType.ordinal());
        dest.writeString(netbiosName);
        dest.writeString(macVendor);
        dest.writeString(ipAddress);
        dest.writeString(hwAddress);
        dest.writeString(hostName);
        // The ping result is written together with its class, which is why the reader passes the
        // PingResult class loader.
        dest.writeParcelable(mPingResult, flags);
        dest.writeTypedList(mNsdServiceInfo);
    }

    /**
     * Each constant carries a drawable and a string resource for showing the category; COMPUTER
     * reuses the general icon.
     */
    public enum DeviceType{

        //Normal
        NORMAL(R.drawable.ic_devices_general,R.string.txt_devices_generic),

        //Gateway
        GATEWAY(R.drawable.ic_devices_gateway,R.string.txt_gateway),

        //Phone
        PHONE(R.drawable.ic_devices_phone,R.string.txt_phone),

        //Computer
        COMPUTER(R.drawable.ic_devices_general,R.string.txt_computer),

        //me
        ME(R.drawable.ic_device_tv,R.string.txt_me),
        ;


        @DrawableRes
        public int iconRes;

        @StringRes
        public int titleRes;

        DeviceType(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }


        /**
         * 依据IP地址判断 并返回Device实例
         */
        public static DeviceType detectTypeByAddress(final String address, final String gatewayIP, final String meIp){

            if (address.trim().equals(gatewayIP.trim()))
                return GATEWAY;

            if(address.trim().equals(meIp.trim()))
                return ME;

            return NORMAL;
        }


        /**
         * Runs the same gateway and self tests as detectTypeByAddress, then returns PHONE for an
         * empty or null host name and NORMAL for a named host; COMPUTER is never returned here.
         */
        public static DeviceType detectTypeByAddressAndName(final String hostName,
                                                            final String address,
                                                            final String gatewayIP, final String meIp){

            if (address.trim().equals(gatewayIP.trim()))
                return GATEWAY;

            if(address.trim().equals(meIp.trim()))
                return ME;

            if (TextUtils.isEmpty(hostName))
                return PHONE;

            return NORMAL;
        }
    }
}
