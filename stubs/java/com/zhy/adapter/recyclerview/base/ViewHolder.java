/*
 * Stand-in for the zhy RecyclerView adapter library (not served by any registry), written from the
 * calls this project makes. The holder also gives the adapter's context (getContext).
 */
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holds one inflated row and caches the views looked up in it by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;
    private final SparseArray<View> mViews = new SparseArray<View>();

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /** The context the adapter was created with, which inflated this row. */
    public Context getContext() {
        return mContext;
    }

    /** The view with this id inside the row, or null if there is none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (T) view;
    }
}
