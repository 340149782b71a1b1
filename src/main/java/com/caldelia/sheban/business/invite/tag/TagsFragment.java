/*
 * Lets the user pick up to three invitation tags from a wrapping grid and returns them to the
 * caller. Tags chosen earlier arrive under EXTRA_RESULT in the activity intent and preselect their
 * views. Each tap toggles a tag in selectedTags and calls updateSelection, which refreshes the
 * count text and the confirm button. Confirming finishes the activity with RESULT_OK and the
 * chosen tags under the same key. Which label list is offered depends on the account's sex flag.
 */
package com.caldelia.sheban.business.invite.tag;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseListFragment;
import com.caldelia.sheban.business.account.AccountManager;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.flag.BoolFlags;
import com.caldelia.sheban.net.model.EmptyStringResponse;
import com.caldelia.sheban.view.widget.flex.VerticalFlexLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TagsFragment extends BaseListFragment<EmptyStringResponse> {
    @BindView(R.id.select_tags)
    TextView selectTags;
    @BindView(R.id.tags)
    VerticalFlexLayout tags;
    /**
     * Ordered by selection time. It drives both the returned result and the selected state of the
     * tag views.
     */
    private List<String> selectedTags = new ArrayList<>();
    /**
     * Key used both for the incoming preselection and for the returned list.
     */
    public static final String EXTRA_RESULT = "result";
    /**
     * Each view's tag holds its label string, set in createTagView.
     */
    private View.OnClickListener tagClickListener = (view) -> {
        final boolean isSelected = view.isSelected();
        final String tag = (String) view.getTag();
        if (!isSelected) {
            // Picking a fourth tag is refused with a toast and the view stays unselected.
            // Deselecting is never blocked.
            if (selectedTags.size() >= 3) {
                UiUtils.INSTANCE.showToast(activity,getString(R.string.max_tags_toast));
            } else {
                view.setSelected(!view.isSelected());
                selectedTags.add(tag);
                updateSelection();
            }
        } else {
            view.setSelected(!view.isSelected());
            // Removes the first entry equal to the label.
            selectedTags.remove(tag);
            updateSelection();
        }
    };

    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setRightText(getString(R.string.sure), (v) -> {
            Intent intent = new Intent();
            // A copy is passed, so later changes to selectedTags do not reach the result intent.
            intent.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(selectedTags));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
        title_bar.setCenterText(getString(R.string.tags_select));
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.title_divider_view.setVisibility(View.VISIBLE);

        // A color state list lets the confirm text color follow the selected state that
        // updateSelection sets.
        final ColorStateList sureTextColor = getResources().getColorStateList(R.color.sure_text_color);
        title_bar.right_text_view.setTextColor(sureTextColor);
    }

    private void updateSelection() {
        final int size = selectedTags.size();
        selectTags.setText(getString(R.string.selected_tags, String.valueOf(size)));

        // Confirm is selected and clickable only while at least one tag is chosen.
        title_bar.right_text_view.setSelected(!selectedTags.isEmpty());
        title_bar.right_text_view.setClickable(!selectedTags.isEmpty());
    }

    private View createTagView(final String tag) {
        // Inflated without a parent. Its layout params come from addFlexItem in onViewCreated.
        final TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        view.setText(tag);
        view.setTag(tag);
        // Preselects labels restored from the intent.
        view.setSelected(selectedTags.contains(tag));
       
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();

        Intent intent = activity.getIntent();
        if (intent != null) {
            // 恢复传递过来的已选标签
            final ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_RESULT);
            // An absent or empty extra leaves the current selection unchanged.
            if (tags != null && !tags.isEmpty()) {
                selectedTags.clear();
                selectedTags.addAll(tags);
            }
        }

        // Runs before the grid is built, so the count already shows the restored size.
        updateSelection();

        // Clears views from an earlier creation so labels are not duplicated.
        tags.removeAllViews();
        tags.setShowMoreLine(true);
        // The grid may use the screen width minus a 21dp margin on each side. With 21dp at 63px, a
        // 1080px screen gives 1080 - 126 = 954px.
        tags.setMaxWidth(DensityUtils.getDisplayWidth(activity) - DensityUtils.dip2px(activity, 21) * 2);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 7.5dp on all four sides, so neighbouring tags sit 15dp apart.
        int margin = DensityUtils.dip2px(activity, 7.5f);
        params.topMargin = params.bottomMargin = params.rightMargin =params.leftMargin = margin;
        
        final List<String> maleBroadcastLabels;
        // A false flag selects femaleBroadcastLabels, a true flag maleBroadcastLabels.
        final boolean female = BoolFlags.intToBool(AccountManager.getInstance().getSex());
        if (!female) {
            maleBroadcastLabels = ProfileOptions.getInstance().femaleBroadcastLabels;
        } else {
            maleBroadcastLabels = ProfileOptions.getInstance().maleBroadcastLabels;
        }
        // A null or empty list leaves the grid with no tags.
        if(maleBroadcastLabels!=null && !maleBroadcastLabels.isEmpty()){
            for (String maleBroadcastLabel : maleBroadcastLabels) {
                View view1 = createTagView(maleBroadcastLabel);
                view1.setOnClickListener(tagClickListener);
                tags.addFlexItem(view1, params);
            }
        }

        // Sets the confirm state again once the grid is filled, from the same selectedTags.
        title_bar.right_text_view.setSelected(!selectedTags.isEmpty());
        title_bar.right_text_view.setClickable(!selectedTags.isEmpty());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_tags;
    }

    @Override
    protected Observable<EmptyStringResponse> createRequest(@NonNull RefreshParams params) {
        return null;
    }
}
