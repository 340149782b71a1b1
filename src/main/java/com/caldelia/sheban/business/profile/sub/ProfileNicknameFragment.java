/*
 * Nickname screen built on the single-text edit base, with a next button that checks the nickname
 * before saving it to the request in place of the title bar's done text. next_button rejects empty
 * or one-character input and saves at once when the text equals the starting nickname. Otherwise
 * it asks the user API whether the name exists, and saves and goes back only when it does not. The
 * female-mode flag set in createIntent is static, so all instances share it and it holds the value
 * from the last intent built.
 */
package com.caldelia.sheban.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.caldelia.sheban.R;
import com.caldelia.sheban.userinfo.BaseSetSelfInfoFragment;
import com.caldelia.sheban.userinfo.InputValidator;
import com.caldelia.sheban.common.ObjectUtils;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.caldelia.sheban.view.widget.NextButton;

public final class ProfileNicknameFragment extends ProfileBaseEditTextFragment {

    @BindView(R.id.next_button)
    NextButton next_button;

    @BindView(R.id.ll_femail)
    LinearLayout ll_femail;

    private String originalNickname;
    /**
     * Set by createIntent rather than read from the intent, and read in onViewCreated to show or
     * hide ll_femail.
     */
    private static boolean femaleMode;

    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean femaleMode) {
        ProfileNicknameFragment.femaleMode = femaleMode;
        return BaseSetSelfInfoFragment.createIntent(request, femaleMode).putExtra("fragment_class", ProfileNicknameFragment.class);
    }

    @Override
    protected boolean validateText(@Nullable String text) {
        return InputValidator.isNameValid(text);
    }

    @Override
    protected void saveText(@Nullable String text) {
        selfInfoRequest.nickname = text;
    }

    @Override
    @Nullable
    protected String getOriginalText() {
        return selfInfoRequest.nickname;
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // For example, "a" is rejected as too short, while "ab" passes both checks here; the
        // 12-character limit comes from the input filter.
        if(ObjectUtils.isEmpty(edit_text.getText().toString())) {
            UiUtils.instance.showToast(context, "不能为空");
            return;
        } else if(edit_text.getText().toString().length() < 2) {
            UiUtils.instance.showToast(context, "至少两位");
            return;
        }
        // Comparing against the nickname captured in onViewCreated skips the network check when
        // the user kept the starting nickname.
        if(ObjectUtils.equal(edit_text.getText().toString(), originalNickname)) {
            saveText(edit_text.getText().toString());
            activity.onBackPressed();
        } else {
            // The button is disabled while the request runs and re-enabled on both success and
            // error, so repeat taps cannot start parallel checks.
            next_button.setEnabled(false);
            final String checkedNickname = edit_text.getText().toString();
            performRequest(httpClient.userApi.checkNicknameExist(checkedNickname), 1, response -> {
                        next_button.setEnabled(true);
                        // When nickname_exist is set, the server's message is shown and the user
                        // stays on the screen.
                        if(BoolFlags.isSet(response.data.nickname_exist)) {
                            UiUtils.instance.showToast(context, response.msg);
                        } else {
                            // This saves the text that was checked, even if the field changed
                            // while the request was running.
                            saveText(checkedNickname);
                            activity.onBackPressed();
                        }
                    },
                    e -> next_button.setEnabled(true),
                    () -> {
                    }, disposable -> {
                    });
        }
    }

    /**
     * Overrides the base handler, so edits on this screen no longer drive the title bar's selected
     * state or the hint; the next button stays enabled. Both the base watcher and the nickname
     * watcher reach this override through virtual dispatch.
     */
    @Override
    @OnTextChanged(R.id.edit_text)
    void onTextChanged() {
        if (validateText(edit_text.getText().toString())) {
            next_button.setEnabled(true);
        } else {
            next_button.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured after the base onViewCreated has put the request's nickname in the field, so it
        // holds the starting value that next_button compares against.
        originalNickname = getOriginalText();
        ll_femail.setVisibility(femaleMode ? View.VISIBLE : View.GONE);
        title_bar.setCenterText("昵称");
        edit_text.setHint("请输入昵称");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(12);
        edit_text.setFilters(filters);
        hint_text_view.setText("请输入 2-12 个非空字符");
        // The done text is hidden because the next button takes its place.
        title_bar.right_text_view.setVisibility(View.GONE);

        // Moves the cursor to the end again, now that the input type and filter have been changed
        // on the already filled field.
        if (!TextUtils.isEmpty(originalNickname)) {
            edit_text.setSelection(originalNickname.length());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_nickname_base_edit_text_fragment_update;
    }
}
