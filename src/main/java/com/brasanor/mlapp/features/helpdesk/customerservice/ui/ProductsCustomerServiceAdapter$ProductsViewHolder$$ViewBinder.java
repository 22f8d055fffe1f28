/*
 * Finds the six views of one product row inside its item view and stores them in the view holder's
 * fields. unbind clears the same fields. The holder's constructor reaches this code through
 * ButterKnife.bind, which is called once for each row the adapter creates. The fields are reused
 * for every later bind of that holder.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.ui;

import butterknife.ButterKnife;

public class ProductsCustomerServiceAdapter$ProductsViewHolder$$ViewBinder<T extends com.brasanor.mlapp.features.helpdesk.customerservice.ui.ProductsCustomerServiceAdapter.ProductsViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

            android.view.View view;
            // findRequiredView fails with the quoted field name when product_item_customer_service
            // lacks the id. castView fails when the view is not of the field's type. The row
            // layout and the holder's field types must therefore change together.
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.image_product, "field 'imgProduct'");
                target.imgProduct = (android.widget.ImageView) finder.castView(view, com.brasanor.mlapp.R.id.image_product, "field 'imgProduct'");
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.label_product_description, "field 'labelProductDescription'");
                target.labelProductDescription = (android.widget.TextView) finder.castView(view, com.brasanor.mlapp.R.id.label_product_description, "field 'labelProductDescription'");
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.label_request, "field 'labelRequest'");
                target.labelRequest = (android.widget.TextView) finder.castView(view, com.brasanor.mlapp.R.id.label_request, "field 'labelRequest'");
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.label_status_request, "field 'labelStatusRequest'");
                target.labelStatusRequest = (android.widget.TextView) finder.castView(view, com.brasanor.mlapp.R.id.label_status_request, "field 'labelStatusRequest'");
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.label_status_message, "field 'labelStatusMessage'");
                target.labelStatusMessage = (android.widget.TextView) finder.castView(view, com.brasanor.mlapp.R.id.label_status_message, "field 'labelStatusMessage'");
            view = (android.view.View) finder.findRequiredView(source, com.brasanor.mlapp.R.id.view_root, "field 'viewRoot'");
                // viewRoot is a plain View, so no cast is needed. The adapter attaches the row's
                // click listener to it.
                target.viewRoot = view;
    }

    @Override
    public void unbind(T target) {
            // Clearing the fields lets the holder drop its references to the row's views.
            target.imgProduct = null;
            target.labelProductDescription = null;
            target.labelRequest = null;
            target.labelStatusRequest = null;
            target.labelStatusMessage = null;
            target.viewRoot = null;
    }

}
