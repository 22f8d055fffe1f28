/*
 * Copies the search screen's views into the activity's fields and clears them again. bind runs the
 * base class's binding first, then looks up each id in source through the finder, which fails with
 * a message naming the field when a view is missing or, after castView, has the wrong type. unbind
 * works the other way round: it sets the same five fields to null after the base class has cleared
 * its own.
 */
package com.brasanor.mlapp.features.search.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class SearchByTermsActivity$$ViewBinder<T extends SearchByTermsActivity> extends BaseActivity$$ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.input_search, "field 'inputSearch'");
        target.inputSearch = (EditText) finder.castView(view, R.id.input_search, "field 'inputSearch'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_search_results, "field 'results'");
        target.results = (RecyclerView) finder.castView(view, R.id.recyclerview_search_results, "field 'results'");
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = (ProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.view_empty_state, "field 'viewEmptyState'");
        // No cast is needed here because the field is a plain View, so any view with this id is
        // accepted.
        target.viewEmptyState = view;
    }

    public void unbind(T target) {
        super.unbind(target);
        target.toolbar = null;
        target.inputSearch = null;
        target.results = null;
        target.progress = null;
        target.viewEmptyState = null;
    }
}
