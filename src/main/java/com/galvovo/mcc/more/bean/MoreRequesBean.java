package com.galvovo.mcc.more.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/**
 * 用于 更多页面的 请求报文
 */
public class MoreRequesBean extends BaseRequestBean {
}
