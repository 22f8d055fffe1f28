/*
 * Keeps one helper per list. The constructor stores the helper under the item_click_support tag
 * and registers a child-attach listener, and addTo returns the stored helper on later calls. Every
 * attached child gets the same shared click listener, which looks up the child's adapter position
 * at click time and forwards it to the current OnItemClickListener.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasanor.mlapp.R;

/**
 * Item clicks for a RecyclerView: addTo attaches one helper to the list (kept in the list's tag), and
 * the helper sets a click listener on each child as it is attached, reporting the child's adapter
 * position.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    /**
     * Read both when a child attaches and when it is clicked, so replacing it takes effect on the
     * next click without rebinding.
     */
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Looked up at click time rather than attach time, so the position stays right
                // after items move. NO_POSITION, for example during a removal, drops the click.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // A child that attaches while no listener is set gets no click listener until
                    // it attaches again, so the listener should be set before the list shows
                    // items.
                    if (onItemClickListener != null) {
                        // This replaces any click listener already set on the child view.
                        view.setOnClickListener(onClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Storing the helper on the list lets addTo find it instead of registering a second attach
        // listener.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        // The first call for a list creates and registers the helper; later calls reuse it.
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        // Passing null stops clicks from being reported, although the children keep their
        // listeners. The method returns this for chaining.
        onItemClickListener = listener;
        return this;
    }
}
