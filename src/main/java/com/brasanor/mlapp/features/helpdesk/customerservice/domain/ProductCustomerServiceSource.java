/*
 * Contract for turning one order's details into a stream of customer-service items, which may hold
 * several items or none.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.domain;

import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;

import rx.Observable;

public interface ProductCustomerServiceSource {
    Observable<ProductCustomerServiceItem> getProductCustomerService(OrderInfoCustomerService orderInfo);
}
