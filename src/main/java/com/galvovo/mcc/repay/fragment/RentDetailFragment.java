/*
 * Shows the detail of a rent or installment order from either a loan-detail bean or a
 * repayment-detail bean, set before the view is created. onCreateView keeps the inflater, looks up
 * the widgets, fills them in bindData, and then wires the see-detail link and the late-fee icon.
 * bindData also inflates one row per repayment period into a container, colors rows by status, and
 * for mall orders swaps several labels and values. The late-fee breakdown saved by bindData is
 * what showLateFeePopup later shows in a popup centered under the icon.
 */
package com.galvovo.mcc.repay.fragment;

import android.graphics.Paint;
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
import com.galvovo.mcc.repay.bean.PayRentPeriodBean;
import com.galvovo.mcc.repay.bean.RentPeriodBean;
import com.galvovo.mcc.repay.bean.RepayDetailBean;
import com.galvovo.mcc.ucenter.widget.LateFeePopupWindow;
import com.galvovo.mcc.util.OrderTypes;

public class RentDetailFragment extends MyBaseFragment{	

        TextView dec5NameText;
        LinearLayout periodContainer;
        ImageView lateFeeIcon;
        ImageView statusImage;
        /**
         * Created on the first popup request and reused afterwards with the breakdown it was built
         * with.
         */
        LateFeePopupWindow popupWindow;
        TextView dec3NameText;
        TextView dec1NameText;
        TextView dec2NameText;
        private MyLoanDetailBean loanDetail;//订单详情
        private RepayDetailBean repayDetail;//正常还款的订单详情(分期、分期付款)
        /**
         * Kept from onCreateView because bindData inflates period rows after onCreateView has
         * returned.
         */
        private LayoutInflater inflater;
        private LinearLayout counterFeeLayout;
        private LinearLayout actualAmountLayout;
    private TextView counterFeeText;
    private TextView actualAmountText;
        /**
         * Assigned in bindData only for a non-empty late fee; while it is null the popup does not
         * open.
         */
        private LateFeeDetail lateFeeDetail;
        TextView principalText;
        TextView interestText;
        TextView lateFeeText;
        TextView orderTypeText;
        TextView moneyAmountText;
        TextView orderTimeText;
        TextView loanTimeText;
        TextView finishPeriodText;
        TextView seeDetailLink;
        TextView aprText;
        TextView repayTypeText;
         TextView loanBankText;
        TextView bankTitleText;
        TextView debitBankText;
        TextView timeTipText;
        TextView moneyTipText;
        TextView wayTipText;
        
        	@Override
			public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
					@Nullable Bundle savedInstanceState) {
        		// Must be stored before bindData runs, since the period rows are inflated through
        		// this field.
        		this.inflater=inflater;
				View view=inflater.inflate(R.layout.fragment_ucenter_myorders_order_rent_detail, null);
				// findViews must run before bindData, which writes to every looked-up widget. The
				// beans are read only in this call.
				findViews(view);
				bindData();
				bindClickListeners();
				return view;
			}


        	private void bindData() {
				// The loan bean wins if both are set. With neither set, the layout defaults stay
				// and no period rows are added.
				if(loanDetail!=null){
				if(OrderTypes.RENT_ORDER_CODE.equals(loanDetail.getOrder_type_code())){
				}
				getImageLoader().loadImage(loanDetail.getLogo_url(),statusImage);//加载logo
				principalText.setText(loanDetail.getPrincipal()==null?"":loanDetail.getPrincipal());
				interestText.setText(loanDetail.getInterest()==null?"":loanDetail.getInterest());
				lateFeeText.setText(loanDetail.getLate_fee()==null?"":loanDetail.getLate_fee());
				if(loanDetail.getLate_fee()==null||"".equals(loanDetail.getLate_fee())){//没有违约金则不显示违约金相关说明
					lateFeeIcon.setVisibility(View.GONE);
					wayTipText.setVisibility(View.GONE);
				}else{//有违约金则显示相关说明
					wayTipText.setVisibility(View.VISIBLE);
					lateFeeIcon.setVisibility(View.VISIBLE);
					// Widens the icon's tap area by 50 on each side. Only this loan branch does
					// it.
					ViewUtils.expandTouchArea(lateFeeIcon,50,50,50,50);
				}
				
				orderTypeText.setText(loanDetail.getOrder_type()==null?"":loanDetail.getOrder_type());
				moneyAmountText.setText(loanDetail.getMoney_amount()==null?"":loanDetail.getMoney_amount());
				orderTimeText.setText(loanDetail.getLoan_term()==null?"":loanDetail.getLoan_term());//订单周期-->分期商城则显示申请时间
				loanTimeText.setText(loanDetail.getLoan_time()==null?"":loanDetail.getLoan_time());						
				// A non-null value gets the full-width comma appended, so "3" becomes "3，". A null
				// value shows empty text with no comma.
				finishPeriodText.setText(loanDetail.getFinish_period()==null?"":loanDetail.getFinish_period()+"，");
				aprText.setText(loanDetail.getApr()==null?"":loanDetail.getApr());
				repayTypeText.setText(loanDetail.getRepay_type()==null?"":loanDetail.getRepay_type());
				bankTitleText.setText(loanDetail.getBank_tittle()==null?"":loanDetail.getBank_tittle());
				loanBankText.setText(loanDetail.getLoan_bank()==null?"":loanDetail.getLoan_bank());//借款银行卡
				debitBankText.setText(loanDetail.getDebit_bank()==null?"":loanDetail.getDebit_bank());
				
				
				//生成租期还款详情列表
				if(loanDetail.getPeriod_list()!=null){
					// One row per period, inflated with periodContainer as parent so it gets the
					// container's layout params. Passing false leaves the attaching to addView. An
					// empty list adds no rows.
					for(int i=0;i<loanDetail.getPeriod_list().size();i++){
						RentPeriodBean periodBean=loanDetail.getPeriod_list().get(i);
				         View periodView=inflater.inflate(R.layout.layout_ucenter_rentperiod_item,periodContainer,false);
				          // Two exact status strings recolor the status text green or red. Any
				          // other status keeps the layout's default color.
				          if("已还".equals(periodBean.getStatus())){
				        	  ((TextView)periodView.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.global_green_color));
				          }else if("已逾期".equals(periodBean.getStatus())){
				        	  ((TextView)periodView.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.global_red_color));
				          }
				         ((TextView)periodView.findViewById(R.id.tv_status)).setText(periodBean.getStatus()==null?"":periodBean.getStatus());
				         ((TextView)periodView.findViewById(R.id.tv_late_fee)).setText(periodBean.getPlan_late_fee()==null?"":periodBean.getPlan_late_fee());
				         ((TextView)periodView.findViewById(R.id.tv_date)).setText(periodBean.getPlan_repayment_time()==null?"":periodBean.getPlan_repayment_time());
				         ((TextView)periodView.findViewById(R.id.tv_plan_repayment_money)).setText(periodBean.getPlan_repayment_money()==null?"":periodBean.getPlan_repayment_money());
				         periodContainer.addView(periodView);
					}
				}
				// The loan branch gives this tip a fixed label; the repayment branch sets a
				// different fixed label instead.
				timeTipText.setText("总服务费");
				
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
				
				// The breakdown is saved only when the late fee is shown, matching the icon's
				// visibility.
				if(loanDetail.getLate_fee()!=null&&!"".equals(loanDetail.getLate_fee())){
					lateFeeDetail=loanDetail.getLate_fee_more();
				}
				
				// Mall orders are matched by order type code. This block overwrites the order type
				// and order time texts set above and relabels three captions, so it must stay
				// after the generic assignments.
				if(OrderTypes.MALL_ORDER_CODE.equals(loanDetail.getOrder_type_code())){
					//分期商城
					    orderTypeText.setText(loanDetail.getName()==null?"":loanDetail.getName());
						orderTimeText.setText(loanDetail.getOrder_time()==null?"":loanDetail.getOrder_time());
						dec1NameText.setText("分期商品");
						dec2NameText.setText("商品金额");
						dec3NameText.setText("申请时间");
						
				}
				
			}else if(repayDetail!=null){//正常还款的订单详情（分期，分期付款）
				// Fixed tip label for the repayment branch, replacing the loan branch's label for
				// the same widget.
				timeTipText.setText("本期利息");
				getImageLoader().loadImage(repayDetail.getUrl(),statusImage);
				principalText.setText(repayDetail.getPrincipal()==null?"":repayDetail.getPrincipal());
				interestText.setText(repayDetail.getInterests()==null?"":repayDetail.getInterests());
				lateFeeText.setText(repayDetail.getLate_fee()==null?"":repayDetail.getLate_fee());
				orderTypeText.setText(repayDetail.getLoan_type()==null?"":repayDetail.getLoan_type());
				moneyAmountText.setText(repayDetail.getLoan_money()==null?"":repayDetail.getLoan_money());
				// Unlike the loan branch, this branch also hides or shows the late-fee amount text
				// itself.
				if(repayDetail.getLate_fee()==null||"".equals(repayDetail.getLate_fee())){//没有违约金则不显示违约金相关说明
					lateFeeIcon.setVisibility(View.GONE);
					lateFeeText.setVisibility(View.GONE);
					wayTipText.setVisibility(View.GONE);
				}else{//有违约金则显示相关说明
					wayTipText.setVisibility(View.VISIBLE);
					lateFeeText.setVisibility(View.VISIBLE);
					lateFeeIcon.setVisibility(View.VISIBLE);
				}
				orderTimeText.setText(repayDetail.getLoan_term()==null?"":repayDetail.getLoan_term());//订单周期-->分期商城则显示申请时间
				loanTimeText.setText(repayDetail.getLoan_time()==null?"":repayDetail.getLoan_time());						
				finishPeriodText.setText(repayDetail.getFinish_period()==null?"":repayDetail.getFinish_period()+"，");
				aprText.setText(repayDetail.getApr()==null?"":repayDetail.getApr());
				repayTypeText.setText(repayDetail.getMethod()==null?"":repayDetail.getMethod());
				bankTitleText.setText(repayDetail.getBank_tittle()==null?"":repayDetail.getBank_tittle());
				loanBankText.setText(repayDetail.getDebit_bank()==null?"":repayDetail.getDebit_bank());//借款银行卡
				debitBankText.setText(repayDetail.getCard_info()==null?"":repayDetail.getCard_info());
				
				//租期还款详情列表
				if(repayDetail.getMore_data()!=null){
					// Repayment periods come from getMore_data. Each row's money column shows
					// getPrincipal_interests_latefee and its late fee shows getLate_fee, with the
					// same coloring rule as the loan rows.
					for(int i=0;i<repayDetail.getMore_data().size();i++){
						PayRentPeriodBean periodBean=repayDetail.getMore_data().get(i);
				         View periodView=inflater.inflate(R.layout.layout_ucenter_rentperiod_item,periodContainer,false);
				          if("已还".equals(periodBean.getStatus())){
				        	  ((TextView)periodView.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.global_green_color));
				          }else if("已逾期".equals(periodBean.getStatus())){
				        	  ((TextView)periodView.findViewById(R.id.tv_status)).setTextColor(getResources().getColor(R.color.global_red_color));
				          }
				         ((TextView)periodView.findViewById(R.id.tv_late_fee)).setText(periodBean.getLate_fee()==null?"":periodBean.getLate_fee());
				         ((TextView)periodView.findViewById(R.id.tv_status)).setText(periodBean.getStatus()==null?"":periodBean.getStatus());
				         ((TextView)periodView.findViewById(R.id.tv_date)).setText(periodBean.getPlan_repayment_time()==null?"":periodBean.getPlan_repayment_time());
				         ((TextView)periodView.findViewById(R.id.tv_plan_repayment_money)).setText(periodBean.getPrincipal_interests_latefee()==null?"":periodBean.getPrincipal_interests_latefee());
				         periodContainer.addView(periodView);
					}
				}
				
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
				
				// Keeps the breakdown only when a late fee is shown, as in the loan branch.
				if(repayDetail.getLate_fee()!=null&&!"".equals(repayDetail.getLate_fee())){
					lateFeeDetail=repayDetail.getLate_fee_more();
				}
			
				
				// Here mall orders are detected by comparing the order type with
				// OrderTypes.MALL_ORDER_TYPE, not the type code used in the loan branch. The texts
				// and captions are then overwritten as above.
				if(OrderTypes.MALL_ORDER_TYPE.equals(repayDetail.getOrder_type())){
					//分期商城
					 orderTypeText.setText(repayDetail.getName()==null?"":repayDetail.getName());
					//订单周期-->分期商城则显示申请时间
					orderTimeText.setText(repayDetail.getOrder_time()==null?"":repayDetail.getOrder_time());
					dec1NameText.setText("分期商品");
					dec2NameText.setText("商品金额");
					dec3NameText.setText("申请时间");
			}

			}
		}


		private void bindClickListeners() {
			// Both listeners receive this fragment. The late-fee icon is GONE when the bound bean
			// has no fee.
			seeDetailLink.setOnClickListener(new SeeDetailClickListener(this));	
			lateFeeIcon.setOnClickListener(new RentLateFeeListener(this));
			
		}

		/**
		 * Shows the saved late-fee breakdown below the icon. It does nothing until bindData has
		 * stored a breakdown.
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
					// Centers a 280dp-wide popup; the icon's screen x is subtracted because the
					// offset is measured from the anchor's left edge. Example: screen 1080, dip2px
					// giving 840, icon at x 900 gives (1080-840)/2-900 = -780, so the left edge
					// sits at 120.
					xPos = (screenWidth - JsonUtils.dip2px(getActivity(), 280.0F))/2-IconPos[0];
			        popupWindow.showAsDropDown(lateFeeIcon,xPos,yPos);
			}
			
		}

		private void findViews(View v) {
			seeDetailLink=(TextView)v.findViewById(R.id.tv_dec_see);
			// setFlags replaces all paint flags with underline alone, so anti-aliasing is turned
			// back on in the next line.
			seeDetailLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			seeDetailLink.getPaint().setAntiAlias(true);
			lateFeeIcon=(ImageView)v.findViewById(R.id.iv_znj);
			wayTipText=(TextView)v.findViewById(R.id.tv_way_tip);
			statusImage=(ImageView)v.findViewById(R.id.iv_status);
			// Container that bindData fills with the period rows.
			periodContainer=(LinearLayout)v.findViewById(R.id.ll_dec_rent_periods);
			principalText=(TextView) v.findViewById(R.id.tv_principal);
			interestText=(TextView) v.findViewById(R.id.tv_interest);
			lateFeeText=(TextView) v.findViewById(R.id.tv_late_fee);
			lateFeeIcon=(ImageView) v.findViewById(R.id.iv_znj);
			orderTypeText=(TextView) v.findViewById(R.id.tv_order_type);
			moneyAmountText=(TextView) v.findViewById(R.id.tv_money_amount);
			orderTimeText=(TextView) v.findViewById(R.id.tv_order_time);
			loanTimeText=(TextView) v.findViewById(R.id.tv_loan_time);
			debitBankText=(TextView) v.findViewById(R.id.tv_debit_bank);
			finishPeriodText=(TextView) v.findViewById(R.id.tv_finish_period);
			aprText=(TextView) v.findViewById(R.id.tv_apr);
			repayTypeText=(TextView) v.findViewById(R.id.tv_repay_type);
			loanBankText=(TextView) v.findViewById(R.id.tv_loan_bank);//借款银行卡
			// bankTitleText and dec5NameText are looked up by the same ID, so both refer to one
			// view.
			bankTitleText=(TextView) v.findViewById(R.id.tv_dec_5_name);
			timeTipText=(TextView) v.findViewById(R.id.tv_time_tip);
			moneyTipText=(TextView) v.findViewById(R.id.tv_money_tip);
			dec5NameText=(TextView) v.findViewById(R.id.tv_dec_5_name);
			dec1NameText=(TextView)v.findViewById(R.id.tv_dec_1_name);
			dec2NameText=(TextView)v.findViewById(R.id.tv_dec_2_name);
			dec3NameText=(TextView)v.findViewById(R.id.tv_dec_3_name);
			counterFeeText=(TextView) v.findViewById(R.id.tv_counter_fee);
		actualAmountText=(TextView) v.findViewById(R.id.tv_actual_amount);
		counterFeeLayout=(LinearLayout) v.findViewById(R.id.ll_fuwufei);
		actualAmountLayout=(LinearLayout) v.findViewById(R.id.ll_shijidaozhan);
			
			
		}


		/**
		 * 设置借款订单详情数据
		 * @param bean
		 */
		public void setLoanDetail(MyLoanDetailBean bean){
			// Only stores the reference. It must be set before onCreateView, and it takes
			// precedence over a repayment bean.
			this.loanDetail=bean;
		}
		/**
		 * Only stores the reference. It is used only when no loan bean was set, and must be set
		 * before onCreateView.
		 */
		public void setRepayDetail(RepayDetailBean bean){
			this.repayDetail=bean;
		}
}
