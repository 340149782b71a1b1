/*
 * Supplies the WeChat hooks for the base edit-text fragment. Validation only requires non-empty
 * text through InputValidator.isNonEmpty, accepted text is written to selfInfoRequest.wechat, and
 * getOriginalText reads that same field. Unlike the QQ editor, it accepts free text input capped
 * at 26 characters.
 */
package com.caldelia.sheban.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.sheban.userinfo.BaseSetSelfInfoFragment;
import com.caldelia.sheban.userinfo.InputValidator;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;

public final class WechatEditFragment extends ProfileBaseEditTextFragment {
    
    /**
     * Same launch path as the other profile editors; only the "fragment_class" extra differs.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean female) {
        return BaseSetSelfInfoFragment.createIntent(request, female)
                .putExtra("fragment_class", WechatEditFragment.class);
    }
    
    @Override
    protected boolean validateText(@Nullable String text) {
        return InputValidator.isNonEmpty(text);
    }
    
    @Override
    protected void saveText(@Nullable String text) {
        selfInfoRequest.wechat = text;
    }
    
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        title_bar.setCenterText("微信");
        
        edit_text.setHint("请输入微信");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        // Replaces any filters already set, so text beyond 26 characters is dropped.
        InputFilter[] filters = {new InputFilter.LengthFilter(26)};
        edit_text.setFilters(filters);
        hint_text_view.setText("长度至少为 1");
    }
    
    @Override
    protected @Nullable
    String getOriginalText() {
        return selfInfoRequest.wechat;
    }
}
