/*
 * Item decoration for the order cards that reads the card spacing once in the constructor. Every
 * card gets left, right and top insets; only the last also gets a bottom inset.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasanor.mlapp.R;

/**
 * Spacing around the order cards: a gap on each side and above every card, and below the last.
 */
public class OrdersDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public OrdersDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.orders_card_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        // Only the last card gets a bottom gap, so gaps between cards are not doubled: three cards
        // have four vertical gaps. A child with NO_POSITION gets none.
        outRect.bottom = position == state.getItemCount() - 1 ? spacing : 0;
    }
}
