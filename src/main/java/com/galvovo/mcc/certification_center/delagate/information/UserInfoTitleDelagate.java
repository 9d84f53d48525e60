/*
 * Binds the "title" item of the real-name verification screen: a status icon, then the name when
 * verified or the mobile number otherwise, and a read-only progress bar for completion. The bar
 * runs from 0 to 1000 and completion is multiplied by 10, so a completion of 75 becomes progress
 * 750 and shows "75%". A listener set before the progress is applied rewrites the label and calls
 * moveTextView, which keeps the label over the thumb, on every progress change. After seeking,
 * convert also writes the label once from the bar's current progress.
 */
package com.galvovo.mcc.certification_center.delagate.information;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.information.UserInfoTitleBean;
import com.galvovo.mcc.controls.HomeSeekBar;
import com.galvovo.utils.ConvertUtil;
import com.qc.iconkit.IconTextView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Description: 实名认证,user_info -> 1.title 代理类
 */

public class UserInfoTitleDelagate extends ItemViewDelegate<JSONObject> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_verify_user_info_title;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "title".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        final Context context = holder.getContext();

        holder.getView(R.id.v_bg_1).setBackgroundResource(R.color.theme_color);

        TextView tv_user_phone = (TextView) holder.getView(R.id.tv_user_phone);
        AppCompatImageView iv_verify_status = (AppCompatImageView) holder.getView(R.id.iv_verify_status);
        final HomeSeekBar hsb_verify_progress = (HomeSeekBar) holder.getView(R.id.hsb_verify_progress);
        final IconTextView tv_progress = (IconTextView) holder.getView(R.id.tv_progress);

        // Disabled so the user cannot drag it; progress comes only from the bound data.
        hsb_verify_progress.setEnabled(false);
        hsb_verify_progress.setMax(1000);
        hsb_verify_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //seekBar改变的时候触发，第二个参数是当前值
                String progressStr;
                // Integer division drops the remainder, so 755 shows "75%".
                if (progress == 0) {
                    progressStr = "0%";
                } else {
                    progressStr = progress / 10 + "%";
                }

                // The text combines the icon_progress_position string resource with the
                // percentage.
                tv_progress.setText(context.getText(R.string.icon_progress_position) + progressStr);

                // Runs after the text changes so the label width is measured for the new
                // percentage.
                moveTextView(context, hsb_verify_progress, tv_progress, progressStr);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //seekBar开始拖动的时候触发
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //停止拖动之后触发
            }
        });


        UserInfoTitleBean userInfoTitleBean = ConvertUtil.toObject(jsonObject.toJSONString(), UserInfoTitleBean.class);

        // The listener is already registered here, so the progress this sets also updates the
        // label.
        hsb_verify_progress.seekTo(userInfoTitleBean.getCompletion() * 10, 10);

        // is_realname == 1 shows the verified icon and name; any other value shows the unverified
        // icon and mobile.
        if (userInfoTitleBean.getIs_realname() == 1) {//已实名认证
            iv_verify_status.setImageResource(R.drawable.ic_realname_yes);

            tv_user_phone.setText(userInfoTitleBean.getName());

        } else {
            iv_verify_status.setImageResource(R.drawable.ic_realname_no);

            tv_user_phone.setText(userInfoTitleBean.getMobile());
        }
        // Label is rebuilt from whatever progress the bar reports right after seekTo; its position
        // is not recomputed here.
        String progressStr = hsb_verify_progress.getProgress() / 10 + "%";
        tv_progress.setText(context.getText(R.string.icon_progress_position) + progressStr);

    }

    /**
     * Aligns the label's left edge with the thumb's left edge and sizes it to its text. The label
     * must sit in a RelativeLayout because of the cast to RelativeLayout.LayoutParams below.
     */
    public void moveTextView(Context context, HomeSeekBar progress, IconTextView tv_progress, String progressStr) {
        float len = 0;//1.获取滑块上方需要显示数字的宽度
        TextPaint paint = tv_progress.getPaint();// 得到使用该paint写上的text的宽度
        // Measures the prefix plus progressStr rather than the view's current text; the width
        // stays 0 only when getText() is null.
        if (null != tv_progress.getText()) {
            len = paint.measureText(context.getText(R.string.icon_progress_position) + progressStr);
        }

        //2.获取滑块上方显示数字的控件
        RelativeLayout.LayoutParams paramsStrength = (RelativeLayout.LayoutParams) tv_progress.getLayoutParams();

        //3.使滑块上方的显示数字的控件的左边和滑块距离左边的距离一样
        int leftmargin = progress.getSeekBarThumb().getBounds().centerX() - progress.getSeekBarThumb().getIntrinsicWidth() / 2;//左上角的x坐标
        // Thumb centerX 10 with intrinsic width 40 gives -10, clamped here to 0 so the label does
        // not start left of the bar.
        if (leftmargin < 0) {
            leftmargin = 0;
        }

        paramsStrength.leftMargin = leftmargin;
        // The measured float width is truncated to whole pixels.
        paramsStrength.width = (int) len;


        //4.重新设置控件的位置
        tv_progress.setLayoutParams(paramsStrength);
    }
}
