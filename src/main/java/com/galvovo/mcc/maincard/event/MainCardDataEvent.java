package com.galvovo.mcc.maincard.event;

/** The amount and term chosen on the main card's header. */
public class MainCardDataEvent {

    private final int amount;
    private final int days;

    public MainCardDataEvent(int amount, int days) {
        this.amount = amount;
        this.days = days;
    }

    public int getAmount() {
        return amount;
    }

    public int getDays() {
        return days;
    }
}
