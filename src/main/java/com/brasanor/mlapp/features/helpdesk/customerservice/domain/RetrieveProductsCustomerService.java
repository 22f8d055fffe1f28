/*
 * Injectable singleton use case that passes an order to its ProductCustomerServiceSource and
 * returns that source's item stream unchanged.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.domain;

import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RetrieveProductsCustomerService {
    private ProductCustomerServiceSource repository;

    @Inject
    public RetrieveProductsCustomerService(ProductCustomerServiceSource repository) {
        this.repository = repository;
    }

    public Observable<ProductCustomerServiceItem> execute(OrderInfoCustomerService orderInfo) {
        // A null repository gives an Observable that completes at once with no items, rather than
        // throwing.
        return repository == null ? Observable.empty() : repository.getProductCustomerService(orderInfo);
    }
}
