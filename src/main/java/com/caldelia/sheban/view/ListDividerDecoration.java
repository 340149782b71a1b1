/*
 * Reserves room for a divider after each item in getItemOffsets and paints it into that room in
 * onDraw, below the content. Both passes use isLast, so the last item gets neither space nor line.
 * Any orientation value other than RecyclerView.VERTICAL is handled as horizontal.
 */
package com.caldelia.sheban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.sheban.R;

/**
 * Divider lines of a given thickness and colour between the items of a list: below each item
 * but the last for a VERTICAL list, right of it for a HORIZONTAL one.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Thickness in pixels, used both as the reserved inset and as the painted rectangle's depth,
     * so the two always match.
     */
    private final int size;
    private final Paint paint = new Paint();

    /**
     * A 1px line in the view_divider colour.
     */
    public ListDividerDecoration(Context context, int orientation) {
        this(context, orientation, 1, ContextCompat.getColor(context, R.color.view_divider));
    }

    public ListDividerDecoration(Context context, int orientation, int size, @ColorInt int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Also true when there is no adapter or no adapter position, so detached items or items being
     * removed get no divider.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Starts below the bottom margin and follows translationY, so the line moves with
                // an item during animations instead of staying at its resting place.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                // Runs across the parent's width between its left and right padding, not just
                // across the child's width.
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // The vertical case turned sideways: right edge plus right margin plus rounded
                // translationX.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
