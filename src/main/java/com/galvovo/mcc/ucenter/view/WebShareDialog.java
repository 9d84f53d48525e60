package com.galvovo.mcc.ucenter.view;

import android.app.Activity;

import com.galvovo.sdk.component.ui.dailog.ActionSheetDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/** A sheet of share platforms; choosing one tells the ShareEvent. */
public class WebShareDialog {

    private final Activity activity;
    private List<SHARE_MEDIA> platforms = new ArrayList<>();
    private ShareEvent shareEvent;
    private ActionSheetDialog sheet;

    public interface ShareEvent {
        void onShare(SHARE_MEDIA platform);
    }

    public WebShareDialog(Activity activity) {
        this.activity = activity;
    }

    public WebShareDialog setDataList(List<SHARE_MEDIA> platforms) {
        this.platforms = platforms;
        return this;
    }

    public WebShareDialog setOnShareEvent(ShareEvent shareEvent) {
        this.shareEvent = shareEvent;
        return this;
    }

    public WebShareDialog builder() {
        sheet = new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final SHARE_MEDIA platform : platforms) {
            sheet.addSheetItem(name(platform), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (shareEvent != null) {
                        shareEvent.onShare(platform);
                    }
                }
            });
        }
        sheet.setNegativeButton("取消", false, null);
        return this;
    }

    public void show() {
        sheet.show();
    }

    private static String name(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case SINA:
                return "微博";
            default:
                return "短信";
        }
    }
}
