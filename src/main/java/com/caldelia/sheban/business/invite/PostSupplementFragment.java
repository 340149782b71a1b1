/*
 * Lets the user write a short supplementary note and hands it back to the calling activity. On
 * view creation it sets up the title bar, prefills the editor from the activity's starting intent
 * under EXTRA_RESULT, and attaches a counter watcher to the editor. Confirming returns the text
 * under the same key.
 */
package com.caldelia.sheban.business.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;

public class PostSupplementFragment extends BaseFragment {

    /**
     * The same key carries both the incoming prefill and the outgoing result, so a caller can pass
     * back an earlier result to edit it.
     */
    public static final String EXTRA_RESULT = "result";

    @BindView(R.id.edit)
    EditText editView;
    @BindView(R.id.tv_limit)
    TextView tv_limit;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        // Confirm returns RESULT_OK with the current text, even when it is empty. The back icon
        // finishes without setting a result, so the caller gets the activity's default result.
        title_bar.setRightText("确认", v -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT, editView.getText().toString());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });
        title_bar.setCenterText("补充");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.finish());

        Intent intent = activity.getIntent();
        if (intent != null) {
            String content = intent.getStringExtra(EXTRA_RESULT);
            if (!TextUtils.isEmpty(content)) {
                editView.setText(content);
                // The cursor goes to the end of the prefilled text, and the count shows as
                // （12/100） for twelve characters. With empty or missing content the counter label
                // is left as the layout sets it.
                editView.setSelection(content.length());
                tv_limit.setText("（" + content.length() + "/100）");
            }
        }

        title_bar.title_divider_view.setVisibility(View.VISIBLE);

        editView.addTextChangedListener(new CounterTextWatcher(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_post_supplement;
    }
}
