/*
 * Drives the send-code view while the user waits for a new code. Each tick keeps the view disabled
 * and shows the remaining seconds, and finishing re-enables it with its default label.
 */
package com.caldelia.sheban.business.register;

import android.os.CountDownTimer;

/**
 * 验证码发送等待倒计时
 */
class VerificationCountDownTimer extends CountDownTimer {
    final RegisterFragment fragment;

    VerificationCountDownTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.send_verification_code_view.setEnabled(false);
        // Integer division rounds down. For example, 59,500 ms left shows "59秒后重试".
        fragment.send_verification_code_view.setText((millisUntilFinished / 1000) + "秒后重试");
    }

    @Override
    public void onFinish() {
        fragment.send_verification_code_view.setEnabled(true);
        fragment.send_verification_code_view.setText("发送验证码");
    }
}
