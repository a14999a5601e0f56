/*
 * Holds two URL strings and an int version behind plain getters and setters, and implements IBean;
 * unset strings read null and version reads 0.
 */
package cn.obvetro.speedtest_tv.bean;

public class PrivacyInfoBean implements IBean{

    private String policyUrl;
    private String protocolUrl;
    private int version;

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
