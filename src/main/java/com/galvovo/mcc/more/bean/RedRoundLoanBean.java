package com.galvovo.mcc.more.bean;

/**
 * The red-packet page's loan part; no field is read anywhere.
 */
public class RedRoundLoanBean {

}
