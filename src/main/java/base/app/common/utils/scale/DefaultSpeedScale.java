/*
 * Preset SpeedScale using Mbit/s and range index 1, for when no unit or range has been saved.
 */
package base.app.common.utils.scale;

import app.common.core.util.unit.UnitType;

import base.app.common.util.scale.SpeedScale;

/**
 * 未设置时的量程：Mbit/s，第二档（300），与单位设置页的默认一致。
 */
public class DefaultSpeedScale extends SpeedScale {

    public DefaultSpeedScale() {
        super(UnitType.Mbitps, 1);
    }
}
