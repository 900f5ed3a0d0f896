/*
 * Adds a right gap of width px and a bottom gap of height px around each RecyclerView item and
 * fills both gaps with one colour. getItemOffsets reserves the space and onDraw paints it, under
 * the items. Both use isExcluded, which reads each child's adapter view type, so items of the
 * listed types get no gap and no paint.
 */
package com.pelletro.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves width px on the right and height px below each item whose view type is not excluded,
 * and paints those gaps with the given colour.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final int width;
    private final int height;
    private final int[] excludedViewTypes;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultItemDecoration(int color, int width, int height, int... excludedViewTypes) {
        this.width = width;
        this.height = height;
        // The varargs array may be empty, in which case no view type is excluded.
        this.excludedViewTypes = excludedViewTypes;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isExcluded(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view without an adapter position, or a list without an adapter, counts as not
        // excluded, so it still gets the gap.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        int viewType = adapter.getItemViewType(position);
        for (int type : excludedViewTypes) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isExcluded(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Only the right and bottom sides get space; left and top stay 0, so the first row and
            // column touch the edges.
            outRect.set(0, 0, width, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Runs over the children attached at present, not over every adapter position.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isExcluded(child, parent)) {
                continue;
            }
            // Gap on the right, then the gap below (including the corner).
            if (width > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
            }
            if (height > 0) {
                // The bottom strip runs on to right + width so that it also fills the corner; with
                // right 100 and width 2, it ends at 102.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + width, child.getBottom() + height, paint);
            }
        }
    }
}
