/*
 * Builds the label as a child TextView at construction and reads android:text from the NextButton
 * styleable into it. When XML gives no background it falls back to view_button_background. Callers
 * change the label through the public text_view field.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caldelia.sheban.R;

/**
 * A wide "next" button: its label is the centred {@link #text_view} (android:text in XML). While
 * disabled it shows the disabled state of its background and takes no taps.
 */
public class NextButton extends FrameLayout {

    public TextView text_view;

    public NextButton(@NonNull Context context) {
        this(context, null);
    }

    public NextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text_view = new TextView(context);
        text_view.setGravity(Gravity.CENTER);
        text_view.setTextColor(ContextCompat.getColor(context, R.color.view_button_text));
        // getDimension already returns pixels, so the size is set in px to avoid scaling it twice.
        text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.view_item_title_size));
        addView(text_view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NextButton, defStyleAttr, 0);
        text_view.setText(a.getText(R.styleable.NextButton_android_text));
        a.recycle();

        // A background set in XML has already been applied by the super constructor, so it is
        // kept.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.view_button_background);
        }
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.view_button_height));
        // A FrameLayout is not clickable by default; without this it would take no taps and show
        // no pressed state.
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the label's enabled state in step with the button's.
        text_view.setEnabled(enabled);
    }
}
