/*
 * Connects ProductTechnicalDetailsFragment2 to its layout: bind finds the bundle list, the
 * technical list, the progress bar and the technical list's RelativeLayout container by id, casts
 * each one and stores it on the target. unbind sets all four fields to null. findRequiredView
 * fails with the given field text when an id is absent, and castView fails when the view has
 * another type.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductTechnicalDetailsFragment2$$ViewBinder<T extends com.brasanor.mlapp.features.products.productdetail.ui.fragments.ProductTechnicalDetailsFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_bundle, "field 'recyclerBundle'");
    target.recyclerBundle = finder.castView(view, R.id.list_bundle, "field 'recyclerBundle'");
    view = finder.findRequiredView(source, R.id.recycler_technical, "field 'recyclerTechnical'");
    target.recyclerTechnical = finder.castView(view, R.id.recycler_technical, "field 'recyclerTechnical'");
    view = finder.findRequiredView(source, R.id.progress_technical, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_technical, "field 'progress'");
    // The id is used exactly as it is spelled in the resources, so renaming it there also means
    // changing it here and in the field's annotation.
    view = finder.findRequiredView(source, R.id.contianer_recycler_technical, "field 'containerRecyclerTechnical'");
    target.containerRecyclerTechnical = finder.castView(view, R.id.contianer_recycler_technical, "field 'containerRecyclerTechnical'");
  }

  @Override public void unbind(T target) {
    target.recyclerBundle = null;
    target.recyclerTechnical = null;
    target.progress = null;
    target.containerRecyclerTechnical = null;
  }
}
