/*
 * Computes per-cell insets for a RecyclerView grid from the cell's span index, span size and row,
 * read from GridLayoutManager or StaggeredGridLayoutManager params. Any other layout manager is
 * treated as one column with one item per row.
 */
package com.caldelia.sheban.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps between the cells of a grid: horizontal pixels between columns, vertical pixels between
 * rows, none at the outer edges. Each column gives up the same width, so the cells stay equal.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public GridSpacingDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position, so no inset is set for
        // them here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        int spanSize = 1;
        int row = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = grid.getSpanCount();
            column = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            // getSpanGroupIndex gives the row, so a wide item that fills a row still counts as one
            // row.
            row = grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            column = lp.isFullSpan() ? 0 : lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
            // Staggered rows cannot be read from the position, so only the first spanCount
            // positions count as the top row and every later item gets a top gap.
            row = position < spanCount ? 0 : 1;
        }
        // With spanCount 3 and horizontal 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and
        // 20/0. Each cell loses 20, and each gap is 20+10 or 10+20 = 30. Integer division can
        // leave a pixel off when horizontal is not a multiple of spanCount.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + spanSize) * horizontal / spanCount;
        outRect.top = row > 0 ? vertical : 0;
    }
}
