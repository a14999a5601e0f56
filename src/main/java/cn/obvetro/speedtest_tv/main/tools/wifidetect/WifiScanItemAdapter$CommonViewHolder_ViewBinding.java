/*
 * Fills a scan-row holder's five view fields from its row view and clears them again on unbind.
 * Each lookup throws if the id is missing from the row layout or the view has another type. No
 * click listeners are set here, so unbind only nulls the fields.
 */
package cn.obvetro.speedtest_tv.main.tools.wifidetect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.ProgressView;

public class WifiScanItemAdapter$CommonViewHolder_ViewBinding implements Unbinder
{
    private WifiScanItemAdapter.CommonViewHolder target;

    @UiThread
    public WifiScanItemAdapter$CommonViewHolder_ViewBinding(WifiScanItemAdapter.CommonViewHolder target, View source)
    {
        this.target = target;

        // source is the row's root view, so ids are searched only within that one row.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvItemMsg = Utils.findRequiredViewAsType(source, R.id.tv_devices_num_item_msg, "field 'tvItemMsg'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.pvState = Utils.findRequiredViewAsType(source, R.id.pv_state, "field 'pvState'", ProgressView.class);
        target.flState = Utils.findRequiredViewAsType(source, R.id.fl_state, "field 'flState'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WifiScanItemAdapter.CommonViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of clearing twice.
        this.target = null;

        target.ivIcon = null;
        target.tvItemMsg = null;
        target.ivState = null;
        target.pvState = null;
        target.flState = null;
    }
}
