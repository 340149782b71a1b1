/*
 * Builds its background in code as a StateListDrawable of two rounded GradientDrawables that share
 * one radius. The look follows View.setSelected; setEnabled is not tied to any drawable here.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.caldelia.sheban.R;

/**
 * A rounded text button that shows a left-to-right gradient while selected and grey otherwise.
 * Screens select it once their input is complete and check isSelected() on a tap.
 */
public class GradientButton extends AppCompatTextView {

    public GradientButton(Context context) {
        this(context, null);
    }

    public GradientButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimension already returns pixels, so the radius needs no further scaling.
        float radius = getResources().getDimension(R.dimen.view_button_radius);

        GradientDrawable on = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ContextCompat.getColor(context, R.color.view_button_start),
                ContextCompat.getColor(context, R.color.view_button_end)});
        on.setCornerRadius(radius);
        GradientDrawable off = new GradientDrawable();
        off.setColor(ContextCompat.getColor(context, R.color.view_button_disabled));
        off.setCornerRadius(radius);

        StateListDrawable background = new StateListDrawable();
        // StateListDrawable takes the first entry whose states match. The empty set matches
        // everything, so it must come after the selected entry or it would always win.
        background.addState(new int[]{android.R.attr.state_selected}, on);
        background.addState(new int[0], off);
        setBackground(background);

        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.view_button_text));
        // Sets the minimum height from resources; the button can still grow for larger text.
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.view_button_height));
    }
}
