/*
 * Copies the six views of one order row into an OrdersRecyclerAdapter.OrdersViewHolder and clears
 * them again. bind runs when the holder calls ButterKnife.bind in its constructor. It finds each
 * view by id inside the row and casts it to the field's declared type. unbind sets the same six
 * fields back to null, so the holder no longer refers to the row's views.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrdersRecyclerAdapter$OrdersViewHolder$$ViewBinder<T extends OrdersRecyclerAdapter.OrdersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is what its error reports. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.order_title, "field 'itemOrderTitle'");
    target.itemOrderTitle = finder.castView(view, R.id.order_title, "field 'itemOrderTitle'");
    view = finder.findRequiredView(source, R.id.order_sub_title, "field 'itemOrderSubTitle'");
    target.itemOrderSubTitle = finder.castView(view, R.id.order_sub_title, "field 'itemOrderSubTitle'");
    view = finder.findRequiredView(source, R.id.linear_products, "field 'linearProducts'");
    target.linearProducts = finder.castView(view, R.id.linear_products, "field 'linearProducts'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'itemOrderStatus'");
    target.itemOrderStatus = finder.castView(view, R.id.order_status, "field 'itemOrderStatus'");
    view = finder.findRequiredView(source, R.id.order_status_detail, "field 'itemOrderStatusDetail'");
    target.itemOrderStatusDetail = finder.castView(view, R.id.order_status_detail, "field 'itemOrderStatusDetail'");
    view = finder.findRequiredView(source, R.id.linear_order, "field 'linearOrder'");
    target.linearOrder = finder.castView(view, R.id.linear_order, "field 'linearOrder'");
  }

  @Override public void unbind(T target) {
    target.itemOrderTitle = null;
    target.itemOrderSubTitle = null;
    target.linearProducts = null;
    target.itemOrderStatus = null;
    target.itemOrderStatusDetail = null;
    target.linearOrder = null;
  }
}
