package com.galvovo.mcc.component;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;

/** Takes the config the older server picker asked for into the app's config. */
public class ConfigRequestListener implements HttpResultInterface {

    public ConfigRequestListener(SelectURLActivity activity) {
    }

    @Override
    public void onSuccess(String result) {
        MyApplication.getConfig().apply(result);
    }

    @Override
    public void onFailed(HttpError error) {
    }
}
