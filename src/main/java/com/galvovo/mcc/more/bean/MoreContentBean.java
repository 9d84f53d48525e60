package com.galvovo.mcc.more.bean;

/**
 * The more page's content; no field is read anywhere.
 */
public class MoreContentBean {

}
