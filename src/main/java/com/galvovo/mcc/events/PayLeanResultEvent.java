package com.galvovo.mcc.events;

/**
 * The result of a loan submitted with the trade password: type 2 it was applied for (back to the
 * main screen), type 3 it failed with the server's code and message (code 3: too many wrong
 * passwords). code names the result (PAY_RESULT_LEND_...), msg is the text to show.
 */
public class PayLeanResultEvent extends RefreshUIEvent {

    private int errCode;
    private String errMessage;
    private String code;
    private String msg;

    public PayLeanResultEvent(int type, int errCode, String errMessage, String code, String msg) {
        super(type);
        this.errCode = errCode;
        this.errMessage = errMessage;
        this.code = code;
        this.msg = msg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
