package cn.obvetro.speedtest_tv.base.listener;

/**
 * Tells that a step has finished.
 */
public interface DoneCallback {
    /**
     * Carries no result and no error; the caller learns only that the step ended.
     */
    void onDone();
}
