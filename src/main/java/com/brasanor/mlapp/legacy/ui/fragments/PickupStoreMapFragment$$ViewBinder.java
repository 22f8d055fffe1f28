/*
 * Copies the two views the map fragment needs from the inflated layout into its fields on bind,
 * and sets them back to null on unbind so the fragment holds no view references after its view is
 * gone. Each lookup fails at bind time if its id is absent from the layout.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PickupStoreMapFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.PickupStoreMapFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_bar_map, "field 'searchBarMap'");
        target.searchBarMap = finder.castView(view, R.id.search_bar_map, "field 'searchBarMap'");
        view = finder.findRequiredView(source, R.id.text_search, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.text_search, "field 'editSearch'");
    }

    @Override
    public void unbind(T target) {
        target.searchBarMap = null;
        target.editSearch = null;
    }
}
