/*
 * Connects a ProductDetailActivity's view fields and click handlers to its inflated layout through
 * ButterKnife's Finder. bind lets the BaseActivity binder handle the inherited bindings first,
 * then finds seven views by resource id and casts each to its field's type. It then wires the
 * retry image to onTryAgain and the go-home button to goHome. unbind clears the seven fields after
 * the superclass has cleared its own.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not the field's type; the quoted text names the field in that error message.
        View view = (View) finder.findRequiredView(source, R.id.home_content, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.home_content, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tableLayoutTabs'");
        target.tableLayoutTabs = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tableLayoutTabs'");
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = (ProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
        view = (View) finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
        target.frameConnectionError = (FrameLayout) finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
        view = (View) finder.findRequiredView(source, R.id.product_detail_view, "field 'productDetailView'");
        target.productDetailView = (RelativeLayout) finder.castView(view, R.id.product_detail_view, "field 'productDetailView'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // No castView step here, because the field is declared as a plain View.
        target.viewEmptyState = (View) finder.findRequiredView(source, R.id.view_empty_state, "field 'viewEmptyState'");
        view = (View) finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the
        // previous one has been re-enabled, so a quick double tap does not start two retries; the
        // clicked view is passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTryAgain(p0);
            }
        });
        // goHome takes no arguments, so the clicked view is dropped.
        view = (View) finder.findRequiredView(source, R.id.button_go_home, "method 'goHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goHome();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven fields assigned in bind are nulled here; the click listeners stay
        // attached to their views.
        super.unbind(target);
        target.mViewPager = null;
        target.tableLayoutTabs = null;
        target.progress = null;
        target.frameConnectionError = null;
        target.productDetailView = null;
        target.toolbar = null;
        target.viewEmptyState = null;
    }
}
