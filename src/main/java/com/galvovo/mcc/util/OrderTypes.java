package com.galvovo.mcc.util;

/**
 * The order kinds the loan and repay details tell apart (the server's values). An order's
 * order_type_code, and a repay detail's order_type, is "1" for a single repayment (a "change"
 * loan), "2" for a rent (instalment) loan and "3" for a mall instalment order; loan_type is the
 * loan kind's name shown on the page.
 */
public class OrderTypes {

    /** order_type_code of a single-repayment loan (loan detail). */
    public static final String TYPE_CHANGE = "1";
    /** order_type of a single-repayment loan (repay detail). */
    public static final String ORDER_TYPE_CHANGE = "1";
    /** order_type_code of an instalment (rent) loan. */
    public static final String RENT_ORDER_CODE = "2";
    /** order_type_code of a mall instalment order. */
    public static final String MALL_ORDER_CODE = "3";
    /** order_type of a mall instalment order (repay detail). */
    public static final String MALL_ORDER_TYPE = "3";
    /** order_type_code of an instalment purchase, which the progress page labels as goods. */
    public static final String ORDER_TYPE_CODE_INSTALLMENT = "3";
    /** loan_type of a single-repayment cash loan. */
    public static final String LOAN_TYPE_ONE = "现金借款";
    /** loan_type of an instalment cash loan. */
    public static final String LOAN_TYPE_TWO = "分期借款";
}
