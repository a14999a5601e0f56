/*
 * Holds the node picker view from attachView until detachView and starts no requests. No shown
 * method reads the view.
 */
package cn.obvetro.speedtest_tv.main.speedtest.testnode;

/**
 * 选择测速节点页面的 presenter：节点列表由调用方通过 Intent 传入，这里只持有页面。
 */
public class ChangeTestNodePresenter {
    private ChangeTestNodeContract.ChangeTestNodeView view;

    public void attachView(ChangeTestNodeContract.ChangeTestNodeView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
