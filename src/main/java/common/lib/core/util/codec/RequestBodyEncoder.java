package common.lib.core.util.codec;

/**
 * 接口请求体的编码：请求体就是 JSON 文本本身（以 UTF-8 发送）。
 */
public final class RequestBodyEncoder {

    private RequestBodyEncoder() {
    }

    /**
     * Returns the input unchanged; null stays null.
     */
    public static String encode(String json) {
        return json;
    }
}
