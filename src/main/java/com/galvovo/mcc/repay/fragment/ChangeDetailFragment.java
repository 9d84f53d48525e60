/*
 * Shows one order's detail screen from either a loan-detail bean or a repayment-detail bean,
 * whichever was handed in before the view is created. onCreateView inflates the layout, looks up
 * the widgets in findViews, copies the bean's strings into them in bindData, then attaches the
 * late-fee icon listener. bindData also stores the late-fee breakdown that showLateFeePopup later
 * displays in a popup anchored under the icon. Null text values show as empty text, and the
 * service-fee and actual-amount rows are hidden when their value is null or empty.
 */
package com.galvovo.mcc.repay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.util.JsonUtils;
import com.galvovo.util.ViewUtils;
import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.repay.bean.LateFeeDetail;
import com.galvovo.mcc.repay.bean.MyLoanDetailBean;
import com.galvovo.mcc.repay.bean.RepayDetailBean;
import com.galvovo.mcc.ucenter.widget.LateFeePopupWindow;

public class ChangeDetailFragment extends MyBaseFragment{
	        TextView principalText;
	        TextView interestText;
	        TextView lateFeeText;
	        ImageView lateFeeIcon;
	        ImageView statusImage;
	        TextView orderTypeText;
	        TextView moneyAmountText;
	        TextView currentInterestsText;
	        TextView orderTimeText;
	        TextView loanTimeText;
	        TextView endTimeText;
	        TextView loanTermText;
	        TextView dayInterestText;
	        TextView aprText;
	        TextView repayTypeText;
	        TextView loanBankText;
	 private LinearLayout counterFeeLayout;
	 private TextView counterFeeText;
	 private LinearLayout actualAmountLayout;
	 private TextView actualAmountText;

	        TextView wayTipText;
	        /**
	         * Built on the first popup request and reused afterwards, so it keeps the breakdown it
	         * was first built with.
	         */
	        LateFeePopupWindow popupWindow;
	        private MyLoanDetailBean loanDetail;//订单详情
	        private RepayDetailBean repayDetail;//正常还款的订单详情(分期、分期付款)
	         /**
	          * Assigned in bindData only when the bound bean has a non-empty late fee; while it is
	          * null, showLateFeePopup does nothing.
	          */
	         private LateFeeDetail lateFeeDetail;
	        
			@Override
			public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
					@Nullable Bundle savedInstanceState) {
				// Order matters: findViews must fill the widget fields before bindData writes to
				// them. bindData reads the beans only here, so a bean set after this point is not
				// shown until the view is created again.
				View view=inflater.inflate(R.layout.fragment_ucenter_myorders_orderdetail, null);
				findViews(view);
				bindData();
				bindClickListeners();
				return view;
			}


			private void bindClickListeners() {
				// The listener receives this fragment. bindData sets the icon to GONE when the
				// bound bean has no late fee, so then it cannot be tapped.
				lateFeeIcon.setOnClickListener(new ChangeDetailLateFeeListener(this));
				
				
			}
			/**
			 * Opens the late-fee breakdown under the icon. It requires lateFeeDetail, which
			 * bindData sets only for a non-empty fee.
			 */
			protected void showLateFeePopup() {
				if(lateFeeDetail!=null){
					if(popupWindow==null){
						popupWindow=new LateFeePopupWindow(getActivity(),100,lateFeeDetail);
					}
					 int xPos = 0; // 相对于+Y轴的x坐标;  
				        int yPos = 20;  
				       int[] IconPos=new int[2];
						lateFeeIcon.getLocationOnScreen(IconPos);
						int screenWidth = ViewUtils.getScreenWidth(getActivity());
						// Centers a 280dp-wide popup on screen. The drop-down offset is relative
						// to the anchor's left edge, so the icon's screen x is subtracted.
						// Example: with screen width 1080, dip2px returning 840 and the icon at x
						// 900, xPos = (1080-840)/2-900 = -780, so the popup's left edge lands at
						// 900-780 = 120.
						xPos = (screenWidth - JsonUtils.dip2px(getActivity(), 280.0F))/2-IconPos[0];
						
				        // The popup appears 20 pixels below the bottom of the icon.
				        popupWindow.showAsDropDown(lateFeeIcon,xPos,yPos);
				}
				
			}


			private void bindData() {
				// loanDetail is checked first, so if both beans are set the repayment bean is
				// ignored. If neither is set, the widgets keep their layout defaults.
				if(loanDetail!=null){
					getImageLoader().loadImage(loanDetail.getLogo_url(),statusImage);//加载logo
					principalText.setText(loanDetail.getPrincipal()==null?"":loanDetail.getPrincipal());
					interestText.setText(loanDetail.getInterest()==null?"":loanDetail.getInterest());
					lateFeeText.setText(loanDetail.getLate_fee()==null?"":loanDetail.getLate_fee());
					if(loanDetail.getLate_fee()==null||"".equals(loanDetail.getLate_fee())){//没有违约金则不显示违约金相关说明
						lateFeeIcon.setVisibility(View.GONE);
						wayTipText.setVisibility(View.GONE);
						lateFeeText.setVisibility(View.GONE);
					}else{//有违约金则显示相关说明
						wayTipText.setVisibility(View.VISIBLE);
						lateFeeIcon.setVisibility(View.VISIBLE);
						lateFeeText.setVisibility(View.VISIBLE);
						// Widens the icon's tap area by 50 on each side. This is done only in this
						// loan branch.
						ViewUtils.expandTouchArea(lateFeeIcon,50,50,50,50);
					}
					
					// Each field maps null to an empty string, so a missing value clears the text
					// instead of leaving the layout default.
					orderTypeText.setText(loanDetail.getOrder_type()==null?"":loanDetail.getOrder_type());
					moneyAmountText.setText(loanDetail.getMoney_amount()==null?"":loanDetail.getMoney_amount());
					currentInterestsText.setText(loanDetail.getCurrent_interests()==null?"":loanDetail.getCurrent_interests());
					orderTimeText.setText(loanDetail.getOrder_time()==null?"":loanDetail.getOrder_time());
					loanTimeText.setText(loanDetail.getLoan_time()==null?"":loanDetail.getLoan_time());
					endTimeText.setText(loanDetail.getEnd_time()==null?"":loanDetail.getEnd_time());
					loanTermText.setText(loanDetail.getLoan_term()==null?"":loanDetail.getLoan_term());
					aprText.setText(loanDetail.getApr()==null?"":loanDetail.getApr());
					repayTypeText.setText(loanDetail.getRepay_type()==null?"":loanDetail.getRepay_type());
					loanBankText.setText(loanDetail.getLoan_bank()==null?"":loanDetail.getLoan_bank());
					dayInterestText.setText(loanDetail.getDay_interest()==null?"":loanDetail.getDay_interest());
					//处理服务费
					if(loanDetail.getCounter_fee()!=null&&!"".equals(loanDetail.getCounter_fee())){
						counterFeeLayout.setVisibility(View.VISIBLE);
						counterFeeText.setText(loanDetail.getCounter_fee());
						
					}else{
						counterFeeLayout.setVisibility(View.GONE);
					}
					
					//处理实际到账
					if(loanDetail.getActual_amount()!=null&&!"".equals(loanDetail.getActual_amount())){
						actualAmountLayout.setVisibility(View.VISIBLE);
						actualAmountText.setText(loanDetail.getActual_amount());
						
					}else{
						actualAmountLayout.setVisibility(View.GONE);
					}
					
					// The breakdown is stored only when the fee is shown, which matches the icon
					// being visible.
					if(loanDetail.getLate_fee()!=null&&!"".equals(loanDetail.getLate_fee())){
						lateFeeDetail=loanDetail.getLate_fee_more();
					}
				}else if(repayDetail!=null){//正常还款的订单详情（分期，分期付款）
					// The repayment bean feeds the same widgets from different getters, for
					// example the planned repayment time as the end time, interest days as the
					// term and card info as the bank.
					getImageLoader().loadImage(repayDetail.getUrl(),statusImage);
					principalText.setText(repayDetail.getPrincipal()==null?"":repayDetail.getPrincipal());
					interestText.setText(repayDetail.getInterests()==null?"":repayDetail.getInterests());
					lateFeeText.setText(repayDetail.getLate_fee()==null?"":repayDetail.getLate_fee());
					//设置违约金相关显示
					if(repayDetail.getLate_fee()==null||"".equals(repayDetail.getLate_fee())){//没有违约金则不显示违约金相关说明
						lateFeeIcon.setVisibility(View.GONE);
						wayTipText.setVisibility(View.GONE);
						lateFeeText.setVisibility(View.GONE);
					}else{//有违约金则显示相关说明
						wayTipText.setVisibility(View.VISIBLE);
						lateFeeIcon.setVisibility(View.VISIBLE);
						lateFeeText.setVisibility(View.VISIBLE);
					}
					orderTypeText.setText(repayDetail.getLoan_type()==null?"":repayDetail.getLoan_type());
					moneyAmountText.setText(repayDetail.getLoan_money()==null?"":repayDetail.getLoan_money());
					currentInterestsText.setText(repayDetail.getAlready_interests()==null?"":repayDetail.getAlready_interests());
					orderTimeText.setText(repayDetail.getOrder_time()==null?"":repayDetail.getOrder_time());
					loanTimeText.setText(repayDetail.getLoan_time()==null?"":repayDetail.getLoan_time());
					endTimeText.setText(repayDetail.getPlan_repayment_time()==null?"":repayDetail.getPlan_repayment_time());
					loanTermText.setText(repayDetail.getInterest_day()==null?"":repayDetail.getInterest_day());
					aprText.setText(repayDetail.getApr()==null?"":repayDetail.getApr());
					repayTypeText.setText(repayDetail.getMethod()==null?"":repayDetail.getMethod());
					loanBankText.setText(repayDetail.getCard_info()==null?"":repayDetail.getCard_info());
					dayInterestText.setText(repayDetail.getDay_interests()==null?"":repayDetail.getDay_interests());
					
				    //处理服务费
					if(repayDetail.getCounter_fee()!=null&&!"".equals(repayDetail.getCounter_fee())){
						counterFeeLayout.setVisibility(View.VISIBLE);
						counterFeeText.setText(repayDetail.getCounter_fee());
						
					}else{
						counterFeeLayout.setVisibility(View.GONE);
					}
					
					//处理实际到账
					if(repayDetail.getActual_amount()!=null&&!"".equals(repayDetail.getActual_amount())){
						actualAmountLayout.setVisibility(View.VISIBLE);
						actualAmountText.setText(repayDetail.getActual_amount());
						
					}else{
						actualAmountLayout.setVisibility(View.GONE);
					}
					
					// Same rule as the loan branch: keep the breakdown only when a late fee is
					// shown.
					if(repayDetail.getLate_fee()!=null&&!"".equals(repayDetail.getLate_fee())){
						lateFeeDetail=repayDetail.getLate_fee_more();
					}
				}
			}


		/**
		 * Looks up each widget that bindData and bindClickListeners use. Any ID missing from the
		 * inflated layout leaves its field null, and the later write to it throws a
		 * NullPointerException.
		 */
		private void findViews(View v) {
		 principalText=(TextView) v.findViewById(R.id.tv_principal);
		interestText=(TextView) v.findViewById(R.id.tv_interest);
		lateFeeText=(TextView) v.findViewById(R.id.tv_late_fee);
		lateFeeIcon=(ImageView) v.findViewById(R.id.iv_znj);
		statusImage=(ImageView) v.findViewById(R.id.iv_status);
		orderTypeText=(TextView) v.findViewById(R.id.tv_order_type);
		moneyAmountText=(TextView) v.findViewById(R.id.tv_money_amount);
		currentInterestsText=(TextView) v.findViewById(R.id.tv_current_interests);
		orderTimeText=(TextView) v.findViewById(R.id.tv_order_time);
		loanTimeText=(TextView) v.findViewById(R.id.tv_loan_time);
		dayInterestText=(TextView) v.findViewById(R.id.tv_day_interest);
		aprText=(TextView) v.findViewById(R.id.tv_apr);
		repayTypeText=(TextView) v.findViewById(R.id.tv_repay_type);
		loanTermText=(TextView) v.findViewById(R.id.tv_loan_term);
		endTimeText=(TextView) v.findViewById(R.id.tv_end_time);
		loanBankText=(TextView) v.findViewById(R.id.tv_loan_bank);//借款银行卡
		counterFeeText=(TextView) v.findViewById(R.id.tv_counter_fee);
		actualAmountText=(TextView) v.findViewById(R.id.tv_actual_amount);
		counterFeeLayout=(LinearLayout) v.findViewById(R.id.ll_fuwufei);
		actualAmountLayout=(LinearLayout) v.findViewById(R.id.ll_shijidaozhan);
		wayTipText=(TextView)v.findViewById(R.id.tv_way_tip);

		}


		/**
		 * 设置借款订单详情数据
		 * @param bean
		 */
		public void setLoanDetail(MyLoanDetailBean bean){
			// Only stores the reference. It must be called before onCreateView for the data to
			// appear.
			this.loanDetail=bean;
		}
		/**
		 * Only stores the reference. It is shown only when no loan bean was set, and must be set
		 * before onCreateView.
		 */
		public void setRepayDetail(RepayDetailBean bean){
			this.repayDetail=bean;
		}

}
