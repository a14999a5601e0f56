/*
 * Holds three ints, days, integral and tomorrow_integral, named like the keys in the class
 * comment's sample, with getters, setters and two constructors.
 */
package cn.obvetro.speedtest_tv.bean;

public class SigninBean {

    /**
     * days : 0
     * integral : 12
     * tomorrow_integral : 5
     */

    private int days;
    private int integral;
    private int tomorrow_integral;

    public SigninBean() {
    }

    public int getDays() {
        return days;
    }

    public int getIntegral() {
        return integral;
    }

    public int getTomorrow_integral() {
        return tomorrow_integral;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTomorrow_integral(int tomorrow_integral) {
        this.tomorrow_integral = tomorrow_integral;
    }

    /**
     * Sets all three counts at once, in declaration order; the no-argument constructor leaves each
     * at 0.
     */
    public SigninBean(int days, int integral, int tomorrow_integral) {
        this.days = days;
        this.integral = integral;
        this.tomorrow_integral = tomorrow_integral;
    }
}
