/*
 * Forwards a page's reload request as a QCJSActionEvent on the default EventBus, carrying the JS
 * interface, the raw data and the callback; answering the callback is left to whichever subscriber
 * receives the event.
 */
package com.galvovo.mcc.util.jsutil.action;

import com.galvovo.mcc.util.jsutil.QCJSActionEvent;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;

import org.greenrobot.eventbus.EventBus;

public class QCJSreload extends QCJSAction {

    /**
     * Eventbus 刷新数据
     * @param jsapi JS接口
     * @param s JS返回数据
     * @param qcjsCallBack
     */
    @Override
    public void action(QCJSAPIInterface jsapi, String s, QCJSCallBack qcjsCallBack) {
        QCJSActionEvent mQCJSActionEvent = new QCJSActionEvent(jsapi, s, qcjsCallBack);
        EventBus.getDefault().post(mQCJSActionEvent);
    }
}
