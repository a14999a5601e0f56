/*
 * Records a network change as a previous network string, a new one and a long time value.
 */
package cn.obvetro.speedtest_tv.bean;

public class NetChangeBean {
    private String networkPre;
    private String network;
    private long time;

    /**
     * Sets only networkPre and time; network stays null until setNetwork is called.
     */
    public NetChangeBean(String networkPre, long time) {
        this.networkPre = networkPre;
        this.time = time;
    }

    public String getNetwork() {
        return network;
    }

    public String getNetworkPre() {
        return networkPre;
    }

    public long getTime() {
        return time;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNetworkPre(String networkPre) {
        this.networkPre = networkPre;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
