/*
 * Shows a two-step processing timeline for either a loan order or a repayment, filling the detail
 * rows from whichever bean was handed in. Callers must use setLoanDetail or setRepayDetail and
 * setShowButton before the view is created, because onCreateView reads them once through bindViews
 * and then refreshContent. If both beans are set, the loan bean wins; if neither is set, every
 * view keeps its layout default. Tips, times and step headings are rendered as HTML.
 */
package com.galvovo.mcc.repay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.repay.bean.MyLoanDetailBean;
import com.galvovo.mcc.repay.bean.RepayDetailBean;
import com.galvovo.mcc.util.OrderTypes;

/**
 * 订单处理进度页面
 *
 */
public class UnderProcessFragment extends MyBaseFragment {

	// 第一步提示语
	TextView tvTip01;
	// 第一步提示时间
	TextView tvTime01;
	// 订单类型
	TextView tvOrderType;
	// 贷款金额
	TextView tvMoneyAmount;
	// 申请时间
	TextView tvOrderTime;
	// 利率
	TextView tvApr;
	TextView tvRepayType;
	// 放款银行
	TextView tvLoanBank;
	/**
	 * Heading text for step one and step two of the timeline, filled from the bean's head and
	 * head_2 values.
	 */
	TextView tvProcess1Name;
	TextView tvName;
	TextView tvProcess2Name;
	// 第二步提示语
	TextView tvTip02;
	// 第二步 圆
	TextView tvRound2;
	// 第二步 线
	TextView tvLine2;
	// 处理银行
	TextView tvDec6Name;
	// 服务费
	private LinearLayout llServiceFee;
	// 实际到账
	private LinearLayout llActualAmount;
	/**
	 * Rows three and four of the detail block. They are hidden for a loan that has neither an APR
	 * nor an order time, and always hidden for a repayment.
	 */
	private LinearLayout llDec3;
	private LinearLayout llDec4;
	// 服务费
	TextView tvCounterFee;
	// 实际到账
	TextView tvActualAmount;
	// 第二步提示时间
	TextView tvTime02;
	// 完成按钮
	Button btnComplete;
	// 金额
	TextView tvDec2Name;
	// 期限
	TextView tvDec3Name;
	/**
	 * Labels for rows one and four. The layout's text is kept unless the order is an installment,
	 * which relabels them.
	 */
	TextView tvDec1Name;
	TextView tvDec4Name;
	
	
	/**
	 * Loan order shown by refreshContent. When it is non-null, repayDetail is ignored.
	 */
	private MyLoanDetailBean loanDetail;
	
	private RepayDetailBean repayDetail;
	
	private String orderType;
	
	//是否显示完成按钮
	private boolean showButton = false;
	
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	/**
	 * Has no effect after the view exists, because nothing re-applies it to btnNext.
	 */
	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_ucenter_myorders_orderprocess, null);
		// bindViews must run first, since refreshContent writes into the fields it assigns.
		bindViews(rootView);
		refreshContent();
		return rootView;
	}

	private void bindViews(View rootView) {
		tvTip01 = (TextView) rootView.findViewById(R.id.tv_tip_01);
		tvTime01 = (TextView) rootView.findViewById(R.id.tv_time_01);
		tvOrderType = (TextView) rootView.findViewById(R.id.tv_order_type);
		tvMoneyAmount = (TextView) rootView.findViewById(R.id.tv_money_amount);
		tvOrderTime = (TextView) rootView.findViewById(R.id.tv_order_time);
		tvApr = (TextView) rootView.findViewById(R.id.tv_apr);
		tvRepayType = (TextView) rootView.findViewById(R.id.tv_repay_type);
		tvLoanBank = (TextView) rootView.findViewById(R.id.tv_loan_bank);
		tvProcess1Name = (TextView) rootView.findViewById(R.id.tv_process_1_name);
		tvName = (TextView) rootView.findViewById(R.id.tv_name);
		tvProcess2Name = (TextView) rootView.findViewById(R.id.tv_process_2_name);
		tvTip02 = (TextView) rootView.findViewById(R.id.tv_tip_02);
		tvRound2 = (TextView) rootView.findViewById(R.id.tv_round_2);
		tvLine2 = (TextView) rootView.findViewById(R.id.tv_line_2);
		tvDec6Name = (TextView) rootView.findViewById(R.id.tv_dec_6_name);
		llServiceFee = (LinearLayout) rootView.findViewById(R.id.ll_fuwufei);
		llActualAmount = (LinearLayout) rootView.findViewById(R.id.ll_shijidaozhan);
		llDec3 = (LinearLayout) rootView.findViewById(R.id.ll_dec_3);
		llDec4 = (LinearLayout) rootView.findViewById(R.id.ll_dec_4);
		tvCounterFee = (TextView) rootView.findViewById(R.id.tv_counter_fee);
		tvActualAmount = (TextView) rootView.findViewById(R.id.tv_actual_amount);
		tvTime02 = (TextView) rootView.findViewById(R.id.tv_time_02);
		btnComplete = (Button) rootView.findViewById(R.id.btn_complete);
		tvDec2Name = (TextView) rootView.findViewById(R.id.tv_dec_2_name);
		tvDec3Name = (TextView) rootView.findViewById(R.id.tv_dec_3_name);
		tvDec1Name = (TextView) rootView.findViewById(R.id.tv_dec_1_name);
		tvDec4Name = (TextView) rootView.findViewById(R.id.tv_dec_4_name);
		//默认情况下不显示按钮
		if(showButton){
			btnComplete.setVisibility(View.VISIBLE);
			btnComplete.setOnClickListener(new UnderProcessCompleteListener(this));
		}else{
			btnComplete.setVisibility(View.GONE);
		}
	}

	@SuppressLint("ResourceAsColor")
	private void refreshContent() {
		if(loanDetail != null){
			tvOrderType.setText(loanDetail.getOrder_type() == null ? "" : loanDetail.getOrder_type());
			tvMoneyAmount.setText(loanDetail.getMoney_amount() == null ? "" : loanDetail.getMoney_amount());
			tvApr.setText(loanDetail.getApr() == null ? "" : loanDetail.getApr());
			tvRepayType.setText(loanDetail.getRepay_type() == null ? "" : loanDetail.getRepay_type());
			// When loan_bank is null, the debit bank is shown in the same row.
			tvLoanBank.setText(loanDetail.getLoan_bank() == null ? loanDetail.getDebit_bank() : loanDetail.getLoan_bank());
			// 银行类型
			tvDec6Name.setText(loanDetail.getBank_tittle() == null ? "处理银行" : loanDetail.getBank_tittle());
			// Both rows are hidden only when APR and order time are both null. If either one is
			// present, both rows stay in their layout state.
			if(loanDetail.getApr() == null && loanDetail.getOrder_time() == null){
				llDec3.setVisibility(View.GONE);
				llDec4.setVisibility(View.GONE);
			}
			// Null is replaced by "" before Html.fromHtml, so a missing field renders as empty
			// text and the server may send markup in these fields.
			tvTip01.setText(Html.fromHtml(loanDetail.getTip() == null ? "" : loanDetail.getTip()));
			tvTip02.setText(Html.fromHtml(loanDetail.getTip_2() == null ? "" : loanDetail.getTip_2()));
			tvTime01.setText(Html.fromHtml(loanDetail.getTime() == null ? "" : loanDetail.getTime()));
			tvTime02.setText(Html.fromHtml(loanDetail.getTime_2() == null ? "" : loanDetail.getTime_2()));
			tvProcess1Name.setText(Html.fromHtml(loanDetail.getHead() == null ? "" : loanDetail.getHead()));
			tvProcess2Name.setText(Html.fromHtml(loanDetail.getHead_2() == null ? "" : loanDetail.getHead_2()));
			//判断灯光是否亮
			if("2".equals(loanDetail.getBright_light())){
				tvLine2.setBackgroundResource(R.color.global_blue_label_color1);
				tvRound2.setBackgroundResource(R.drawable.shape_round_blue);
			}else{
				tvLine2.setBackgroundResource(R.color.global_grey_bth_color);
				tvRound2.setBackgroundResource(R.drawable.shape_round_grey);
			}
			// 服务费
			if(loanDetail.getCounter_fee() != null && !"".equals(loanDetail.getCounter_fee())){
				llServiceFee.setVisibility(View.VISIBLE);
				tvCounterFee.setText(loanDetail.getCounter_fee());
			}else{
				llServiceFee.setVisibility(View.GONE);
			}
			//实际到账
			if(loanDetail.getActual_amount() != null &&  !"".equals(loanDetail.getActual_amount())){
				llActualAmount.setVisibility(View.VISIBLE);
				tvActualAmount.setText(loanDetail.getActual_amount());
			}else{
				llActualAmount.setVisibility(View.GONE);
			}
			// Code "2" relabels row three as a term and shows loan_term, while "1" shows the
			// application time. For any other code, the row keeps its layout label and tvOrderTime
			// stays unset.
			if("2".equals(loanDetail.getOrder_type_code())){
				tvDec3Name.setText("申请期限");
				tvOrderTime.setText(loanDetail.getLoan_term() == null ? "" : loanDetail.getLoan_term());
			}
			if("1".equals(loanDetail.getOrder_type_code())){
				tvDec3Name.setText("申请时间");
				tvOrderTime.setText(loanDetail.getOrder_time() == null ? "" : loanDetail.getOrder_time());
			}
			// Runs after the two code checks above. When it matches, it overwrites the tvDec3Name
			// label and the tvOrderTime text they may have set, and shows the product name in
			// place of the order type.
			if(OrderTypes.ORDER_TYPE_CODE_INSTALLMENT.equals(loanDetail.getOrder_type_code())){
				tvDec1Name.setText("分期商品");
				tvDec2Name.setText("商品金额");
				tvDec3Name.setText("分期期限");
				tvDec4Name.setText("分期利率");
				tvOrderType.setText(loanDetail.getName() == null ? "" : loanDetail.getName());
				tvOrderTime.setText(loanDetail.getLoan_term() == null ? "" : loanDetail.getLoan_term());
			}
		}else if(repayDetail != null){
			// For a repayment, the fee, actual-amount and rows three and four are always hidden,
			// whatever the bean holds.
			llServiceFee.setVisibility(View.GONE);
			llActualAmount.setVisibility(View.GONE);
			llDec3.setVisibility(View.GONE);
			llDec4.setVisibility(View.GONE);
			
			tvTip01.setText(Html.fromHtml(repayDetail.getTip() == null ? "" : repayDetail.getTip()));
			tvTip02.setText(Html.fromHtml(repayDetail.getTip_2() == null ? "" : repayDetail.getTip_2()));
			tvTime01.setText(Html.fromHtml(repayDetail.getTime() == null ? "" : repayDetail.getTime()));
			tvTime02.setText(Html.fromHtml(repayDetail.getTime_2() == null ? "" : repayDetail.getTime_2()));
			tvProcess1Name.setText(Html.fromHtml(repayDetail.getHead() == null ? "" : repayDetail.getHead()));
			tvProcess2Name.setText(Html.fromHtml(repayDetail.getHead_2() == null ? "" : repayDetail.getHead_2()));
			// 银行类型
			tvDec6Name.setText(repayDetail.getBank_tittle() == null ? "处理银行" : repayDetail.getBank_tittle());
			
			tvOrderType.setText(repayDetail.getLoan_type() == null ? "" : repayDetail.getLoan_type());
			tvMoneyAmount.setText(repayDetail.getPrincipal() == null ? "" : repayDetail.getPrincipal());
			tvOrderTime.setText(repayDetail.getApply_repayment_time() == null ? "" : repayDetail.getApply_repayment_time());
			
			tvApr.setText(repayDetail.getApr()== null ? "" : repayDetail.getApr());
			tvRepayType.setText(repayDetail.getMethod()== null ? "" : repayDetail.getMethod());
			tvLoanBank.setText(repayDetail.getCard_info()== null ? "" : repayDetail.getCard_info());
			//判断灯光是否亮
			if("2".equals(repayDetail.getBright_light())){
				tvLine2.setBackgroundResource(R.color.global_blue_label_color1);
				tvRound2.setBackgroundResource(R.drawable.shape_round_blue);
			}else{
				tvLine2.setBackgroundResource(R.color.global_grey_bth_color);
				tvRound2.setBackgroundResource(R.drawable.shape_round_grey);
			}
			// The amount label always reads as a repayment amount here, and principal fills the
			// value.
			tvDec2Name.setText("还款金额");
			// Any loan type other than the two constants, null included, is treated as an
			// installment: the product name replaces the loan type and three labels switch to
			// installment wording.
			if(!OrderTypes.LOAN_TYPE_ONE.equals(repayDetail.getLoan_type()) && !OrderTypes.LOAN_TYPE_TWO.equals(repayDetail.getLoan_type())){
				tvOrderType.setText(repayDetail.getName() == null ? "" : repayDetail.getName());
				tvDec1Name.setText("分期商品");
				tvDec3Name.setText("分期期限");
				tvDec4Name.setText("分期利率");
			}
		}
	}

	
	/**
	 * Only stores the bean. The view is filled from it only when onCreateView next calls
	 * refreshContent.
	 */
	public void setLoanDetail(MyLoanDetailBean loanDetail) {
		this.loanDetail = loanDetail;
	}

	public void setRepayDetail(RepayDetailBean repayDetail) {
		this.repayDetail = repayDetail;
	}

}
