/*
 * Two mutable flags shared across the process; both are false until some code assigns them.
 */
package cn.obvetro.speedtest_tv.bean;

public class SwitchConfig {
    public static boolean showVerify = false;
    public static boolean showPermissionDialog = false;
}
