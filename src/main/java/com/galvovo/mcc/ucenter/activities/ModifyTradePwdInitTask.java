package com.galvovo.mcc.ucenter.activities;

/** Shortly after the page opens, the digit pad comes up. */
class ModifyTradePwdInitTask implements Runnable {

    private final ModifyTradePwdActivity activity;

    ModifyTradePwdInitTask(ModifyTradePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.keyboard.show();
        }
    }
}
