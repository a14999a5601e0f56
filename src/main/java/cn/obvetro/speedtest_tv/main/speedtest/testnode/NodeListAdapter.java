/*
 * Renders ServerListsBean rows for the node picker and reports a tapped row to an
 * OnNodeClickListener. createItemViewHolder inflates each row into a CommonViewHolder. bindItem
 * fills that holder from dataList, styles its background and installs the click handler. The row
 * label joins place and operator parts with a hyphen, and the distance column shows whole
 * kilometres with a floor of 5.
 */
package cn.obvetro.speedtest_tv.main.speedtest.testnode;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import base.app.common.util.ButtonStyler;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.obvetro.lib_res.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;

import java.text.DecimalFormat;
import java.util.List;

public class NodeListAdapter extends BaseRecyclerAdapter<ServerListsBean> {
  /**
   * Optional; while none is set, row clicks are ignored.
   */
  private OnNodeClickListener itemClickListener;

  public NodeListAdapter(Context context, List<ServerListsBean> list) {
    super(context, list);
  }

  public OnNodeClickListener getItemClickListener() {
    return itemClickListener;
  }

  public interface OnNodeClickListener {
    void onNodeClick(ServerListsBean node, View v);
  }

  public void setItemClickListener(OnNodeClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  protected void bindItem(@NonNull final BaseViewHolder holder, final int position) {
    CommonViewHolder chooseNodeViewHolder = (CommonViewHolder) holder;
    chooseNodeViewHolder.bind(dataList.get(position));

    ButtonStyler.setFocusBackground(context, holder.itemView,
            R.drawable.shape_node_stoken_choosed,
            R.drawable.shape_node_stoken);
    // position is captured at bind time, so the click re-checks it against the current list size;
    // if the list has shrunk since binding, the click does nothing.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (position >= dataList.size()) return;

        if (itemClickListener != null) {
          itemClickListener.onNodeClick(dataList.get(position), v);
        }
      }
    });
  }

  @Override
  protected BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CommonViewHolder(inflater.inflate(cn.juqing.cesuwang_tv.R.layout.item_node_list, parent, false));
  }

  static class CommonViewHolder extends BaseViewHolder {
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_operator)
    TextView tvOperator;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_city)
    TextView tvCity;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_distance)
    TextView tvDistance;
    private DecimalFormat decimalFormat = null;

    public CommonViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      decimalFormat = new DecimalFormat("#.00");
    }

    /**
     * Builds the second line from the node's place fields. When the country code lacks CN and the
     * sponsor contains the fixed marker text, it shows country then city, so country A and city B
     * give A-B. Otherwise, and also when there is no country code, it shows city then operator. A
     * hyphen is added only after a part that was already written, so a null city with operator X
     * gives just X.
     */
    void bind(ServerListsBean node) {
      tvOperator.setText(node.getSponsor());
      StringBuilder stringBuilder = new StringBuilder("");
      boolean hasStringFront = false;
      //有CountryCode的情况
      if (!TextUtils.isEmpty(node.getCountry_code())) {
        if (!node.getCountry_code().contains("CN") && node.getSponsor().contains("云测节点")) {
          if (node.getCountry() != null) {
            stringBuilder.append(node.getCountry());
            hasStringFront = true;
          }
          if (node.getCity() != null) {
            if (hasStringFront) stringBuilder.append("-");
            stringBuilder.append(node.getCity());
          }
        } else {
          if (node.getCity() != null) {
            stringBuilder.append(node.getCity());
            hasStringFront = true;
          }
          if (node.getOperator() != null) {
            if (hasStringFront) stringBuilder.append("-");
            stringBuilder.append(node.getOperator());
          }
        }
      }
      else {
        if (node.getCity() != null) {
          stringBuilder.append(node.getCity());
          hasStringFront = true;
        }
        if (node.getOperator() != null) {
          if (hasStringFront) stringBuilder.append("-");
          stringBuilder.append(node.getOperator());
        }
      }

      tvCity.setText(stringBuilder.toString());
      // Distances of 5 or less, 0 included, all read 5km; larger values are truncated, so 12.8
      // shows as 12km.
      if (node.getDistance() <= 5) {
        tvDistance.setText("5km");
      } else {
        tvDistance.setText(String.valueOf((int) node.getDistance()) + "km");
      }
    }
  }
}
