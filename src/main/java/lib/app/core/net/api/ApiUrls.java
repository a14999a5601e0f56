/*
 * Holds the app's server and external addresses as mutable statics, each read from a system
 * property when the class loads. The static block sends the base address through setBaseUrl, so
 * BASE_URL and LegalUrls start out with the same base.
 */
package lib.app.core.net.api;

import app.common.config.web.LegalUrls;

/**
 * 应用后台与外部地址的设置，各取一个系统属性：BASE_URL（speedtest.base_url，协议页由它算出）代码里没有后台地址，
 * 默认是本机 127.0.0.1:8080，未设置时后台请求都会失败；PING_HOST（speedtest.ping_host）、VIDEO_BASE_URL
 * （speedtest.video_base_url）、两个首页的统计页 STATS_URL（speedtest.stats_url）与 TV_STATS_URL
 * （speedtest.tv_stats_url）默认是应用给出的地址；测试和启动命令由 StubServer.start() 指向本机。
 */
public final class ApiUrls {

    /**
     * Has no initializer; the static block below fills it, after the other fields, with the
     * property value or the local default.
     */
    public static String BASE_URL;
    /** 连通检测 ping 的主机名 */
    public static String PING_HOST = System.getProperty("speedtest.ping_host", "www.baidu.com");
    /** 视频测速的 HLS 地址，后接 "240p.m3u8" 等 */
    public static String VIDEO_BASE_URL = System.getProperty("speedtest.video_base_url",
            "https://file2.cdn.example/videos/video_speed/video_03/");
    /** VerfyMainActivity 的统计页 */
    public static String STATS_URL = System.getProperty("speedtest.stats_url", "https://www.site.example/statistics/tv");
    /** TVMainActivity 的统计页 */
    public static String TV_STATS_URL = System.getProperty("speedtest.tv_stats_url",
            "https://stats.example/statistics/android?source=tvapp&type=tv");

    static {
        // Calls setBaseUrl rather than assigning the field, so that LegalUrls gets the same base
        // when the class loads.
        setBaseUrl(System.getProperty("speedtest.base_url", "http://127.0.0.1:8080"));
    }

    private ApiUrls() {
    }

    /**
     * Assigning BASE_URL directly would leave LegalUrls on the old base; this method sets both,
     * BASE_URL first.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        LegalUrls.setBaseUrl(baseUrl);
    }
}
