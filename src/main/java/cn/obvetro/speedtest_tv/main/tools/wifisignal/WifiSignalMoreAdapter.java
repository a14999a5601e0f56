/*
 * Displays scanned Wi-Fi entries as RecyclerView rows and reports row clicks. onCreateViewHolder
 * inflates item_wifi_signal_more into a CommonViewHolder, and onBindViewHolder fills it from
 * dataList and sets a click handler. That handler passes the bean and its position to whichever
 * OnItemClickListener is set when the click happens.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.lib.base.utils.network.LinkLevels;
import app.common.core.utils.network.SignalLevels;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;

import java.util.List;

public class WifiSignalMoreAdapter extends BaseRecyclerAdapter<WifiSignalBean> {

    private OnItemClickListener listener;

    public WifiSignalMoreAdapter(Context context, List<WifiSignalBean> list) {
        super(context, list);
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        return new CommonViewHolder(
                inflater.inflate(R.layout.item_wifi_signal_more,
                        parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            CommonViewHolder h = (CommonViewHolder) holder;
            h.bind(context, dataList.get(position));
            // Each rebind of a recycled row replaces its previous click handler.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, not at bind time, so a later
                    // setListener still takes effect; with no listener, clicks are ignored.
                    if (listener != null) {
                        listener.onItemClick(dataList.get(position), position);
                    }
                }
            });
        }
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wifi_name)
        TextView tvWifiName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_value)
        TextView tvValue;

        private SignalLevels.SignalLevelProvider strengthHelper = new SignalLevels.DefaultSignalLevelProvider();
        private LinkLevels.LinkLevelProvider linkHelper = new LinkLevels.DefaultLinkLevelProvider();

        CommonViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching view binding, and bind below relies
            // on them being non-null.
            ButterKnife.bind(this, view);
        }

        void bind(Context v, WifiSignalBean data) {

            // The title shows the entry's MAC from getMac, and the value column shows the raw dBm
            // number as text, e.g. -60 becomes "-60".
            tvWifiName.setText(data.getMac());
            tvWifiName.setTextColor(v.getResources().getColor(cn.obvetro.lib_res.R.color.color_wifi_more_linked));
            tvValue.setTextColor(v.getResources().getColor(cn.obvetro.lib_res.R.color.color_wifi_more_linked));
            tvUnit.setTextColor(v.getResources().getColor(cn.obvetro.lib_res.R.color.color_wifi_more_linked));

            tvValue.setText(String.valueOf(data.getDbm()));


        }

        /**
         * Values above 0 or below -110 give 0; otherwise the result is (dbm + 100) / 110 * 100
         * truncated, so -60 gives 40 / 110 * 100 = 36 and 0 gives 90.
         */
        private int dbmToPercent(int dbm) {
            if (dbm > 0) {
                return 0;
            } else if (dbm < -110) {
                return 0;
            } else {
                return (int) ((dbm + 100) / 110.0 * 100.0);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(WifiSignalBean data, final int position);
    }

}
