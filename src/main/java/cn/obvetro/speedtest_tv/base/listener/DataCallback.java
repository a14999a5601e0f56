package cn.obvetro.speedtest_tv.base.listener;

/**
 * Hands two loaded results back together.
 */
public interface DataCallback<A, B> {
    /**
     * Receives both results in one call, so neither has to wait in a field for the other.
     */
    void onData(A a, B b);
}
