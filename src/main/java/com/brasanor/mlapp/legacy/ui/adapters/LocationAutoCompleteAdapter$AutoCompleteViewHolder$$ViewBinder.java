/*
 * Attaches the three row views of a location suggestion to the holder's fields, looking each one
 * up by id in the source and casting it to the field's type. findRequiredView fails if an id is
 * absent from the row layout and names the field in its message. unbind sets the same three fields
 * back to null, so the holder no longer points at the views.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class LocationAutoCompleteAdapter$AutoCompleteViewHolder$$ViewBinder<T extends LocationAutoCompleteAdapter.AutoCompleteViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.image_location, "field 'itemImageLocal'");
    target.itemImageLocal = finder.castView(view, R.id.image_location, "field 'itemImageLocal'");
    view = finder.findRequiredView(source, R.id.image_arrow, "field 'itemImageArrow'");
    target.itemImageArrow = finder.castView(view, R.id.image_arrow, "field 'itemImageArrow'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
    target.itemImageLocal = null;
    target.itemImageArrow = null;
  }
}
