/*
 * Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget.OnRangeChangedListener): hears the two
 * values move and a thumb's drag start and stop.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
