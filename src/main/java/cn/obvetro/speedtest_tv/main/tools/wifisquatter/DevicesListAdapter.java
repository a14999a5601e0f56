/*
 * Shows scanned network devices as a vertical list of focusable rows. Each row shows a name, an
 * IP, a known/unknown badge and a tinted type icon. The row whose MAC matches this device's own
 * MAC is collapsed to zero size instead of being removed from the data. As a result, getItemCount
 * still counts it and positions keep matching mDatas. Clicks go to an optional DeviceClickListener
 * with the bean at the bound position. Focus changes swap the row background so the focused row is
 * highlighted.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.app.common.util.DeviceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.bean.wifiscan.WifiScanListBean;

import java.util.List;

public class DevicesListAdapter extends BaseRecyclerAdapter<WifiScanListBean> {
    /**
     * May stay null; clicks are then ignored.
     */
    private DeviceClickListener listener;
    public DevicesListAdapter(Context context, List<WifiScanListBean> datas) {
        super(context, datas);
    }

    public DeviceClickListener getListener() {
        return listener;
    }

    /**
     * 显示或隐藏 item，隐藏时同时把宽高置 0
     * @param show 显示
     * @param mView item entity
     */
    public void setItemVisible(boolean show, View mView){
        // Starts from fresh params with no margins. When shown, the row takes its content height
        // and full width; when hidden it gets 0 x 0 so it takes no space in the list.
        ViewGroup.MarginLayoutParams param =new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (show) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mView.setVisibility(View.VISIBLE);
        }else {
            param.height = 0;
            param.width = 0;
            mView.setVisibility(View.GONE);
        }
        mView.setLayoutParams(param);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonViewHolder(mInflater.inflate(R.layout.item_devices_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Both visibility branches run on every bind because holders are recycled. A row collapsed
        // for this device's own entry may later be reused for another device and must be expanded
        // again.
        if (holder instanceof CommonViewHolder) {
            // 本机不在列表中显示
            if (mDatas.get(position).getR_mac().equalsIgnoreCase(DeviceUtils.getMacAddress()))
                setItemVisible(false, holder.itemView);
            else
                setItemVisible(true, holder.itemView);
            ((CommonViewHolder) holder).bindDevice(mContext, mDatas.get(position), position);

            // Listeners are set again on each bind, replacing those from the holder's previous
            // item. position is captured at bind time and read from mDatas only when the click
            // happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDeviceClick(mDatas.get(position));
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The highlight follows focus rather than selection, so moving focus away
                    // restores the plain background.
                    if (hasFocus) {
                        ((CommonViewHolder) holder).rlBg.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
                    } else {
                        ((CommonViewHolder) holder).rlBg.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Includes the hidden own-device row, which is still laid out at zero size.
        return mDatas.size();
    }

    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class for this holder.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_bg)
        RelativeLayout rlBg;
        @BindView(R.id.iv_devices)
        ImageView ivDevices;
        @BindView(R.id.ll_header)
        LinearLayout llHeader;
        @BindView(R.id.tv_devices_name)
        TextView tvDevicesName;
        @BindView(R.id.tv_vendor_name)
        TextView tvVendorName;
        @BindView(R.id.tv_ip_address)
        TextView tvIpAddress;
        @BindView(R.id.iv_right_arrow)
        ImageView ivRightArrow;

        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void bindDevice(Context context, WifiScanListBean device, int position) {
            // The name falls back in order: r_name, then r_firm, then the "unknown" string. For
            // example, an empty name with firm "X" shows "X".
            if (TextUtils.isEmpty(device.getR_name())) {
                if (TextUtils.isEmpty(device.getR_firm())) {
                    tvDevicesName.setText(context.getString(cn.obvetro.lib_res.R.string.txt_unknow));
                } else {
                    tvDevicesName.setText(device.getR_firm());
                }
            } else {
                tvDevicesName.setText(device.getR_name());
            }
            // A null IP leaves the text view unchanged.
            if (device.getIp() != null) {
                tvIpAddress.setText(device.getIp());
            }
            // Only the exact string "1" counts as known; any other value gets the unknown style
            // and text.
            if (device.getIs_safe().equals("1")) {
                tvVendorName.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_route_device_list_btn2);
                tvVendorName.setTextColor(context.getResources().getColor(cn.obvetro.lib_res.R.color.color_route_device_type2));
                tvVendorName.setText(context.getString(cn.obvetro.lib_res.R.string.route_device_know1));
            } else {
                tvVendorName.setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_route_device_list_btn3);
                tvVendorName.setTextColor(context.getResources().getColor(cn.obvetro.lib_res.R.color.color_route_device_type3));
                tvVendorName.setText(context.getString(cn.obvetro.lib_res.R.string.route_device_noknow1));
            }

            // r_type must parse as an integer, otherwise Integer.valueOf throws
            // NumberFormatException. The icon is wrapped so it can be tinted, and the tint is the
            // same color whether or not the device is known.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, DeviceTypeHelper.getTypeInfo(Integer.valueOf(device.getR_type())).iconRes));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, cn.obvetro.lib_res.R.color.color_route_device_type2));
            ivDevices.setImageDrawable(drawable);
        }
    }

    /**
     * Receives the bean at the clicked row's position.
     */
    public interface DeviceClickListener {
        void onDeviceClick(WifiScanListBean device);
    }
}
