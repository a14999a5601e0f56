/*
 * Shows a list of VideoTestResultBean as grid cells, with one CommonViewHolder per item inflated
 * from layout_video_result_item. The inflater, context and dataList come from BaseRecyclerAdapter.
 * onBindItemViewHolder formats five values from the bean into the holder's text views. It then
 * adds a left margin to odd positions, assuming a two-column GridLayoutManager.
 */
package cn.obvetro.speedtest_tv.main.videotest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestResultBean;

import base.app.common.util.DensityUtil;

import java.util.List;

public class VideoTestResultAdapter extends BaseRecyclerAdapter<VideoTestResultBean> {


    public VideoTestResultAdapter(Context context, List<VideoTestResultBean> dataList) {
        super(context, dataList);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row get layout params from the parent
        // while RecyclerView attaches it itself.
        return new CommonViewHolder(inflater.inflate(R.layout.layout_video_result_item, parent, false));
    }

    @Override
    public int getDataCount() {
        // The count comes straight from dataList, so the list passed to the constructor must not
        // be null.
        return dataList.size();
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            VideoTestResultBean videoTestResultBean = dataList.get(position);

            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            // The level shows the enum's value with a "P" suffix, e.g. value 720 becomes "720P".
            commonViewHolder.tvItemTestLevel.setText(videoTestResultBean.getTestLevelNum().value + "P");
            commonViewHolder.tvItemLoadTimeValue.setText(String.valueOf(videoTestResultBean.getLoadtime()));
            // Buffering rate and download speed arrive as strings. parseDouble throws on null or
            // non-numeric text, so each bean must carry a number here. For example "0.456" prints
            // as "0.46", using the default locale's decimal separator.
            commonViewHolder.tvItemPauseRateValue.setText(String.format("%.2f", Double.parseDouble(videoTestResultBean.getBufferingRate())));
            // The load buffer is scaled by 100 and rounded to a whole number, e.g. 0.857 becomes
            // 85.7 and prints as "86".
            commonViewHolder.tvItemLoadBufferValue.setText(String.format("%.0f", (videoTestResultBean.getLoadbuffer() * 100)));
            commonViewHolder.tvItemDownloadRateValue.setText(String.format("%.2f", Double.parseDouble(videoTestResultBean.getDownloadSpeed())));
            // items in the second column get a left margin
            if (position % 2 == 1) {
                // The cast requires the RecyclerView to use a GridLayoutManager. For position 3, 3
                // % 2 == 1, so a 10dp margin is converted to pixels and applied.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dp2px(context, 10);
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_test_level)
        TextView tvItemTestLevel;
        @BindView(R.id.tv_item_load_time_value)
        TextView tvItemLoadTimeValue;
        @BindView(R.id.tv_item_pause_rate_value)
        TextView tvItemPauseRateValue;
        @BindView(R.id.tv_item_load_buffer_value)
        TextView tvItemLoadBufferValue;
        @BindView(R.id.tv_item_download_rate_value)
        TextView tvItemDownloadRateValue;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching view binding. The returned unbinder
            // is not kept, so the fields stay set for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
