/*
 * Verification-code login screen: the user enters a phone number, requests a code, and submits the
 * number and code once the agreement box is ticked. sendVerificationCode calls the send-code API
 * and starts a 60-second countdown when the response arrives. next checks the fields and the box,
 * then calls refresh(); createRequest builds the code-login request. onFetchSuccess records the
 * login and routes onward by the same rules as LoginFragment. The countdown timer lives with the
 * fragment and is cancelled whenever the view is destroyed.
 */
package com.caldelia.sheban.business.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.invitecode.InviteCodeFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateFemaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateMaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileSexFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;

import io.reactivex.Observable;

public class MobileLoginFragment extends BaseListFragment<LoginResponse> {

    @BindView(R.id.phone_number_edit_text)
    EditText mPhoneNumberEditText;
    /**
     * Holds the verification code: createRequest sends it as the second argument of loginWithCode,
     * and the empty-field toast asks for account and code.
     */
    @BindView(R.id.password_edit_text)
    EditText mPasswordEditText;
    @BindView(R.id.send_verification_code_view)
    TextView mSendVerificationCodeView;
    @BindView(R.id.next_button)
    NextButton mNextButton;
    @BindView(R.id.agreement_view)
    AppCompatCheckBox agreementView;
    @BindView(R.id.areaCode)
    TextView areaCode;
    private AreaCodeSelector areaCodePicker;

    /**
     * Created once with the fragment, not per view: a 60000 ms total at 1000 ms intervals gives 60
     * ticks. Being final, the same timer is restarted by each send response and outlives view
     * recreation, which is why onDestroyView cancels it.
     */
    private final CountDownTimer countDownTimer = new MobileLoginCountDownTimer(this, 60000L, 1000L);

    @Override
    protected int getContentLayoutId() {
        return R.layout.mobile_login_fragment;
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams refreshParams) {
        return 1;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.loginBack)
    void back() {
        if (getActivity() != null) getActivity().finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.send_verification_code_view)
    void sendVerificationCode() {
        // Only an empty number is rejected here; no format check is made on what is typed.
        if (mPhoneNumberEditText.getText().length() > 0) {
            String phoneNumber = mPhoneNumberEditText.getText().toString();
            // The lambda receiving the response starts the countdown, so the timer runs only after
            // the send-code request answers. An empty field never reaches the API.
            performRequest(httpClient.accountApi.sendCodeLogin(phoneNumber), 0, response -> countDownTimer.start(), null, null, null);
        } else {
            UiUtils.INSTANCE.showToast(context, "请输入正确的账号");
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mobile_password_login)
    void password_login() {
        // Switches to the password screen, whose mobileLogin button leads back here.
        ActivityUtils.INSTANCE.startFragment(this, LoginFragment.class);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.next_button)
    void next() {
        // Same checks and order as the password screen: an empty field takes precedence over the
        // unchecked agreement box, and refresh() runs only when both conditions are satisfied.
        if (mPhoneNumberEditText.getText().length() > 0 &&
                mPasswordEditText.getText().length() > 0) {
            if (agreementView.isChecked())
                refresh();
            else {
                UiUtils.INSTANCE.showToast(context, "请先阅读和同意《用户协议》和《隐私政策》");
            }
        } else {
            UiUtils.INSTANCE.showToast(context,
                    "请输入正确的账号和验证码");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown once the view is torn down. The timer field outlives the view, so
        // without this it would keep ticking until its 60 seconds are up.
        countDownTimer.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.mobileLogin);
        // Builds the same agreement text as the password screen. The gray span covers the intro
        // only and, being exclusive at both ends, does not extend over the appended titles; each
        // start index makes a link span cover exactly its title.
        SpannableStringBuilder agreementTextStringBuilder = new SpannableStringBuilder("请注册表示您确认自身满18岁并已阅读\n和同意");
        agreementTextStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, agreementTextStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = agreementTextStringBuilder.length();
        agreementTextStringBuilder.append("《用户协议》");
        agreementTextStringBuilder.setSpan(new AgreementLinkSpan("http://www.agreements.example/user_agreement_sb.html"), start, agreementTextStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextStringBuilder.append("及");
        start = agreementTextStringBuilder.length();
        agreementTextStringBuilder.append("《隐私政策》");
        agreementTextStringBuilder.setSpan(new AgreementLinkSpan("http://www.agreements.example/privacy_sb.html"), start, agreementTextStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(agreementTextStringBuilder);
        // Needed for taps on the link spans to reach their onClick.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        areaCodePicker = new AreaCodeSelector(getChildFragmentManager(), areaCode);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("登录");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> {
            if (getActivity() != null) getActivity().finish();
        });
    }

    @Override
    protected Observable<LoginResponse> createRequest(@NonNull RefreshParams refreshParams) {
        // Both fields are read when the request is built; the second one carries the verification
        // code.
        return httpClient.accountApi.loginWithCode(mPhoneNumberEditText.getText().toString(),
                mPasswordEditText.getText().toString());
    }

    @Override
    protected void onFetchSuccess(@NonNull LoginResponse data, @NonNull RefreshParams refreshParams) throws Exception {
        super.onFetchSuccess(data, refreshParams);
        UiUtils.INSTANCE.showToast(context, "登录成功");
        // Routing after login matches LoginFragment. A true result from AccountManager.login opens
        // the main screen; otherwise sex -1 opens sex selection, invite_code_completed 0 opens the
        // invite-code screen, and anything else opens basic profile creation.
        if (AccountManager.getInstance().login(mPhoneNumberEditText.getText().toString(), data)) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(this, MainFragment.createIntent());
        } else if (data.data.sex == -1) {
            ActivityUtils.INSTANCE.startFragment(this, ProfileSexFragment.class);
        } else if (data.data.invite_code_completed == 0) {
            SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
            SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);
            // sex 1 selects the create(1) request and the female screen; any other sex, including
            // 0, selects create(0) and the male screen.
            if (data.data.sex == 1) {
                ActivityUtils.INSTANCE.startBaseActivityIntent(this, InviteCodeFragment.newIntent(femaleRequest));
            } else {
                ActivityUtils.INSTANCE.startBaseActivityIntent(this, InviteCodeFragment.newIntent(maleRequest));
            }
        } else {
            SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
            SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);
            if (data.data.sex == 1) {
                ActivityUtils.INSTANCE.startBaseActivityIntent(this, ProfileCreateFemaleBasicFragment.createIntent(femaleRequest));
            } else {
                ActivityUtils.INSTANCE.startBaseActivityIntent(this, ProfileCreateMaleBasicFragment.createIntent(maleRequest));
            }
        }

    }

    /**
     * Opens agreement links inside the app's web view screen and draws them without underline in a
     * fixed color, like the span in LoginFragment.
     */
    private class AgreementLinkSpan extends URLSpan {

        public AgreementLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(MobileLoginFragment.this, WebViewFragment.createUrlIntent(getURL()));
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
            textPaint.setColor(Color.parseColor("#FFE7B268"));
        }
    }
}
