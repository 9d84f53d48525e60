package com.galvovo.mcc.events;

import com.galvovo.mcc.util.jsutil.ParamBean;

import java.util.List;

/** Values a page hands to the loan-confirm screen, and whether it must reload. */
public class WebParamEvent extends BaseEvent {

    private List<ParamBean> pageParams;
    private boolean needRefresh;

    public WebParamEvent(List<ParamBean> pageParams, boolean needRefresh) {
        this.pageParams = pageParams;
        this.needRefresh = needRefresh;
    }

    public List<ParamBean> getPageParams() {
        return pageParams;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
