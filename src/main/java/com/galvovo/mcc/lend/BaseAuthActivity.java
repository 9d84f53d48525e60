package com.galvovo.mcc.lend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvovo.mcc.R;
import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.controls.TitleView;
import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.lend.fragment.authfragment.MyAuthBaseFragment;
import com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.LendWorkDetailsFragment;
import com.galvovo.mcc.lend.fragment.authfragment.allauthfragment.PersonalDetailFragment;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

/**
 * The verification wizard the basic verification steps open (no extras): the personal details
 * (button text in argument "1"), then the work details (argument "2"). A step saved moves on; the
 * last one returns to the verification steps.
 */
public class BaseAuthActivity extends MyBaseActivity implements MyAuthBaseFragment.onKeyBoardListener {

    private TitleView title;
    private View llCustomerKb;
    /** 0 personal details, 1 work details. */
    private int step;

    private final MyAuthBaseFragment.onSaveListener authFragmentManager = new MyAuthBaseFragment.onSaveListener() {
        @Override
        public void success() {
            if (step == 0) {
                showStep(1);
            } else {
                finish();
            }
        }

        @Override
        public void failed() {
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_auth);
        title = (TitleView) findViewById(R.id.title);
        title.setLeftImageButton(R.drawable.ic_back_blue);
        llCustomerKb = findViewById(R.id.llCustomerKb);
    }

    @Override
    public void initLisenter() {
        title.showLeftButton(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void loadData() {
        showStep(0);
    }

    private void showStep(int step) {
        this.step = step;
        hideKeyboard();
        MyAuthBaseFragment fragment;
        Bundle arguments = new Bundle();
        if (step == 0) {
            fragment = PersonalDetailFragment.newInstance();
            arguments.putString("1", getString(R.string.base_auth_next));
            title.setTitle(getString(R.string.base_auth_personal));
        } else {
            fragment = LendWorkDetailsFragment.newInstance();
            arguments.putString("2", getString(R.string.base_auth_submit));
            title.setTitle(getString(R.string.base_auth_work));
        }
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /** Hears the steps' saves. */
    public MyAuthBaseFragment.onSaveListener getAuthFragmentManager() {
        return authFragmentManager;
    }

    /** The title of the banner's popup. */
    public String getFirstTitle() {
        return getString(R.string.base_auth_first_title);
    }

    public String getFirstDesc() {
        return getString(R.string.base_auth_first_desc);
    }

    public String getFirstButtonText() {
        return getString(R.string.base_auth_first_button);
    }

    @Override
    public void showKeyBoard(KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, EditText editText) {
        showKeyboard(llCustomerKb, type, editText);
    }
}
