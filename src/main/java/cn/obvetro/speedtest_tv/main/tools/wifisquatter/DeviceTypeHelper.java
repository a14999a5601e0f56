/*
 * Maps a device type number to an icon and title by indexing a fixed array, and turns a
 * scan-derived DevicesBean.DeviceType into that number.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import cn.obvetro.lib_res.R;

/**
 * 设备类型编号（r_type）对应的图标和名称，顺序与类型选择页的 11 个格子相同
 */
public class DeviceTypeHelper {

    public static final int TYPE_COMMON = 0;
    /**
     * Must equal the tv entry's position in TYPES, which is index 4.
     */
    public static final int TYPE_TV = 4;
    /**
     * Must equal the router entry's position, the last of the 11 entries.
     */
    public static final int TYPE_ROUTER = 10;

    public static class TypeInfo {
        public final int iconRes;
        public final int titleRes;

        TypeInfo(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * The array index is the type number sent to the server, so new types must be appended at the
     * end; reordering would change what stored numbers mean.
     */
    private static final TypeInfo[] TYPES = {
            new TypeInfo(R.drawable.ic_device_comm, R.string.device_list_type_common),
            new TypeInfo(R.drawable.ic_device_phone, R.string.device_list_type_phone),
            new TypeInfo(R.drawable.ic_device_compter, R.string.device_list_type_compter),
            new TypeInfo(R.drawable.ic_device_ipa, R.string.device_list_type_ipa),
            new TypeInfo(R.drawable.ic_device_tv, R.string.device_list_type_tv),
            new TypeInfo(R.drawable.ic_device_game, R.string.device_list_type_game),
            new TypeInfo(R.drawable.ic_device_plat, R.string.device_list_type_plat),
            new TypeInfo(R.drawable.ic_device_print, R.string.device_list_type_print),
            new TypeInfo(R.drawable.ic_device_carm, R.string.device_list_type_carm),
            new TypeInfo(R.drawable.ic_device_home, R.string.device_list_type_home),
            new TypeInfo(R.drawable.nm_ic_icon_device_type_router, R.string.device_list_type_route),
    };

    /** 不认识的编号按普通设备显示 */
    public static TypeInfo getTypeInfo(int type) {
        // Any out-of-range number falls back to the common entry; both 11 and -1 give index 0.
        return type >= 0 && type < TYPES.length ? TYPES[type] : TYPES[TYPE_COMMON];
    }

    /** 扫描时按地址判断出的类型 -> 类型编号 */
    public static int fromDeviceType(DevicesBean.DeviceType deviceType) {
        // GATEWAY maps to 10 and ME to 4; every other value, including null, maps to 0.
        if (deviceType == DevicesBean.DeviceType.GATEWAY) {
            return TYPE_ROUTER;
        } else if (deviceType == DevicesBean.DeviceType.ME) {
            return TYPE_TV;
        }
        return TYPE_COMMON;
    }
}
