/*
 * Connects a child row holder's title field to the text view in its layout on bind and clears it
 * on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CategoriesExpandableListAdapter$CategoryViewHolder$$ViewBinder<T extends CategoriesExpandableListAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView converts the view to the field's declared type, and a missing id fails with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.text_category, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.text_category, "field 'itemTitle'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
  }
}
