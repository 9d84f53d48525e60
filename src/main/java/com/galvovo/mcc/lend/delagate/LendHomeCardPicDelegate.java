/*
 * Binds a home-page picture card. The JSON item is converted to a bean and its image is loaded
 * from url. Once the image has loaded, the view is resized to screen width and given the bean's
 * top margin. What a click does depends on login state and active_url, both read again on each
 * bind.
 */
package com.galvovo.mcc.lend.delagate;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galvovo.imageloader.interfaces.LoaderImageEvent;
import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.lend.bean.lend.LendHomeCardPicBean;
import com.galvovo.mcc.util.SchemeUtil;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Picks items whose key is home_card_pic and renders them from that item's JSON; it keeps no state
 * between binds.
 */
public class LendHomeCardPicDelegate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.lend_hc_pic;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        String key = item.getString("key");
        return "home_card_pic".equals(key);
    }

    @Override
    public void convert(final ViewHolder holder, JSONObject jsonObject, int position) {

        final KDLCImageView iv_home_card_pic = holder.getView(R.id.iv_home_card_pic);

        // The whole item, key included, is serialized again and mapped onto the bean; a null
        // result skips all binding below, so the recycled view stays as it was.
        final LendHomeCardPicBean lendHomeCardPicBean = ConvertUtil.toObject(jsonObject.toJSONString(), LendHomeCardPicBean.class);

        if (lendHomeCardPicBean != null) {

            if(!StringUtil.isBlank(lendHomeCardPicBean.getUrl())) {
                // Sizing happens only in the callback, because the real image dimensions are known
                // only after decoding. With a blank url no load is made and the view keeps its
                // earlier layout.
                MyApplication.getHttp().onLoadImageWithCallBack(lendHomeCardPicBean.getUrl(), iv_home_card_pic, new LoaderImageEvent() {
                    @Override
                    public void loadComplete(ImageInfo imageInfo) {

                        int origWidth = imageInfo.getWidth();
                        int origHeight = imageInfo.getHeight();

                        //获取屏幕宽度
                        int screenW = ViewUtil.getScreenWidth(holder.getContext());
                        // Height keeps the image's aspect ratio at full screen width; for example,
                        // a 750x300 image on a 1080-pixel-wide screen gives 1080 * 300 / 750 =
                        // 432.
                        float NewHeight = (screenW * (float) origHeight / (float) origWidth);

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenW, (int) NewHeight);
                        // margin_top is given in dp and is converted to pixels for the current
                        // display.
                        layoutParams.topMargin = com.galvovo.mcc.util.ViewUtil.dp2px(lendHomeCardPicBean.getMargin_top(),holder.getContext());
                        iv_home_card_pic.setLayoutParams(layoutParams);


                    }

                    @Override
                    public void loadError() {


                    }
                });
            }

           // A logged-out user always gets the login click, whether or not active_url is set. The
           // view is re-enabled in this branch, since a recycled view may have been disabled.
           if(!MyApplication.getConfig().getLoginStatus()){
               iv_home_card_pic.setEnabled(true);

                //未登录时点击跳转登录
               iv_home_card_pic.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       MyApplication.toLogin(holder.getContext());
                   }
               });

            }else{
                //已登录且有跳转链接时才可点击
                if (!StringUtil.isBlank(lendHomeCardPicBean.getActive_url())) {

                    // The view is enabled only when there is a jump target; the scheme string is
                    // handed to SchemeUtil as it is.
                    iv_home_card_pic.setEnabled(true);
                    iv_home_card_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeUtil.schemeJump(holder.getContext(),lendHomeCardPicBean.getActive_url());
                        }
                    });
                }else{
                    iv_home_card_pic.setEnabled(false);
                }


            }



        }






    }
}
