/*
 * Gives grid cells in a RecyclerView outer padding on the grid's edges and half the inner spacing
 * on each side shared with a neighbour.
 */
package com.ixmenex.myramadan;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int topPadding;
    private final int leftPadding;
    private final int bottomPadding;
    private final int rightPadding;
    private final int horizontalSpanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean hasHeader;

    ItemDecoration(int topPadding, int leftPadding, int bottomPadding, int rightPadding, int horizontalSpanCount, int horizontalSpacing, int verticalSpacing, boolean hasHeader) {
        this.topPadding = topPadding;
        this.leftPadding = leftPadding;
        this.bottomPadding = bottomPadding;
        this.rightPadding = rightPadding;
        this.horizontalSpanCount = horizontalSpanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With a header, position 0 becomes -1 and NO_POSITION becomes -2, so neither gets
        // offsets; horizontalSpanCount must be positive or the divisions below throw.
        int position = parent.getChildAdapterPosition(view) - (hasHeader ? 1 : 0);
        if (position >= 0) {
            int horizontalIndex = position % horizontalSpanCount;
            // Adapter position 7 with a header is cell 6, which with 3 columns lands in column 0,
            // row 2.
            int verticalIndex = position / horizontalSpanCount;
            // Number of rows, rounded up, not counting the header
            int verticalSpanCount = (state.getItemCount() + horizontalSpanCount - (hasHeader ? 2 : 1)) / horizontalSpanCount;
            // With 31 items, a header and 3 columns there are (31 + 3 - 2) / 3 = 10 rows; a
            // spacing of 10 splits into 5 + 5 between neighbours, but an odd 9 gives 4 + 4.
            outRect.top = (verticalIndex == 0) ? topPadding : verticalSpacing / 2;
            outRect.left = (horizontalIndex == 0) ? leftPadding : horizontalSpacing / 2;
            outRect.bottom = (verticalIndex == verticalSpanCount - 1) ? bottomPadding : verticalSpacing / 2;
            outRect.right = (horizontalIndex == horizontalSpanCount - 1) ? rightPadding : horizontalSpacing / 2;
        }
    }
}
