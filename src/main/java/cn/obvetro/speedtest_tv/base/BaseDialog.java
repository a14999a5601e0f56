package cn.obvetro.speedtest_tv.base;

/**
 * Base of the permission dialogs that hand themselves to their button listeners.
 */
public abstract class BaseDialog extends BaseDialogFragment {
}
