/*
 * Defines success as code 0 and compares a Base2Bean response's code against it.
 */
package cn.obvetro.speedtest_tv.bean.newapi;

public enum Responce2Code {

    SUCCESS(0);

    public int code;

    Responce2Code(int code) {
        this.code = code;
    }

    public static  <D> boolean isSuccess(Base2Bean<D, ErrorBean> response) {
        return SUCCESS.code == response.getCode();
    }
}
