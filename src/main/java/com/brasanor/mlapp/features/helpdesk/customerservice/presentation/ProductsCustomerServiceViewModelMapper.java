/*
 * Turns domain items into immutable view models one at a time and keeps them in arrival order. The
 * presenter creates one mapper per request and reads the list when the request completes.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.presentation;

import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ProductCustomerServiceItem;

import java.util.ArrayList;
import java.util.List;

public class ProductsCustomerServiceViewModelMapper {

    private List<ProductCustomerServiceViewModel> viewModels;

    public ProductsCustomerServiceViewModelMapper() {
        viewModels = new ArrayList<>();
    }

    public static ProductsCustomerServiceViewModelMapper create() {
        return new ProductsCustomerServiceViewModelMapper();
    }

    /**
     * Returns the live backing list, so later add calls also appear in a list that has already
     * been handed out.
     */
    public List<ProductCustomerServiceViewModel> getListProducts() {
        return viewModels;
    }

    public void add(ProductCustomerServiceItem productCustomerServiceItem) {
        viewModels.add(mapped(productCustomerServiceItem));
    }

    /**
     * Position is always set, so build() does not throw for a missing attribute; null strings from
     * the item pass through unchanged.
     */
    private ProductCustomerServiceViewModel mapped(ProductCustomerServiceItem productCustomerServiceItem) {

        return ImmutableProductCustomerServiceViewModel.builder()
                .position(productCustomerServiceItem.position())
                .requestName(productCustomerServiceItem.requestName())
                .requestStatus(productCustomerServiceItem.requestStatus())
                .messageStatus(productCustomerServiceItem.messageStatus())
                .build();
    }

}
