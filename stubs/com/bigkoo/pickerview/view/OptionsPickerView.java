/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): two linked
 * wheels (the second shows the list that belongs to the first wheel's item) inside the custom
 * layout, shown as a Dialog; returnData tells the OnOptionsSelectListener the picked indexes.
 * Written from the app's call sites (business/city); not the library's code.
 *
 * The wheels: the custom layout's WheelViews with ids options1 / options2 if it has them, else
 * two new wheels put into its "optionspicker" ViewGroup, else into a row below the layout.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mPickerOptions;
    private final ViewGroup contentContainer;
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private Dialog mDialog;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        FrameLayout dialogView = new FrameLayout(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        dialogView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = container;

        if (pickerOptions.layoutRes != 0) {
            LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer);
        }
        WheelView w1 = findWheel("options1");
        WheelView w2 = findWheel("options2");
        if (w1 == null || w2 == null) {
            View picker = findView("optionspicker");
            ViewGroup parent = picker instanceof ViewGroup ? (ViewGroup) picker : null;
            if (parent == null) {
                parent = new LinearLayout(context);
                contentContainer.addView(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            parent.setBackgroundColor(pickerOptions.bgColorWheel);
            w1 = new WheelView(context);
            w2 = new WheelView(context);
            parent.addView(w1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            parent.addView(w2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wvOption1 = w1;
        wvOption2 = w2;
        for (WheelView wheel : new WheelView[]{wvOption1, wvOption2}) {
            wheel.setTextSize(pickerOptions.textSizeContent);
            wheel.setTextColorCenter(pickerOptions.textColorCenter);
            wheel.setTextColorOut(pickerOptions.textColorOut);
            wheel.setDividerColor(pickerOptions.dividerColor);
            wheel.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
        }
        // The second wheel follows the first: it keeps its index where the new list is long enough.
        wvOption1.setOnItemSelectedListener(index -> showOptions2(index, wvOption2.getCurrentItem()));

        if (pickerOptions.customListener != null) {
            pickerOptions.customListener.customLayout(contentContainer);
        }
        if (pickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(dialogView);
            mDialog.setCancelable(pickerOptions.cancelable);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    private View findView(String idName) {
        Context context = mPickerOptions.context;
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : contentContainer.findViewById(id);
    }

    private WheelView findWheel(String idName) {
        View view = findView(idName);
        return view instanceof WheelView ? (WheelView) view : null;
    }

    /** The first list, and for each of its items the list the second wheel shows. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        wvOption1.setItems(texts(options1Items));
        wvOption1.setCurrentItem(mPickerOptions.option1);
        showOptions2(wvOption1.getCurrentItem(), mPickerOptions.option2);
    }

    private void showOptions2(int option1, int option2) {
        List<T> items = mOptions2Items != null && option1 >= 0 && option1 < mOptions2Items.size()
                ? mOptions2Items.get(option1) : null;
        wvOption2.setItems(texts(items));
        wvOption2.setCurrentItem(option2);
    }

    private List<String> texts(List<T> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    /** Tells the OnOptionsSelectListener the wheels' current indexes (the third is always 0). */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), 0, null);
        }
    }

    /** The picker's Dialog when built with isDialog(true), else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The view holding the custom layout and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
