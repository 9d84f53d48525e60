/*
 * Shows a bottom sheet listing the coupons a loan can use and, when the user picks one,
 * re-requests the loan confirmation with that coupon and passes the result to a VoucherUseEvent.
 * Call order matters: setSelectList builds the adapter and its selection handler, setSelected and
 * setConfirmLoanRequestBean supply state that builder and the handler read, builder inflates the
 * view and creates the dialog, and show displays it. The list holds the given coupons plus one
 * added entry, and its height is capped so that about 2.3 rows show at once.
 */
package com.galvovo.mcc.lend.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovo.framework.http.interfaces.HttpResultInterface;
import com.galvovo.framework.nohttp.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyApplication;
import com.galvovo.mcc.component.MyBaseAdapter;
import com.galvovo.mcc.lend.adapter.VoucherConfirmLoanAdapter;
import com.galvovo.mcc.lend.bean.ConfirmLoanRequestBean;
import com.galvovo.mcc.lend.bean.ConfirmLoanResponseBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class VoucherConfirmLoanDialog {

    /**
     * Used to inflate the view, create the dialog and show toasts.
     */
    private Activity context;
    private Dialog dialog;
    /**
     * The default display, whose width becomes the sheet's minimum width.
     */
    private Display display;
    private ListView lv_usable_voucher_list;
    private VoucherConfirmLoanAdapter adapter;
    private List<ConfirmLoanResponseBean.ConfirmLoanBean.CouponBean> datas;
    /**
     * Passed to the adapter when builder runs, so it has to be set beforehand.
     */
    private String selectedId;
    private ImageView iv_close;
    /**
     * Sent again on each selection with only its coupon id changed; it must be set before a row is
     * picked.
     */
    private ConfirmLoanRequestBean confirmLoanRequestBean;

    public VoucherConfirmLoanDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Needs setSelectList to have run, since it installs the adapter created there. The close icon
     * dismisses the dialog.
     */
    public VoucherConfirmLoanDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_voucher_confirm_lend, null);
        view.setMinimumWidth(display.getWidth());

        iv_close = view.findViewById(R.id.iv_close);
        lv_usable_voucher_list = view.findViewById(R.id.lv_usable_voucher_list);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lv_usable_voucher_list.setAdapter(adapter);
        adapter.setSelectedId(selectedId);
        // Must follow setAdapter, because the height is measured from the adapter's rows.
        setListViewHeightBasedOnChildren(lv_usable_voucher_list);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        // Anchors the window to the bottom edge with no offset.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Copies the given entries into a new list, leaving the caller's list unchanged, then appends
     * one entry with coupon id "0". The list therefore always has at least one row.
     */
    public VoucherConfirmLoanDialog setSelectList(List<ConfirmLoanResponseBean.ConfirmLoanBean.CouponBean> list) {
        datas = new ArrayList<>();
        datas.addAll(list);
        ConfirmLoanResponseBean.ConfirmLoanBean.CouponBean item = new ConfirmLoanResponseBean.ConfirmLoanBean.CouponBean();
        item.setCoupon_id("0");
        datas.add(item);
        adapter = new VoucherConfirmLoanAdapter(context, datas);
        adapter.setOnItemSelectEvent(new MyBaseAdapter.OnItemSelectEvent() {
            @Override
            public void selected(Object bean, int pos) {
                // Without a VoucherUseEvent a selection does nothing and the dialog stays open.
                if (onVoucherUseEvent != null) {
                    // Writes the chosen coupon id into the shared request bean, so the bean keeps
                    // that id after the call.
                    confirmLoanRequestBean.setCoupon_id(datas.get(pos).getCoupon_id());
                    String url_confirm = MyApplication.getConfig().getServiceUrl("creditLoanGetConfirmLoanV2");
                    MyApplication.getHttp().onPostRequest(url_confirm, confirmLoanRequestBean, new HttpResultInterface() {
                        @Override
                        public void onSuccess(String result) {
                            ViewUtil.hideLoading();
                            ConfirmLoanResponseBean responseBean = ConvertUtil.toObject(result, ConfirmLoanResponseBean.class);
                            // A response with a non-null item is tagged with the requested coupon
                            // id before it is handed on; otherwise a toast reports no data. The
                            // dialog closes in both cases.
                            if(responseBean!=null&&responseBean.getItem()!=null){
                                responseBean.setCoupon_id(confirmLoanRequestBean.getCoupon_id());
                                onVoucherUseEvent.onVoucherUse(responseBean);
                            }else {
                                if (context != null) {
                                    ViewUtil.showToast(context,"暂无数据");
                                }
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailed(HttpError errMessage) {
                            ViewUtil.hideLoading();
                            if(!StringUtil.isBlank(errMessage.getErrMessage())){
                                if (context != null) {
                                    ViewUtil.showToast(context,errMessage.getErrMessage());
                                }
                            }
                        }
                    });
                }
            }
        });
        return this;
    }

    public VoucherConfirmLoanDialog setSelected(String selectedId) {
        this.selectedId = selectedId;
        return this;
    }

    public VoucherConfirmLoanDialog setConfirmLoanRequestBean(ConfirmLoanRequestBean confirmLoanRequestBean) {
        this.confirmLoanRequestBean = confirmLoanRequestBean;
        return this;
    }

    /**
     * Sizes the list from its rows: each row is measured with unspecified constraints, the heights
     * are summed with the dividers between them, and the result is capped at 2.3 times the first
     * row's height. Example: three 100 px rows with a 1 px divider give 302 px, above the 230 px
     * cap, so the list is 230 px tall. Two rows give 201 px and keep that height.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int itemHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            if(i==0){
                itemHeight = listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // 高度最多为约2.3个子项的高度
        if(height>itemHeight*2.3){
            params.height = (int) (itemHeight*2.3);
        }else{
            params.height = height;
        }
        listView.setLayoutParams(params);
    }

    /**
     * builder must have run first, otherwise there is no dialog to show.
     */
    public void show() {
        dialog.show();
    }

    public interface VoucherUseEvent{
        public void onVoucherUse(ConfirmLoanResponseBean responseBean);
    }
    /**
     * Package-visible; while it is null, selections are ignored.
     */
    VoucherUseEvent onVoucherUseEvent;
    public VoucherConfirmLoanDialog setOnVoucherUseEvent(VoucherUseEvent voucherUseEvent){
        this.onVoucherUseEvent = voucherUseEvent;
        return this;
    }
}
