package cn.obvetro.speedtest_tv.bean;

/**
 * One line of system information in a CpuTemperatureResult.
 */
public class SysInfoItemBean {
}
