package com.caldelia.sheban.view.widget.flex;

import android.graphics.Point;
import android.view.View;

/**
 * Measures a view with no limits, giving the size it wants (x width, y height), so
 * VerticalFlexLayout can tell whether it still fits the current line.
 */
public class ViewSizer {

    public Point measure(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new Point(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
