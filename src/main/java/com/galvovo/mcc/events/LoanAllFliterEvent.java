package com.galvovo.mcc.events;

import java.util.Map;

/** Asks the loan market to show a tab: the link's query ("tab", "filters"). */
public class LoanAllFliterEvent extends BaseEvent {

    private Map<String, Object> queryMap;

    public LoanAllFliterEvent(Map<String, Object> queryMap) {
        this.queryMap = queryMap;
    }

    public Map<String, Object> getQueryMap() {
        return queryMap;
    }
}
