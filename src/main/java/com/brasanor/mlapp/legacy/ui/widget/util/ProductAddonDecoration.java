/*
 * Item decoration that works in two steps. getItemOffsets reserves a strip of divider height under
 * every row but the last, and onDraw paints that strip across the list's padded width. Both steps
 * use the same last-item rule, so the reserved space and the drawing stay matched.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasanor.mlapp.R;

/**
 * A thin divider line below every row of a vertical list except the last (the basket's services,
 * the rules, the customer-service products).
 */
public class ProductAddonDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public ProductAddonDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.divider_line));
        // The height is 1dp rounded to whole pixels and never below 1: density 0.75 gives 1 and
        // density 2.625 gives 3.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With four items, positions 0 to 2 get the height below them and position 3 gets 0.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips children without an adapter position and the last item, matching the offsets.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The line starts at the child's bottom edge, inside the gap reserved by
            // getItemOffsets.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
