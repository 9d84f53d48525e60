package com.galvovo.mcc.events;

/** Base of the app's EventBus events. */
public class BaseEvent {
}
