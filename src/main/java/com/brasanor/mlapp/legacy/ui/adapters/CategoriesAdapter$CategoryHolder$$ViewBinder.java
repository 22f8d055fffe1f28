/*
 * Connects a category row holder to the views inside its layout, so the holder's fields work after
 * bind and are dropped after unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CategoriesAdapter$CategoryHolder$$ViewBinder<T extends CategoriesAdapter.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.txt_category_name, "field 'categoryNameLabel'");
    target.categoryNameLabel = finder.castView(view, R.id.txt_category_name, "field 'categoryNameLabel'");
    view = finder.findRequiredView(source, R.id.loading_subcategories, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading_subcategories, "field 'loading'");
  }

  /**
   * Nulling both fields lets the holder release the row's views, so they must not be touched until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.categoryNameLabel = null;
    target.loading = null;
  }
}
