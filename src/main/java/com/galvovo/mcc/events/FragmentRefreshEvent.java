package com.galvovo.mcc.events;

/** Asks the main screen's tab pages to load their data again. */
public class FragmentRefreshEvent extends BaseEvent {
}
