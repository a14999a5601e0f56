/*
 * A mutable bean with a private field and a getter/setter pair for each value. Nothing is
 * validated, converted or derived. The String fields default to null. The int fields canSpeed,
 * download and speedUpType default to 0, so an unset value can't be told apart from an explicit 0.
 */
package cn.obvetro.speedtest_tv.bean.speedtest;

public class BroadbandUpBean {


    /**
     * Exposed as getLink/setLink. The accessor names drop the m prefix that the field carries.
     */
    private String mLink;
    private String button;
    private String msg;
    private String remainTime;
    private String expireTime;
    /**
     * Kept as a String with no parsing. Any numeric use of speed must convert it at the call site.
     */
    private String speed;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored as given.
     */
    private int canSpeed;
    private String buid;
    private String dialAcct;
    /**
     * Stored as an int, unlike speed, which is a String.
     */
    private int download;
    private String type;
    private int speedUpType; //加速方式


    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public int getCanSpeed() {
        return canSpeed;
    }

    public void setCanSpeed(int canSpeed) {
        this.canSpeed = canSpeed;
    }

    public String getDialAcct() {
        return dialAcct;
    }

    public void setDialAcct(String dialAcct) {
        this.dialAcct = dialAcct;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getSpeedUpType() {
        return speedUpType;
    }

    public void setSpeedUpType(int speedUpType) {
        this.speedUpType = speedUpType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
