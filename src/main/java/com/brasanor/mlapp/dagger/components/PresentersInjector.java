/*
 * A screen-level Dagger subcomponent, obtained through CoreComponent.presenters(), that injects
 * presenters and push handling into the listed screens and the messaging service. Its modules add
 * presenter bindings on top of everything the parent component provides, and @ScreenScope bindings
 * are shared only within one subcomponent instance.
 */
package com.brasanor.mlapp.dagger.components;

import com.brasanor.mlapp.dagger.modules.catalog.ProductReviewsPresentersModule;
import com.brasanor.mlapp.dagger.modules.catalog.SpecialOffersPresenterModule;
import com.brasanor.mlapp.dagger.modules.faq.FAQPresenterModule;
import com.brasanor.mlapp.dagger.modules.helpdesk.CancellationReasonsPresenterModule;
import com.brasanor.mlapp.dagger.modules.orders.OrdersHistoryPresenterModule;
import com.brasanor.mlapp.dagger.modules.push.PushDispatcherModule;
import com.brasanor.mlapp.dagger.modules.rules.RulesPresenterModule;
import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.faq.ui.FAQActivity;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.ReasonCancellationDialogFragment;
import com.brasanor.mlapp.features.orders.ui.OrdersHistoryFragment;
import com.brasanor.mlapp.features.products.productreviews.ui.WriteProductReviewActivity;
import com.brasanor.mlapp.features.products.promotions.ui.SpecialOffersFragment;
import com.brasanor.mlapp.features.rules.ui.RulesActivity;
import com.brasanor.mlapp.push.firebase.MessageHandlerService;

import dagger.Subcomponent;

@ScreenScope
@Subcomponent(
    modules = {
        PushDispatcherModule.class,
        FAQPresenterModule.class,
        RulesPresenterModule.class,
        OrdersHistoryPresenterModule.class,
        SpecialOffersPresenterModule.class,
        CancellationReasonsPresenterModule.class,
        ProductReviewsPresentersModule.class
    }
)
public interface PresentersInjector {

    // A screen must first obtain a subcomponent from the core component; using a new instance for
    // each screen gives that screen its own @ScreenScope objects.
    void inject(FAQActivity activity);
    void inject(ReasonCancellationDialogFragment dialogFragment);
    void inject(OrdersHistoryFragment fragment);
    void inject(WriteProductReviewActivity activity);
    void inject(SpecialOffersFragment fragment);
    void inject(RulesActivity activity);

    // The messaging service is injected through this subcomponent too, so the same scope rules
    // apply to it.
    void inject(MessageHandlerService messageHandlerService);
}
