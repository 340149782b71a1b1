/*
 * A horizontal LinearLayout row, created through the static factory, that stores a width total set
 * by its owning layout rather than measuring it.
 */
package com.caldelia.sheban.view.widget.flex;

import android.content.Context;
import android.widget.LinearLayout;

class FlexLine extends LinearLayout {
    private int lineWidth;

    private FlexLine(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
    }

    public static FlexLine create(Context context) {
        return new FlexLine(context);
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }
}
