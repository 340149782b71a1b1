/*
 * A ViewPager whose paging can be switched off through the public swipeEnabled flag. When the flag
 * is false, it neither intercepts nor handles touch events, so they stay with its children or go
 * back to its parent.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class SimpleViewPager extends ViewPager {

    /**
     * Read on every touch event, so changing it takes effect from the next event.
     */
    public boolean swipeEnabled;

    {
        // The instance initializer runs in both constructors, so swiping starts enabled.
        swipeEnabled = true;
    }

    public SimpleViewPager(@NonNull Context context) {
        super(context);
    }

    public SimpleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false when swiping is off or the ViewPager declines to intercept. If super throws,
     * the stack trace is printed and true is returned, so the pager claims the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (!swipeEnabled || !super.onInterceptTouchEvent(ev)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the flag is false, super is never called and false is returned, so the pager does
        // not move for that event.
        return swipeEnabled && super.onTouchEvent(ev);
    }


}
