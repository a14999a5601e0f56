package cn.obvetro.speedtest_tv.bean.newapi;

/**
 * Server reply of the second form: a code (0 is success), the data, and an error object.
 */
public class Base2Bean<D, E> {
    private int code;
    private D data;
    /**
     * error has no getter, so only code and data are readable.
     */
    private E error;

    public int getCode() {
        return code;
    }

    public D getData() {
        return data;
    }
}
