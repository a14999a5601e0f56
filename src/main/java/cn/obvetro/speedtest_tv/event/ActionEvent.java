package cn.obvetro.speedtest_tv.event;

/**
 * An action one screen asks of the others, by code.
 */
public class ActionEvent {

    /**
     * 1 asks the main screen to start a speed test (MainPresenter.onActionEvent).
     */
    public final int action;

    public ActionEvent(int action) {
        this.action = action;
    }
}
