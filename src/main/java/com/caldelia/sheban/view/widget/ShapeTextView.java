/*
 * Reads the stv_* attributes once in the constructor. If any of solid colour, radius or stroke
 * colour is present, it replaces the background with one GradientDrawable built from them. Nothing
 * re-applies the attributes later.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.caldelia.sheban.R;

/**
 * A TextView drawn on a rounded rectangle made from its attributes: stv_solidColor,
 * stv_radius, stv_strokeColor and stv_strokeWidth. With none of them set it keeps the
 * background given in XML.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView, defStyleAttr, 0);
        // stv_strokeWidth does not count here, so setting it alone leaves the XML background in
        // place.
        boolean shaped = a.hasValue(R.styleable.ShapeTextView_stv_solidColor)
                || a.hasValue(R.styleable.ShapeTextView_stv_radius)
                || a.hasValue(R.styleable.ShapeTextView_stv_strokeColor);
        if (shaped) {
            GradientDrawable shape = new GradientDrawable();
            // Unset colours default to transparent, and an unset radius or width defaults to 0.
            // Setting only stv_radius, for example, gives an invisible rounded shape that still
            // replaces the XML background.
            shape.setColor(a.getColor(R.styleable.ShapeTextView_stv_solidColor, Color.TRANSPARENT));
            shape.setCornerRadius(a.getDimension(R.styleable.ShapeTextView_stv_radius, 0));
            shape.setStroke(a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_strokeWidth, 0),
                    a.getColor(R.styleable.ShapeTextView_stv_strokeColor, Color.TRANSPARENT));
            setBackground(shape);
        }
        a.recycle();
    }
}
