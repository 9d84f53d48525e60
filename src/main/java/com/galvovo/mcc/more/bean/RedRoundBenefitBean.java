package com.galvovo.mcc.more.bean;

/**
 * The red-packet page's coupon part; no field is read anywhere.
 */
public class RedRoundBenefitBean {

}
