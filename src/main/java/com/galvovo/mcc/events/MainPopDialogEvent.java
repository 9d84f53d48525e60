/*
 * Event carrying one ShowBoxBean from the home index response; the constructor stores it through
 * the setter, and the bean can be replaced later.
 */
package com.galvovo.mcc.events;

import com.galvovo.mcc.lend.bean.HomeIndexResponseBean;

public class MainPopDialogEvent extends BaseEvent{

    private HomeIndexResponseBean.ShowBoxBean bean;

    public HomeIndexResponseBean.ShowBoxBean getBean() {
        return bean;
    }

    public void setBean(HomeIndexResponseBean.ShowBoxBean bean) {
        this.bean = bean;
    }

    public MainPopDialogEvent(HomeIndexResponseBean.ShowBoxBean bean) {
        this.setBean(bean);
    }
}
