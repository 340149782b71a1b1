/*
 * Password-reset screen: the user enters a phone number, requests a verification code and types a
 * new password twice. send_verification_code_view checks the phone number before
 * sendVerificationCode posts it and starts the 60 s cooldown that rewrites the same button.
 * next_button validates the form and calls refresh() only when it passes; createRequest builds the
 * reset call from the three fields, and onFetchSuccess confirms and leaves.
 */
package com.caldelia.sheban.business.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.userinfo.InputValidator;

import io.reactivex.Observable;

public final class RetrievePasswordFragment extends BaseListFragment<EmptyStringResponse> {

    // 60 s cooldown before another verification code can be requested
    private final CountDownTimer sendCodeTimer = new VerificationCountDownTimer(this, 60000L, 1000L);
    /**
     * Bound views are assigned by RetrievePasswordFragment_ViewBinding and set back to null in its
     * unbind, so they are usable only while bound.
     */
    @BindView(R.id.phone_number_edit_text) EditText phone_number_edit_text;
    @BindView(R.id.verification_code_edit_text) EditText verification_code_edit_text;
    @BindView(R.id.send_verification_code_view) TextView send_verification_code_view;
    @BindView(R.id.new_password_edit_text) EditText new_password_edit_text;
    @BindView(R.id.new_password_confirm_edit_text) EditText new_password_confirm_edit_text;
    @BindView(R.id.areaCode) TextView areaCode;

    /**
     * Reached only after the phone check in send_verification_code_view. On success it toasts and
     * starts the cooldown, which keeps the button disabled until onFinish.
     */
    private void sendVerificationCode() {
        this.performRequest(httpClient.accountApi.sendCodeChangePsw(
            this.phone_number_edit_text.getText().toString()), 1, (r) -> {
            UiUtils.instance.showToast(context, "验证码发送成功");
            this.sendCodeTimer.start();
        }, null, null, null);
    }

    /**
     * getActivity() is null once the fragment is detached, so a late click does nothing.
     */
    @OnClick(R.id.loginBack) void back() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Each toggle's selected flag records whether its field shows plain text. Unselected switches
     * to visible text and selected switches back to dots, then the flag flips: two clicks starting
     * unselected go visible, then masked.
     */
    @OnClick({ R.id.login_look, R.id.login_re_look }) void look(View view) {
        switch (view.getId()) {
            case R.id.login_look:
                this.new_password_edit_text.setTransformationMethod(
                    view.isSelected() ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                break;

            case R.id.login_re_look:
                this.new_password_confirm_edit_text.setTransformationMethod(
                    view.isSelected() ? PasswordTransformationMethod.getInstance()
                        : HideReturnsTransformationMethod.getInstance());
                break;
        }
        view.setSelected(!view.isSelected());
    }

    /**
     * Checks run in order. Full success calls refresh(); otherwise a bad length in either password
     * wins, then a mismatch, and only then the generic message. The generic message covers an
     * empty phone or code, such as an empty phone with matching passwords of valid length.
     */
    @OnClick(R.id.next_button) void next_button() {
        if (ObjectUtils.isNotEmpty(this.phone_number_edit_text.getText().toString())
            && ObjectUtils.isNotEmpty(this.verification_code_edit_text.getText().toString())
            && InputValidator.isPasswordLengthValid(
            this.new_password_edit_text.getText().toString()) && this.new_password_edit_text
            .getText()
            .toString()
            .equals(this.new_password_confirm_edit_text.getText().toString())) {
            refresh();
        } else if (!InputValidator.isPasswordLengthValid(
            this.new_password_edit_text.getText().toString())
            || !InputValidator.isPasswordLengthValid(
            this.new_password_confirm_edit_text.getText().toString())) {
            UiUtils.instance.showToast(context, "请输入长度在6-12位的密码");
        } else if (!this.new_password_edit_text.getText()
            .toString()
            .equals(this.new_password_confirm_edit_text.getText().toString())) {
            UiUtils.instance.showToast(context, "密码不一致");
        } else {
            UiUtils.instance.showToast(context, "输入有误");
        }
    }

    @Override public void onDestroyView() {
        // Cancelled before super because the timer's callbacks write to
        // send_verification_code_view, which the binding's unbind sets to null.
        this.sendCodeTimer.cancel();
        super.onDestroyView();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.retrievePassword);
        this.title_bar.setLeftIcon(R.drawable.title_bar_back_black,
            v -> RetrievePasswordFragment.this.activity.onBackPressed());
        // Needs areaCode already bound. The selector attaches its own click handler, shows any
        // stored area and hosts its dialog in the child fragment manager.
        areaCodePicker = new AreaCodeSelector(getChildFragmentManager(), areaCode);
        this.title_bar.setVisibility(View.VISIBLE);
        this.title_bar.setCenterText("忘记密码");
        this.title_bar.setLeftIcon(R.drawable.title_bar_back_black, (v) -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override protected int getContentLayoutId() {
        return R.layout.retrieve_password_fragment;
    }

    private AreaCodeSelector areaCodePicker;

    @OnClick(R.id.send_verification_code_view) void send_verification_code_view() {
        // Only a valid phone number sends the request; otherwise a toast is shown and no timer
        // starts.
        if (InputValidator.isPhoneValid(this.phone_number_edit_text.getText().toString())) {
            this.sendVerificationCode();
        } else {
            UiUtils.instance.showToast(context, "手机号不合法");
        }
    }

    @Override protected void onFetchSuccess(@NonNull EmptyStringResponse response,
        @NonNull RefreshParams params) throws Exception {
        // Base success handling runs first, then the confirmation toast and a back press that
        // leaves the screen.
        super.onFetchSuccess(response, params);
        UiUtils.instance.showToast(context, "修改密码成功");
        activity.onBackPressed();
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams params) {
        // Argument order is password, code, phone, unlike the on-screen order; it must keep
        // matching getBackPsw's parameters.
        return httpClient.accountApi.getBackPsw(new_password_edit_text.getText().toString(),
            verification_code_edit_text.getText().toString(),
            phone_number_edit_text.getText().toString());
    }

    @Override protected int getLoadingId(@NonNull RefreshParams params) {
        // This is the same id 1 that sendVerificationCode passes to performRequest.
        return 1;
    }
}
