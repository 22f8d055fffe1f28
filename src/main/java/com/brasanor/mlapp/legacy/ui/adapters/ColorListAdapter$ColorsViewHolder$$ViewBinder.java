/*
 * Connects a color swatch holder's image field to its layout view on bind and clears it on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.widget.BezelImageView;

public class ColorListAdapter$ColorsViewHolder$$ViewBinder<T extends ColorListAdapter.ColorsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The swatch must exist in the layout, or binding fails with the quoted field description.
    view = finder.findRequiredView(source, R.id.image_color, "field 'imageColor'");
    target.imageColor = finder.castView(view, R.id.image_color, "field 'imageColor'");
  }

  @Override public void unbind(T target) {
    target.imageColor = null;
  }
}
