/*
 * Password login screen. The user enters a phone number and password and must tick the agreement
 * box before Next calls the base class's refresh(). createRequest builds the login request from
 * the two fields. On success, onFetchSuccess records the login through AccountManager and routes
 * to the main screen or to a setup screen, chosen from the response. createIntent and
 * onParseArguments carry a preset number, password and auto-login flag through Intent extras,
 * which onViewCreated applies after building the clickable agreement text and the title bar.
 */
package com.caldelia.sheban.business.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.caldelia.sheban.business.register.RegisterFragment;
import com.caldelia.sheban.business.webview.WebViewFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.account.LoginResponse;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;

import io.reactivex.Observable;

public final class LoginFragment extends BaseListFragment<LoginResponse> {
    /**
     * Extra keys shared by createIntent, which writes them, and onParseArguments, which reads them
     * back.
     */
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_AUTO_LOGIN = "auto_login";

    /**
     * Filled by onParseArguments before the view exists and applied in onViewCreated; null when
     * the launching intent carries no such extra.
     */
    private String presetPhoneNumber;
    private String presetPassword;
    /**
     * False unless the intent sets it, since getBooleanExtra defaults to false.
     */
    private boolean autoLogin;

    @BindView(R.id.phone_number_edit_text)
    EditText phone_number_edit_text;
    @BindView(R.id.password_edit_text)
    EditText password_edit_text;
    @BindView(R.id.next_button)
    NextButton next_button;
    @BindView(R.id.agreement_view)
    AppCompatCheckBox agreementView;
    @BindView(R.id.areaCode)
    TextView areaCode;
    private AreaCodeSelector areaCodePicker;

    @Override
    protected Observable<LoginResponse> createRequest(@NonNull RefreshParams refreshParams) {
        // Both fields are read at the moment the request is built, so the values sent are whatever
        // is on screen when Next passes its checks.
        return httpClient.accountApi.login(phone_number_edit_text.getText().toString(),
                password_edit_text.getText().toString());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.loginBack)
    void back() {
        if (getActivity() != null) getActivity().finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.login_look)
    void look(View view) {
        // The view's selected flag means the password is currently shown: when selected, masking
        // is restored, otherwise HideReturnsTransformationMethod shows plain text, and the flag is
        // then flipped. From the default unselected state, a first tap reveals the password and
        // marks the view selected.
        password_edit_text.setTransformationMethod(view.isSelected() ?
                PasswordTransformationMethod.getInstance() :
                HideReturnsTransformationMethod.getInstance());
        view.setSelected(!view.isSelected());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mobile_password_login)
    void mobileLogin() {
        // Opens the code-login screen, whose password_login button starts this class again.
        ActivityUtils.INSTANCE.startFragment(this, MobileLoginFragment.class);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.next_button)
    void next_button() {
        // An empty field is checked before the agreement box, so the account/password toast wins
        // over the agreement toast. refresh() is called only when both fields are non-empty and
        // the box is checked.
        if (phone_number_edit_text.getText().length() > 0 &&
                password_edit_text.getText().length() > 0) {
            if (agreementView.isChecked())
                refresh();
            else
                UiUtils.INSTANCE.showToast(context, "请先阅读和同意《用户协议》和《隐私政策》");
        } else {
            UiUtils.INSTANCE.showToast(context, "请输入正确的账号密码");
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.login);
        // Presets are applied only when non-empty, so a missing extra leaves the field as the
        // layout set it.
        if (ObjectUtils.isNotEmpty(presetPhoneNumber)) phone_number_edit_text.setText(presetPhoneNumber);
        if (ObjectUtils.isNotEmpty(presetPassword)) password_edit_text.setText(presetPassword);
        // Auto-login goes through the same click handler as a manual tap, so the empty-field and
        // agreement checks still apply.
        if (autoLogin) {
            next_button.performClick();
        }

        // The gray span is set while the builder holds only the intro text. With
        // SPAN_EXCLUSIVE_EXCLUSIVE it does not grow over text appended later, so the titles and
        // the joining character keep their own styling or none.
        SpannableStringBuilder agreementTextStringBuilder = new SpannableStringBuilder("请注册表示您确认自身满18岁并已阅读\n和同意");
        agreementTextStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, agreementTextStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // start marks where each title begins, so its link span covers exactly the appended title
        // and nothing before it.
        int start = agreementTextStringBuilder.length();
        agreementTextStringBuilder.append("《用户协议》");
        agreementTextStringBuilder.setSpan(new AgreementLinkSpan("http://www.agreements.example/user_agreement_sb.html"), start, agreementTextStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextStringBuilder.append("及");
        start = agreementTextStringBuilder.length();
        agreementTextStringBuilder.append("《隐私政策》");
        agreementTextStringBuilder.setSpan(new AgreementLinkSpan("http://www.agreements.example/privacy_sb.html"), start, agreementTextStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(agreementTextStringBuilder);
        // LinkMovementMethod routes taps on the text to the spans' onClick; without it the links
        // would not respond.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        areaCodePicker = new AreaCodeSelector(getChildFragmentManager(), areaCode);
        // The title bar's back icon finishes the host activity, the same as the loginBack button.
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("密码登录");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> {
            if (getActivity() != null) getActivity().finish();
        });
    }

    /**
     * Link span for the agreement titles. It opens its URL in the app's own web view screen
     * instead of URLSpan's default handling, and is drawn without underline in a fixed color.
     */
    private class AgreementLinkSpan extends URLSpan {

        public AgreementLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(LoginFragment.this, WebViewFragment.createUrlIntent(getURL()));
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
            textPaint.setColor(Color.parseColor("#FFE7B268"));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.register_view)
    void register() {
        ActivityUtils.INSTANCE.startFragment(this, RegisterFragment.class);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.retrieve_password_view)
    void retrieve_password_view() {
        ActivityUtils.INSTANCE.startFragment(this, RetrievePasswordFragment.class);
    }

    /**
     * Builds the intent that hosts this fragment: 'fragment_class' names the class, and the three
     * keyed extras feed onParseArguments. Passing autoLogin true makes the screen submit as soon
     * as its view is created.
     */
    public static Intent createIntent(@NonNull String phoneNumber, @NonNull String password, boolean autoLogin) {
        return new Intent()
                .putExtra("fragment_class", LoginFragment.class)
                .putExtra(KEY_PHONE_NUMBER, phoneNumber)
                .putExtra(KEY_PASSWORD, password)
                .putExtra(KEY_AUTO_LOGIN, autoLogin);
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onParseArguments(intent, arguments);
        // getStringExtra yields null for an absent key, which onViewCreated handles through its
        // isNotEmpty checks.
        presetPhoneNumber = intent.getStringExtra(KEY_PHONE_NUMBER);
        presetPassword = intent.getStringExtra(KEY_PASSWORD);
        autoLogin = intent.getBooleanExtra(KEY_AUTO_LOGIN, false);
    }

    @Override
    protected void onFetchSuccess(@NonNull LoginResponse data, @NonNull RefreshParams refreshParams) throws Exception {
        // The response is handed to AccountManager together with the phone number still in the
        // field. A true return goes straight to the main screen; only otherwise does the
        // response's profile data choose the next step.
        super.onFetchSuccess(data, refreshParams);
        UiUtils.INSTANCE.showToast(context, "登录成功");
        if (AccountManager.getInstance().login(phone_number_edit_text.getText().toString(), data)) {
            ActivityUtils.INSTANCE.startBaseActivityIntent(this, MainFragment.createIntent());
        } else if (data.data.sex == -1) {
            ActivityUtils.INSTANCE.startFragment(this, ProfileSexFragment.class);
        } else if (data.data.invite_code_completed == 0) {
            SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
            SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);
            // sex 1 takes the create(1) request and the female screen; every other value,
            // including 0, takes create(0) and the male screen. Example: sex 1 with
            // invite_code_completed 0 opens InviteCodeFragment with the create(1) request.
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

    @Override
    protected int getLoadingId(@NonNull RefreshParams refreshParams) {
        // Returns 1 for every refresh, whatever refreshParams holds.
        return 1;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_fragment;
    }
}
