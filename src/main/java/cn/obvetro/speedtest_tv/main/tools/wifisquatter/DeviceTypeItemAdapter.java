/*
 * Shows the device category list as grid cells and reports taps to one listener.
 * onCreateViewHolder inflates a cell, and onBindViewHolder fills it from the item's icon, title
 * and selection state and attaches click and focus handlers. The selection mark comes from item
 * data. The focus highlight only follows which cell has remote-control focus, so the two can sit
 * on different cells.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.bean.DeviceTypeItems;

import java.util.List;

public class DeviceTypeItemAdapter extends BaseRecyclerAdapter<DeviceTypeItems> {

    public DeviceTypeItemAdapter(Context context, List<DeviceTypeItems> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceTypeItems deviceTypeItems, int position);
    }

    /**
     * Only one listener is held: setting a new one replaces the old, and taps are ignored while
     * none is set.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CommonViewHolder(inflater.inflate(R.layout.item_device_type_item, parent, false) );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof CommonViewHolder) {
            ((CommonViewHolder) viewHolder).bind(context, (DeviceTypeItems) dataList.get(position));
            ((CommonViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((DeviceTypeItems) dataList.get(position), position);
                    }
                }
            });
            ((CommonViewHolder) viewHolder).itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Swaps the cell background when focus is gained or lost, so the focused cell
                    // stands out independently of the selection mark.
                    if (hasFocus) {
                        ((CommonViewHolder) viewHolder).rlItemBg.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
                    } else {
                        ((CommonViewHolder) viewHolder).rlItemBg.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
                    }
                }
            });
        }
    }


    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_bg)
        RelativeLayout rlItemBg;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_devices_num_item_msg)
        TextView tvItemMsg;


        CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * SELECTED shows the state icon and uses the gray subtitle color for text and icon tint.
         * Other states hide it and use the normal title color and image tint. Both branches set
         * every property, so a recycled holder never keeps the previous item's look.
         */
        void bind(Context context, DeviceTypeItems bean) {
            ivIcon.setImageResource(bean.iconRes);
            tvItemMsg.setText(bean.title);
            if (bean.stateCode == DeviceTypeItems.State.SELECTED) {
                ivState.setVisibility(View.VISIBLE);
                tvItemMsg.setTextColor(context.getResources().getColor(cn.obvetro.lib_res.R.color.txt_gray_subtitle));
                ivIcon.setColorFilter(context.getResources().getColor(cn.obvetro.lib_res.R.color.txt_gray_subtitle));
            } else {
                ivState.setVisibility(View.GONE);
                tvItemMsg.setTextColor(context.getResources().getColor(cn.obvetro.lib_res.R.color.txt_title));
                ivIcon.setColorFilter(context.getResources().getColor(cn.obvetro.lib_res.R.color.txt_image_tint));
            }
        }
    }
}
