package com.galvovo.mcc.util.jsutil.action;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSDataBean;
import com.webview.webviewlib.framework.QCJSError;

/**
 * 通讯录: {contacts: [{name, phone}]}, one entry per phone number on the phone.
 */
public class QCJSgetContact extends QCJSAction {

    private static final int REQUEST_PERMISSION_CONTACTS = 10121;

    @Override
    public void action(QCJSAPIInterface jsapi, String data, final QCJSCallBack qcjsCallBack) {
        final Context context = jsapi.getContext();
        if (context == null) {
            normalCallBack(qcjsCallBack, QCJSError.FAILED);
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_PERMISSION_CONTACTS);
            }
            normalCallBack(qcjsCallBack, QCJSError.FAILED, "请先开启通讯录权限");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    JSONArray contacts = new JSONArray();
                    while (cursor != null && cursor.moveToNext()) {
                        JSONObject contact = new JSONObject();
                        contact.put("name", cursor.getString(0));
                        contact.put("phone", cursor.getString(1));
                        contacts.add(contact);
                    }
                    JSONObject result = new JSONObject();
                    result.put("contacts", contacts);
                    QCJSDataBean bean = new QCJSDataBean();
                    bean.setCode(QCJSError.SUCCESS);
                    bean.setMessage(QCJSError.getJSMessage(QCJSError.SUCCESS));
                    bean.setData(result);
                    callBack(qcjsCallBack, bean);
                } catch (RuntimeException e) {
                    normalCallBack(qcjsCallBack, QCJSError.FAILED);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }
}
