/*
 * Empty marker class; an instance carries no data, only its type.
 */
package com.galvovo.mcc.events;

public class LoanAllEvent {
}
