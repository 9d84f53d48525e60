package com.galvovo.mcc.ucenter.activities;

import com.galvovo.mcc.controls.keyboard.NumberKeyboard;

import java.util.List;

/**
 * A digit fills the next box (masked) and joins the old or the new password, by stage; the sixth
 * old digit moves on to the new password, the sixth new one submits. Delete takes back the last
 * digit of the stage.
 */
class ModifyTradePwdKeyboardListener implements NumberKeyboard.KeyboardListener {

    private static final int LENGTH = 6;

    private final ModifyTradePwdActivity activity;

    ModifyTradePwdKeyboardListener(ModifyTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKey(String digit) {
        if (activity.digitIndex >= LENGTH) {
            return;
        }
        activity.pwdKeyViews.get(activity.digitIndex).setText("●");
        digits().add(digit);
        activity.digitIndex++;
        if (activity.digitIndex == LENGTH) {
            if (activity.settingNewPwd) {
                activity.submitPwdChange();
            } else {
                activity.enterNewPwdStage();
            }
        }
    }

    @Override
    public void onDelete() {
        if (activity.digitIndex == 0 || activity.digitIndex >= LENGTH) {
            return;
        }
        activity.digitIndex--;
        activity.pwdKeyViews.get(activity.digitIndex).setText("");
        digits().remove(digits().size() - 1);
    }

    private List<String> digits() {
        return activity.settingNewPwd ? activity.newPwdDigits : activity.oldPwdDigits;
    }
}
