package com.galvovo.mcc.util.jsutil.action;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.amap.api.location.AMapLocation;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.util.jsutil.QCJSResponseBean;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

public class QCJSgetDeviceInfo extends QCJSAction {

    @Override
    public void action(QCJSAPIInterface jsapi, String data, final QCJSCallBack qcjsCallBack) {
        if (jsapi.getContext() != null) {
            final Context context = jsapi.getContext();
            MyApplication.openGps(new MyApplication.OnPosChanged() {
                @Override
                public void changed(AMapLocation location) {
                    QCJSResponseBean dataBean = new QCJSResponseBean();
                    if (location.getErrorCode() == 0) {
                        dataBean.setIs_openLocation("1");
                        dataBean.setGps_longitude(String.valueOf(location.getLongitude()));
                        dataBean.setGps_latitude(String.valueOf(location.getLatitude()));
                        dataBean.setGps_address(location.getAddress());
                    }else if (location.getErrorCode() == 10 || location.getErrorCode() == 12){
                        dataBean.setIs_openLocation("0");
                    }
                    if (getContactPermisstion(context)){
                        dataBean.setIs_openAddressBook("1");
                    }else{
                        dataBean.setIs_openAddressBook("0");
                    }
                    if (ViewUtil.externalMemoryAvailable()){
                        dataBean.setPic_count(ViewUtil.getImageCount());
                    }
                    if (MyApplication.is_charging()){
                        dataBean.setIs_charging("1");
                    }else{
                        dataBean.setIs_charging("0");
                    }
                    dataBean.setDevice_id(ViewUtil.getDeviceId(context));
                    dataBean.setDevice_info(ViewUtil.getDeviceBrand());
                    dataBean.setBettary(MyApplication.getPercent());
                    dataBean.setOs_type("android");
                    dataBean.setOs_version(ViewUtil.getOsVersion());
                    dataBean.setCarrier(ViewUtil.getOperators(context));
                    String wifi = ViewUtil.getWifi(context);
                    String wifi_bssid = ViewUtil.getBSSID(context);
                    if (!StringUtil.isBlank(wifi) && !StringUtil.isBlank(wifi_bssid)){
                        dataBean.setWifi(1);
                        dataBean.setWifi_name(wifi);
                        dataBean.setWifi_bssid(wifi_bssid);
                    }else if (!StringUtil.isBlank(wifi)){
                        dataBean.setWifi(1);
                        dataBean.setWifi_name(wifi);
                    }else if (!StringUtil.isBlank(wifi_bssid)){
                        dataBean.setWifi(1);
                        dataBean.setWifi_bssid(wifi_bssid);
                    }else {
                        dataBean.setWifi(0);
                    }
                    dataBean.setDevice_name(ViewUtil.getDeviceName());
                    dataBean.setApp_market(MyApplication.getConfig().getChannelName());
                    dataBean.setImsi(ViewUtil.getIMSI(context));
                    dataBean.setMac(ViewUtil.getLocalMac(context));
                    dataBean.setMemory(ViewUtil.getTotalMemory(context));
                    dataBean.setStorage(ViewUtil.getTotalInternalMemorySize(context));
                    dataBean.setUnuse_storage(ViewUtil.getAvailableInternalMemorySize(context));
                    dataBean.setSdcard(ViewUtil.getTotalExternalMemorySize(context));
                    dataBean.setUnuse_sdcard(ViewUtil.getAvailableExternalMemorySize(context));
                    dataBean.setAndroid_id(ViewUtil.getAndroidId(context));
                    dataBean.setUdid(ViewUtil.getAndroidId(context));
                    dataBean.setTele_num(ViewUtil.getOperatorsCode(context));
                    dataBean.setIs_root(""+ViewUtil.getDeviceisRoot());
                    dataBean.setDns(ViewUtil.getDns(context));
                    dataBean.setIs_simulator(""+ViewUtil.isEmulator(context));
                    dataBean.setSimPhoneNum(ViewUtil.getNumber(context));

                    QCJSDataBean bean = new QCJSDataBean();
                    bean.setCode(QCJSError.SUCCESS);
                    bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                    bean.setData(dataBean);
                    qcjsCallBack.callback(bean);
                }
            },false);
        }else{
            qcjsCallBack.normalCallback(QCJSError.FAILED);
        }
    }

    private boolean getContactPermisstion(Context context){
        boolean hasPermission = false;
        try {
            Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            cursor.moveToNext();
            hasPermission = true;
        } catch (Exception e) {
            hasPermission = false;

        }
        return hasPermission;
    }

}
