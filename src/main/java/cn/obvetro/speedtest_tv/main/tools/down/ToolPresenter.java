package cn.obvetro.speedtest_tv.main.tools.down;

/**
 * 下载应用页面的 presenter：和宽带提速页面一样，页面一接上就取本机外网 IP 与运营商。
 */
public class ToolPresenter extends cn.obvetro.speedtest_tv.main.tools.tisu.ToolPresenter {
}
