/*
 * Supplies the QQ hooks for ProfileBaseEditTextFragment. Input is checked with
 * InputValidator.isCodeValid, accepted text is stored in selfInfoRequest.qq, and getOriginalText
 * reads the same field, so the saved value and the starting value are the same field. createIntent
 * opens the editor through the shared self-info launch intent.
 */
package com.caldelia.sheban.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.userinfo.BaseSetSelfInfoFragment;
import com.caldelia.sheban.userinfo.InputValidator;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public final class QqEditFragment extends ProfileBaseEditTextFragment {
    
    /**
     * Reuses the base self-info intent and tags it with this class under "fragment_class", the
     * same string ProfileEditHostFragment keeps as KEY_FRAGMENT_CLASS.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean female) {
        return BaseSetSelfInfoFragment.createIntent(request, female)
                .putExtra("fragment_class", QqEditFragment.class);
    }
    
    @Override
    protected boolean validateText(@Nullable String text) {
        return InputValidator.isCodeValid(text);
    }
    
    @Override
    protected void saveText(@Nullable String text) {
        selfInfoRequest.qq = text;
    }
    
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        title_bar.setCenterText("QQ");
        
        edit_text.setHint("请输入 QQ");
        edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the whole filter array, so this 16-character cap is the only filter
        // on the field.
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        edit_text.setFilters(filters);
        // Limits typed characters to the digits 0 to 9, on top of the numeric input type set
        // above.
        KeyListener numberKeyListener = DigitsKeyListener.getInstance("0123456789");
        edit_text.setKeyListener(numberKeyListener);
        hint_text_view.setText("长度至少为 5");
    }
    
    @Override
    protected @Nullable
    String getOriginalText() {
        return selfInfoRequest.qq;
    }
}
