package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of the viewer screens: the whole picture, scaled to fit and centred.
 */
public class SimpleImageView extends AppCompatImageView {

    public SimpleImageView(Context context) {
        this(context, null);
    }

    public SimpleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
