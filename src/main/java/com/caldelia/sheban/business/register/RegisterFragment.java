/*
 * Registration screen. The user enters a phone number, verification code and password, requests a
 * code, then submits through the base list fragment's refresh cycle, which builds the call in
 * createRequest and reports back in onFetchSuccess. On success the returned token is saved to
 * preferences, and the same phone and password are used to log in. The login result decides
 * between the main screen and a profile-setup step, and the token is removed again on both
 * outcomes. A 60-second countdown blocks re-sending the code and is cancelled when the view is
 * destroyed.
 */
package com.caldelia.sheban.business.register;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.prefs.AppPrefs;
import com.caldelia.sheban.userinfo.InputValidator;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.invitecode.InviteCodeFragment;
import com.caldelia.sheban.business.login.AreaCodeSelector;
import com.caldelia.sheban.business.login.LoginFragment;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.business.main.MainFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateFemaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileCreateMaleBasicFragment;
import com.caldelia.sheban.business.profile.create.ProfileSexFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.exception.ResponseCodeException;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.account.RegisterResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

import io.reactivex.Observable;

/**
 * 注册界面
 */
public final class RegisterFragment extends BaseListFragment<RegisterResponse> {

    /**
     * The bound views are assigned by RegisterFragment_ViewBinding and set back to null on unbind,
     * so they are only usable while the view exists.
     */
    @BindView(R.id.phone_number_edit_text)
    EditText phone_number_edit_text;

    @BindView(R.id.verification_code_edit_text)
    EditText verification_code_edit_text;

    @BindView(R.id.password_edit_text)
    EditText password_edit_text;

    @BindView(R.id.send_verification_code_view)
    TextView send_verification_code_view;

    @BindView(R.id.agreement_view)
    CheckBox agreementView;

    @BindView(R.id.areaCode)
    TextView areaCode;

    /**
     * Created in onViewCreated from the areaCode view; this fragment only keeps the reference.
     */
    private AreaCodeSelector areaCodeAdapter;

    /**
     * One timer is shared by the whole fragment: 60,000 ms in total with a tick every 1,000 ms. It
     * is started after a code is sent and cancelled in onDestroyView.
     */
    private final CountDownTimer verificationTimer = new VerificationCountDownTimer(this, 60 * 1000, 1 * 1000);

    @Override
    protected int getContentLayoutId() {
        return R.layout.register_fragment;
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        // Loading id 1 matches the id this screen passes to performRequest for the code and login
        // calls.
        return 1;
    }

    @Override
    protected void onFetchSuccess(@NonNull RegisterResponse response, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(response, params);
        // The token is stored only until login answers; onLoginSuccess and onLoginError both
        // remove it.
        AppPrefs.getInstance().put("token", response.data.token);
        UiUtils.INSTANCE.showToast(context, "注册成功");
        loginWithPhone();
    }

    @Override
    protected Observable<RegisterResponse> createRequest(@NonNull RefreshParams params) {
        // The fields are read when the request is built, so the values that go to the server are
        // whatever is on screen when next_button calls refresh. The selected area code is not
        // sent.
        String phone = phone_number_edit_text.getText().toString();
        String verificationCode = verification_code_edit_text.getText().toString();
        String pwd = password_edit_text.getText().toString();
        return httpClient.accountApi.register(
                phone,
                verificationCode,
                pwd);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.register);
        // Builds "注册表示您已阅读和同意《用户协议》和《隐私政策》". The lead text is dark grey, and each bracketed title
        // gets a link span that covers exactly its own characters.
        SpannableStringBuilder builder = new SpannableStringBuilder("注册表示您已阅读和同意");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // lastLength marks where the next title starts. The lead text is 11 characters, so the
        // first link spans 11 to 17; after "和" the second link spans 18 to 24.
        int lastLength = builder.length();
        builder.append("《用户协议》");
        builder.setSpan(new AgreementLinkSpan("http://www.agreement.example/user_agreement.html"), lastLength, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("和");
        lastLength = builder.length();
        builder.append("《隐私政策》");
        builder.setSpan(new AgreementLinkSpan("http://www.agreement.example/privacy.html"), lastLength, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

//设置超链接文字可以点击
        agreementView.setText(builder);
        // Without LinkMovementMethod the link spans would be drawn, but their onClick would never
        // fire.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        areaCodeAdapter = new AreaCodeSelector(getChildFragmentManager(), areaCode);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("注册");
        // The title-bar back icon finishes the activity, the same as back().
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, (v) -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks that would otherwise write to send_verification_code_view after
        // the view has been unbound.
        verificationTimer.cancel();
        super.onDestroyView();
    }

    @OnClick(R.id.loginBack)
    void back() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // All four checks must pass before refresh() starts the base-class request cycle that
        // calls createRequest.
        if (InputValidator.isPhoneValid(phone_number_edit_text.getText().toString())
                && ObjectUtils.isNotEmpty(verification_code_edit_text.getText().toString())
                && InputValidator.isPasswordLengthValid(password_edit_text.getText().toString())
                && agreementView.isChecked()) {
            refresh();
        } else {
            // Messages follow a fixed priority: password length, then missing code, then phone,
            // then agreement. For example, a bad phone number combined with a short password
            // reports only the password.
            if (!InputValidator.isPasswordLengthValid(password_edit_text.getText().toString())) {
                UiUtils.INSTANCE.showToast(context, "请输入长度在6-12位的密码");
            } else if (ObjectUtils.isEmpty(verification_code_edit_text.getText().toString())) {
                UiUtils.INSTANCE.showToast(context, "请输入验证码");
            } else if (!InputValidator.isPhoneValid(phone_number_edit_text.getText().toString())) {
                UiUtils.INSTANCE.showToast(context, "手机号不合法");
            } else if (!agreementView.isChecked()) {
                UiUtils.INSTANCE.showToast(context, "请先阅读和同意《用户协议》和《隐私政策》");
            } else {
                UiUtils.INSTANCE.showToast(context, "输入不正确");
            }
        }
    }

    /**
     * 发送验证码按钮
     */
    @OnClick(R.id.send_verification_code_view)
    void send_verification_code_view() {
        // The button is not disabled here; the countdown timer disables it only after a code has
        // been sent successfully.
        if (InputValidator.isPhoneValid(phone_number_edit_text.getText().toString())) {
            requestVerificationCode();
        } else {
            UiUtils.INSTANCE.showToast(context, "手机号不合法");
        }
    }

    @OnClick(R.id.login_look)
    void look(View view) {
        // The selected state tracks whether the password is visible. A selected view switches back
        // to masked text, and then its state is flipped.
        password_edit_text.setTransformationMethod(view.isSelected() ?
                PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        view.setSelected(!view.isSelected());
    }

    private void requestVerificationCode() {
        // Success shows a toast and starts the countdown. A failure never starts the timer, so the
        // button stays usable.
        performRequest(httpClient.accountApi.sendCodeRegister(phone_number_edit_text.getText().toString()), 1, (e) -> {
            UiUtils.INSTANCE.showToast(context, "验证码发送成功");
            verificationTimer.start();
        }, (throwable) -> {
            // Only code 10003 gets a dialog, which offers to open LoginFragment. Any other code,
            // or any other throwable type, is dropped here without feedback.
            if (throwable instanceof ResponseCodeException) {
                ResponseCodeException exception = (ResponseCodeException) throwable;
                //已经注册过了
                if (exception.code == 10003) {
                    new AlertDialog.Builder(getActivity()).setMessage("您的账号已是示例注册用户，可直接登录")
                            .setPositiveButton("直接登录", (dialog, which) -> {
                                dialog.dismiss();
                                ActivityUtils.INSTANCE.startFragment(this, LoginFragment.class);
                            }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                }
            }
        }, null, null);
    }

    private void loginWithPhone() {
        // Logs in with the phone and password still in the fields, right after registration
        // succeeded.
        performRequest(httpClient.accountApi.login(phone_number_edit_text.getText().toString(), password_edit_text.getText().toString()),
                1, this::onLoginSuccess, this::onLoginError, null, null);
    }

    private void onLoginSuccess(@NonNull LoginResponse loginResponse) {
        // Clears the token stored in onFetchSuccess now that login has answered.
        AppPrefs.getInstance().remove("token");
        UiUtils.INSTANCE.showToast(context, "登录成功");
        // If AccountManager.login returns true, the user goes straight to the main screen; if it
        // returns false, the response data picks a profile-completion step.
        if (AccountManager.getInstance().login(phone_number_edit_text.getText().toString(), loginResponse)) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(this, MainFragment.createIntent());
        } else {
            LoginResponse.Data data = loginResponse.data;
            //选择性别界面
            if (data.sex == -1) {
                // A sex value of -1 sends the user to ProfileSexFragment before any other step.
                ActivityUtils.INSTANCE.startFragment(this, ProfileSexFragment.class);
            } else {
                // When invite_code_completed is 0 the user goes to the invite-code step; any other
                // value leads to basic profile creation. In both cases sex 1 uses the request from
                // create(1), and every other value uses the one from create(0).
                if (data.invite_code_completed == 0) {
                    SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
                    SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);
                    if (loginResponse.data.sex == 1) {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, InviteCodeFragment.newIntent(femaleRequest));
                    } else {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, InviteCodeFragment.newIntent(maleRequest));
                    }
                } else {
                    SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
                    SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);
                    if (loginResponse.data.sex == 1) {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, ProfileCreateFemaleBasicFragment.createIntent(femaleRequest));
                    } else {
                        ActivityUtils.INSTANCE.startBaseActivityIntent(this, ProfileCreateMaleBasicFragment.createIntent(maleRequest));
                    }
                }
            }
        }

    }

    private void onLoginError(@NonNull Throwable t) {
        // On login failure the token is dropped and the user is sent to the login/register screen,
        // opened with newIntent(false).
        AppPrefs.getInstance().remove("token");
        ActivityUtils.INSTANCE.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(false));
    }

    /**
     * A link span that opens its URL in the in-app WebViewFragment instead of using URLSpan's
     * default handling.
     */
    private class AgreementLinkSpan extends URLSpan {
        public AgreementLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(RegisterFragment.this, WebViewFragment.createUrlIntent(getURL()));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            // Draws links without an underline and in a gold tone, instead of the paint's default
            // link style.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FFE7B268"));
        }
    }
}
