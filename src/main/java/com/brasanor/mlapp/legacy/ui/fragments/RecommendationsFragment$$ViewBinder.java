/*
 * Wires the recommendations fragment's layout to its fields and retry handler. bind looks up three
 * views by id, casts each to its field's type and assigns it. It also attaches a click listener to
 * the retry image that calls onTryAgain. unbind clears the view fields again.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class RecommendationsFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.RecommendationsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview_recommendations, "field 'recommendationsView'");
        target.recommendationsView = finder.castView(view, R.id.recyclerview_recommendations, "field 'recommendationsView'");
        view = finder.findRequiredView(source, R.id.loading_recommendations, "field 'loadingBar'");
        target.loadingBar = finder.castView(view, R.id.loading_recommendations, "field 'loadingBar'");
        view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
        target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
        view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
        // The debouncing listener drops clicks that follow too closely on an accepted one, so a
        // double tap starts only one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryAgain(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recommendationsView = null;
        target.loadingBar = null;
        target.frameConnectionError = null;
    }
}
