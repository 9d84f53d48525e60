package com.galvovo.mcc;

import android.support.v4.app.Fragment;

import com.galvovo.mcc.certification_center.fragment.NewCertificationCenterFragment;
import com.galvovo.mcc.lend.fragment.LendFragment2;
import com.galvovo.mcc.loanall.NewLoanAllFragment;

/** The main screen's tabs and their fragments. */
public class FragmentFactory {

    public enum FragmentStatus {
        Tab_1, Tab_2, Tab_3
    }

    private static Fragment lastFragment;

    /** The fragment MainActivity shows now, or null before it shows one. */
    public static Fragment getLastFragment() {
        return lastFragment;
    }

    static void setLastFragment(Fragment fragment) {
        lastFragment = fragment;
    }

    /** The tab's fragment, or null for a tab whose page the app does not have yet. */
    public static Fragment createFragment(FragmentStatus status) {
        switch (status) {
            case Tab_1:
                return LendFragment2.getInstance();
            case Tab_2:
                return NewLoanAllFragment.getInstance();
            case Tab_3:
                return NewCertificationCenterFragment.getInstance();
            default:
                return null;
        }
    }
}
