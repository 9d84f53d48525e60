/*
 * Binds the row keyed "TitleAuth" as a section heading. The row is parsed into an AuthTitleBean,
 * and the heading block is hidden when the bean is null or its title is blank. Otherwise the block
 * is shown with the title and description, and the "more" text is hidden.
 */
package com.galvovo.mcc.certification_center.delagate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.bean.AuthBean.AuthTitleBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AuthTitleDelagate extends ItemViewDelegate<JSONObject> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_fragment_auth_title;
    }

    @Override
    public boolean isForViewType(JSONObject item, int position) {
        return "TitleAuth".equals(item.getString("key"));
    }

    @Override
    public void convert(ViewHolder holder, JSONObject jsonObject, int position) {
        // A failed conversion is handled here: a null bean only hides the block.
        AuthTitleBean authTitleBean = ConvertUtil.toObject(jsonObject.toJSONString(), AuthTitleBean.class);
        RelativeLayout rl_title_view = (RelativeLayout) holder.getView(R.id.rl_title_view);
        // Both hide branches set GONE, so a reused holder that showed a heading earlier is hidden
        // again. Its text views keep their old content, but they are not visible.
        if (authTitleBean == null) {
            rl_title_view.setVisibility(View.GONE);
        } else if (StringUtil.isBlank(authTitleBean.getTitle())) {
            rl_title_view.setVisibility(View.GONE);
        }  else {
            // VISIBLE is set explicitly because an earlier bind may have hidden this reused
            // holder.
            rl_title_view.setVisibility(View.VISIBLE);
            TextView tv_cardname_top = (TextView) holder.getView(R.id.tv_cardname_top);
            TextView tv_cardbrief_top = (TextView) holder.getView(R.id.tv_cardbrief_top);
            TextView tv_cardmore_top = (TextView) holder.getView(R.id.tv_cardmore_top);
            // The title is known to be non-blank here. A blank description clears the text.
            if (!StringUtil.isBlank(authTitleBean.getTitle())) {
                tv_cardname_top.setText(authTitleBean.getTitle());
            }
            if (!StringUtil.isBlank(authTitleBean.getDes())) {
                tv_cardbrief_top.setText(authTitleBean.getDes());
            } else {
                tv_cardbrief_top.setText("");
            }
            // Hidden on every bind that shows the heading. No code here ever makes the more text
            // visible.
            tv_cardmore_top.setVisibility(View.GONE);

        }
    }
}
