/*
 * Connects a BillingAddressFragment to the views of its inflated layout. bind looks up each view
 * by resource id in the source, casts it to the type of the matching fragment field and stores it
 * there, then attaches a debounced click handler to the Correios button. unbind nulls the same
 * fields on the fragment. bind must run after the layout exists and before the fragment reads any
 * of these fields, and after unbind those fields are null again.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

/**
 * T is bounded by BillingAddressFragment, so one binder also serves subclasses, with target typed
 * as the subclass so its fields are reachable.
 */
public class BillingAddressFragment$$ViewBinder<T extends BillingAddressFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs lookups strictly in order; if any required view is absent, findRequiredView throws and
   * the fields after that point stay unset while earlier ones are already assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup because each found view is consumed immediately by
    // the cast and assignment that follow.
    View view;
    // The quoted text names the field that needs the view and only appears in the error raised
    // when the id is missing or the view has the wrong class.
    view = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
    // Stored without castView, so viewSearch must be declared as View or a supertype; the same
    // holds for viewAddressFields below.
    target.viewSearch = view;
    view = finder.findRequiredView(source, R.id.text_search_zipcode, "field 'editZipcodeSearch'");
    // castView converts the found view to the field's declared type, such as EditText or Spinner,
    // failing with the field description if the layout uses an incompatible class.
    target.editZipcodeSearch = finder.castView(view, R.id.text_search_zipcode, "field 'editZipcodeSearch'");
    view = finder.findRequiredView(source, R.id.view_edit_zipcode, "field 'viewEdit'");
    target.viewEdit = finder.castView(view, R.id.view_edit_zipcode, "field 'viewEdit'");
    view = finder.findRequiredView(source, R.id.zipcode_button, "field 'buttonZipcode'");
    target.buttonZipcode = finder.castView(view, R.id.zipcode_button, "field 'buttonZipcode'");
    view = finder.findRequiredView(source, R.id.my_location_button, "field 'imageMyLocation'");
    target.imageMyLocation = finder.castView(view, R.id.my_location_button, "field 'imageMyLocation'");
    view = finder.findRequiredView(source, R.id.button_continue, "field 'buttonContinue'");
    target.buttonContinue = finder.castView(view, R.id.button_continue, "field 'buttonContinue'");
    view = finder.findRequiredView(source, R.id.label_zipcode_fixed, "field 'labelZipcodeCustomer'");
    target.labelZipcodeCustomer = finder.castView(view, R.id.label_zipcode_fixed, "field 'labelZipcodeCustomer'");
    view = finder.findRequiredView(source, R.id.edit_zipcode, "field 'editZipcodeCustomer'");
    target.editZipcodeCustomer = finder.castView(view, R.id.edit_zipcode, "field 'editZipcodeCustomer'");
    view = finder.findRequiredView(source, R.id.label_address, "field 'labelAddressCustomer'");
    target.labelAddressCustomer = finder.castView(view, R.id.label_address, "field 'labelAddressCustomer'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddressCustomer'");
    target.editAddressCustomer = finder.castView(view, R.id.edit_address, "field 'editAddressCustomer'");
    view = finder.findRequiredView(source, R.id.label_village, "field 'labelVillageCustomer'");
    target.labelVillageCustomer = finder.castView(view, R.id.label_village, "field 'labelVillageCustomer'");
    view = finder.findRequiredView(source, R.id.edit_village, "field 'editVillageCustomer'");
    target.editVillageCustomer = finder.castView(view, R.id.edit_village, "field 'editVillageCustomer'");
    view = finder.findRequiredView(source, R.id.label_city, "field 'labelCityCustomer'");
    target.labelCityCustomer = finder.castView(view, R.id.label_city, "field 'labelCityCustomer'");
    view = finder.findRequiredView(source, R.id.edit_city, "field 'editCityCustomer'");
    target.editCityCustomer = finder.castView(view, R.id.edit_city, "field 'editCityCustomer'");
    view = finder.findRequiredView(source, R.id.spinner_state, "field 'spinnerStateCustomer'");
    target.spinnerStateCustomer = finder.castView(view, R.id.spinner_state, "field 'spinnerStateCustomer'");
    view = finder.findRequiredView(source, R.id.edit_number, "field 'editNumberCustomer'");
    target.editNumberCustomer = finder.castView(view, R.id.edit_number, "field 'editNumberCustomer'");
    view = finder.findRequiredView(source, R.id.edit_complement, "field 'editComplementCustomer'");
    target.editComplementCustomer = finder.castView(view, R.id.edit_complement, "field 'editComplementCustomer'");
    view = finder.findRequiredView(source, R.id.address_edit_zipcode, "field 'imageEditCustomer'");
    target.imageEditCustomer = finder.castView(view, R.id.address_edit_zipcode, "field 'imageEditCustomer'");
    view = finder.findRequiredView(source, R.id.address_fields, "field 'viewAddressFields'");
    target.viewAddressFields = view;
    view = finder.findRequiredView(source, R.id.progress_billing, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_billing, "field 'progress'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    // The Correios button is looked up only to receive a listener and is not kept in any fragment
    // field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.correios_button, "method 'onCorreiosButtonClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passes the clicked view through, letting the handler inspect or disable the button that
        // triggered it.
        target.onCorreiosButtonClick(p0);
      }
    });
  }

  /**
   * Mirrors bind field by field, nulling every view reference it assigned so the fragment no
   * longer holds views from a destroyed layout; the Correios listener is left on its view.
   */
  @Override
  public void unbind(T target) {
    target.viewSearch = null;
    target.editZipcodeSearch = null;
    target.viewEdit = null;
    target.buttonZipcode = null;
    target.imageMyLocation = null;
    target.buttonContinue = null;
    target.labelZipcodeCustomer = null;
    target.editZipcodeCustomer = null;
    target.labelAddressCustomer = null;
    target.editAddressCustomer = null;
    target.labelVillageCustomer = null;
    target.editVillageCustomer = null;
    target.labelCityCustomer = null;
    target.editCityCustomer = null;
    target.spinnerStateCustomer = null;
    target.editNumberCustomer = null;
    target.editComplementCustomer = null;
    target.imageEditCustomer = null;
    target.viewAddressFields = null;
    target.progress = null;
    target.mainContent = null;
  }
}
