package com.galvovo.mcc.limit.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * Adds no fields; the request carries only what BaseRequestBean provides.
 */
public class LimitRequestBean extends BaseRequestBean {
}
