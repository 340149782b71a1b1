/*
 * Base screen for two linked inputs, an id number and a name, which subclasses validate and save
 * as a pair. Both fields feed one onTextChanged handler. That handler selects the title bar's done
 * text only when validateInputs accepts both values, and otherwise shows one of the two hint
 * views. The done click checks that selected flag before calling saveInputs and going back, so
 * nothing is saved while the pair is invalid.
 */
package com.caldelia.sheban.business.profile.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.caldelia.sheban.R;
import com.caldelia.sheban.userinfo.BaseSetSelfInfoFragment;

public abstract class ProfileIdNumEditTextFragment extends BaseSetSelfInfoFragment {

    @BindView(R.id.edit_text)
    protected EditText edit_text;

    @BindView(R.id.hint_text_view)
    protected TextView hint_text_view;

    @BindView(R.id.name_text)
    protected EditText name_text;

    @BindView(R.id.name_text_view)
    protected TextView name_text_view;

    /**
     * Receives both current field texts on every edit of either field; the result alone decides
     * the done text's selected state.
     */
    protected abstract boolean validateInputs(@Nullable String idNum, @Nullable String name);

    protected abstract void saveInputs(@Nullable String idNum, @Nullable String name);

    // Text the edit field starts with
    @Nullable
    protected abstract String getOriginalText();

    /**
     * Edits to either field trigger this, so the button state follows both.
     */
    @OnTextChanged({R.id.edit_text, R.id.name_text})
    void onTextChanged() {
        // When validation fails, an empty name shows only the name hint and a non-empty name shows
        // only the id hint. For example, id "123" with an empty name points at the name, and the
        // same id with any name typed points at the id.
        String name = name_text.getText().toString();
        boolean nameEmpty = TextUtils.isEmpty(name);
        if (validateInputs(edit_text.getText().toString(), name)) {
            title_bar.right_text_view.setSelected(true);
            hint_text_view.setVisibility(View.INVISIBLE);
            name_text_view.setVisibility(View.INVISIBLE);
        } else {
            title_bar.right_text_view.setSelected(false);
            hint_text_view.setVisibility(nameEmpty ? View.INVISIBLE : View.VISIBLE);
            name_text_view.setVisibility(nameEmpty ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setRightText("完成", v -> {
            if (title_bar.right_text_view.isSelected()) {
                saveInputs(edit_text.getText().toString(), name_text.getText().toString());
                activity.onBackPressed();
            }
        });
        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColor(R.color.color_FFFFFF));

        // Only the id field is prefilled, focused and given an end cursor; the name field is not
        // set here.
        String originalText = getOriginalText();
        edit_text.requestFocus();
        edit_text.setText(originalText);
        if (!TextUtils.isEmpty(originalText)) {
            edit_text.setSelection(originalText.length());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_base_idnum_edit_text_fragment_update;
    }
}
