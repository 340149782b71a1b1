/*
 * Measures and places the visible children left to right, shifting each one back by the overlap
 * before placing it. GONE children take no space and do not count as the first child. onMeasure
 * and onLayout both cast child params to MarginLayoutParams, which the four layout-params
 * overrides guarantee.
 */
package com.caldelia.sheban.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.caldelia.sheban.R;

/**
 * Lays its children out in one row, each one overlapping the one before it by pl_overlap (8dp
 * unless set), so later children lie on top: a pile of avatars or thumbnails. Children are
 * centred vertically.
 */
public class PileLayout extends ViewGroup {

    private final int overlap;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PileLayout, defStyleAttr, 0);
        // The default is 8dp converted to pixels and rounded; at density 3 that is 24px.
        overlap = a.getDimensionPixelSize(R.styleable.PileLayout_pl_overlap,
                Math.round(8 * getResources().getDisplayMetrics().density));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full parent spec with nothing marked as used, so
            // earlier children do not shrink the space offered to later ones.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Every child after the first gives back the overlap. Three 40px children without
            // margins and an overlap of 8 give 40 + 32 + 32 = 104.
            width += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin - (shown > 0 ? overlap : 0);
            height = Math.max(height, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
            shown++;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize caps the content size at an AT_MOST limit, or uses the EXACTLY size in its
        // place.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        // Taken from the final bounds, so centring uses the height actually given, which can
        // differ from the measured one.
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (!first) {
                x -= overlap;
            }
            first = false;
            int left = x + lp.leftMargin;
            // Centres the child in the padded height after its margins. With inner height 60, a
            // 40px child and no margins, top is the top padding + 10.
            int top = getPaddingTop() + lp.topMargin
                    + (innerHeight - lp.topMargin - lp.bottomMargin - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The next child starts after this one's right margin, before its own overlap shift.
            x = left + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejects other params types so the casts in onMeasure and onLayout cannot fail;
        // generateLayoutParams converts them instead.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
