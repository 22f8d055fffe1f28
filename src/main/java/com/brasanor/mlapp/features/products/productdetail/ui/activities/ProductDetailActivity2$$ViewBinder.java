/*
 * Binds the views and click handlers of ProductDetailActivity2 for Butter Knife. bind first lets
 * the base binder fill the inherited fields. It then looks up each view by id, casts it and stores
 * it on the activity, and attaches two debounced click handlers. unbind clears the same fields
 * after the base class clears its own. bind needs the layout already in place, so every id can be
 * found in source.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class ProductDetailActivity2$$ViewBinder<T extends ProductDetailActivity2> extends BaseActivity$$ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws when an id is missing, and the description string names the
        // field in that error. A layout that lacks any of these ids therefore fails at bind time,
        // not later.
        View view = (View) finder.findRequiredView(source, R.id.home_content, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.home_content, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tableLayoutTabs'");
        target.tableLayoutTabs = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tableLayoutTabs'");
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = (ProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
        target.frameConnectionError = (FrameLayout) finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.view_empty_state, "field 'viewEmptyState'");
        // There is no cast here because the field is typed as a plain View.
        target.viewEmptyState = view;
        view = (View) finder.findRequiredView(source, R.id.container_buttons_fixed, "field 'viewFixedButtons'");
        target.viewFixedButtons = (FrameLayout) finder.castView(view, R.id.container_buttons_fixed, "field 'viewFixedButtons'");
        ((View) finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onTryAgain(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.button_go_home, "method 'goHome'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goHome();
            }
        });
    }

    /**
     * The listeners set in bind stay on their views; only the field references are cleared.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.mViewPager = null;
        target.tableLayoutTabs = null;
        target.progress = null;
        target.frameConnectionError = null;
        target.toolbar = null;
        target.viewEmptyState = null;
        target.viewFixedButtons = null;
    }
}
