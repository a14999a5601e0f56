/*
 * Feeds a list of WifiSignalBean into a RecyclerView, one row per network showing its name, dBm
 * value, a strength bar and a connected or not-connected label. Rows are inflated from
 * item_wifi_signal and filled by CommonViewHolder.bindData. On each bind the adapter also attaches
 * two listeners to the row. A click listener reports the bean and position to the registered
 * OnItemClickListener, and a focus listener swaps the row background for remote navigation.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.utils.network.SignalLevels;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;

import java.util.List;

public class WifiSignalListAdapter extends BaseRecyclerAdapter<WifiSignalBean> {
    public WifiSignalListAdapter(Context context, List<WifiSignalBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return dataList==null?0:dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without attaching the view, as RecyclerView requires.
        return new CommonViewHolder(inflater.inflate(R.layout.item_wifi_signal,parent,false));
    }
    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // Listeners are re-created on every bind, so a recycled holder always reports the position
        // it was last bound to.
        if (viewHolder instanceof CommonViewHolder) {
            ((CommonViewHolder) viewHolder).bindData(context,dataList.get(position));
            ((CommonViewHolder) viewHolder).itemView
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing when no listener is set, or when the captured position no
                    // longer exists because the list shrank after binding.
                    if(null==itemClickListener ||
                            position>dataList.size()-1){
                        return;
                    }
                    itemClickListener.onItemClick(dataList.get(position), position);
                }
            });

            ((CommonViewHolder) viewHolder).itemView
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Selected and unselected shapes mark which row holds remote focus.
                    if(hasFocus){
                        ((CommonViewHolder) viewHolder).itemView
                                .setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_selected);
                    }else{
                        ((CommonViewHolder) viewHolder).itemView
                                .setBackgroundResource(cn.obvetro.lib_res.R.drawable.shape_solid_white_noselected);
                    }
                }
            });
        }
    }

    /**
     * Set by the activity after construction and null until then, a case the click guard handles.
     */
    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(WifiSignalBean beanWifiSignal, int position);
    }
    /**
     * Holds one row's views and a signal-level provider created for each holder.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_wifi_icon)
        ImageView tvWifiIcon;
        @BindView(R.id.tv_wifi_linked)
        TextView tvWifiLinked;
        @BindView(R.id.tv_wifi_name)
        TextView tvWifiName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.pb_dbm_progress)
        ProgressBar pbDbmProgress;
        private SignalLevels.SignalLevelProvider signalStyle;
        CommonViewHolder(View view){
            super(view);
            signalStyle = new SignalLevels.DefaultSignalLevelProvider();
            ButterKnife.bind(this,view);
        }

        /**
         * Picks a connected or disconnected icon for the dBm level, with the matching label and
         * color, then fills the name, value and bar. The bar drawable also depends on the dBm.
         */
        void bindData(Context context,WifiSignalBean signalBean){
            if(signalBean.isConnected()){
                tvWifiIcon.setImageResource(signalStyle.getStyle(signalBean.getDbm()).connectedIconRes);
                tvWifiLinked.setText(cn.obvetro.lib_res.R.string.txt_is_connected);
                tvWifiLinked.setTextColor(context.getResources().getColor(cn.obvetro.lib_res.R.color.wifi_link_color_1));
            }else{
                tvWifiIcon.setImageResource(signalStyle.getStyle(signalBean.getDbm()).disconnectedIconRes);
                tvWifiLinked.setText(cn.obvetro.lib_res.R.string.txt_not_connect);
                tvWifiLinked.setTextColor(context.getResources().getColor(cn.obvetro.lib_res.R.color.wifi_link_color_2));
            }
            tvWifiName.setText(signalBean.getWifiName());
            tvValue.setText(String.valueOf(signalBean.getDbm()));
            pbDbmProgress.setProgress(dbmToProgress(signalBean.getDbm()));
            pbDbmProgress.setProgressDrawable(context.getResources()
                    .getDrawable(signalStyle.getStyle(signalBean.getDbm()).progressDrawableRes));
        }

        /**
         * Same mapping as the activity's, (dbm + 100) / 110 * 100 truncated, with values above 0
         * or below -110 giving 0. For example, -80 gives 20 / 110 = 0.18, so 18.
         */
        private int dbmToProgress(int dbm) {
            if (dbm > 0) {
                return 0;
            } else if (dbm < -110) {
                return 0;
            } else {
                double v = (double) (dbm + 100) / (110.0);
                return (int) (v * 100);
            }
        }
    }
}
