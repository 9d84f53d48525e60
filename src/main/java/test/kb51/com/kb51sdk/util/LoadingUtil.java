/*
 * Shows and hides one shared, non-cancelable loading dialog, and posts toasts. The show and
 * dismiss methods synchronize on the class and share the static dialog, so a show while a dialog
 * is visible is ignored, and dismiss closes the most recently created dialog.
 */
package test.kb51.com.kb51sdk.util;

import android.content.Context;

import test.kb51.com.kb51sdk.R;
import test.kb51.com.kb51sdk.widget.LoadingDialog;
import test.kb51.com.kb51sdk.widget.ToastHelper;

public class LoadingUtil {
    public static synchronized void showLoading(Context context, String tip) {
        showLoadingWithDrawable(context, tip, R.drawable.kb51_anim_wait_load);
    }
    private static LoadingDialog dialog;
    public static synchronized void showLoadingWithDrawable(Context context, String tip,int loadingDrawId){
        try {
            // A null context or an already visible dialog skips creation, so the new tip is
            // dropped.
            if (context != null && (dialog == null || !dialog.isShowing())) {
                dialog = new LoadingDialog(context, tip,loadingDrawId);
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public static synchronized void dismissLoading(){
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message){
        if(context!=null&&!UrlUtil2.isEmpty(message)){
            // A null context or a null or empty message shows nothing.
            ToastHelper.makeToast(context,message, 0, 0).show();
        }
    }

}
