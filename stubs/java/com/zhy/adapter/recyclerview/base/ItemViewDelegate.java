/*
 * Stand-in for the zhy RecyclerView adapter library (not served by any registry), written from the
 * calls this project makes. Here a delegate is an abstract class: the project's delegates extend it
 * and may override onViewRecycled.
 */
package com.zhy.adapter.recyclerview.base;

/**
 * Draws one kind of row for a MultiItemTypeAdapter: it names the row layout, says which items it
 * draws and binds an item into an inflated row.
 */
public abstract class ItemViewDelegate<T> {

    /** The layout resource inflated for each row of this kind. */
    public abstract int getItemViewLayoutId();

    /** Whether this delegate draws the given item. */
    public abstract boolean isForViewType(T item, int position);

    /** Binds the item at position into the row held by holder. */
    public abstract void convert(ViewHolder holder, T t, int position);

    /** Called when a row of this kind is recycled. Does nothing unless overridden. */
    public void onViewRecycled(ViewHolder holder) {
    }
}
