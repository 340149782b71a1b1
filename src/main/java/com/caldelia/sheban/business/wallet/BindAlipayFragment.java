/*
 * Form that sends the text of two input fields to userApi.setAlipayAccount by driving the
 * BaseListFragment refresh cycle. The next button checks that both fields are non-empty and calls
 * refresh(); the base class then builds the request through createRequest, and onFetchSuccess
 * shows the server message and closes the activity. Launch extras from createIntent are read in
 * onParseArguments and copied into the fields in onViewCreated. With auto_login set, the button is
 * then clicked in code so the request can start without user input.
 */
package com.caldelia.sheban.business.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.analytics.AnalyticsEvents;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.view.widget.NextButton;

public final class BindAlipayFragment extends BaseListFragment<EmptyStringResponse> {

    private static final String PHONE_NUMBER_EXTRA = "phone_number";
    private static final String PASSWORD_EXTRA = "password";
    private static final String AUTO_LOGIN_EXTRA = "auto_login";

    @BindView(R.id.phone_number_edit_text)
    EditText phone_number_edit_text;

    @BindView(R.id.password_edit_text)
    EditText password_edit_text;

    @BindView(R.id.next_button)
    NextButton next_button;

    private String phoneNumber;
    private String password;
    private boolean autoLogin;

    /**
     * Builds the launch intent; the three extras are read back by onParseArguments under the same
     * keys.
     */
    public static Intent createIntent(@NonNull final String phoneNumber, @NonNull final String password, boolean autoLogin) {
        return new Intent().putExtra("fragment_class", BindAlipayFragment.class)
                .putExtra(PHONE_NUMBER_EXTRA, phoneNumber)
                .putExtra(PASSWORD_EXTRA, password)
                .putExtra(AUTO_LOGIN_EXTRA, autoLogin);
    }

    @Override
    protected int getLoadingId(@NonNull RefreshParams params) {
        // Every refresh uses loading id 1, whatever the params.
        return 1;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bind_alipay_fragment;
    }

    @Override
    protected io.reactivex.Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams params) {
        // The fields are read when the request is built, so it sends whatever is on screen at the
        // time refresh() runs.
        return httpClient.userApi.setAlipayAccount(this.phone_number_edit_text.getText().toString(), this.password_edit_text.getText().toString());
    }

    @Override
    protected void onFetchSuccess(@NonNull EmptyStringResponse data, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(data, params);
        UiUtils.instance.showToast(context, data.msg);
        // getActivity() returns null once the fragment is detached, so the check avoids a crash if
        // the response arrives late.
        if (this.getActivity() != null) this.getActivity().finish();
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // Only length is checked, so any non-empty text in both fields, even spaces, starts the
        // request. Otherwise a toast asks for valid input.
        if (this.phone_number_edit_text.getText().length() > 0 && this.password_edit_text.getText().length() > 0) {
            refresh();
        }else{
            UiUtils.instance.showToast(context, "请输入正确的账号和姓名");
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        AnalyticsEvents.PvEvents.trackPageView(AnalyticsEvents.PvEvents.login);
        if (ObjectUtils.isNotEmpty(phoneNumber))
            this.phone_number_edit_text.setText(phoneNumber);
        if (ObjectUtils.isNotEmpty(password))
            this.password_edit_text.setText(password);
        // Clicks the button in code after the fields are filled above, so the button's usual click
        // handling decides whether a request is sent.
        if (autoLogin)
            this.next_button.performClick();

        //标题栏
        this.title_bar.setVisibility(View.VISIBLE);
        this.title_bar.setCenterText("绑定支付宝");
        // The back icon closes the host activity, with the same null check as after a successful
        // request.
        this.title_bar.setLeftIcon(R.drawable.title_bar_back_black, v->{if (this.getActivity() != null) this.getActivity().finish();});
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle defaultArguments) {
        super.onParseArguments(intent, defaultArguments);
        // Missing extras leave phoneNumber and password null and autoLogin false. onViewCreated
        // copies the strings only when ObjectUtils.isNotEmpty accepts them.
        phoneNumber = intent.getStringExtra(PHONE_NUMBER_EXTRA);
        password = intent.getStringExtra(PASSWORD_EXTRA);
        autoLogin = intent.getBooleanExtra(AUTO_LOGIN_EXTRA, false);
    }
}
