package com.galvovo.mcc.component;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;

/** The device report needs no answer; nothing is done with it. */
public class ReportDeviceRequestListener implements HttpResultInterface {

    public ReportDeviceRequestListener(SelectURLActivity activity) {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailed(HttpError error) {
    }
}
