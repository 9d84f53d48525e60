package com.galvovo.mcc.ucenter.bean;

import com.galvovo.mcc.net.bean.BaseRequestBean;

/** 意见反馈 (creditInfoFeedback): the text, its type (0 product, 1 collection), the collection's sub type and order; unset fields are not sent. */
public class FeedBackBean extends BaseRequestBean {

    private String content;
    private Integer type;
    private Integer sub_type;
    private String order_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
