/*
 * Represents one site in a ping list: an icon resource, a name, a URL, a measured time and a
 * progress state of INIT, PING_ING or PING_FINISH.
 */
package cn.obvetro.speedtest_tv.bean;

public class PingWebBean {
    private int mIconRes;
    private String name;
    private long pingTime;
    private String pingUrl;
    private State pingState;

    public int getIconRes() {
        return mIconRes;
    }

    public String getName() {
        return name;
    }

    public State getPingState() {
        return pingState;
    }

    public long getPingTime() {
        return pingTime;
    }

    public String getPingUrl() {
        return pingUrl;
    }

    public void setIconRes(int mIconRes) {
        this.mIconRes = mIconRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPingState(State pingState) {
        this.pingState = pingState;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    /**
     * Holds no data and no transition rules; callers set the state through setPingState.
     */
    public enum State {
        INIT,

        PING_ING,

        PING_FINISH
    }

    /**
     * Wraps pingState in quotes, printing either its constant name or null.
     */
    @Override
    public String toString() {
        return "PingWebBean{" +
                "mIconRes=" + mIconRes +
                ", name='" + name + '\'' +
                ", pingTime=" + pingTime +
                ", pingUrl='" + pingUrl + '\'' +
                ", pingState='" + pingState + '\'' +
                '}';
    }

    /**
     * Leaves pingState null and pingTime at 0 until the setters run, so readers must allow for a
     * null state.
     */
    public PingWebBean() {
    }

    public PingWebBean(int mIconRes, String name, long pingTime, String pingUrl, State pingState) {
        this.mIconRes = mIconRes;
        this.name = name;
        this.pingTime = pingTime;
        this.pingUrl = pingUrl;
        this.pingState = pingState;
    }
}
