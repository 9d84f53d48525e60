package com.galvovo.mcc.events;

import com.galvovo.mcc.FragmentFactory;

/** Asks MainActivity to show the given tab. */
public class ChangeTabMainEvent extends BaseEvent {

    private FragmentFactory.FragmentStatus status;

    public ChangeTabMainEvent(FragmentFactory.FragmentStatus status) {
        this.status = status;
    }

    public FragmentFactory.FragmentStatus getStatus() {
        return status;
    }
}
