/*
 * Connects the eight view fields of OrderTrackingAdapter.StatusViewHolder to the views inside an
 * inflated order_detail_item row. bind looks up each id in source through the ButterKnife Finder.
 * It casts the result to the field's widget type, except for the three fields declared as plain
 * View, which are assigned directly. findRequiredView fails when an id is absent, and its
 * description string names the field in that failure. unbind sets the same eight fields back to
 * null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.widget.StatusView;

public class OrderTrackingAdapter$StatusViewHolder$$ViewBinder<T extends OrderTrackingAdapter.StatusViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * StatusViewHolder's constructor calls ButterKnife.bind and only then attaches click listeners
   * to viewTrackOrder, viewOrderDetail and viewMarketplace, so those fields must be assigned here
   * before the constructor continues.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delivery_number, "field 'viewDeliveryNumber'");
    target.viewDeliveryNumber = finder.castView(view, R.id.delivery_number, "field 'viewDeliveryNumber'");
    view = finder.findRequiredView(source, R.id.linear_products, "field 'viewProducts'");
    target.viewProducts = finder.castView(view, R.id.linear_products, "field 'viewProducts'");
    view = finder.findRequiredView(source, R.id.status_description, "field 'textStatusDescription'");
    target.textStatusDescription = finder.castView(view, R.id.status_description, "field 'textStatusDescription'");
    view = finder.findRequiredView(source, R.id.track_order, "field 'viewTrackOrder'");
    target.viewTrackOrder = view;
    view = finder.findRequiredView(source, R.id.order_detail, "field 'viewOrderDetail'");
    target.viewOrderDetail = view;
    view = finder.findRequiredView(source, R.id.view_status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.view_status, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.order_mkt_place, "field 'viewMarketplace'");
    target.viewMarketplace = view;
    view = finder.findRequiredView(source, R.id.delivery_mktplace_seller, "field 'textMktplaceSeller'");
    target.textMktplaceSeller = finder.castView(view, R.id.delivery_mktplace_seller, "field 'textMktplaceSeller'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the holder keeps no references to the row's
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewDeliveryNumber = null;
    target.viewProducts = null;
    target.textStatusDescription = null;
    target.viewTrackOrder = null;
    target.viewOrderDetail = null;
    target.statusView = null;
    target.viewMarketplace = null;
    target.textMktplaceSeller = null;
  }
}
