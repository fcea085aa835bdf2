package com.ixmenex.myramadan;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out a chart: item 0 is a header image across the full screen width at the top, and item i
 * (i >= 1) is a cell placed at (cellX[i - 1], cellY[i - 1]). Positions are in design units and
 * are scaled by screenWidth / defaultWidth. Every item is laid out, and the whole chart scrolls
 * vertically.
 */
class CustomLayoutManager extends RecyclerView.LayoutManager {
    private final int screenWidth;
    private final float[] cellX;
    private final float[] cellY;
    private final float scale;
    private final int cellWidth;
    private final int cellHeight;

    /**
     * Current scroll position in pixels, from 0 to contentHeight - getHeight().
     */
    private int scrollOffset;
    /**
     * Height of the whole chart in pixels: the larger of the header's height and the lowest cell's
     * bottom.
     */
    private int contentHeight;

    CustomLayoutManager(int screenWidth, float[] cellX, float[] cellY, float cellWidth, float cellHeight, float defaultWidth) {
        this.screenWidth = screenWidth;
        this.cellX = cellX;
        this.cellY = cellY;
        this.scale = screenWidth / defaultWidth;
        this.cellWidth = (int) (cellWidth * scale);
        this.cellHeight = (int) (cellHeight * scale);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        // Predictive animations are not supported, so there is nothing to do in a pre-layout.
        if (state.isPreLayout())
            return;

        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop() - scrollOffset;
        contentHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            int x;
            int y;
            if (i == 0) {
                // The header is measured at exactly the screen width, with its height left to the
                // view.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom(), params.height, true);
                view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), heightSpec);
                x = 0;
                y = 0;
            } else {
                view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
                x = (int) (cellX[i - 1] * scale);
                y = (int) (cellY[i - 1] * scale);
            }
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            layoutDecorated(view, left + x, top + y, left + x + width, top + y + height);
            contentHeight = Math.max(contentHeight, y + height);
        }

        // The content or the view may have shrunk since the last layout, so the offset is clamped
        // again.
        int clamped = Math.min(scrollOffset, maxScrollOffset());
        offsetChildrenVertical(scrollOffset - clamped);
        scrollOffset = clamped;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScrollOffset()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    private int maxScrollOffset() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }
}
