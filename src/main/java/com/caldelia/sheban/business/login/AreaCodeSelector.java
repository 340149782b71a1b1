/*
 * Binds a TextView to the area-code selection held by AreaCodeManager. The constructor shows any
 * stored area and makes the view open a single-choice list dialog. onSelected then writes the
 * chosen area back to both the view and the manager.
 */
package com.caldelia.sheban.business.login;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.business.account.AreaCodeData;
import com.caldelia.sheban.business.account.AreaCodeManager;
import com.caldelia.sheban.business.dialog.ListChooseDialogFragment;

import java.util.List;

public class AreaCodeSelector implements ListChooseDialogFragment.Callback<AreaCodeData> {

    private final FragmentManager fragmentManager;
    private final TextView areaCodeView;

    public AreaCodeSelector(FragmentManager fragmentManager, TextView areaCodeView) {
        this.areaCodeView = areaCodeView;
        this.fragmentManager = fragmentManager;
        areaCodeView.setOnClickListener(v -> showAreaCodePicker());
        AreaCodeData area = AreaCodeManager.getInstance().getSelectedArea();
        // With no stored selection, the view keeps its layout text.
        if (area != null) {
            areaCodeView.setText(area.name_cn + "+" + area.area_code);
        }
    }

    private void showAreaCodePicker() {

        // The selector itself is passed as the callback, so the dialog's result arrives in
        // onSelected.
        ListChooseDialogFragment.showWithCallback(fragmentManager, "选择国家或地区", AreaCodeManager.getInstance().getLabelMap(), false,
                null, "AreaHelper", false, this);
    }

    @Override
    public void onSelected(@NonNull List<Integer> positions, @NonNull List<AreaCodeData> selectedItems, @NonNull List<String> labels, @Nullable String tag) {
        // Only the first selected item is used. An empty selection leaves both the view and the
        // stored area unchanged.
        if (!selectedItems.isEmpty()) {
            AreaCodeData selected = selectedItems.get(0);
            areaCodeView.setText(selected.name_cn + "+" + selected.area_code);
            AreaCodeManager.getInstance().setSelectedArea(selected);
        }
    }
}
