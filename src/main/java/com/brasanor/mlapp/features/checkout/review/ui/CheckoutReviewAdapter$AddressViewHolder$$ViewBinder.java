/*
 * Looks up ten required child views of an address row by resource ID and stores them on the holder
 * passed as target, then clears the same fields on unbind. Each lookup uses findRequiredView,
 * followed by castView for the typed fields. So if the layout lacks an ID or holds the wrong
 * widget type, bind fails with the quoted field description in the error. bind must run before the
 * holder reads these fields.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$AddressViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches; one View variable is reused because each result goes
   * straight into its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_title_address, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.label_title_address, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.label_address, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.label_address, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.label_village_city_state, "field 'textVillageCityState'");
    target.textVillageCityState = finder.castView(view, R.id.label_village_city_state, "field 'textVillageCityState'");
    view = finder.findRequiredView(source, R.id.label_address_zipcode, "field 'textZipcode'");
    target.textZipcode = finder.castView(view, R.id.label_address_zipcode, "field 'textZipcode'");
    view = finder.findRequiredView(source, R.id.label_name, "field 'textNameRecipient'");
    target.textNameRecipient = finder.castView(view, R.id.label_name, "field 'textNameRecipient'");
    view = finder.findRequiredView(source, R.id.label_identifier_document, "field 'textIdentifierDocument'");
    target.textIdentifierDocument = finder.castView(view, R.id.label_identifier_document, "field 'textIdentifierDocument'");
    view = finder.findRequiredView(source, R.id.img_edit_recipient, "field 'imageRecipientEdit'");
    target.imageRecipientEdit = finder.castView(view, R.id.img_edit_recipient, "field 'imageRecipientEdit'");
    view = finder.findRequiredView(source, R.id.img_address_edit, "field 'imageEdit'");
    target.imageEdit = finder.castView(view, R.id.img_address_edit, "field 'imageEdit'");
    // The two plain View fields skip castView, since any widget satisfies them. Their names differ
    // from their IDs, so layout edits must keep view_recipient_delivery and
    // view_restriction_zipcode.
    view = finder.findRequiredView(source, R.id.view_recipient_delivery, "field 'viewRecipientPickupStore'");
    target.viewRecipientPickupStore = view;
    view = finder.findRequiredView(source, R.id.view_restriction_zipcode, "field 'viewZipcodeRestriction'");
    target.viewZipcodeRestriction = view;
  }

  /**
   * Nulls exactly the ten fields bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textAddress = null;
    target.textVillageCityState = null;
    target.textZipcode = null;
    target.textNameRecipient = null;
    target.textIdentifierDocument = null;
    target.imageRecipientEdit = null;
    target.imageEdit = null;
    target.viewRecipientPickupStore = null;
    target.viewZipcodeRestriction = null;
  }
}
