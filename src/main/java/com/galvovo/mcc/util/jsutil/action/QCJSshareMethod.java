/*
 * Turns a web page's share request into a share through ShareUtil with Umeng listener types. The
 * JSON payload becomes a QCJSRequestBean, and its comma-separated platform names become
 * SHARE_MEDIA values. Type "1" shares straight to the first platform, while any other type shows a
 * WebShareDialog listing them all. Share results are reported on the JS callback, except that
 * choosing SMS opens InviteChooseFriendsActiviy for a result and sends no callback from here. All
 * work runs on the UI thread of the page's Activity.
 */
package com.galvovo.mcc.util.jsutil.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.galvovo.mcc.ucenter.activities.invite.InviteChooseFriendsActiviy;
import com.galvovo.mcc.ucenter.view.WebShareDialog;
import com.galvovo.mcc.util.jsutil.QCJSRequestBean;
import com.galvovo.platform.share.ShareUtil;
import com.galvovo.platform.share.bean.ShareImageBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.webview.webviewlib.framework.QCJSAPIInterface;
import com.webview.webviewlib.framework.QCJSAction;
import com.webview.webviewlib.framework.QCJSCallBack;
import com.webview.webviewlib.framework.QCJSError;

import java.util.ArrayList;
import java.util.List;

public class QCJSshareMethod extends QCJSAction {
    /**
     * The value "1" serves two flags: type "1" skips the dialog, and share_type "1" marks the logo
     * as a base64 data URI.
     */
    private static final String NODIGLOG = "1";
    /**
     * activity and bean are replaced on each call and read later by the dialog listener, which
     * uses whatever bean is current when the user picks a platform.
     */
    Activity activity;
    QCJSRequestBean bean;
    /**
     * Request code passed to startActivityForResult when the SMS option opens the friend picker.
     */
    public static final int CODE_SMS_SHARED  = 4;

    /**
     * 通过传入 platform match指定分享的平台
     * 通过传入 type    1 直接分享到第一个平台，其他弹出分享框
     *
     * @param jsapi        JS接口
     * @param data         JS返回数据
     * @param qcjsCallBack
     */
    @Override
    public void action(QCJSAPIInterface jsapi, final String data, final QCJSCallBack qcjsCallBack) {
        // Without an Activity context nothing happens, and the callback is never answered.
        if (jsapi.getContext() != null && jsapi.getContext() instanceof Activity) {
            activity = (Activity) jsapi.getContext();
            // Runs on the Activity's UI thread, where the dialog and share UI must be created; if
            // action is already on that thread, the block runs at once.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bean = ConvertUtil.toObject(data, QCJSRequestBean.class);
                    // A payload that fails to parse is ignored without any callback.
                    if (bean != null) {
                        List<SHARE_MEDIA> platform = new ArrayList<>();
                        if (bean.getPlatform() != null && !bean.getPlatform().isEmpty()) {
                            // Names are matched exactly and case-sensitively, and SMS_INVITE maps
                            // to SMS. Unknown names are dropped and duplicates are kept in order,
                            // so "WEIXIN,foo,QQ" yields [WEIXIN, QQ].
                            String[] strs = bean.getPlatform().split(",");
                            for (int i = 0; i < strs.length; i++) {
                                if ("QQ".equals(strs[i])) {
                                    platform.add(SHARE_MEDIA.QQ);
                                } else if ("QZONE".equals(strs[i])) {
                                    platform.add(SHARE_MEDIA.QZONE);
                                } else if ("WEIXIN".equals(strs[i])) {
                                    platform.add(SHARE_MEDIA.WEIXIN);
                                } else if ("WEIXIN_CIRCLE".equals(strs[i])) {
                                    platform.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                                } else if ("SINA".equals(strs[i])) {
                                    platform.add(SHARE_MEDIA.SINA);
                                } else if ("SMS_INVITE".equals(strs[i])) {
                                    platform.add(SHARE_MEDIA.SMS);
                                }
                            }
                        } else {  //未指定时显示默认分享平台
                            // An absent or empty platform string gives five defaults; SINA is
                            // offered only when it is named.
                            platform.add(SHARE_MEDIA.QQ);
                            platform.add(SHARE_MEDIA.QZONE);
                            platform.add(SHARE_MEDIA.WEIXIN);
                            platform.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                            platform.add(SHARE_MEDIA.SMS);
                        }
                        // Direct mode uses platform 0 only. If names were given but none was
                        // recognised, the list is empty and FAILED is reported.
                        if (NODIGLOG.equals(bean.getType())) {
                            if (platform.isEmpty()) {
                                normalCallBack(qcjsCallBack, QCJSError.FAILED, "分享失败");
                            } else if (platform.get(0) != SHARE_MEDIA.SMS) {
                                ShareImageBean shareImageBean = new ShareImageBean();
                                shareImageBean.setTitle(bean.getShare_title());
                                shareImageBean.setText(bean.getShare_body());
                                if (NODIGLOG.equals(bean.getShare_type())) {
                                    // SINA gets no image at all when the logo is a data URI.
                                    if (platform.get(0) != SHARE_MEDIA.SINA) {
                                        String result = null;
                                        try {
                                            // Only PNG and JPEG data URIs are stripped to their
                                            // payload. Any other logo leaves result null, so no
                                            // image is set, and a null logo throws inside the try
                                            // and is skipped the same way.
                                            if (bean.getShare_logo().contains("data:image/png;base64,")) {
                                                result = bean.getShare_logo()
                                                        .replace("data:image/png;base64,", "");
                                            } else if (bean.getShare_logo().contains("data:image/jpeg;base64,")) {
                                                result = bean.getShare_logo()
                                                        .replace("data:image/jpeg;base64,", "");
                                            }
                                            if (!StringUtil.isBlank(result)) {
                                                // Invalid base64 throws IllegalArgumentException,
                                                // which is caught below, and the share then proceeds
                                                // without an image.
                                                byte[] imgByte = Base64.decode(result, Base64.DEFAULT);
                                                Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                                                shareImageBean.setImage(bitmap);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Any other share_type passes the logo string to
                                    // ShareImageBean unchanged.
                                    shareImageBean.setImage(bean.getShare_logo());
                                }
                                shareImageBean.setTargetUrl(bean.getShare_url());
                                ShareUtil shareUtil = new ShareUtil(activity);
                                // Each listener outcome maps to one callback: SUCCESS on result,
                                // and FAILED on error or cancel, with a message telling which.
                                shareUtil.doShare(platform.get(0),shareImageBean,new UMShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        normalCallBack(qcjsCallBack, QCJSError.SUCCESS, "分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        normalCallBack(qcjsCallBack, QCJSError.FAILED, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        normalCallBack(qcjsCallBack, QCJSError.FAILED, "用户手动取消");
                                    }
                                });
                            }else {
                                // SMS as the first platform opens the friend picker instead, and
                                // no share callback is sent on this path.
                                Intent i=new Intent(activity,InviteChooseFriendsActiviy.class);
                                activity.startActivityForResult(i,CODE_SMS_SHARED);
                            }
                        } else {
                            // Dialog mode lists every parsed platform and builds the same
                            // ShareImageBean for the platform the user taps, so image handling
                            // matches direct mode case by case.
                            new WebShareDialog(activity).setDataList(platform).setOnShareEvent(new WebShareDialog.ShareEvent() {
                                @Override
                                public void onShare(SHARE_MEDIA platform) {
                                    if (platform!=SHARE_MEDIA.SMS) {
                                        ShareImageBean shareImageBean = new ShareImageBean();
                                        shareImageBean.setTitle(bean.getShare_title());
                                        shareImageBean.setText(bean.getShare_body());
                                        if (NODIGLOG.equals(bean.getShare_type())) {
                                            if (platform != SHARE_MEDIA.SINA) {
                                                String result = null;
                                                try {
                                                    if (bean.getShare_logo().contains("data:image/png;base64,")) {
                                                        result = bean.getShare_logo()
                                                                .replace("data:image/png;base64,", "");
                                                    } else if (bean.getShare_logo().contains("data:image/jpeg;base64,")) {
                                                        result = bean.getShare_logo()
                                                                .replace("data:image/jpeg;base64,", "");
                                                    }
                                                    if (!StringUtil.isBlank(result)) {
                                                        byte[] imgByte = Base64.decode(result, Base64.DEFAULT);
                                                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                                                        shareImageBean.setImage(bitmap);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            shareImageBean.setImage(bean.getShare_logo());
                                        }
                                        shareImageBean.setTargetUrl(bean.getShare_url());
                                        ShareUtil shareUtil = new ShareUtil(activity);
                                        shareUtil.doShare(platform, shareImageBean, new UMShareListener() {
                                            @Override
                                            public void onResult(SHARE_MEDIA platform) {
                                                normalCallBack(qcjsCallBack, QCJSError.SUCCESS, "分享成功");
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                normalCallBack(qcjsCallBack, QCJSError.FAILED, "分享失败");
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA platform) {
                                                normalCallBack(qcjsCallBack, QCJSError.FAILED, "用户手动取消");
                                            }
                                        });
                                    }else {
                                        // As in direct mode, choosing SMS starts the friend picker
                                        // with CODE_SMS_SHARED.
                                        Intent i=new Intent(activity,InviteChooseFriendsActiviy.class);
                                        activity.startActivityForResult(i,CODE_SMS_SHARED);
                                    }
                                }
                            }).builder().show();
                        }
                    }
                }
            });

        }
    }
}
