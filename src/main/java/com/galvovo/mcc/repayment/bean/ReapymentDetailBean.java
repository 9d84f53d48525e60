package com.galvovo.mcc.repayment.bean;

/** One step of a repayment's progress timeline (the rows show no data of it). */
public class ReapymentDetailBean {
}
