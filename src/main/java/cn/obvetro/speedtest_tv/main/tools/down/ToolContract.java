/*
 * Reuses the speed-up page's view, so the shared presenter accepts it.
 */
package cn.obvetro.speedtest_tv.main.tools.down;

/**
 * 下载应用页面的契约：和宽带提速页面相同（本机外网 IP 与运营商、网络类型）。
 */
public interface ToolContract {

    interface ToolView extends cn.obvetro.speedtest_tv.main.tools.tisu.ToolContract.ToolView {
    }
}
