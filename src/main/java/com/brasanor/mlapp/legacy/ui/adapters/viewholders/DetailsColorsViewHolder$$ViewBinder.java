/*
 * Binds the two views of a DetailsColorsViewHolder, a RecyclerView from recycler_colors and a text
 * view from color_name, each found as a required view and cast to its field type; unbind nulls
 * both fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class DetailsColorsViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.DetailsColorsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The "colorsList" label names the field in any error raised when the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.recycler_colors, "field 'colorsList'");
    target.colorsList = finder.castView(view, R.id.recycler_colors, "field 'colorsList'");
    view = finder.findRequiredView(source, R.id.color_name, "field 'colorName'");
    target.colorName = finder.castView(view, R.id.color_name, "field 'colorName'");
  }

  @Override public void unbind(T target) {
    target.colorsList = null;
    target.colorName = null;
  }
}
