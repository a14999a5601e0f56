/*
 * Converts Mbit/s speeds to the chosen unit through the UnitType factor, and converts byte counts
 * into KB or MB with a matching label.
 */
package base.app.common.util;

import app.common.core.util.unit.UnitType;

/**
 * 速度与流量的单位换算。速度以 Mbit/s 计，流量以字节计。
 */
public class SpeedCalculator {

    /**
     * Mbit/s -> 所选单位
     */
    public static double convertSpeed(UnitType unit, double mbps) {
        return mbps * unit.getFactor();
    }

    /**
     * 字节数 × ratio -> 所选单位对应的流量单位（KB/s 用 KB，其余用 MB）
     */
    public static double convertTraffic(UnitType unit, double bytes, double ratio) {
        // Uses decimal units: 2,500,000 bytes with ratio 1 is 2500 KB for KBps and 2.5 MB for the
        // other units.
        return bytes * ratio / (unit == UnitType.KBps ? 1000d : 1000d * 1000d);
    }

    public static String getTrafficUnitLabel(UnitType unit) {
        // Keeps the label in step with the divisor chosen in convertTraffic.
        return unit == UnitType.KBps ? "KB" : "MB";
    }
}
