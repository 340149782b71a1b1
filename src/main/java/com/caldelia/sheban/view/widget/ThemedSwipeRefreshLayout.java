/*
 * A SwipeRefreshLayout whose refresh indicator takes the theme's colorAccent attribute, applied in
 * both constructors right after the superclass has initialised.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldelia.sheban.R;
import com.caldelia.sheban.core.util.ResourceUtils;

public class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {

    public ThemedSwipeRefreshLayout(@NonNull Context context) {
        super(context);

        applyThemeColors();
    }

    public ThemedSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        applyThemeColors();
    }

    private void applyThemeColors() {
        // The value is resolved through ResourceUtils from the view's context, so the color
        // follows the theme that context carries.
        setColorSchemeColors(ResourceUtils.INSTANCE.getAttrValue(getContext(), R.attr.colorAccent));
    }
}
