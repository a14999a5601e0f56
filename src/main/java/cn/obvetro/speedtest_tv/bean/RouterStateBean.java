/*
 * Holds one string, net_state, named like the key in the sample JSON of the class comment;
 * toString prints it.
 */
package cn.obvetro.speedtest_tv.bean;

/**
 * {"net_state":"0"}
 */
public class RouterStateBean {
    private String net_state;

    public String getNet_state() {
        return net_state;
    }

    public void setNet_state(String net_state) {
        this.net_state = net_state;
    }

    @Override
    public String toString() {
        return "RouterStateBean{" +
                "net_state='" + net_state + '\'' +
                '}';
    }
}
