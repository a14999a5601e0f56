package cn.obvetro.recyclerview_tool.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over a data list that the screen changes in place and then refresh()es.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> dataList;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        // The list is kept by reference. Changes made to it show up after refresh().
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        // This rebinds every row, with no item animations.
        notifyDataSetChanged();
    }
}
