package com.galvovo.mcc.util.jsutil.action;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 陀螺仪: one reading of the gyroscope, {x, y, z} in rad/s (as TestActivity shows them); 1002 when
 * the phone has none or it gives no reading within a second.
 */
public class QCJSGyroInfo extends QCJSAction {

    private static final long TIMEOUT = 1000;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, final QCJSCallBack qcjsCallBack) {
        Context context = jsapi.getContext();
        final SensorManager sm = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED, "您的设备不支持陀螺仪！");
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                sm.unregisterListener(this);
                handler.removeCallbacksAndMessages(null);
                JSONObject result = new JSONObject();
                result.put("x", event.values[0]);
                result.put("y", event.values[1]);
                result.put("z", event.values[2]);
                QCJSDataBean bean = new QCJSDataBean();
                bean.setCode(QCJSError.SUCCESS);
                bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                bean.setData(result);
                callBack(qcjsCallBack, bean);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sm.registerListener(listener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL, handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sm.unregisterListener(listener);
                normalCallBack(qcjsCallBack, QCJSError.FAILED);
            }
        }, TIMEOUT);
    }
}
