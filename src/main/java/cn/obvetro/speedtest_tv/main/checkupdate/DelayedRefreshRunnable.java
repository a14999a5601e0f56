package cn.obvetro.speedtest_tv.main.checkupdate;

/**
 * 权限授予回调后延迟执行的任务
 * 作用于权限说明对话框
 */
class DelayedRefreshRunnable implements Runnable {
    private final PermissionResultCallback callback;

    DelayedRefreshRunnable(PermissionResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The dialog may be null, so it is checked before dismiss is called.
        if (callback.dialog != null) {
            callback.dialog.dismiss();
        }
    }
}
