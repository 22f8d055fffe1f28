/*
 * Turns gestures on a product list into app events. A confirmed single tap posts OnProductSelected
 * for the row under the finger. A double tap, when enabled, flips that product's favorite flag and
 * posts OnFavoriteButtonClicked with the new value. Rows are found from the touch point with
 * pointToPosition. Any exception is logged rather than thrown, so a failed tap is simply ignored.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.events.OnFavoriteButtonClicked;
import com.brasanor.mlapp.legacy.events.OnProductSelected;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

class ListViewGestureDetectionListener extends GestureDetector.SimpleOnGestureListener {

    private AbsListView listView;
    private ListAdapter adapter;
    private Context context;
    private boolean favoriteOnDoubleTap;

    public ListViewGestureDetectionListener(Context ctx, AbsListView listView, boolean favoriteOnDoubleTap) {
        this.listView = listView;
        // The adapter is captured once here, so single taps read the adapter present at
        // construction, while double taps read the list's current adapter each time.
        this.adapter = this.listView.getAdapter();
        this.context = ctx;
        this.favoriteOnDoubleTap = favoriteOnDoubleTap;
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
        try {
            if (favoriteOnDoubleTap) {
                ArrayAdapter mAdapter = (ArrayAdapter) listView.getAdapter();
                int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
                if (position < mAdapter.getCount()) {
                    Product item = (Product) mAdapter.getItem(position);
                    if (item.isFavorite()) {
                        EventBus.getDefault().post(new OnFavoriteButtonClicked(item, false));
                        // The event carries the new favorite state, and the item is updated to
                        // match so that notifyDataSetChanged redraws the row with it.
                        item.setFavorite(false);
                    } else {
                        EventBus.getDefault().post(new OnFavoriteButtonClicked(item, true));
                        item.setFavorite(true);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e1) {
            Timber.e("double tap error: " + e1.getMessage());
        } catch (Exception e2) {
            Timber.e(e2.getMessage());
        }
        // Returns the superclass result, which is false, so the detector treats the gesture as not
        // consumed.
        return super.onDoubleTap(e);
    }

    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        try {
            int position = listView.pointToPosition((int) e.getX(), (int) e.getY());
            if (position < adapter.getCount()) {
                Product item = (Product) adapter.getItem(position);
                EventBus.getDefault().post(new OnProductSelected(item, null));
            }
        } catch (ArrayIndexOutOfBoundsException e1) {
            Timber.e("single tap error: " + e1.getMessage());
        } catch (Exception e2) {
            Timber.e(e2.getMessage());
        }
        return super.onSingleTapConfirmed(e);
    }
}
