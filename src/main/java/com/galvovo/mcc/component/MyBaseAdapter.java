package com.galvovo.mcc.component;

import android.widget.BaseAdapter;

/** A list adapter that reports the item a user selects to an {@link OnItemSelectEvent}. */
public abstract class MyBaseAdapter extends BaseAdapter {

    protected OnItemSelectEvent selectEvent;

    public void setOnItemSelectEvent(OnItemSelectEvent selectEvent) {
        this.selectEvent = selectEvent;
    }

    public OnItemSelectEvent getSelectEvent() {
        return selectEvent;
    }

    public interface OnItemSelectEvent<T> {

        void selected(T t, int position);
    }
}
