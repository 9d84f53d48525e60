package com.galvovo.mcc.loanall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvovo.mcc.loanall.fragmentall.NewLoanAllInnerFragment;

import java.util.List;

/**
 * 贷款大全 pages: one tab's list fragment per page, in tab order.
 */
public class LoanAllAdapter extends FragmentPagerAdapter {

    private List<NewLoanAllInnerFragment> mList;

    public LoanAllAdapter(FragmentManager fm, List<NewLoanAllInnerFragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
