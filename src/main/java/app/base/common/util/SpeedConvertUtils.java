/*
 * Converts a raw Mbit/s speed into the chosen unit for the chart by handing it to SpeedCalculator,
 * so the chart and other converters use the same factor.
 */
package app.base.common.util;

import app.common.core.util.unit.UnitType;

import base.app.common.util.SpeedCalculator;

/**
 * 曲线图用的速度换算：Mbit/s -> 量程的单位。
 */
public class SpeedConvertUtils {

    public static double convert(UnitType type, double mbps) {
        return SpeedCalculator.convertSpeed(type, mbps);
    }
}
