package cn.obvetro.speedtest_tv.bean;

/**
 * 设备用户资料（按设备号在服务器上建立）；首页不读其中的字段。
 */
public class UserProfileBean {
}
