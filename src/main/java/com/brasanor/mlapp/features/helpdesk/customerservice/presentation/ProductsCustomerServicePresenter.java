/*
 * Loads customer-service items for an order and moves a view through loading, list and empty
 * states. getProductsCustomerService subscribes to the use case, and each emitted item goes into a
 * mapper created for that request. On completion the mapped list goes to the view; on error the
 * view shows the empty state. The view is optional: attach stores it, detach clears it and cancels
 * any running request, and every view call checks for null first.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.presentation;

import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ProductCustomerServiceItem;
import com.brasanor.mlapp.features.helpdesk.customerservice.domain.RetrieveProductsCustomerService;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

@Singleton
public class ProductsCustomerServicePresenter {

    private RetrieveProductsCustomerService retrieveUseCase;
    private Scheduler uiScheduler;
    private ProductsCustomerServiceView productsCustomerServiceView;
    private ProductsCustomerServiceViewModelMapper mapper;
    /**
     * Holds the current request so that a new request or detach can cancel it before anything else
     * happens.
     */
    private Subscription subscription;

    @Inject
    public ProductsCustomerServicePresenter(UISchedulerFactory factory, RetrieveProductsCustomerService retrieveUseCase) {
        this.retrieveUseCase = retrieveUseCase;
        this.uiScheduler = factory.create();
    }

    /**
     * Schedulers.immediate() runs the callbacks on whatever thread the use case emits on, with no
     * thread switch.
     */
    public ProductsCustomerServicePresenter(RetrieveProductsCustomerService retrieveUseCase) {
        this.retrieveUseCase = retrieveUseCase;
        this.uiScheduler = Schedulers.immediate();
    }

    public void attach(ProductsCustomerServiceView productsCustomerServiceView) {
        this.productsCustomerServiceView = productsCustomerServiceView;
    }

    public void detach() {
        productsCustomerServiceView = null;

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * A fresh mapper per request stops items from an earlier request from mixing in. The previous
     * subscription is unsubscribed before the new one replaces it.
     */
    public void getProductsCustomerService(OrderInfoCustomerService orderInfoCustomerService) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        mapper = ProductsCustomerServiceViewModelMapper.create();

        if(productsCustomerServiceView != null) {
            productsCustomerServiceView.showLoadingContent();
        }

        // observeOn moves the item, error and completion callbacks onto uiScheduler, so the mapper
        // and the view are touched on that scheduler.
        subscription = retrieveUseCase.execute(orderInfoCustomerService)
                .observeOn(uiScheduler)
                .subscribe(productCustomerServiceItem -> {
                    addItem(productCustomerServiceItem);
                }, throwable -> {
                    notifyError(throwable);
                }, () -> {
                    notifyResults();
                });
    }

    private void addItem(ProductCustomerServiceItem productCustomerServiceItem) {
        mapper.add(productCustomerServiceItem);
    }

    private void notifyResults() {
        if (productsCustomerServiceView != null) {
            List<ProductCustomerServiceViewModel> listViewModels = mapper.getListProducts();
            // The else branch shows the empty state instead of the list; hideLoading runs in both
            // branches.
            if(Preconditions.notNullOrEmpty(listViewModels)) {
                productsCustomerServiceView.showProducts(listViewModels);
            } else {
                productsCustomerServiceView.showEmptyState();
            }
            productsCustomerServiceView.hideLoading();
        }
    }

    private void notifyError(Throwable throwable) {
        // Items already mapped are never shown after an error, because this path shows the empty
        // state without reading the mapper.
        throwable.printStackTrace();
        if (productsCustomerServiceView != null) {
            productsCustomerServiceView.showEmptyState();
            productsCustomerServiceView.hideLoading();
        }
    }
}
