/*
 * Stand-in for the zhy RecyclerView adapter library (not served by any registry), written from the
 * calls this project makes.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list that the caller keeps and changes (then calls
 * notifyDataSetChanged). Each row is drawn by the first registered delegate whose isForViewType
 * accepts its item; a row's view type is that delegate's registration index. An item no delegate
 * accepts is an error (IllegalArgumentException).
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final List<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<ItemViewDelegate<T>>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /** Registers a delegate. Delegates are asked in registration order. */
    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate is null");
        }
        mDelegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position "
                + position + ": " + item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegateFor(viewType);
        View itemView = LayoutInflater.from(mContext)
                .inflate(delegate.getItemViewLayoutId(), parent, false);
        return new ViewHolder(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        delegateFor(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Passes the recycled row to the delegate that drew it. */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        int viewType = holder.getItemViewType();
        if (viewType >= 0 && viewType < mDelegates.size()) {
            mDelegates.get(viewType).onViewRecycled(holder);
        }
    }

    private ItemViewDelegate<T> delegateFor(int viewType) {
        if (viewType < 0 || viewType >= mDelegates.size()) {
            throw new IllegalArgumentException("No ItemViewDelegate for view type " + viewType);
        }
        return mDelegates.get(viewType);
    }
}
