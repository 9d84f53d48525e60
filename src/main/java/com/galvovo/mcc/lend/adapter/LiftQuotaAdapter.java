/*
 * Lists the items of a credit-limit raise screen, where each LiftQuotaDetailBean carries a type
 * that picks its row. The row kinds are two tappable item rows sharing one layout, a plain text
 * row and a bottom row. setData swaps in the list. getView creates or recycles a view for the
 * row's type, takes its holder from the view tag, then binds fields and click handling for that
 * type. Taps on item rows go to the select listener from MyBaseAdapter with the bean and its
 * position.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.lend.bean.LiftQuotaDetailBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LiftQuotaAdapter extends MyBaseAdapter {
    Context context;
    /**
     * Starts empty, so the list shows no rows before setData. It must not be null, because
     * getCount calls size() on it.
     */
    private List<LiftQuotaDetailBean> datas;
    LayoutInflater lf;

    /**
     * Row type codes returned by each bean's getType. getView switches on them both when inflating
     * and when binding.
     */
    public static final int BITIAN = 1;
    public static final int XUANTIAN = 2;
    public static final int XUANTIAN_TEXT = 3;
    public static final int BOTTOM = 4;

    public LiftQuotaAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        lf = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference without copying it, then redraws.
     */
    public void setData(List<LiftQuotaDetailBean> items) {
        datas = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public LiftQuotaDetailBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Types run from 1 to 4, and a list view needs every type below the type count. That is why
     * the count is 5 and the value 0 goes unused.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        final LiftQuotaDetailBean bean = datas.get(position);

        // Only the holder that matches this row's type gets set. The others stay null and are
        // never read for this row.
        Holder holer = null;
        Holder2 holder2 = null;
        TextHolder textHolder = null;
        BottomHolder bottomHolder = null;

        // A list view only hands back a convertView that was built for the same view type. So the
        // tag cast in the else branch matches the holder created here.
        if (convertView == null) {
            switch (viewType) {
                case BITIAN:
                    holer = new Holder();
                    convertView = lf.inflate(R.layout.layout_liftquota_item, parent, false);

                    holer.iv_pic = convertView.findViewById(R.id.iv_pic);
                    holer.tv_title = convertView.findViewById(R.id.tv_title);
                    holer.tv_tag = convertView.findViewById(R.id.tv_tag);
                    holer.tv_status = convertView.findViewById(R.id.tv_status);
                    holer.tv_info = convertView.findViewById(R.id.tv_info);

                    convertView.setTag(holer);
                    break;
                case XUANTIAN:
                    // Uses the same layout and fields as the BITIAN row. Because it is a different
                    // view type, it is recycled only among XUANTIAN rows, so the cast to Holder2
                    // holds.
                    holder2 = new Holder2();
                    convertView = lf.inflate(R.layout.layout_liftquota_item, parent, false);

                    holder2.iv_pic = convertView.findViewById(R.id.iv_pic);
                    holder2.tv_title = convertView.findViewById(R.id.tv_title);
                    holder2.tv_tag = convertView.findViewById(R.id.tv_tag);
                    holder2.tv_status = convertView.findViewById(R.id.tv_status);
                    holder2.tv_info = convertView.findViewById(R.id.tv_info);

                    convertView.setTag(holder2);
                    break;
                case XUANTIAN_TEXT:
                    textHolder = new TextHolder();
                    convertView = lf.inflate(R.layout.layout_liftquota_text, parent, false);

                    textHolder.tv_text = convertView.findViewById(R.id.tv_text);
                    convertView.setTag(textHolder);
                    break;
                case BOTTOM:
                    bottomHolder = new BottomHolder();
                    // The bottom row has no fields to bind. Its holder is empty and exists only so
                    // the recycle branch has a tag to cast.
                    convertView = lf.inflate(R.layout.layout_auth_bottom, parent, false);
                    convertView.setTag(bottomHolder);
                    break;
            }


        } else {
            switch (viewType) {
                case BITIAN:
                    holer = (Holder) convertView.getTag();
                    break;
                case XUANTIAN:
                    holder2 = (Holder2) convertView.getTag();
                    break;
                case XUANTIAN_TEXT:
                    textHolder = (TextHolder) convertView.getTag();
                    break;
                case BOTTOM:
                    bottomHolder = (BottomHolder) convertView.getTag();
                    break;
            }

        }

        //针对条目复用 的控件
        switch (viewType) {
            case BITIAN:
                // Listeners are set again on every bind because the bean and position captured
                // here change when the view is recycled.
                convertView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (getSelectEvent() != null) {
                            getSelectEvent().selected(bean, position);
                        }
                    }
                });
                // Clearing the image when there is no logo stops a recycled row from showing the
                // previous item's picture.
                if (!StringUtil.isBlank(bean.getLogo())) {
                    MyApplication.getHttp().onLoadImage(bean.getLogo(),holer.iv_pic);
                } else {
                    holer.iv_pic.setImageDrawable(null);
                }

                holer.tv_title.setText(bean.getTitle());

                // A null mark clears the tag text. A non-null mark is parsed with Html.fromHtml,
                // so any markup in it is rendered rather than shown as text.
                if (bean.getTitle_mark() != null) {
                    holer.tv_tag.setText(Html.fromHtml(bean.getTitle_mark()));
                } else {
                    holer.tv_tag.setText("");
                }
                holer.tv_info.setText(bean.getSubtitle());

                // The operator string is also parsed as HTML before it is shown.
                holer.tv_status.setText(Html.fromHtml(bean.getOperator()));

                break;
            case XUANTIAN:
                convertView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (getSelectEvent() != null) {
                            getSelectEvent().selected(bean, position);
                        }
                    }
                });

                if (!StringUtil.isBlank(bean.getLogo())) {
                    MyApplication.getHttp().onLoadImage(bean.getLogo(),holder2.iv_pic);
                } else {
                    holder2.iv_pic.setImageDrawable(null);
                }

                holder2.tv_title.setText(bean.getTitle());

                if (bean.getTitle_mark() != null) {
                    holder2.tv_tag.setText(Html.fromHtml(bean.getTitle_mark()));
                } else {
                    holder2.tv_tag.setText("");
                }
                holder2.tv_info.setText(bean.getSubtitle());

                holder2.tv_status.setText(Html.fromHtml(bean.getOperator()));
                break;
            case XUANTIAN_TEXT:
                // Text and bottom rows clear the click listener, so taps on them do nothing.
                convertView.setOnClickListener(null);
                textHolder.tv_text.setText(bean.getTitle());
                break;
            case BOTTOM:
                convertView.setOnClickListener(null);
                break;
        }


        return convertView;
    }

    /**
     * Holder and Holder2 have identical fields, and each is used only with its own view type.
     */
    class Holder {
        KDLCImageView iv_pic;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_status;
        TextView tv_info;
    }

    class Holder2 {
        KDLCImageView iv_pic;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_status;
        TextView tv_info;
    }

    class TextHolder {

        TextView tv_text;
    }

    class BottomHolder {


    }

}
