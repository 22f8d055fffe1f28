/*
 * Declares the application-wide Dagger object graph: the listed modules supply the bindings, and
 * the component exposes some of them directly (token handling, the API clients, the plugged-in
 * frameworks). It also fills the @Inject members of the listed screens and opens the presenter
 * subcomponent. Because it is @Singleton, bindings marked @Singleton in its modules, such as the
 * data sources, are created once per component instance and shared by every screen injected
 * through it. ApiGeeModule is not listed here; it enters the graph through the includes of the
 * source modules.
 */
package com.brasanor.mlapp.dagger.components;

import com.brasanor.mlapp.dagger.modules.CheckoutSourceModule;
import com.brasanor.mlapp.dagger.modules.DeliveryTypeRepositoryModule;
import com.brasanor.mlapp.dagger.modules.HelpDeskStreamSourceModule;
import com.brasanor.mlapp.dagger.modules.PickupStoreSourceModule;
import com.brasanor.mlapp.dagger.modules.PreconditionsSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductCharacteristicsSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductDetailHelperSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductReviewsSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductsCustomerServiceSourceModule;
import com.brasanor.mlapp.dagger.modules.ScheduleDeliveryModule;
import com.brasanor.mlapp.dagger.modules.SchedulersModule;
import com.brasanor.mlapp.dagger.modules.SearchResultsSourceModule;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.features.checkout.deliverytypes.ui.DeliveryTypeActivity;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity;
import com.brasanor.mlapp.features.helpdesk.customerservice.ui.ProductsCustomerServiceActivity;
import com.brasanor.mlapp.features.helpdesk.messages.ui.HelpDeskMessagingActivity;
import com.brasanor.mlapp.features.helpdesk.preconditions.ui.PreconditionsCancellationActivity;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailActivity2;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment2;
import com.brasanor.mlapp.features.search.ui.SearchByTermsActivity;
import com.brasanor.mlapp.frameworks.ExternalFrameworkModule;
import com.brasanor.mlapp.frameworks.PluggableFramework;
import com.brasanor.mlapp.legacy.ui.activities.MyAccountActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.LabsMobileAPI;
import com.brasanor.mlapp.networking.OASAPI;
import com.brasanor.mlapp.networking.internal.modules.LabsMobileAPIModule;
import com.brasanor.mlapp.networking.internal.modules.OasApiModule;
import com.brasanor.mlapp.networking.internal.modules.OauthAPIModule;
import com.brasanor.mlapp.networking.internal.modules.token.TokenStorageModule;
import com.brasanor.mlapp.networking.oauth.OauthAPI;
import com.brasanor.mlapp.networking.oauth.TokenStorage;

import dagger.Component;

import java.util.List;

import javax.inject.Singleton;

/**
 * SchedulersModule appears both in this list and in several modules' includes; Dagger installs a
 * module only once, however many paths reach it.
 */
@Singleton
@Component(
        modules = {
                ExternalFrameworkModule.class,
                LabsMobileAPIModule.class,
                OauthAPIModule.class,
                OasApiModule.class,
                TokenStorageModule.class,
                SchedulersModule.class,
                ProductDetailHelperSourceModule.class,
                ScheduleDeliveryModule.class,
                CheckoutSourceModule.class,
                PickupStoreSourceModule.class,
                ProductReviewsSourceModule.class,
                ProductCharacteristicsSourceModule.class,
                SearchResultsSourceModule.class,
                DeliveryTypeRepositoryModule.class,
                ProductsCustomerServiceSourceModule.class,
                PreconditionsSourceModule.class,
                HelpDeskStreamSourceModule.class,
        }
)
public interface CoreComponent {

    // Token management
    OauthAPI authenticationAPI();

    // Provision methods like this one let code that is not itself injected fetch a binding
    // straight from the component.
    TokenStorage tokenStorage();

    // APIs access
    ApiGee apigee();
    LabsMobileAPI labsMobileApi();
    OASAPI oasAPI();

    // External frameworks
    List<PluggableFramework> frameworks();

    // injections
    void inject(CheckoutActivity activity);
    // Each inject method fills the @Inject fields of the instance it is given; those fields stay
    // null until it is called, so a screen must call it before using them.
    void inject(DeliveryTypeActivity activity);
    void inject(ScheduledDeliveryActivity activity);
    void inject(ProductsCustomerServiceActivity activity);
    void inject(HelpDeskMessagingActivity activity);
    void inject(PreconditionsCancellationActivity activity);
    void inject(ProductDetailActivity2 activity);
    void inject(ProductReviewsFragment2 fragment);
    // Both review fragments need their own method, because members injection is resolved against
    // the declared parameter type.
    void inject(ProductReviewsFragment fragment);
    void inject(SearchByTermsActivity activity);
    void inject(MyAccountActivity activity);
    void inject(PickupStoreActivity activity);

    // Each call returns a new PresentersInjector whose @ScreenScope bindings live as long as that
    // instance; it can draw on every binding of this component.
    PresentersInjector presenters();
}
