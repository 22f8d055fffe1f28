/*
 * Connects a group row holder's title and image fields to views in the group layout on bind and
 * clears them on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CategoriesExpandableListAdapter$CategoryGroupViewHolder$$ViewBinder<T extends CategoriesExpandableListAdapter.CategoryGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id fails here with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.text_category, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.text_category, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.image_item, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_item, "field 'imageView'");
  }

  /**
   * After unbind both fields are null, so the holder must not be used again until it is bound.
   */
  @Override public void unbind(T target) {
    target.itemTitle = null;
    target.imageView = null;
  }
}
