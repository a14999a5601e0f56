/*
 * Builds a speed dial's tick labels and positions from a UnitType and a range index. The top of
 * the range, in the chosen unit, is split at the TICKS percentages. labels keep numbers in that
 * unit, and values convert them to Mbit/s by dividing by the unit's factor. Only percent changes
 * after construction; the dial reads it when the range changes.
 */
package base.app.common.util.scale;

import app.common.core.util.unit.UnitFormatter;
import app.common.core.util.unit.UnitType;

/**
 * 表盘量程：由单位和量程档位（UnitSetActivity 存的 "UNIT" / "TEST_RANGE"）得出。
 * 表盘收到的是 Mbit/s 原始速度，所以刻度位置 values 以 Mbit/s 计，labels 是所选单位下的刻度文字。
 * 刻度按量程的 0、5%、10%、20%、30%、50%、75%、100% 分布，低速段更宽。
 */
public class SpeedScale {

    private static final int[] TICKS = {0, 5, 10, 20, 30, 50, 75, 100};

    private final UnitType unit;
    private final UnitFormatter formatter;
    private final String[] labels;
    private final float[] values;
    private final int maxValue;
    private float percent;

    public SpeedScale(UnitType unit, int rangeIndex) {
        this.unit = unit;
        this.formatter = new UnitFormatter(unit);
        int range = unit.getRange(rangeIndex);
        labels = new String[TICKS.length];
        values = new float[TICKS.length];
        for (int i = 0; i < TICKS.length; i++) {
            // Dividing by 100.0 forces floating-point math. A range of 300 gives 0, 15, 30, 60,
            // 90, 150, 225 and 300.
            double label = range * TICKS[i] / 100.0;
            // Whole numbers drop the ".0", so 15.0 shows as "15" while 2.5 stays "2.5".
            labels[i] = label == (int) label ? String.valueOf((int) label) : String.valueOf(label);
            // Dividing by getFactor converts the label into the Mbit/s position that the dial is
            // driven with.
            values[i] = (float) (label / unit.getFactor());
        }
        // The 100% tick, rounded to the nearest int, is the dial's maximum in Mbit/s.
        maxValue = Math.round(values[values.length - 1]);
    }

    public String[] getLabels() {
        return labels;
    }

    public String[] getScaleLabels() {
        return labels;
    }

    /**
     * 刻度位置（Mbit/s），与 labels 一一对应
     */
    public float[] getValues() {
        return values;
    }

    public float[] getScaleValues() {
        return values;
    }

    /**
     * 量程上限（Mbit/s）
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 换量程时表盘要停的位置（Mbit/s）
     */
    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public UnitFormatter getFormatter() {
        return formatter;
    }

    public UnitFormatter getUnit() {
        return formatter;
    }

    public UnitType getSpeedUnit() {
        return unit;
    }

    public UnitType getType() {
        return unit;
    }
}
