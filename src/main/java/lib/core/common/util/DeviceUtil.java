/*
 * Returns the device identifier by delegating to DeviceUtils.getUdid.
 */
package lib.core.common.util;

import base.app.common.util.DeviceUtils;

/**
 * 设备标识，同 DeviceUtils.getUdid()
 */
public class DeviceUtil {

    public static String getUdid() {
        return DeviceUtils.getUdid();
    }
}
