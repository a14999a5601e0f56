/*
 * Maps SUCCESS to 0 and ERROR to 1000. isSuccess checks only against 0, so every other code counts
 * as failure.
 */
package cn.obvetro.speedtest_tv.bean.newapi;

public enum ResponseCode {

    SUCCESS(0), ERROR(1000);

    public int code;

    ResponseCode(int code) {
        this.code = code;
    }

    public static  <D> boolean isSuccess(BaseBean<D> base) {
        return SUCCESS.code == base.getCode();
    }

}
