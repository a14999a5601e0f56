/*
 * Shows locally stored video test records in a RecyclerView list. Each row is inflated from the
 * record item layout and its views are bound with ButterKnife. bindData turns one record into a
 * network icon, a date and time split from its creation timestamp, a resolution label and a
 * rounded load time. Gaining focus swaps a row's background and reports the record to the listener
 * just as a click does. setSelectedPosition picks one row to highlight and pull focus, then
 * rebinds every row.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.lib.utils.DateUtils;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.obvetro.lib_res.R;
import cn.obvetro.recyclerview_tool.base.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestRecordLocalBean;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class RecordListAdapter extends BaseRecyclerAdapter<VideoTestRecordLocalBean> {

    /**
     * -1 means no row is selected; while it stays -1, bindData leaves backgrounds alone and only
     * the focus listener changes them.
     */
    private int selectedPosition = -1;
    /**
     * Optional; while it is null, clicks and focus changes only change the background.
     */
    private OnItemClickListener listener;

    public RecordListAdapter(Context context, List<VideoTestRecordLocalBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Replaced on every bind, so a recycled row view reports the record and position of its
        // latest bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(dataList.get(position),position);
            }
        });
        ((ViewHolder) holder).bindData(dataList.get(position), position);
        // Focus gain calls the same callback as a click, so moving D-pad focus onto a row reports
        // that row's record.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ((ViewHolder) holder).rlBg.setBackgroundResource(R.drawable.shape_solid_white_selected);
                if (listener != null) {
                    listener.onItemClick(dataList.get(position),position);
                }
            } else {
                ((ViewHolder) holder).rlBg.setBackgroundResource(R.drawable.shape_solid_white_noselected);
            }
        });
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old selection gets the unselected background
     * and the new one is highlighted and focused.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView adds the row view itself.
        return new ViewHolder(inflater.inflate(cn.juqing.cesuwang_tv.R.layout.item_video_record_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list, so the view shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(cn.juqing.cesuwang_tv.R.id.rl_bg)
        RelativeLayout rlBg;
        @BindView(cn.juqing.cesuwang_tv.R.id.iv_type)
        ImageView ivType;
        @BindView(cn.juqing.cesuwang_tv.R.id.tv_data)
        TextView tvData;
        @BindView(cn.juqing.cesuwang_tv.R.id.tv_time)
        TextView tvTime;
        @BindView(cn.juqing.cesuwang_tv.R.id.tv_max_bitrate)
        TextView tvMaxBitrate;
        @BindView(cn.juqing.cesuwang_tv.R.id.tv_load_time)
        TextView tvLoadTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(VideoTestRecordLocalBean listBean, int position) {
            // The stored network value is a numeric string; Integer.valueOf throws
            // NumberFormatException if it is not numeric, before any text is set.
            ivType.setImageResource(NetworkMonitor.NetworkType.fromCode(Integer.valueOf(listBean.getNetwork())).iconRes);
            try {
                // Parsed once with the full date-time format, then formatted twice; on
                // ParseException the date and time views keep whatever text they last held.
                long created_at = DateUtils.parseToMillis(listBean.getCreated_at(), DateUtils.FORMAT_DATE_TIME);
                tvData.setText(DateUtils.format(new Date(created_at), DateUtils.FORMAT_DATE));
                tvTime.setText(DateUtils.format(new Date(created_at), DateUtils.FORMAT_TIME));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvMaxBitrate.setText(ResolutionUtils.getResolutionText(Integer.valueOf(listBean.getResolution())));
            // "%.0f" rounds to a whole number, e.g. a load time of "2.6" shows "3" and "2.4" shows
            // "2".
            tvLoadTime.setText(String.format("%.0f",Float.valueOf(listBean.getLoadtime())));
            // Compared with the bind position; e.g. with selectedPosition 2, row 2 is highlighted
            // and focused while every other row gets the unselected background.
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    rlBg.setBackgroundResource(R.drawable.shape_solid_white_selected);
                    itemView.setSelected(true);
                    itemView.setFocusable(true);
                    itemView.setFocusableInTouchMode(true);
                    // Requesting focus fires the focus listener set in onBindViewHolder, which
                    // also reports this record to the listener.
                    itemView.requestFocus();
                    itemView.requestFocusFromTouch();
                } else {
                    rlBg.setBackgroundResource(R.drawable.shape_solid_white_noselected);
                }
            }
        }
    }

    /**
     * Receives the record and its adapter position, both on click and on focus gain.
     */
    public interface OnItemClickListener{
        void onItemClick(VideoTestRecordLocalBean bean, int position);
    }
}
