package com.galvovo.mcc.net.bean;

/** Base of the beans a server answer is read into. */
public class BaseResponseBean {
}
