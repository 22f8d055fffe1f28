/*
 * Connects the address list fragment's list, add button and empty-state label to views found by
 * resource id, and clears them on unbind. `ButterKnife.bind` in `AddressListFragment.onCreateView`
 * fills these fields before the fragment uses them. A missing id or a wrong widget type fails at
 * bind time, not later.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class AddressListFragment$$ViewBinder<T extends AddressListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_addresses, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.list_addresses, "field 'listView'");
        view = finder.findRequiredView(source, R.id.floating_action_button, "field 'fabAdd'");
        target.fabAdd = (FloatingActionButton) finder.castView(view, R.id.floating_action_button, "field 'fabAdd'");
        view = finder.findRequiredView(source, R.id.txt_empty_state, "field 'emptyStateLabel'");
        target.emptyStateLabel = (TextView) finder.castView(view, R.id.txt_empty_state, "field 'emptyStateLabel'");
    }

    @Override
    public void unbind(T target) {
        // Only the three bound fields are nulled here. Adapters and listeners set on these views
        // by the fragment stay on the views.
        target.listView = null;
        target.fabAdd = null;
        target.emptyStateLabel = null;
    }
}
