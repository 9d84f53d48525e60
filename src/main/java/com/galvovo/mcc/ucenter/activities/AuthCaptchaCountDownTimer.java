package com.galvovo.mcc.ucenter.activities;

import android.os.CountDownTimer;

import com.galvovo.mcc.R;

/** The resend countdown: "N秒" while it runs, then "重新获取验证码" again. */
class AuthCaptchaCountDownTimer extends CountDownTimer {

    private final AuthPhoneCaptchaActivity activity;

    AuthCaptchaCountDownTimer(AuthPhoneCaptchaActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvSendCode.setText(millisUntilFinished / 1000 + "秒");
        activity.tvSendCode.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.tvSendCode.setText("重新获取验证码");
        activity.tvSendCode.setEnabled(true);
        activity.tvSendCode.setTextColor(activity.getResources().getColor(R.color.theme_color));
    }
}
