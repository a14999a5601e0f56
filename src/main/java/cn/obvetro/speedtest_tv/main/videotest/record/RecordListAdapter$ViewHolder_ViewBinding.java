/*
 * Connects one row of the video record list to its ViewHolder. The constructor finds the six row
 * views by id under the row's view and stores them in the holder's fields. unbind() nulls them and
 * may be called only once.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;

/**
 * Holds the bound holder until unbind; it takes no listeners, so unbind has only fields to clear.
 */
public class RecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what makes a second unbind throw.
     */
    private RecordListAdapter.ViewHolder holder;

    @UiThread
    public RecordListAdapter$ViewHolder_ViewBinding(RecordListAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup fails naming the quoted field if the row layout lacks the id or holds a
        // different view type.
        holder.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        holder.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        holder.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        holder.tvMaxBitrate = Utils.findRequiredViewAsType(source, R.id.tv_max_bitrate, "field 'tvMaxBitrate'", TextView.class);
        holder.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Captured before clearing, so the field can be nulled while the holder's views are still
        // reset.
        RecordListAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.rlBg = null;
        holder.ivType = null;
        holder.tvData = null;
        holder.tvTime = null;
        holder.tvMaxBitrate = null;
        holder.tvLoadTime = null;
    }
}
