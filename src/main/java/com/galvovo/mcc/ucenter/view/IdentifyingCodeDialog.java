package com.galvovo.mcc.ucenter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.framework.nohttp.LoadImageLisener;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.utils.StringUtil;
import com.yolanda.nohttp.rest.Response;

import java.net.HttpCookie;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图形验证码弹框: the server's picture (tap it for another), a field for its text and a confirm
 * button. The picture's cookies (the server's key to the picture) go to the confirm listener with
 * the text, for the request that follows.
 */
public class IdentifyingCodeDialog extends Dialog {

    public interface OnApplyBtnCilck {
        void onClick(String text, View view, Map<String, String> cookies);
    }

    public IdentifyingCodeDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String imgUrl;
        private View.OnClickListener onGetImgClickListener;
        private OnApplyBtnCilck onApplyBtnCilck;
        private IdentifyingCodeDialog dialog;
        private ImageView iv_code;
        private TextView tv_hint;
        private final Map<String, String> cookies = new LinkedHashMap<>();

        public Builder(Context context, String imgUrl) {
            this.context = context;
            this.imgUrl = imgUrl;
        }

        public Builder setOnGetImgClickListener(View.OnClickListener listener) {
            onGetImgClickListener = listener;
            return this;
        }

        public Builder setOnClickListener(OnApplyBtnCilck listener) {
            onApplyBtnCilck = listener;
            return this;
        }

        public IdentifyingCodeDialog create() {
            dialog = new IdentifyingCodeDialog(context);
            dialog.setContentView(R.layout.dialog_identifying_code);
            dialog.setCancelable(true);
            iv_code = (ImageView) dialog.findViewById(R.id.iv_code);
            tv_hint = (TextView) dialog.findViewById(R.id.tv_hint);
            final EditText et_code = (EditText) dialog.findViewById(R.id.et_code);
            iv_code.setOnClickListener(onGetImgClickListener);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = et_code.getText().toString().trim();
                    if (StringUtil.isBlank(text)) {
                        setHintText("请输入图形验证码");
                    } else if (onApplyBtnCilck != null) {
                        onApplyBtnCilck.onClick(text, v, new LinkedHashMap<>(cookies));
                    }
                }
            });
            setImageUrl(imgUrl);
            return dialog;
        }

        public IdentifyingCodeDialog getDialog() {
            return dialog;
        }

        /** Loads the picture at the url, keeping the cookies its answer sets. */
        public void setImageUrl(String url) {
            imgUrl = url;
            if (dialog == null || StringUtil.isBlank(url)) {
                return;
            }
            MyApplication.getHttp().onLoadImageNeedCookies(url, new LoadImageLisener() {
                @Override
                public void onSuccess(Bitmap bitmap, Response response) {
                    iv_code.setImageBitmap(bitmap);
                    cookies.clear();
                    for (HttpCookie cookie : response.getHeaders().getCookies()) {
                        cookies.put(cookie.getName(), cookie.getValue());
                    }
                }

                @Override
                public void onFailed() {
                    setHintText("图片加载失败,点击图片重试");
                }
            });
        }

        public void setHintText(String text) {
            if (tv_hint != null) {
                tv_hint.setText(text);
                tv_hint.setVisibility(View.VISIBLE);
            }
        }
    }
}
