/*
 * Screen that collects an ID card number and a real name into the shared self-info request. Both
 * inputs must pass InputValidator before the done text is selected, and saving writes them to
 * id_card and real_name together. The id field always starts empty, whatever the request already
 * holds.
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

public final class ProfileIdCardFragment extends ProfileIdNumEditTextFragment {

    /**
     * Takes the base intent built from the request and mode and adds this class as its
     * fragment_class extra.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean femaleMode) {
        return BaseSetSelfInfoFragment.createIntent(request, femaleMode).putExtra("fragment_class", ProfileIdCardFragment.class);
    }

    @Override
    protected boolean validateInputs(@Nullable String idNum, @Nullable String name) {
        return InputValidator.isIdCardValid(idNum) && InputValidator.isNameValid(name);
    }

    @Override
    protected void saveInputs(@Nullable String idNum, @Nullable String name) {
        selfInfoRequest.id_card = idNum;
        selfInfoRequest.real_name = name;
    }

    @Nullable
    @Override
    protected String getOriginalText() {
        // Returning empty means the id field is not prefilled from selfInfoRequest.id_card.
        return "";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("身份证");
        edit_text.setHint("请输入身份证号");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        name_text.setHint("请输入姓名");
        name_text.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filters = new InputFilter[1];
        // The filter caps input at 26 characters, more than the 18 the hint names, so the filter
        // alone does not hold the field to 18.
        filters[0] = new InputFilter.LengthFilter(26);
        edit_text.setFilters(filters);
        hint_text_view.setText("长度为 18");
        name_text_view.setText("长度至少为1");
    }
}
