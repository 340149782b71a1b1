/*
 * Shows the same bottom picker, but over CityRepository's "all" lists, where an "any region"
 * province holding one id-0 city sits at position 0. Every real province therefore sits one wheel
 * position lower than it does in CityPickerDialog. Preselection and result mapping both use
 * allCityById, so its indexes stay consistent with these wheels. The pick goes to a host that
 * implements CityPickerLogListener.
 */
package com.caldelia.sheban.business.city;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.caldelia.sheban.R;
import com.caldelia.sheban.app.BaseDialogFragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 城市Picker
 */
public final class CityPickerLogDialog extends BaseDialogFragment {
    private static final String ARG_CITY_ID = "city_id";

    private int cityId;
    private OptionsPickerView<String> picker;
    private CityPickerLogListener listener;

    public static void showPicker(@NonNull FragmentManager fragmentManager, int cityId) {
        CityPickerLogDialog fragment = new CityPickerLogDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CITY_ID, cityId);
        fragment.setArguments(args);
        fragment.show(fragmentManager, CityPickerLogDialog.class.getName());
    }

    @Override
    protected void onArgumentsReady(@NonNull Bundle clonedArguments) {
        super.onArgumentsReady(clonedArguments);
        // A missing argument gives 0, which here is the "any region" city, so the wheels open at
        // (0, 0) on that entry.
        cityId = clonedArguments.getInt(ARG_CITY_ID, 0);
    }

    @Override
    protected void onDialogReady(@NonNull Dialog dialog) {
        super.onDialogReady(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.6f;
            lp.windowAnimations = android.R.style.Animation;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If no host is found, listener stays null and confirmed picks are dropped.
        listener = findHost(CityPickerLogListener.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The preselected position is read from allCityById. An id not found there selects (0, 0).
        City city = CityRepository.getInstance().allCityById.get(cityId);

        picker = new OptionsPickerBuilder(context, (options1, options2, options3, v)
                -> {
            if (listener != null) {
                // Choosing (0, 0) returns the id-0 City from allCityById. It is a different object
                // from City.NATIONWIDE but equals it. Positions (1, n) are the first real
                // province.
                City city1 = CityRepository.getInstance().findCityByIndexWithAll(options1, options2);
                // Writes the chosen wheel positions to the debug log under the tag "http".
                Log.d("http", options1+"==="+options2);
                if (city1 != null) {
                    listener.onCityPicked(city1);
                }
            }
        }).setLayoutRes(R.layout.city_picker_dialog_fragment, v -> {
            v.findViewById(R.id.cancel_view).setOnClickListener(v1 -> dismiss());
            v.findViewById(R.id.title_view).setOnClickListener(v1 -> {
            });
            v.findViewById(R.id.done_view).setOnClickListener(v1 -> {
                picker.returnData();
                dismiss();
            });
        }).setContentTextSize(14)
                .setTextColorCenter(0xFF333333)
                .setTextColorOut(0xFF999999)
                .setDividerColor(0xFFF0F0F0)
                .setLineSpacingMultiplier(3.2F)
                .setSelectOptions(city == null ? 0 : city.provinceIndex, city == null ? 0 : city.cityInProvinceIndex)
                .isDialog(true)
                .setOutSideCancelable(true)
                .build();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        picker.getDialogContainerLayout().setLayoutParams(lp);
        // Both lists are filled by loadCitiesWithAll, which loadCities calls, so loading once
        // fills this picker too.
        picker.setPicker(CityRepository.getInstance().allProvinceNames, CityRepository.getInstance().allCityNamesByProvince);

        return picker.getDialog();
    }

    /**
     * 选择城市回调
     */
    public interface CityPickerLogListener {
        void onCityPicked(@NonNull City city);
    }
}
