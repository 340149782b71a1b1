/*
 * Drives the resend cooldown on RetrievePasswordFragment's send-code view, created there with a 60
 * s span and 1 s ticks. Each tick disables the view and shows the whole seconds left, and
 * finishing re-enables it.
 */
package com.caldelia.sheban.business.login;

import android.os.CountDownTimer;

class VerificationCountDownTimer extends CountDownTimer {

  final RetrievePasswordFragment fragment;

  VerificationCountDownTimer(RetrievePasswordFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override public void onFinish() {
    this.fragment.send_verification_code_view.setEnabled(true);
    this.fragment.send_verification_code_view.setText("发送验证码");
  }

  @Override public void onTick(long millisUntilFinished) {
    this.fragment.send_verification_code_view.setEnabled(false);
    // Integer division truncates, so 59,999 ms left shows 59.
    this.fragment.send_verification_code_view.setText((millisUntilFinished / 1000) + "秒后重试");
  }
}
