/*
 * Holds basic and target speeds for the down and up directions, a string and a numeric expiry for
 * each direction, and a buid value, all filled and read through getters and setters. It is not
 * Parcelable and declares no constructor, so every int and long starts at 0 and every string at
 * null until a setter runs.
 */
package cn.obvetro.speedtest_tv.bean;

public class BroadbandSpeedBean {
    private int basic_down;
    private int basic_up;
    private int target_down;
    private int target_up;
    /**
     * The _t long and the matching string expiry below are separate fields, and no setter updates
     * one from the other, so callers must keep the two in step.
     */
    private long down_expire_t;
    private long up_expire_t;
    private String buid;
    private String down_expire;
    private String up_expire;

    public int getBasic_down() {
        return basic_down;
    }

    public int getBasic_up() {
        return basic_up;
    }

    public String getBuid() {
        return buid;
    }

    public String getDown_expire() {
        return down_expire;
    }

    public long getDown_expire_t() {
        return down_expire_t;
    }

    public int getTarget_down() {
        return target_down;
    }

    public int getTarget_up() {
        return target_up;
    }

    public String getUp_expire() {
        return up_expire;
    }

    public long getUp_expire_t() {
        return up_expire_t;
    }

    public void setBasic_down(int basic_down) {
        this.basic_down = basic_down;
    }

    public void setBasic_up(int basic_up) {
        this.basic_up = basic_up;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public void setDown_expire(String down_expire) {
        this.down_expire = down_expire;
    }

    public void setDown_expire_t(long down_expire_t) {
        this.down_expire_t = down_expire_t;
    }

    public void setTarget_down(int target_down) {
        this.target_down = target_down;
    }

    public void setTarget_up(int target_up) {
        this.target_up = target_up;
    }

    public void setUp_expire(String up_expire) {
        this.up_expire = up_expire;
    }

    public void setUp_expire_t(long up_expire_t) {
        this.up_expire_t = up_expire_t;
    }

    /**
     * Leaves out the down_expire and up_expire strings, so a logged instance shows expiry only
     * through the _t values.
     */
    @Override
    public String toString() {
        return "BroadbandSpeedBean{" +
                "basic_down=" + basic_down +
                ", basic_up=" + basic_up +
                ", target_down=" + target_down +
                ", target_up=" + target_up +
                ", down_expire_t=" + down_expire_t +
                ", up_expire_t=" + up_expire_t +
                ", buid='" + buid + '\'' +
                '}';
    }
}
