/*
 * Screen contract the presenter drives: it inherits the loading and empty-state calls and adds
 * showProducts for the mapped rows.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.presentation;

import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.List;

public interface ProductsCustomerServiceView extends LoadingContentView, EmptyStateView {

    void showProducts(List<ProductCustomerServiceViewModel> mlProducts);
}
