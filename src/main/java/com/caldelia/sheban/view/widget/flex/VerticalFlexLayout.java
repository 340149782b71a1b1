/*
 * Lays items out in rows, each row a FlexLine child. addFlexItem puts an item on the last row
 * while that row's recorded width plus the item's width fits in maxWidth minus horizontal padding.
 * Otherwise it appends a new row and calls itself again. Row widths are tracked in each FlexLine,
 * not measured, so items must come through addFlexItem. On the first row the width of showMoreView
 * is reserved, and when that row fills, showMoreView is placed on it.
 */
package com.caldelia.sheban.view.widget.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.baidu.idl.face.platform.utils.DensityUtils;

/**
 * 流式垂直（多行）布局控件类。
 *
 * 即，在每行均不超过给定宽度的情况下，尽可能根据子布局的长度，水平填满每一行。
 * 如果超过一行显示不完，则再显示第二行，以此类推。
 */
public class VerticalFlexLayout extends LinearLayout {

    protected OnLineAddedListener lineListener;
    protected final ViewSizer sizer = new ViewSizer();
    protected int maxWidth;
    protected int moreViewWidth;
    protected View showMoreView;
    protected boolean showMoreLine;
    private boolean limitLines;
    private int minRemainingWidth;

    public VerticalFlexLayout(Context context) {
        this(context, null);
    }

    public VerticalFlexLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalFlexLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxWidth = DensityUtils.getDisplayWidth(context);
    }

    /**
     * 一般情况下，先调用此方法以添加新的一行（即父元素），
     * 然后再使用其他的带 {@link View} 参数的 {@code addView} 方法，添加 {@link View} 子元素。
     */
    protected void addNewLine(int index) {
        if (limitLines && getChildCount() > 1) {
            return;
        }
        // New rows match the parent's width and wrap their height; lineListener is told the index
        // where the row went.
        super.addView(FlexLine.create(getContext()), index, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (null != lineListener) {
            lineListener.onLineAdded(index);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * 该方法会逐行流式地添加子 {@link View}。
     * 会根据被添加子布局的宽度，动态添加各个子行父布局。
     */
    public void addFlexItem(View itemView, LinearLayout.LayoutParams params) {
        if (itemView == null || params == null) {
            return;
        }
        int count = getChildCount();
        if (limitLines && count >= 2) {
            return;
        }
        // 当前包含的子视图数量，count 不为 0 时，即代表包含父元素。
        int index = count == 0 ? 0 : count - 1;
        if (count == 0) {
            // 即当前不包含任何子布局，则先添加一个空子布局，然后再通过递归方式添加相应子布局。
            addNewLine(count);
            addFlexItem(itemView, params);
            return;
        }

        FlexLine line = (FlexLine) getChildAt(index);

        // Width includes both margins: an explicit positive width in params is used as is,
        // otherwise the view is measured through sizer. E.g. width 100 with margins 8 and 8 gives
        // 116.
        int w = params.width > 0 ? (params.width + params.leftMargin + params.rightMargin) : (sizer.measure(itemView).x + params.leftMargin + params.rightMargin);
        // 当前行宽度为：
        // 1. 首行：当前行内子布局宽度总和 + 下一个子布局宽度 + 显示更多布局的宽度和。
        // 2. 其他行：当前行内子布局宽度总和 + 下一个子布局宽度
        int nextLineWidth = (index == 0 ? line.getLineWidth() + w + moreViewWidth : line.getLineWidth() + w);
        // 当前可用的最大宽度值。
        int actualMaxWidth = maxWidth - (getPaddingLeft() + getPaddingRight());
        // 如果是首行，超过了最大宽度需要显示“更多”按钮时，在当前行添加“更多”布局，
        // 并另起一行，添加当前项
        if (index == 0 && nextLineWidth >= actualMaxWidth && null != showMoreView && null == showMoreView.getParent()) {
            // Reached at most once, since showMoreView then has a parent. The view's own params
            // are used if it has any; otherwise it is centred with the item's margins.
            LinearLayout.LayoutParams moreParams = (LayoutParams) showMoreView.getLayoutParams();
            if (null == moreParams) {
                moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                moreParams.leftMargin = params.leftMargin;
                moreParams.rightMargin = params.rightMargin;
                moreParams.gravity = Gravity.CENTER;
            }

            line.addView(showMoreView, moreParams);
            // 行宽计入“更多”布局的宽度，不含当前项。
            line.setLineWidth(nextLineWidth - w);
            // E.g. with actualMaxWidth 640 and nextLineWidth 676, the first row keeps 560 and the
            // item moves to a new row.
            addNewLine(count);
            addFlexItem(itemView, params);
        } else if (nextLineWidth <= actualMaxWidth || line.getChildCount() == 0) {
            // An item wider than a whole line takes an empty line to itself.
            line.addView(itemView, params);
            // “更多”按钮宽、高不需要计算在内。
            line.setLineWidth(index == 0 ? nextLineWidth - moreViewWidth : nextLineWidth);
        } else {
            // With limitLines and a single row, an item that does not fit joins that row only when
            // more than minRemainingWidth is left; otherwise it is dropped rather than starting a
            // second row.
            if (limitLines && getChildCount() == 1) {
                if (actualMaxWidth - line.getLineWidth() > minRemainingWidth) {
                    line.addView(itemView, params);
                    // “更多”按钮宽、高不需要计算在内。
                    line.setLineWidth(index == 0 ? nextLineWidth - moreViewWidth : nextLineWidth);
                }
            } else {
                // 换行重新计算，递归方式添加行。
                addNewLine(count);
                // The new row is appended at position count, so the recursive call sees it as the
                // last row and, being empty, accepts the item.
                addFlexItem(itemView, params);
            }
        }
    }

    /**
     * Called after each new row is inserted, with the index passed to addNewLine.
     */
    public interface OnLineAddedListener {
        void onLineAdded(int index);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setShowMoreLine(boolean show) {
        this.showMoreLine = show;
    }
}
