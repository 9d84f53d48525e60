package com.galvovo.mcc.more.bean;

/**
 * The red-packet page's message part; no field is read anywhere.
 */
public class RedRoundMessageBean {

}
