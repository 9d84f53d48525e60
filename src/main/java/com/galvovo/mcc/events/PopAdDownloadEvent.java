/*
 * Subclass of BaseEvent that adds no fields or methods.
 */
package com.galvovo.mcc.events;

public class PopAdDownloadEvent extends BaseEvent {
}
