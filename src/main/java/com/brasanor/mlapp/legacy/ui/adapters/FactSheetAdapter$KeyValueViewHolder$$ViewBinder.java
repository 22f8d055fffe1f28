/*
 * Binds the txt_key and txt_value TextViews of a fact sheet row into textKey and textValue of a
 * FactSheetAdapter.KeyValueViewHolder, and sets both fields to null on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class FactSheetAdapter$KeyValueViewHolder$$ViewBinder<T extends FactSheetAdapter.KeyValueViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming the quoted field, when the inflated layout lacks either id.
    view = finder.findRequiredView(source, R.id.txt_key, "field 'textKey'");
    target.textKey = finder.castView(view, R.id.txt_key, "field 'textKey'");
    view = finder.findRequiredView(source, R.id.txt_value, "field 'textValue'");
    target.textValue = finder.castView(view, R.id.txt_value, "field 'textValue'");
  }

  @Override public void unbind(T target) {
    target.textKey = null;
    target.textValue = null;
  }
}
