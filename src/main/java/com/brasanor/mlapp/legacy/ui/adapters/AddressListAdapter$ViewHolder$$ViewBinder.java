/*
 * Connects the seven view fields of an address row holder to their layout ids, and clears them
 * again. bind looks up each id with findRequiredView, which fails at bind time if the view is
 * missing. The plain View field takes the found view as is, and every other field takes it cast to
 * the field's own type. unbind sets the same seven fields back to null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the target field, so a failed lookup or cast can report which
    // field it was.
    view = finder.findRequiredView(source, R.id.line_selected, "field 'linearSelected'");
    target.linearSelected = view;
    view = finder.findRequiredView(source, R.id.address_text, "field 'textAddress'");
    // castView turns the found View into the declared field type, here AppCompatTextView, so a
    // layout widget of the wrong type fails here instead of later.
    target.textAddress = finder.castView(view, R.id.address_text, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.address_complement_text, "field 'textComplement'");
    target.textComplement = finder.castView(view, R.id.address_complement_text, "field 'textComplement'");
    view = finder.findRequiredView(source, R.id.address_village_text, "field 'textVillage'");
    target.textVillage = finder.castView(view, R.id.address_village_text, "field 'textVillage'");
    view = finder.findRequiredView(source, R.id.address_zipcode_text, "field 'textZipcode'");
    target.textZipcode = finder.castView(view, R.id.address_zipcode_text, "field 'textZipcode'");
    view = finder.findRequiredView(source, R.id.address_menu_more, "field 'imageMore'");
    target.imageMore = finder.castView(view, R.id.address_menu_more, "field 'imageMore'");
    view = finder.findRequiredView(source, R.id.address_edit, "field 'imageEdit'");
    target.imageEdit = finder.castView(view, R.id.address_edit, "field 'imageEdit'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the holder keeps no references to its views, and any access to these fields
    // throws until bind runs again.
    target.linearSelected = null;
    target.textAddress = null;
    target.textComplement = null;
    target.textVillage = null;
    target.textZipcode = null;
    target.imageMore = null;
    target.imageEdit = null;
  }
}
