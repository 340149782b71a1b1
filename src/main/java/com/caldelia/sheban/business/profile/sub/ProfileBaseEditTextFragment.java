/*
 * Base screen for editing one text value of the self-info request; subclasses decide how the text
 * is validated, where it is saved and what it starts with. On each edit, onTextChanged runs the
 * subclass check and stores the result as the selected state of the title bar's right text, hiding
 * the hint when the text is valid. The right text's click handler reads that same flag, so saving
 * and going back only happen after the current text has passed validation.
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

public abstract class ProfileBaseEditTextFragment extends BaseSetSelfInfoFragment {

    @BindView(R.id.edit_text)
    protected EditText edit_text;

    @BindView(R.id.hint_text_view)
    protected TextView hint_text_view;

    /**
     * Called on each edit with the current field text; true selects the done text and hides the
     * hint.
     */
    protected abstract boolean validateText(@Nullable String text);

    /**
     * Called only from the done click, and only when the selected flag was last set by a passing
     * validation.
     */
    protected abstract void saveText(@Nullable String text);

    // Text the edit field starts with
    @Nullable
    protected abstract String getOriginalText();

    @OnTextChanged(R.id.edit_text)
    void onTextChanged() {
        if (validateText(edit_text.getText().toString())) {
            title_bar.right_text_view.setSelected(true);
            hint_text_view.setVisibility(View.INVISIBLE);
        } else {
            title_bar.right_text_view.setSelected(false);
            hint_text_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setRightText("完成", v -> {
            if (title_bar.right_text_view.isSelected()) {
                saveText(edit_text.getText().toString());
                activity.onBackPressed();
            }
        });
        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColor(R.color.color_FFFFFF));

        // The field is focused and filled with the starting text, and the cursor is moved to its
        // end. The selection step is skipped for null or empty text, so a null start leaves the
        // field blank without a selection call.
        String originalText = getOriginalText();
        edit_text.requestFocus();
        edit_text.setText(originalText);
        if (!TextUtils.isEmpty(originalText)) {
            edit_text.setSelection(originalText.length());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_base_edit_text_fragment_update;
    }
}
