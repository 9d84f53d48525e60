package com.galvovo.mcc.events;

/**
 * A choice made in a row of the loan-confirm page: the protocol box ticked or not, or a picker's
 * value (bigPickerSelection is the picker's tag, pickerSelection the value chosen).
 */
public class LendConfirmDelegateEvent extends BaseEvent {

    private boolean fromProtocol;
    private boolean agreeProtocol;
    private int bigPickerSelection;
    private String pickerSelection;

    /** The protocol box. */
    public LendConfirmDelegateEvent(boolean agreeProtocol) {
        this.fromProtocol = true;
        this.agreeProtocol = agreeProtocol;
    }

    /** A picker's choice. */
    public LendConfirmDelegateEvent(int bigPickerSelection, String pickerSelection) {
        this.bigPickerSelection = bigPickerSelection;
        this.pickerSelection = pickerSelection;
    }

    public boolean isFromProtocol() {
        return fromProtocol;
    }

    public boolean getAgreeProtocol() {
        return agreeProtocol;
    }

    public int getBigPickerSelection() {
        return bigPickerSelection;
    }

    public String getPickerSelection() {
        return pickerSelection;
    }
}
