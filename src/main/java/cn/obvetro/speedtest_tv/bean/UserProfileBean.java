package cn.obvetro.speedtest_tv.bean;

/**
 * 设备用户资料（按设备号在服务器上建立）。
 */
public class UserProfileBean {

    private String userId;
    private String deviceId;
    private String nickname;
    private int testCount;
    private long createdAt;

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTestCount() {
        return testCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
