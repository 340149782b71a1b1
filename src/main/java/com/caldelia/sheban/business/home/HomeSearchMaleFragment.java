/*
 * Edits the nickname and job filters of a GetHomepageRequest passed in the intent and hands it
 * back to the caller. Tapping a row opens a text or list dialog, and the dialog callbacks onOk and
 * onSelected write the value both to the row's subtitle and into request. The OK button puts that
 * same request object back under get_homepage_request with RESULT_OK and then leaves through
 * onBackPressed.
 */
package com.caldelia.sheban.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseFragment;
import com.caldelia.sheban.business.dialog.EditTextDialogFragment;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.net.model.homepage.GetHomepageRequest;
import com.caldelia.sheban.view.widget.SimpleItemView;

import java.util.List;

/**
 * 条件搜索页面
 */
public final class HomeSearchMaleFragment extends BaseFragment
        implements ListChooseDialogFragment.Callback<Integer>, EditTextDialogFragment.EditTextCallback {

    /**
     * Dialog key checked in onOk to tell the nickname result apart from any other text dialog.
     */
    private static final String KEY_NICKNAME = "nickname";

    /**
     * The request travels as a Serializable extra and is read back in onParseArguments under the
     * same key.
     */
    public static Intent createIntent(@NonNull GetHomepageRequest request) {
        return new Intent()
                .putExtra("fragment_class", HomeSearchMaleFragment.class)
                .putExtra("get_homepage_request", request);
    }

    /**
     * Read from the intent, changed in place by onOk and onSelected, and returned as is by
     * ok_gradient_button.
     */
    private GetHomepageRequest request;


    @BindView(R.id.nickname_simple_item_view)
    SimpleItemView nickname_simple_item_view;
    @BindView(R.id.job_simple_item_view)
    SimpleItemView job_simple_item_view;

    @OnClick(R.id.nickname_simple_item_view)
    void nickname_simple_item_view() {
        // The dialog is prefilled with the shown nickname and capped at 12 characters. The result
        // comes back through onOk keyed by KEY_NICKNAME.
        EditTextDialogFragment.Builder.create(KEY_NICKNAME, "请输入昵称")
                .setText(nickname_simple_item_view.subtitle_text_view.getText().toString())
                .setMaxLength(12)
                .show(getChildFragmentManager(), null);
    }


    /**
     * Options come from maleWorkTypes, and no requireData is passed, so onSelected treats every
     * list result as the job.
     */
    @OnClick(R.id.job_simple_item_view)
    void job_simple_item_view() {
        // The choice arrives in onSelected.
        ListChooseDialogFragment.showSingleChoice(getChildFragmentManager(), "请选择职业", ProfileOptions.getInstance().maleWorkTypes, null);
    }

    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // Uses the same key as createIntent, so the caller reads the result under that name.
        Intent intent1 = new Intent()
                .putExtra("get_homepage_request", request);
        // The result is set before onBackPressed so it is already in place when the activity
        // closes.
        activity.setResult(Activity.RESULT_OK, intent1);
        activity.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("条件搜索");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.home_search_male_fragment;
    }

    @Override
    protected void onParseArguments(@NonNull Intent arguments, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(arguments, savedInstanceState);
        onParseIntentArgs(arguments, new String[]{"get_homepage_request"});
        // The cast expects a GetHomepageRequest in the extra; a missing extra leaves request null.
        request = (GetHomepageRequest) arguments.getSerializableExtra("get_homepage_request");
    }

    @Override
    public void onSelected(@NonNull List<Integer> ids, @NonNull List<Integer> positions, @NonNull List<String> titles, @Nullable String requireData) {
        // Only the first title is read because the dialog is single choice; the job is stored as
        // its display title, not its id.
        job_simple_item_view.subtitle_text_view.setText(titles.get(0));
        request.work = titles.get(0);
    }

    @Override
    public void onOk(@NonNull String requireData, @NonNull String text, @NonNull Bundle extra) {
        int i = -1;
        // The hash picks a candidate case and equals confirms it, so only KEY_NICKNAME sets i to
        // 0; any other key leaves -1 and changes nothing.
        switch (requireData.hashCode()) {
            case 70690926:
                if (requireData.equals(KEY_NICKNAME)) {
                    i = 0;
                }
        }
        switch (i) {
            case 0:
                nickname_simple_item_view.subtitle_text_view.setText(text);
                request.nickname = text;
                break;
        }
    }

    /**
     * Cancelling leaves both the row and request unchanged.
     */
    @Override
    public void onCancel(@NonNull String requireData, @NonNull Bundle extra) {

    }
}
