/*
 * Lets the user change their password using three text fields. Each edit re-runs onTextChanged,
 * which marks the OK button selected only when all three inputs pass the length check and the two
 * new ones match; that selected state then decides what a tap does. A selected tap calls
 * refresh(), and createRequest sends the old and new passwords. On success the stored account is
 * cleared and the login screen is started, so the user signs in again with the new password.
 */
package com.caldelia.sheban.business.changepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.business.loginregister.LoginRegisterFragment;
import com.caldelia.sheban.userinfo.InputValidator;
import com.caldelia.sheban.core.util.ActivityUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.view.widget.GradientButton;

import io.reactivex.Observable;

public final class ChangePasswordFragment extends BaseListFragment<EmptyStringResponse> {
    @BindView(R.id.old_password_edit_text) EditText old_password_edit_text;
    @BindView(R.id.new_password_edit_text) EditText new_password_edit_text;
    @BindView(R.id.new_password_confirm_edit_text) EditText new_password_confirm_edit_text;
    @BindView(R.id.ok_gradient_button) GradientButton ok_gradient_button;

    @Override
    protected int getContentLayoutId() {
        return R.layout.change_password_fragment;
    }

    @OnTextChanged({R.id.old_password_edit_text, R.id.new_password_edit_text, R.id.new_password_confirm_edit_text})
    void onTextChanged() {
        // Example: old and new pass the length check but the confirm field differs by one
        // character, so the equality test fails and the button stays unselected.
        ok_gradient_button.setSelected(
                InputValidator.isPasswordLengthValid(old_password_edit_text.getText().toString())
                        && InputValidator.isPasswordLengthValid(new_password_edit_text.getText().toString())
                        && InputValidator.isPasswordLengthValid(new_password_confirm_edit_text.getText().toString())
                        && ObjectUtils.equal(new_password_edit_text.getText().toString(), new_password_confirm_edit_text.getText().toString()));
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // The selected flag doubles as the validity result; unselected taps only explain why,
        // checking for a mismatch first and falling back to a general invalid-input toast, for
        // example on a length failure.
        if (ok_gradient_button.isSelected()) {
            refresh();
        } else if (!ObjectUtils.equal(new_password_edit_text.getText().toString(), new_password_confirm_edit_text.getText().toString())) {
            UiUtils.instance.showToast(context, "两次密码输入不一致");
        } else {
            UiUtils.instance.showToast(context, "输入不正确");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("修改密码");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
    }

    @Override
    protected void onFetchSuccess(@NonNull EmptyStringResponse dataResponse, @NonNull RefreshParams params) throws Exception {
        super.onFetchSuccess(dataResponse, params);
        UiUtils.instance.showToast(context, "修改成功");
        // Account data is cleared before the login screen opens; the false argument to newIntent
        // is passed as given.
        AccountManager.getInstance().clearAccount();
        ActivityUtils.instance.startBaseActivityIntent(this, LoginRegisterFragment.newIntent(false));
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams params) {
        // Only the old and new passwords go to the server; the confirmation field is checked
        // locally.
        return httpClient.accountApi.changePsw(old_password_edit_text.getText().toString(),
                new_password_edit_text.getText().toString());
    }
}
