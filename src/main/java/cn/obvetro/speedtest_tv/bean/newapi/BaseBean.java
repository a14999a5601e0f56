package cn.obvetro.speedtest_tv.bean.newapi;

/**
 * Server reply: a code (0 is success) and the data.
 */
public class BaseBean<D> {
    private int code;
    /**
     * D is whatever the call declares; read it only after code is 0.
     */
    private D data;

    public int getCode() {
        return code;
    }

    public D getData() {
        return data;
    }
}
