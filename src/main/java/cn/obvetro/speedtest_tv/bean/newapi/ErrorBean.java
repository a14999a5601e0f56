package cn.obvetro.speedtest_tv.bean.newapi;

/**
 * The error part of a Base2Bean reply.
 */
public class ErrorBean {
    /**
     * A separate code from the reply's own code in Base2Bean.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
