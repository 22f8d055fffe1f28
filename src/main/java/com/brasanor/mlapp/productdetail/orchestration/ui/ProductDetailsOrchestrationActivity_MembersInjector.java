/*
 * Sets the product-detail screen's seven injected fields from objects the caller already holds. It
 * keeps no providers and is never instantiated; the private constructor only stops instantiation.
 * The assignments are direct, so those fields must be visible from this package. Each argument
 * lands in the field of the same name, with no null check.
 */
package com.brasanor.mlapp.productdetail.orchestration.ui;

import mz.basket.DataManager;
import mz.buybox.BuyBoxState;
import mz.checkoutdata.CheckoutRepository;
import mz.productaction.ActionHandler;
import mz.router.ScreenRouter;
import mz.session.SessionManager;
import mz.tracking.TrackerManager;

// Written as Dagger's generated members injector is (annotation processing is off).
public final class ProductDetailsOrchestrationActivity_MembersInjector {
    private ProductDetailsOrchestrationActivity_MembersInjector() {
    }

    public static void injectMembers(ProductDetailsOrchestrationActivity instance, CheckoutRepository recommendationRepository,
                                     TrackerManager tracker, ActionHandler actionHandler, DataManager dataManager,
                                     ScreenRouter navigation, SessionManager errorSource, BuyBoxState buyBoxState) {
        instance.recommendationRepository = recommendationRepository;
        instance.tracker = tracker;
        instance.actionHandler = actionHandler;
        instance.dataManager = dataManager;
        instance.navigation = navigation;
        instance.errorSource = errorSource;
        instance.buyBoxState = buyBoxState;
    }
}
