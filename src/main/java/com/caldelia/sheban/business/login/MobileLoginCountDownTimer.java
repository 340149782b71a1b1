/*
 * Drives the resend cooldown on MobileLoginFragment's send-code view. Each tick disables the view
 * and shows the whole seconds left. Finishing re-enables it and restores the send-code label.
 */
package com.caldelia.sheban.business.login;

import android.os.CountDownTimer;

class MobileLoginCountDownTimer extends CountDownTimer {

  final MobileLoginFragment fragment;

  MobileLoginCountDownTimer(MobileLoginFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override public void onFinish() {
    this.fragment.mSendVerificationCodeView.setEnabled(true);
    this.fragment.mSendVerificationCodeView.setText("发送验证码");
  }

  @Override public void onTick(long millisUntilFinished) {
    this.fragment.mSendVerificationCodeView.setEnabled(false);
    // Integer division truncates, so 42,700 ms left shows 42.
    this.fragment.mSendVerificationCodeView.setText((millisUntilFinished / 1000) + "秒后重试");
  }
}
