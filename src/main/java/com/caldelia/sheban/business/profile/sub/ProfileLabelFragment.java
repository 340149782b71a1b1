/*
 * Lets the user pick between 3 and 10 profile labels from a gender-specific option map and writes
 * them, sorted, into selfInfoRequest.label. onParseArguments builds the candidate list from the
 * map's values. onViewCreated then shows those candidates in a TagFlowLayout and preselects the
 * ones already in the request, and onSelected applies the upper limit as the user taps. The title
 * bar's right text is selected exactly when 3 to 10 tags are chosen, and its click handler uses
 * that flag to choose between saving and a toast.
 */
package com.caldelia.sheban.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import butterknife.BindView;

import com.caldelia.sheban.R;
import com.caldelia.sheban.userinfo.BaseSetSelfInfoFragment;
import com.caldelia.sheban.userinfo.ProfileOptions;
import com.caldelia.sheban.core.util.UiUtils;
import com.caldelia.sheban.net.model.user.SetSelfInfoRequest;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ProfileLabelFragment extends BaseSetSelfInfoFragment implements TagFlowLayout.OnSelectListener {

    @BindView(R.id.tag_num)
    TextView tag_num;

    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;

    /**
     * labelNames turns a tag position back into its label when saving, and tagItems is the list
     * handed to the adapter. Both follow the map's insertion order, so positions line up.
     */
    private List<String> labelNames, tagItems;
    /**
     * Last accepted selection, used to roll back a pick that goes past 10. It is null until
     * onSelected first stores a set.
     */
    private Set<Integer> selectedIndices;

    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean femaleMode) {
        return BaseSetSelfInfoFragment.createIntent(request, femaleMode).putExtra("fragment_class", ProfileLabelFragment.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.profile_label_fragment;
    }

    @Override
    protected void onParseArguments(@NonNull Intent intent, @NonNull Bundle savedInstanceState) {
        super.onParseArguments(intent, savedInstanceState);
        // A null label list becomes empty, so the later clear, add and loop calls need no null
        // checks.
        if(selfInfoRequest.label == null) {
            selfInfoRequest.label = new ArrayList<>();
        }
        LinkedHashMap<Integer, String> labelMap;
        // isFemale() decides between femaleLabels and maleLabels.
        if(isFemale()) {
            labelMap = ProfileOptions.getInstance().femaleLabels;
        } else {
            labelMap = ProfileOptions.getInstance().maleLabels;
        }
        labelNames = new ArrayList<>(labelMap.values());
        tagItems = new ArrayList<>(labelMap.values());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("个性标签");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setRightText(getString(R.string.sure), v -> {
            if (title_bar.right_text_view.isSelected()) {
                // The request list is rebuilt from the layout's current selection, so labels the
                // user deselected, or that are not in this gender's map, are dropped. Sorting
                // makes the saved order independent of tap order.
                selfInfoRequest.label.clear();
                for(int mPosition : tag_flow_layout.getSelectedList()) {
                    selfInfoRequest.label.add(labelNames.get(mPosition));
                }
                Collections.sort(selfInfoRequest.label);
                activity.onBackPressed();
            } else {
                UiUtils.instance.showToast(context, "请选择 3 到 10 个个性标签");
            }
        });
        title_bar.right_text_view.setTextColor(getResources().getColorStateList(R.color.sure_text_color));

        tag_flow_layout.setAdapter(new LabelTagAdapter(this, tagItems));
        tag_flow_layout.setOnSelectListener(this);

        // Labels from the request that are not in the current map are skipped, and a duplicate
        // label maps to the same index, so it counts once.
        Set<Integer> indexs = new ArraySet<>();
        for(String label : selfInfoRequest.label) {
            if(labelNames.contains(label)) {
                indexs.add(labelNames.indexOf(label));
            }
        }
        tag_flow_layout.getAdapter().setSelectedList(indexs);
        tag_num.setText("已选择标签 " + indexs.size() + "/10");
        // For example, two preselected labels give a size of 2, so the done text stays unselected
        // until a third is picked.
        title_bar.right_text_view.setSelected(tag_flow_layout.getSelectedList().size() >= 3 && tag_flow_layout.getSelectedList().size() <= 10);
    }

    @Override
    public void onSelected(Set<Integer> selectedIndices) {
        // If a selection grows past 10 and an earlier set was accepted, the adapter is reset to
        // that earlier set and a toast asks for 3 to 10 tags. Otherwise the new set becomes the
        // accepted one.
        if(selectedIndices.size() > 10 && this.selectedIndices != null) {
            UiUtils.instance.showToast(context, "请选择 3 到 10 个个性标签");
            tag_flow_layout.getAdapter().setSelectedList(this.selectedIndices);
        } else {
            this.selectedIndices = selectedIndices;
        }
        // The count and done state are read from the layout rather than from the parameter, so
        // after a rollback they follow what the layout reports.
        tag_num.setText("已选择标签 " + tag_flow_layout.getSelectedList().size() + "/10");
        title_bar.right_text_view.setSelected(tag_flow_layout.getSelectedList().size() >= 3 && tag_flow_layout.getSelectedList().size() <= 10);
    }
}
