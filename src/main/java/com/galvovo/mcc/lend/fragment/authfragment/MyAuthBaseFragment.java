package com.galvovo.mcc.lend.fragment.authfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvovo.mcc.component.MyBaseActivity;
import com.galvovo.mcc.component.MyBaseFragment;
import com.galvovo.mcc.controls.keyboard.KeyboardNumberUtil;
import com.galvovo.mcc.lend.BaseAuthActivity;

import java.io.Serializable;

/**
 * A step of the verification wizard (BaseAuthActivity): it loads its form once its view is made
 * and reports a save to the wizard (getAuthFragmentManager).
 */
public abstract class MyAuthBaseFragment extends MyBaseFragment {

    /** The argument holding the step's banner (an ActInfo), if the wizard has one. */
    public static final String KEY_ACT_INFO = "act_info";

    /** The banner under the step's button; null: none. */
    public ActInfo act_info;
    public String buttomText;

    /** The banner under a step's button: its picture and title. */
    public static class ActInfo implements Serializable {

        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** What the wizard hears of a step's save. */
    public interface onSaveListener {
        void success();

        void failed();
    }

    /** A host that shows the app's number keyboard for a field. */
    public interface onKeyBoardListener {
        void showKeyBoard(KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, EditText editText);
    }

    /** Loads the step's form from the server. */
    public abstract void loadData();

    /** The step's button text changed. */
    public abstract void onTextChange(String text);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act_info = getArguments() == null ? null : (ActInfo) getArguments().getSerializable(KEY_ACT_INFO);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /** The wizard hosting this step, which moves on when a step is saved; null out of the wizard. */
    public onSaveListener getAuthFragmentManager() {
        return mActivity instanceof BaseAuthActivity ? ((BaseAuthActivity) mActivity).getAuthFragmentManager() : null;
    }

    public void hideKeyboard() {
        if (mActivity instanceof MyBaseActivity) {
            ((MyBaseActivity) mActivity).hideKeyboard();
        }
    }

    public boolean isKeyboardShow() {
        return mActivity instanceof MyBaseActivity && ((MyBaseActivity) mActivity).isKeyboardShow();
    }
}
