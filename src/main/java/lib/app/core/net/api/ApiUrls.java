package lib.app.core.net.api;

import java.net.URI;

import app.common.config.web.LegalUrls;

/**
 * 应用后台的地址。只有一个设置：BASE_URL（启动时取系统属性 speedtest.base_url），
 * 统计页直接拼在它后面，其余主机名（ping 目标、视频 CDN、协议页）由它算出；测试和启动命令用 setBaseUrl 指向本机。
 */
public final class ApiUrls {

    public static String BASE_URL;
    /** 连通检测 ping 的主机名 */
    public static String PING_HOST;
    /** 视频测速的 HLS 地址，后接 "240p.m3u8" 等 */
    public static String VIDEO_BASE_URL;

    static {
        setBaseUrl(System.getProperty("speedtest.base_url", "http://127.0.0.1:8080"));
    }

    private ApiUrls() {
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        PING_HOST = URI.create(baseUrl).getHost();
        VIDEO_BASE_URL = baseUrl + "/videos/video_speed/video_03/";
        LegalUrls.setBaseUrl(baseUrl);
    }
}
