/*
 * Backs a list of square picture tiles. Each SelectPicBean carries a type from 0 to 5 that chooses
 * the tile's look: a picture with a delete button, an add-photo icon, a take-photo icon, or an
 * upload state (complete, in progress or failed). Callers fill the list with setData or addItem.
 * getView sizes each newly inflated tile to a third of the usable screen width and then binds it.
 * Holder.setProgressBean hooks the bean's refresh callback so that progress updates redraw the
 * tile directly. Taps go to the base adapter's select event, and the delete button removes the
 * item after a confirmation dialog.
 */
package com.galvovo.mcc.lend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.imageloader.ui.KDLCImageView;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.lend.bean.SelectPicBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;
import com.galvovo.sdk.component.ui.dailog.AlertDialog;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPicAdapter extends MyBaseAdapter {
    Context context;
    List<SelectPicBean> datas;

    /**
     * Starts with an empty list, so getCount is 0 until setData or addItem is called.
     */
    public SelectPicAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Replaces the list by reference. getDatas returns that same list, and addItem and deletion
     * change it in place.
     */
    public void setData(List<SelectPicBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public List<SelectPicBean> getDatas() {
        return datas;
    }

    //往列表中添加新的item并显示在列表中的倒数第二位上
    public void addItem(SelectPicBean bean) {
        // With one item, index 0 and size - 1 are the same, so both branches insert before the
        // last item: [A] becomes [X, A], and [A, B, C] becomes [A, B, X, C]. Only an empty list
        // appends, giving [X].
        if (datas.size() == 1) {
            datas.add(0, bean);
        } else if (datas.size() > 1) {
            datas.add(datas.size() - 1, bean);
        } else {
            datas.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public SelectPicBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Six view types match bean types 0 to 5. The list requires getItemViewType to return a
        // value in that range, so a bean's type must stay within 0 to 5.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The list recycles views by this type, which is why the per-type sizing below is applied
        // only when a view is inflated.
        return datas.get(position).getType();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final SelectPicBean bean = getItem(position);
        Holder holer;
        if (view == null) {
            // The usable width is the screen width less 20dp on each side, and each tile is a
            // square a third of that. For example, a 1080px screen at 3x density gives 1080 - 60 *
            // 2 = 960, so tiles are 320px.
            int mScreenWidth = ViewUtil.getScreenWidth(context);
            int width = mScreenWidth - ConvertUtil.dip2px(context, 20) * 2;

            view = LayoutInflater.from(context).inflate(R.layout.layout_upload_pic_item, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width / 3, width / 3);
            view.setLayoutParams(layoutParams);
            holer = new Holder();
            holer.progress = (ProgressBar) view.findViewById(R.id.progress);
            holer.iv_pic = (KDLCImageView) view.findViewById(R.id.iv_pic);
            holer.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            holer.tv_complete = (TextView) view.findViewById(R.id.tv_complete);
            holer.tv_progress = (TextView) view.findViewById(R.id.tv_progress);
            holer.layout_progress = (RelativeLayout) view.findViewById(R.id.layout_progress);

            switch (bean.getType()) {
                case 0:
                case 3:
                case 4:
                case 5:
                    // Picture and upload-state tiles let the image fill the square. The progress
                    // strip spans the full usable width and is a ninth of it tall, 960 by 106 in
                    // the example.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 3, width / 3);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holer.iv_pic.setLayoutParams(params);

                    params = new RelativeLayout.LayoutParams(width,width/9);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holer.layout_progress.setLayoutParams(params);
                    break;
                case 1:
                case 2:
                    // Icon tiles of type 1 and 2 get a smaller centred image, a fifth of the
                    // usable width, which is 192px in the example.
                    params = new RelativeLayout.LayoutParams(width / 5, width / 5);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holer.iv_pic.setLayoutParams(params);
                    break;
            }
            view.setTag(holer);
        } else {
            holer = (Holder) view.getTag();
        }
        // Runs on every call, so a reused holder moves its refresh target to the bean now shown.
        holer.setProgressBean(bean);

        if (bean.getType() == 0) {
            holer.layout_progress.setVisibility(View.INVISIBLE);
            holer.iv_delete.setVisibility(View.VISIBLE);
        } else if (bean.getType() == 1) {
            holer.layout_progress.setVisibility(View.INVISIBLE);
            // Add-photo and take-photo tiles pad the icon by 15dp. That padding drops to 1px
            // further down if the bean also has a URL.
            holer.iv_pic.setImageSrc(R.drawable.icon_add_photo);
            int px = ConvertUtil.dip2px(context, 15);
            holer.iv_pic.setPadding(px, px, px, px);
            holer.iv_delete.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == 2) {
            holer.layout_progress.setVisibility(View.INVISIBLE);
            holer.iv_pic.setImageSrc(R.drawable.icon_take_photo);
            int px = ConvertUtil.dip2px(context, 15);
            holer.iv_pic.setPadding(px, px, px, px);
            holer.iv_delete.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == 3) {
            holer.layout_progress.setVisibility(View.VISIBLE);
            // Type 3 shows only the complete text. The bar is filled to 100 and then hidden.
            holer.progress.setProgress(100);

            holer.tv_complete.setVisibility(View.VISIBLE);
            holer.tv_progress.setVisibility(View.GONE);
            holer.progress.setVisibility(View.GONE);
            holer.iv_delete.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == 4) {
            holer.layout_progress.setVisibility(View.VISIBLE);
            holer.tv_complete.setVisibility(View.GONE);
            holer.tv_progress.setVisibility(View.VISIBLE);
            holer.progress.setVisibility(View.VISIBLE);

            // Type 4 shows the bar and the percentage text. For example, progress 42 fills the bar
            // to 42 and ends the text with 42%.
            holer.progress.setProgress(bean.getProgress());
            holer.tv_progress.setText("当前进度" + bean.getProgress() + "%");
            holer.iv_delete.setVisibility(View.INVISIBLE);
        } else if (bean.getType() == 5) {
            holer.layout_progress.setVisibility(View.VISIBLE);
            holer.tv_complete.setVisibility(View.GONE);
            holer.tv_progress.setVisibility(View.VISIBLE);
            holer.progress.setVisibility(View.VISIBLE);
            holer.progress.setProgress(bean.getProgress());
            // Type 5 keeps the bar at its last progress, replaces the percentage with a fixed
            // message and shows the delete button again.
            holer.tv_progress.setText("上传失败");
            holer.iv_delete.setVisibility(View.VISIBLE);
        }
        // A non-blank URL loads the remote image over any icon set above and cuts the padding to
        // 1px.
        if (!StringUtil.isBlank(bean.getUrl())){
            holer.iv_pic.setPadding(1, 1, 1, 1);
            MyApplication.getHttp().onLoadImage(bean.getUrl(),holer.iv_pic);
        }

        // Tapping the tile or its progress strip passes the bean and its position to the base
        // adapter's select event, but only if one is set.
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (getSelectEvent() != null) {
                    getSelectEvent().selected(bean, position);
                }
            }
        });
        holer.layout_progress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (getSelectEvent() != null) {
                    getSelectEvent().selected(bean, position);
                }
            }
        });
        holer.iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Uses the position captured when this view was bound. The item is removed only
                // after the dialog is confirmed.
                deleteSelectPic(position);
            }
        });
        return view;
    }

    /**
     * Caches one tile's views and remembers which bean the tile currently shows.
     */
    class Holder {
        KDLCImageView iv_pic;
        ImageView iv_delete;
        ProgressBar progress;
        TextView tv_complete;
        TextView tv_progress;
        RelativeLayout layout_progress;

        private SelectPicBean item;

        /**
         * The old bean keeps its callback after a recycled holder is rebound. The check against
         * item therefore makes callbacks from a bean the holder no longer shows do nothing.
         */
        public void setProgressBean(final SelectPicBean bean) {
            item = bean;
            item.setOnRefreshCallBack(new SelectPicBean.OnRefreshCallBack() {
                @Override
                public void onRefresh() {
                    if (item == bean) {
                        refreshFileStatus();
                    }
                }
            });
        }

        /**
         * Switches the tile to the in-progress look and sets the bean's type to 4, so the next
         * getView draws the same state.
         */
        private void refreshFileStatus() {
            layout_progress.setVisibility(View.VISIBLE);
            tv_progress.setText("当前进度" + item.getProgress() + "%");
            progress.setProgress(item.getProgress());
            item.setType(4);
            iv_delete.setVisibility(View.INVISIBLE);
        }
    }

    private void deleteSelectPic(final int pos) {

        new AlertDialog(context).builder()
                .setMsg("是否要删除？")
                .setPositiveBold()
                .setPositiveColor(R.color.global_red_color)
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the item at the bound position and refreshes the list. The
                        // cancel button leaves the list unchanged.
                        datas.remove(pos);
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

}
