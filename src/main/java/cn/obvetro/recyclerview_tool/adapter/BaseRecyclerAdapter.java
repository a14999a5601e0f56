/*
 * Base adapter that routes RecyclerView calls through overridable hooks and drives paged loading.
 * Creation goes through onCreateItemViewHolder to createItemViewHolder. Binding goes through
 * onBindItemViewHolder to bindItem. getItemCount reads getDataCount over dataList. The loadingMore
 * flag, set when the last row is bound, blocks further requests until notifyDataChanged or
 * setNoMoreData clears it.
 */
package cn.obvetro.recyclerview_tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over a data list. Subclasses either override the RecyclerView methods directly or
 * the item hooks (onCreateItemViewHolder / onBindItemViewHolder / getDataCount, or
 * createItemViewHolder / bindItem). With load-more on, binding the last row asks the listener for
 * the next page once, until notifyDataChanged() or setNoMoreData(true).
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected Context mContext;
    /**
     * dataList, list and mDatas start as one reference. Reassigning one does not change the
     * others, and only dataList drives getDataCount.
     */
    protected List<T> dataList;
    protected List<T> list;
    protected List<T> mDatas;
    protected LayoutInflater inflater;
    protected LayoutInflater mInflater;

    private boolean loadMoreEnabled;
    private boolean noMoreData;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.mContext = context;
        this.dataList = dataList;
        this.list = dataList;
        this.mDatas = dataList;
        this.inflater = LayoutInflater.from(context);
        this.mInflater = inflater;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
        // The flag is set before posting, so rebinding the last row while a request is pending
        // does not ask again.
        if (loadMoreEnabled && !noMoreData && !loadingMore && onLoadMoreListener != null
                && position == getItemCount() - 1 && recyclerView != null) {
            loadingMore = true;
            // RecyclerView rejects data-change notifications during a layout pass, so the listener
            // is posted to run afterwards.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast expects the BaseViewHolder from createItemViewHolder. A subclass that returns
        // another holder type from onCreateItemViewHolder must also override this method.
        bindItem((BaseViewHolder) holder, position);
    }

    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    protected BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Subclasses that keep the default creation path must override this; otherwise creating
        // the first row throws.
        throw new UnsupportedOperationException(getClass().getName() + " creates no item views");
    }

    protected void bindItem(@NonNull BaseViewHolder holder, int position) {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Also clears loadingMore, so setNoMoreData(false) re-enables requests straight away.
        this.loadingMore = false;
    }

    /** The data list changed (a page arrived): redraw and allow the next load-more. */
    public void notifyDataChanged() {
        loadingMore = false;
        notifyDataSetChanged();
    }
}
