/*
 * Shows a list of Wi-Fi security scan items in a RecyclerView, one row per item, and passes row
 * clicks to an optional listener. Each row's holder finds its views when it is created. On every
 * bind it sets the item's icon, message and state icon, and shows a progress view instead of the
 * state icon while the item is still scanning. The list, context and inflater it reads are
 * inherited from the base adapter.
 */
package cn.obvetro.speedtest_tv.main.tools.wifidetect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.widget.ProgressView;

import java.util.List;

public class WifiScanItemAdapter extends BaseRecyclerAdapter<WifiSecurityScanItem>
{

    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener listener;

    public WifiScanItemAdapter(Context mContext, List<WifiSecurityScanItem> devicesNumBeans)
    {
        super(mContext, devicesNumBeans);
    }

    public void setListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public OnItemClickListener getListener()
    {
        return listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Every position uses the same row layout, so viewType is not read.
        return new CommonViewHolder(inflater.inflate(R.layout.item_wifi_scan_item, null));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        // Holders of any other type are left untouched.
        if (holder instanceof CommonViewHolder)
        {
            ((CommonViewHolder) holder).bind(context, list.get(position));
            ((CommonViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        // Reads the item when the click happens, using the position given when the
                        // row was bound.
                        listener.onItemClick(list.get(position), position);
                    }
                }
            });
        }
    }


    static class CommonViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_devices_num_item_msg)
        TextView tvItemMsg;
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.pv_state)
        ProgressView pvState;
        @BindView(R.id.fl_state)
        FrameLayout flState;

        CommonViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @BindView fields through the holder's matching _ViewBinding class; this
            // throws if the row layout lacks any of these ids.
            ButterKnife.bind(this, itemView);
        }

        void bind(Context mContext, WifiSecurityScanItem item)
        {
            ivIcon.setImageResource(item.iconRes);
            tvItemMsg.setText(item.message);
            // state must not be null here, since its iconRes is read directly.
            ivState.setImageResource(item.state.iconRes);
            // Exactly one of the state icon and the progress view is visible: SCANING shows the
            // progress view, while SAFE and ALERT show their own icon.
            if (item.state == WifiSecurityScanItem.ScanState.SCANING)
            {
                ivState.setVisibility(View.GONE);
                pvState.setVisibility(View.VISIBLE);
            }
            else
            {
                ivState.setVisibility(View.VISIBLE);
                pvState.setVisibility(View.GONE);
            }
        }
    }


    public interface OnItemClickListener
    {
        void onItemClick(WifiSecurityScanItem item, int position);
    }
}
