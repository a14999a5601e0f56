/*
 * Holds one boolean, is_sign, named like the key in the class comment; it reads false until set.
 */
package cn.obvetro.speedtest_tv.bean;

public class SignIsBean {

    /**
     * is_sign : false
     */

    private boolean is_sign;

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }
}
