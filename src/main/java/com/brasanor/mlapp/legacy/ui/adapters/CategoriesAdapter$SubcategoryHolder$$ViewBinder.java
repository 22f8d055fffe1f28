/*
 * Connects a subcategory row holder's name label to its layout view on bind and clears it on
 * unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CategoriesAdapter$SubcategoryHolder$$ViewBinder<T extends CategoriesAdapter.SubcategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the layout lacks this id, binding fails with the quoted field description instead of
    // leaving the label null.
    view = finder.findRequiredView(source, R.id.txt_subcategory_name, "field 'subcategoryNameLabel'");
    target.subcategoryNameLabel = finder.castView(view, R.id.txt_subcategory_name, "field 'subcategoryNameLabel'");
  }

  @Override public void unbind(T target) {
    target.subcategoryNameLabel = null;
  }
}
