/*
 * Declares no methods; PingRecordBean implements it as a shared marker type.
 */
package cn.obvetro.speedtest_tv.bean;

public interface IBean {
}
