/*
 * Wraps one UnitType to turn raw Mbit/s readings into text and a unit label for the dial. The
 * static format builds the label for a unit setting from a stored unit name and a range index.
 */
package app.common.core.util.unit;

/**
 * 表盘读数的格式化：把 Mbit/s 原始速度换成所选单位的文字，并给出单位名。
 */
public class UnitFormatter {

    private final UnitType unit;

    public UnitFormatter(UnitType unit) {
        this.unit = unit;
    }

    public String format(float mbps) {
        return unit.formatSpeed(mbps);
    }

    public String getUnit() {
        // getUnit and getName both return the unit's label.
        return unit.getLabel();
    }

    public String getName() {
        return unit.getLabel();
    }

    /**
     * 单位设置的文字，例如 ("Mbit/s", 1) -> "300Mbit/s"
     */
    public static String format(String unitName, int rangeIndex) {
        // An unknown name falls back to Mbit/s, and the index is clamped, so ("abc", 9) gives
        // "1000Mbit/s".
        UnitType type = UnitType.fromValue(unitName);
        return type.getRange(rangeIndex) + type.getLabel();
    }
}
