package com.galvovo.mcc.more.bean;

/**
 * A user SMS record; no field is read anywhere.
 */
public class UserSmsInfoBean {

}
