/*
 * Wires the app's object graph by hand. One Provider is built per dependency, and each provider
 * passes its dependencies' providers to the next factory. The result is exposed through inject
 * methods that fill fields of activities, fragments and a messaging service, and through getters
 * for shared network APIs and the token store. Builder collects module instances, fills in
 * defaults for every module except the basic-auth interceptor one, and hands itself to the
 * constructor, whose initialize call assigns the providers in dependency order. Most providers are
 * wrapped in DoubleCheck, so each object is built once per component on first use. A nested
 * PresentersInjectorImpl, created fresh by every presenters() call, builds a second set of
 * presenters that reuse the outer component's API and scheduler providers.
 */
package com.brasanor.mlapp.dagger.components;

import com.brasanor.mlapp.dagger.modules.CheckoutSourceModule;
import com.brasanor.mlapp.dagger.modules.CheckoutSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.DeliveryTypeRepositoryModule;
import com.brasanor.mlapp.dagger.modules.DeliveryTypeRepositoryModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.HelpDeskStreamSourceModule;
import com.brasanor.mlapp.dagger.modules.HelpDeskStreamSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.PickupStoreSourceModule;
import com.brasanor.mlapp.dagger.modules.PickupStoreSourceModule_ProvidesFactory;
import com.brasanor.mlapp.dagger.modules.PreconditionsSourceModule;
import com.brasanor.mlapp.dagger.modules.PreconditionsSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.ProductCharacteristicsSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductDetailHelperSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductDetailHelperSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.ProductReviewsSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductReviewsSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.ProductsCustomerServiceSourceModule;
import com.brasanor.mlapp.dagger.modules.ProductsCustomerServiceSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.ScheduleDeliveryModule;
import com.brasanor.mlapp.dagger.modules.ScheduleDeliveryModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.SchedulersModule;
import com.brasanor.mlapp.dagger.modules.SchedulersModule_IoFactoryFactory;
import com.brasanor.mlapp.dagger.modules.SchedulersModule_UiFactoryFactory;
import com.brasanor.mlapp.dagger.modules.SearchResultsSourceModule;
import com.brasanor.mlapp.dagger.modules.SearchResultsSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.SearchedTermsStorageModule;
import com.brasanor.mlapp.dagger.modules.SearchedTermsStorageModule_CreateStorageFactory;
import com.brasanor.mlapp.dagger.modules.catalog.HomePromotionsModule;
import com.brasanor.mlapp.dagger.modules.catalog.HomePromotionsModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.catalog.ProductReviewsPresentersModule;
import com.brasanor.mlapp.dagger.modules.catalog.ProductReviewsPresentersModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.catalog.ProductReviewsPresentersModule_FeedbackFactory;
import com.brasanor.mlapp.dagger.modules.catalog.ProductReviewsPresentersModule_ReviewSubmissionFailureFactory;
import com.brasanor.mlapp.dagger.modules.catalog.ProductReviewsPresentersModule_SubmissionValidatorFactory;
import com.brasanor.mlapp.dagger.modules.catalog.ProductReviewsPresentersModule_ToogleReviewSubmissionFactory;
import com.brasanor.mlapp.dagger.modules.catalog.SpecialOffersPresenterModule;
import com.brasanor.mlapp.dagger.modules.catalog.SpecialOffersPresenterModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.catalog.WriteProductReviewSourceModule;
import com.brasanor.mlapp.dagger.modules.catalog.WriteProductReviewSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule;
import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule_EmptyStateWhenMissingDataFactory;
import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule_EmptystateAtErrorFactory;
import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule_LoadingWhileFetchingFactory;
import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule_NetworkErrorFeedbackFactory;
import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule_RefreshWhenLoadingContentFactory;
import com.brasanor.mlapp.dagger.modules.faq.FAQPresenterModule;
import com.brasanor.mlapp.dagger.modules.faq.FAQPresenterModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.faq.FAQSourceModule;
import com.brasanor.mlapp.dagger.modules.faq.FAQSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.helpdesk.CancellationReasonsPresenterModule;
import com.brasanor.mlapp.dagger.modules.helpdesk.CancellationReasonsPresenterModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.helpdesk.CancellationReasonsSourceModule;
import com.brasanor.mlapp.dagger.modules.helpdesk.CancellationReasonsSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.orders.OrdersHistoryPresenterModule;
import com.brasanor.mlapp.dagger.modules.orders.OrdersHistoryPresenterModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.orders.OrdersHistorySourceModule;
import com.brasanor.mlapp.dagger.modules.orders.OrdersHistorySourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.push.PushDispatcherModule;
import com.brasanor.mlapp.dagger.modules.push.PushDispatcherModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.push.PushNotificationSourceModule;
import com.brasanor.mlapp.dagger.modules.push.PushNotificationSourceModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.rules.RulesPresenterModule;
import com.brasanor.mlapp.dagger.modules.rules.RulesPresenterModule_CreateFactory;
import com.brasanor.mlapp.dagger.modules.rules.RulesSourceModule;
import com.brasanor.mlapp.dagger.modules.rules.RulesSourceModule_CreateFactory;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity_MembersInjector;
import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryTypeSource;
import com.brasanor.mlapp.features.checkout.deliverytypes.domain.RetrieveDeliveryType;
import com.brasanor.mlapp.features.checkout.deliverytypes.domain.RetrieveDeliveryType_Factory;
import com.brasanor.mlapp.features.checkout.deliverytypes.presentation.DeliveryTypePresenter;
import com.brasanor.mlapp.features.checkout.deliverytypes.presentation.DeliveryTypePresenter_Factory;
import com.brasanor.mlapp.features.checkout.deliverytypes.ui.DeliveryTypeActivity;
import com.brasanor.mlapp.features.checkout.deliverytypes.ui.DeliveryTypeActivity_MembersInjector;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.PickupStoreSource;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.RetrievePickupStores;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.RetrievePickupStores_Factory;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.PickupStorePresenter;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.PickupStorePresenter_Factory;
import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseSource;
import com.brasanor.mlapp.features.checkout.review.domain.usecases.PerformPurchaseReview;
import com.brasanor.mlapp.features.checkout.review.domain.usecases.PerformPurchaseReview_Factory;
import com.brasanor.mlapp.features.checkout.review.presentation.ReviewPurchasePresenter;
import com.brasanor.mlapp.features.checkout.review.presentation.ReviewPurchasePresenter_Factory;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.RetrieveScheduleDelivery;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.RetrieveScheduleDelivery_Factory;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ScheduleDeliverySource;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesPresenter;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesPresenter_Factory;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity_MembersInjector;
import com.brasanor.mlapp.features.faq.domain.FAQSource;
import com.brasanor.mlapp.features.faq.presentation.FAQPresenter;
import com.brasanor.mlapp.features.faq.ui.FAQActivity;
import com.brasanor.mlapp.features.faq.ui.FAQActivity_MembersInjector;
import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonsSource;
import com.brasanor.mlapp.features.helpdesk.cancellation.presentation.CancellationReasonsPresenter;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.ReasonCancellationDialogFragment;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.ReasonCancellationDialogFragment_MembersInjector;
import com.brasanor.mlapp.features.helpdesk.customerservice.domain.ProductCustomerServiceSource;
import com.brasanor.mlapp.features.helpdesk.customerservice.domain.RetrieveProductsCustomerService;
import com.brasanor.mlapp.features.helpdesk.customerservice.domain.RetrieveProductsCustomerService_Factory;
import com.brasanor.mlapp.features.helpdesk.customerservice.presentation.ProductsCustomerServicePresenter;
import com.brasanor.mlapp.features.helpdesk.customerservice.presentation.ProductsCustomerServicePresenter_Factory;
import com.brasanor.mlapp.features.helpdesk.customerservice.ui.ProductsCustomerServiceActivity;
import com.brasanor.mlapp.features.helpdesk.customerservice.ui.ProductsCustomerServiceActivity_MembersInjector;
import com.brasanor.mlapp.features.helpdesk.messages.domain.HelpDeskEventsSource;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.HelpDeskMessagesPresenter;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.HelpDeskMessagesPresenter_Factory;
import com.brasanor.mlapp.features.helpdesk.messages.ui.HelpDeskMessagingActivity;
import com.brasanor.mlapp.features.helpdesk.messages.ui.HelpDeskMessagingActivity_MembersInjector;
import com.brasanor.mlapp.features.helpdesk.preconditions.domain.PreconditionsSource;
import com.brasanor.mlapp.features.helpdesk.preconditions.domain.RetrievePreconditions;
import com.brasanor.mlapp.features.helpdesk.preconditions.domain.RetrievePreconditions_Factory;
import com.brasanor.mlapp.features.helpdesk.preconditions.presentation.PreconditionsPresenter;
import com.brasanor.mlapp.features.helpdesk.preconditions.presentation.PreconditionsPresenter_Factory;
import com.brasanor.mlapp.features.helpdesk.preconditions.ui.PreconditionsCancellationActivity;
import com.brasanor.mlapp.features.helpdesk.preconditions.ui.PreconditionsCancellationActivity_MembersInjector;
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource;
import com.brasanor.mlapp.features.orders.presentation.OrdersHistoryPresenter;
import com.brasanor.mlapp.features.orders.ui.OrdersHistoryFragment;
import com.brasanor.mlapp.features.orders.ui.OrdersHistoryFragment_MembersInjector;
import com.brasanor.mlapp.features.products.productdetail.domain.ProductDetailHelperSource;
import com.brasanor.mlapp.features.products.productdetail.domain.RetrieveProductDetailHelper;
import com.brasanor.mlapp.features.products.productdetail.domain.RetrieveProductDetailHelper_Factory;
import com.brasanor.mlapp.features.products.productdetail.presentation.ProductDetailHelperPresenter;
import com.brasanor.mlapp.features.products.productdetail.presentation.ProductDetailHelperPresenter_Factory;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailActivity2;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailActivity2_MembersInjector;
import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewsSource;
import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource;
import com.brasanor.mlapp.features.products.productreviews.domain.usecases.RetrieveReviewsForProduct;
import com.brasanor.mlapp.features.products.productreviews.domain.usecases.RetrieveReviewsForProduct_Factory;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionPresenter;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionValidator;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewsPresenter;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewsPresenter_Factory;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ProductReviewValidationFeedback;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ReportReviewSubmissionFailure;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ToogleReviewSubmission;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment2;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment2_MembersInjector;
import com.brasanor.mlapp.features.products.productreviews.ui.ProductReviewsFragment_MembersInjector;
import com.brasanor.mlapp.features.products.productreviews.ui.WriteProductReviewActivity;
import com.brasanor.mlapp.features.products.productreviews.ui.WriteProductReviewActivity_MembersInjector;
import com.brasanor.mlapp.features.products.promotions.domain.PromotionsSource;
import com.brasanor.mlapp.features.products.promotions.presentation.SpecialOffersPresenter;
import com.brasanor.mlapp.features.products.promotions.ui.SpecialOffersFragment;
import com.brasanor.mlapp.features.products.promotions.ui.SpecialOffersFragment_MembersInjector;
import com.brasanor.mlapp.features.rules.domain.RulesSource;
import com.brasanor.mlapp.features.rules.presentation.RulesPresenter;
import com.brasanor.mlapp.features.rules.ui.RulesActivity;
import com.brasanor.mlapp.features.rules.ui.RulesActivity_MembersInjector;
import com.brasanor.mlapp.features.search.domain.ClearCachedSearchResults;
import com.brasanor.mlapp.features.search.domain.ClearCachedSearchResults_Factory;
import com.brasanor.mlapp.features.search.domain.RetrieveSearchResults;
import com.brasanor.mlapp.features.search.domain.RetrieveSearchResults_Factory;
import com.brasanor.mlapp.features.search.domain.SaveNewChoosedTerm;
import com.brasanor.mlapp.features.search.domain.SaveNewChoosedTerm_Factory;
import com.brasanor.mlapp.features.search.domain.SearchResultsSource;
import com.brasanor.mlapp.features.search.infrastructure.SearchedTermsStorage;
import com.brasanor.mlapp.features.search.presentation.SearchResultsPresenter;
import com.brasanor.mlapp.features.search.presentation.SearchResultsPresenter_Factory;
import com.brasanor.mlapp.features.search.ui.SearchByTermsActivity;
import com.brasanor.mlapp.features.search.ui.SearchByTermsActivity_MembersInjector;
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;
import com.brasanor.mlapp.frameworks.ExternalFrameworkModule;
import com.brasanor.mlapp.frameworks.ExternalFrameworkModule_ExternalFrameworksFactory;
import com.brasanor.mlapp.frameworks.ExternalNetworkDebugger;
import com.brasanor.mlapp.frameworks.NetworkDebuggerModule;
import com.brasanor.mlapp.frameworks.NetworkDebuggerModule_ProvidesDebuggerFactory;
import com.brasanor.mlapp.frameworks.PluggableFramework;
import com.brasanor.mlapp.legacy.ui.activities.MyAccountActivity;
import com.brasanor.mlapp.legacy.ui.activities.MyAccountActivity_MembersInjector;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity_MembersInjector;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.LabsMobileAPI;
import com.brasanor.mlapp.networking.OASAPI;
import com.brasanor.mlapp.networking.http.interceptors.AppVersionInterceptor;
import com.brasanor.mlapp.networking.http.interceptors.BasicAuthInterceptor;
import com.brasanor.mlapp.networking.http.interceptors.OauthInterceptor;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule;
import com.brasanor.mlapp.networking.internal.modules.ApiGeeModule_CreateFactory;
import com.brasanor.mlapp.networking.internal.modules.LabsMobileAPIModule;
import com.brasanor.mlapp.networking.internal.modules.LabsMobileAPIModule_CreateFactory;
import com.brasanor.mlapp.networking.internal.modules.OasApiModule;
import com.brasanor.mlapp.networking.internal.modules.OasApiModule_CreateOasAPIFactory;
import com.brasanor.mlapp.networking.internal.modules.OauthAPIModule;
import com.brasanor.mlapp.networking.internal.modules.OauthAPIModule_CreateFactory;
import com.brasanor.mlapp.networking.internal.modules.http.BaseAuthHttpClientModule;
import com.brasanor.mlapp.networking.internal.modules.http.BaseAuthHttpClientModule_CreateOAuthHttpClientFactory;
import com.brasanor.mlapp.networking.internal.modules.http.OauthHttpClientModule;
import com.brasanor.mlapp.networking.internal.modules.http.OauthHttpClientModule_CreateResourcesHttpClientFactory;
import com.brasanor.mlapp.networking.internal.modules.http.SimpleHttpClientModule;
import com.brasanor.mlapp.networking.internal.modules.http.SimpleHttpClientModule_CreateSimpleClientFactory;
import com.brasanor.mlapp.networking.internal.modules.interceptor.AppVersionInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.AppVersionInterceptorModule_ProvidesAppVersionInterceptorFactory;
import com.brasanor.mlapp.networking.internal.modules.interceptor.BaseAuthInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.BaseAuthInterceptorModule_ProvidesBasicAuthInterceptorFactory;
import com.brasanor.mlapp.networking.internal.modules.interceptor.CurlInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.CurlInterceptorModule_CreateFactory;
import com.brasanor.mlapp.networking.internal.modules.interceptor.LoggingInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.LoggingInterceptorModule_ProvidesLoggingInterceptorFactory;
import com.brasanor.mlapp.networking.internal.modules.interceptor.OauthInterceptorModule;
import com.brasanor.mlapp.networking.internal.modules.interceptor.OauthInterceptorModule_ProvidesOauthInterceptorFactory;
import com.brasanor.mlapp.networking.internal.modules.token.TokenStorageModule;
import com.brasanor.mlapp.networking.internal.modules.token.TokenStorageModule_ProvidesTokenStorageFactory;
import com.brasanor.mlapp.networking.oauth.OauthAPI;
import com.brasanor.mlapp.networking.oauth.TokenStorage;
import com.brasanor.mlapp.push.domain.PushNotificationsSource;
import com.brasanor.mlapp.push.firebase.MessageHandlerService;
import com.brasanor.mlapp.push.firebase.MessageHandlerService_MembersInjector;
import com.brasanor.mlapp.push.presentation.PushNotificationDispatcher;
import com.moczul.ok2curl.CurlInterceptor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds every binding as a field that is assigned once in initialize and only read afterwards.
 * Construction creates only Provider and MembersInjector wrappers. The real objects come into
 * being on the first get(), which also builds, one level at a time, whatever that object depends
 * on.
 */
public final class DaggerCoreComponent implements CoreComponent {
  /**
   * Search-history storage; the search results source at 426 is its only consumer. It comes from
   * the SearchedTermsStorageModule the caller supplied, or from the default one build() creates.
   */
  private Provider<SearchedTermsStorage> createStorageProvider;

  /**
   * Curl interceptor singleton; it is handed only to the resources HTTP client at 412, so requests
   * on the simple and OAuth clients never pass through it.
   */
  private Provider<CurlInterceptor> curlInterceptorProvider;

  /**
   * Network debugger singleton, like the curl interceptor consumed only by the resources client,
   * and built from the NetworkDebuggerModule held by the builder.
   */
  private Provider<ExternalNetworkDebugger> providesDebuggerProvider;

  /**
   * Client for resource calls. It stacks the OAuth, logging, app-version, curl and debugger
   * interceptors, and ApiGee at 421 is the only thing built on it.
   */
  private Provider<OkHttpClient> createResourcesHttpClientProvider;

  /**
   * Client used to talk to the OAuth API itself, with basic-auth, logging and app-version
   * interceptors but no OAuth interceptor. Adding the OAuth interceptor here would form a cycle,
   * since that interceptor needs the OauthAPI that is built on this very client.
   */
  private Provider<OkHttpClient> createOAuthHttpClientProvider;

  /**
   * Client carrying only the logging interceptor; LabsMobileAPI and OASAPI are both built on it
   * and share this one instance.
   */
  private Provider<OkHttpClient> createSimpleClientProvider;

  /**
   * ApiGee singleton over the resources client. Most sources in both this class and the nested
   * presenter injector take it, so they all share one API object and its HTTP stack.
   */
  private Provider<ApiGee> apiGeeProvider;

  /**
   * Scheduler factory handed to data sources; presenters in the outer graph receive
   * uiFactoryProvider instead. Both come from the same SchedulersModule instance.
   */
  private Provider<IOSchedulerFactory> ioFactoryProvider;

  private Provider<UISchedulerFactory> uiFactoryProvider;

  /**
   * One search source per component, shared by the retrieve, save and clear use cases, so state it
   * keeps (such as a results cache) is common to all three.
   */
  private Provider<SearchResultsSource> searchResultsSourceProvider;

  private Provider<RetrieveSearchResults> retrieveSearchResultsProvider;

  private Provider<SaveNewChoosedTerm> saveNewChoosedTermProvider;

  /**
   * Cleared-cache use case; besides feeding the search presenter, it is also what
   * MyAccountActivity receives, so both screens use the same instance.
   */
  private Provider<ClearCachedSearchResults> clearCachedSearchResultsProvider;

  /**
   * Scoped presenter: every SearchByTermsActivity injected from this component gets the same
   * presenter object, including a recreated activity after a configuration change.
   */
  private Provider<SearchResultsPresenter> searchResultsPresenterProvider;

  /**
   * MembersInjector fields are not cached wrappers; each injectMembers call asks the underlying
   * providers again, so scoping is decided by the provider, not by the injector.
   */
  private MembersInjector<SearchByTermsActivity> searchByTermsActivityMembersInjector;

  private Provider<ProductReviewsSource> productReviewsSourceProvider;

  private Provider<RetrieveReviewsForProduct> retrieveReviewsForProductProvider;

  /**
   * A single presenter shared by both ProductReviewsFragment and ProductReviewsFragment2, since
   * both injectors at 459 and 461 read this same DoubleCheck provider.
   */
  private Provider<ProductReviewsPresenter> productReviewsPresenterProvider;

  private MembersInjector<ProductReviewsFragment2> productReviewsFragment2MembersInjector;

  private MembersInjector<ProductReviewsFragment> productReviewsFragmentMembersInjector;

  /**
   * Injects only the clear-cached-search-results use case into MyAccountActivity; no presenter is
   * involved.
   */
  private MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

  private Provider<DeliveryTypeSource> deliveryTypeSourceProvider;

  private Provider<RetrieveDeliveryType> retrieveDeliveryTypeProvider;

  private Provider<DeliveryTypePresenter> deliveryTypePresenterProvider;

  private MembersInjector<DeliveryTypeActivity> deliveryTypeActivityMembersInjector;

  private Provider<ScheduleDeliverySource> scheduleDeliverySourceProvider;

  private Provider<RetrieveScheduleDelivery> retrieveScheduleDeliveryProvider;

  private Provider<ScheduledDeliveriesPresenter> scheduledDeliveriesPresenterProvider;

  private MembersInjector<ScheduledDeliveryActivity> scheduledDeliveryActivityMembersInjector;

  private Provider<PickupStoreSource> pickupStoreSourceProvider;

  private Provider<RetrievePickupStores> retrievePickupStoresProvider;

  /**
   * Unlike most presenters here, this provider is not wrapped in DoubleCheck (see 494), so each
   * read yields a new PickupStorePresenter.
   */
  private Provider<PickupStorePresenter> pickupStorePresenterProvider;

  private MembersInjector<PickupStoreActivity> pickupStoreActivityMembersInjector;

  private Provider<ReviewPurchaseSource> reviewPurchaseSourceProvider;

  private Provider<PerformPurchaseReview> performPurchaseReviewProvider;

  private Provider<ReviewPurchasePresenter> reviewPurchasePresenterProvider;

  private MembersInjector<CheckoutActivity> checkoutActivityMembersInjector;

  private Provider<ProductDetailHelperSource> productDetailHelperSourceProvider;

  private Provider<RetrieveProductDetailHelper> retrieveProductDetailHelperProvider;

  /**
   * Also left unwrapped (see 516), so every ProductDetailActivity2 injection gets its own
   * presenter, while the use case and source beneath it stay shared.
   */
  private Provider<ProductDetailHelperPresenter> productDetailHelperPresenterProvider;

  private MembersInjector<ProductDetailActivity2> productDetailActivity2MembersInjector;

  private Provider<ProductCustomerServiceSource> productCustomerServiceSourceProvider;

  private Provider<RetrieveProductsCustomerService> retrieveProductsCustomerServiceProvider;

  private Provider<ProductsCustomerServicePresenter> productsCustomerServicePresenterProvider;

  private MembersInjector<ProductsCustomerServiceActivity>
      productsCustomerServiceActivityMembersInjector;

  /**
   * LabsMobileAPI singleton over the simple client. It feeds the preconditions source here and the
   * rules source in the nested injector, and labsMobileApi() returns it.
   */
  private Provider<LabsMobileAPI> labsMobileAPIProvider;

  private Provider<PreconditionsSource> preconditionsSourceProvider;

  private Provider<RetrievePreconditions> retrievePreconditionsProvider;

  private Provider<PreconditionsPresenter> preconditionsPresenterProvider;

  private MembersInjector<PreconditionsCancellationActivity>
      preconditionsCancellationActivityMembersInjector;

  private Provider<HelpDeskEventsSource> helpDeskEventsSourceProvider;

  /**
   * Help-desk presenter built without a UI scheduler factory and with a no-op members injector
   * (see 558), unlike the other presenters in this class.
   */
  private Provider<HelpDeskMessagesPresenter> helpDeskMessagesPresenterProvider;

  private MembersInjector<HelpDeskMessagingActivity> helpDeskMessagingActivityMembersInjector;

  /**
   * List of pluggable frameworks, cached after the first get(). Every frameworks() call therefore
   * returns the same List object, and changes made to it are seen by later callers.
   */
  private Provider<List<PluggableFramework>> externalFrameworksProvider;

  private Provider<OASAPI> createOasAPIProvider;

  /**
   * The OauthAPI instance is both an input to the OAuth interceptor and the value returned by
   * authenticationAPI(), so outside callers and the interceptor use one object.
   */
  private Provider<OauthAPI> oauthAPIProvider;

  private Provider<BasicAuthInterceptor> providesBasicAuthInterceptorProvider;

  private Provider<HttpLoggingInterceptor> providesLoggingInterceptorProvider;

  private Provider<AppVersionInterceptor> providesAppVersionInterceptorProvider;

  /**
   * Token store shared by the OAuth interceptor and tokenStorage(). Tokens written through one are
   * seen by the other, because both reach the same cached instance.
   */
  private Provider<TokenStorage> providesTokenStorageProvider;

  private Provider<OauthInterceptor> providesOauthInterceptorProvider;

  /**
   * Private, so a component can only be made through Builder.build(), which has already replaced
   * every null module except the required one. The assert runs only when assertions are enabled;
   * otherwise a null builder fails inside initialize.
   */
  private DaggerCoreComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new Builder with all module slots empty; setters fill them and build()
   * supplies defaults for the rest.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each statement passes earlier provider fields by value into a
   * factory, so moving a line above the assignment it reads would hand null to that factory and
   * fail only at the first get(). Example: ApiGee at 421 needs the resources client from 412,
   * which needs the OAuth interceptor from 403, which in turn needs OauthAPI from 396 and the
   * OAuth client from 389. Nothing is actually constructed during initialize; the real objects are
   * built on demand.
   */
  private void initialize(final Builder builder) {
    // Has no provider dependencies, so it can come first. It must be assigned before the search
    // source at 426 captures it.
    this.createStorageProvider =
        DoubleCheck.provider(
            SearchedTermsStorageModule_CreateStorageFactory.create(
                builder.searchedTermsStorageModule));
    // Reads the one module build() refuses to default. If the caller never set it, build() throws
    // before this line is reached.
    this.providesBasicAuthInterceptorProvider =
        DoubleCheck.provider(
            BaseAuthInterceptorModule_ProvidesBasicAuthInterceptorFactory.create(
                builder.baseAuthInterceptorModule));
    // One logging interceptor instance is reused by the OAuth, resources and simple clients (389,
    // 412, 535), so all three log through the same object.
    this.providesLoggingInterceptorProvider =
        DoubleCheck.provider(
            LoggingInterceptorModule_ProvidesLoggingInterceptorFactory.create(
                builder.loggingInterceptorModule));
    // App-version interceptor singleton, attached to the OAuth and resources clients but not to
    // the simple client.
    this.providesAppVersionInterceptorProvider =
        DoubleCheck.provider(
            AppVersionInterceptorModule_ProvidesAppVersionInterceptorFactory.create(
                builder.appVersionInterceptorModule));
    // Depends on three interceptor providers assigned just above; they are passed as providers, so
    // the interceptors are created only when this client is first requested.
    this.createOAuthHttpClientProvider =
        DoubleCheck.provider(
            BaseAuthHttpClientModule_CreateOAuthHttpClientFactory.create(
                builder.baseAuthHttpClientModule,
                providesBasicAuthInterceptorProvider,
                providesLoggingInterceptorProvider,
                providesAppVersionInterceptorProvider));
    // Built on the basic-auth client, which keeps OAuth calls out of the resources client whose
    // OAuth interceptor depends on this API.
    this.oauthAPIProvider =
        DoubleCheck.provider(
            OauthAPIModule_CreateFactory.create(
                builder.oauthAPIModule, createOAuthHttpClientProvider));
    // Token storage has no dependencies besides its module; it is assigned here because the OAuth
    // interceptor on the next statement captures it.
    this.providesTokenStorageProvider =
        DoubleCheck.provider(
            TokenStorageModule_ProvidesTokenStorageFactory.create(builder.tokenStorageModule));
    // Combines OauthAPI and TokenStorage. Because both are cached, the interceptor,
    // authenticationAPI() and tokenStorage() all see the same two objects.
    this.providesOauthInterceptorProvider =
        DoubleCheck.provider(
            OauthInterceptorModule_ProvidesOauthInterceptorFactory.create(
                builder.oauthInterceptorModule, oauthAPIProvider, providesTokenStorageProvider));
    // Curl interceptor and debugger are assigned here only so that the resources client at 412 can
    // capture them; nothing else reads them.
    this.curlInterceptorProvider =
        DoubleCheck.provider(CurlInterceptorModule_CreateFactory.create(builder.curlInterceptorModule));
    this.providesDebuggerProvider =
        DoubleCheck.provider(
            NetworkDebuggerModule_ProvidesDebuggerFactory.create(builder.networkDebuggerModule));
    // The five interceptor providers are passed in this fixed argument order, which the factory
    // signature dictates; the order in which the client applies them is decided inside the module,
    // not here.
    this.createResourcesHttpClientProvider =
        DoubleCheck.provider(
            OauthHttpClientModule_CreateResourcesHttpClientFactory.create(
                builder.oauthHttpClientModule,
                providesOauthInterceptorProvider,
                providesLoggingInterceptorProvider,
                providesAppVersionInterceptorProvider,
                curlInterceptorProvider,
                providesDebuggerProvider));
    // The first get() on this provider builds, on demand, the resources client, the OAuth
    // interceptor, OauthAPI, the basic-auth client and the token storage, in that order of need.
    this.apiGeeProvider =
        DoubleCheck.provider(
            ApiGeeModule_CreateFactory.create(builder.apiGeeModule, createResourcesHttpClientProvider));
    // The same schedulersModule instance also yields the UI factory at 439, so replacing that
    // module through the builder changes both schedulers together.
    this.ioFactoryProvider =
        DoubleCheck.provider(SchedulersModule_IoFactoryFactory.create(builder.schedulersModule));
    // The search source combines local term storage, remote ApiGee calls and the IO scheduler
    // factory; its DoubleCheck wrapper makes it the single source for all search use cases.
    this.searchResultsSourceProvider =
        DoubleCheck.provider(
            SearchResultsSourceModule_CreateFactory.create(
                builder.searchResultsSourceModule,
                createStorageProvider,
                apiGeeProvider,
                ioFactoryProvider));
    // Each search use case wraps the same cached source. Clearing the cache through one of them
    // affects what the others read, because no use case has a source of its own.
    this.retrieveSearchResultsProvider =
        DoubleCheck.provider(RetrieveSearchResults_Factory.create(searchResultsSourceProvider));
    this.saveNewChoosedTermProvider =
        DoubleCheck.provider(SaveNewChoosedTerm_Factory.create(searchResultsSourceProvider));
    this.clearCachedSearchResultsProvider =
        DoubleCheck.provider(ClearCachedSearchResults_Factory.create(searchResultsSourceProvider));
    // UI factory assigned only now, right before its first consumer, the search presenter; every
    // later presenter in the outer graph reuses this provider.
    this.uiFactoryProvider =
        DoubleCheck.provider(SchedulersModule_UiFactoryFactory.create(builder.schedulersModule));
    // The presenter receives providers for three use cases plus the UI scheduler factory; all four
    // are already assigned above, as the ordering rule requires.
    this.searchResultsPresenterProvider =
        DoubleCheck.provider(
            SearchResultsPresenter_Factory.create(
                retrieveSearchResultsProvider,
                saveNewChoosedTermProvider,
                clearCachedSearchResultsProvider,
                uiFactoryProvider));
    // The injector holds the presenter provider, so activities receive the cached presenter at
    // injection time, not at this assignment.
    this.searchByTermsActivityMembersInjector =
        SearchByTermsActivity_MembersInjector.create(searchResultsPresenterProvider);
    // Reviews follow the pattern used through 562: source from ApiGee and the IO factory, then a
    // use case over the source, then a presenter with the UI factory, then one or more injectors.
    this.productReviewsSourceProvider =
        DoubleCheck.provider(
            ProductReviewsSourceModule_CreateFactory.create(
                builder.productReviewsSourceModule, apiGeeProvider, ioFactoryProvider));
    this.retrieveReviewsForProductProvider =
        DoubleCheck.provider(RetrieveReviewsForProduct_Factory.create(productReviewsSourceProvider));
    // The UI scheduler factory comes first here, which differs from the search presenter's
    // argument order; each factory's signature fixes its own order.
    this.productReviewsPresenterProvider =
        DoubleCheck.provider(
            ProductReviewsPresenter_Factory.create(uiFactoryProvider, retrieveReviewsForProductProvider));
    // Both review fragments' injectors capture the same presenter provider, so the two fragment
    // types hold one presenter instance within this component.
    this.productReviewsFragment2MembersInjector =
        ProductReviewsFragment2_MembersInjector.create(productReviewsPresenterProvider);
    this.productReviewsFragmentMembersInjector =
        ProductReviewsFragment_MembersInjector.create(productReviewsPresenterProvider);
    // Reuses the clear-cache provider from 437 rather than making a new one, so MyAccountActivity
    // and the search presenter call the same use case object.
    this.myAccountActivityMembersInjector =
        MyAccountActivity_MembersInjector.create(clearCachedSearchResultsProvider);
    // The delivery-type source comes from DeliveryTypeRepositoryModule and shares the ApiGee and
    // IO providers with every other source here.
    this.deliveryTypeSourceProvider =
        DoubleCheck.provider(
            DeliveryTypeRepositoryModule_CreateFactory.create(
                builder.deliveryTypeRepositoryModule, apiGeeProvider, ioFactoryProvider));
    this.retrieveDeliveryTypeProvider =
        DoubleCheck.provider(RetrieveDeliveryType_Factory.create(deliveryTypeSourceProvider));
    this.deliveryTypePresenterProvider =
        DoubleCheck.provider(
            DeliveryTypePresenter_Factory.create(uiFactoryProvider, retrieveDeliveryTypeProvider));
    this.deliveryTypeActivityMembersInjector =
        DeliveryTypeActivity_MembersInjector.create(deliveryTypePresenterProvider);
    // Scheduled deliveries repeat the same source, use case, presenter and injector chain; the
    // presenter at 482 is scoped, so repeated injections reuse one instance.
    this.scheduleDeliverySourceProvider =
        DoubleCheck.provider(
            ScheduleDeliveryModule_CreateFactory.create(
                builder.scheduleDeliveryModule, apiGeeProvider, ioFactoryProvider));
    this.retrieveScheduleDeliveryProvider =
        DoubleCheck.provider(RetrieveScheduleDelivery_Factory.create(scheduleDeliverySourceProvider));
    this.scheduledDeliveriesPresenterProvider =
        DoubleCheck.provider(
            ScheduledDeliveriesPresenter_Factory.create(
                uiFactoryProvider, retrieveScheduleDeliveryProvider));
    this.scheduledDeliveryActivityMembersInjector =
        ScheduledDeliveryActivity_MembersInjector.create(scheduledDeliveriesPresenterProvider);
    // The pickup-store module's factory method is named Provides rather than Create, but it takes
    // the same ApiGee and IO arguments as its neighbours.
    this.pickupStoreSourceProvider =
        DoubleCheck.provider(
            PickupStoreSourceModule_ProvidesFactory.create(
                builder.pickupStoreSourceModule, apiGeeProvider, ioFactoryProvider));
    this.retrievePickupStoresProvider =
        DoubleCheck.provider(RetrievePickupStores_Factory.create(pickupStoreSourceProvider));
    // No DoubleCheck wrapper: every get(), and so every PickupStoreActivity injection, builds a
    // new presenter. The retrieve use case and source under it are still cached and shared.
    this.pickupStorePresenterProvider =
        PickupStorePresenter_Factory.create(uiFactoryProvider, retrievePickupStoresProvider);
    this.pickupStoreActivityMembersInjector =
        PickupStoreActivity_MembersInjector.create(pickupStorePresenterProvider);
    // The purchase-review source is supplied by CheckoutSourceModule; the chain ends in the
    // injector for CheckoutActivity at 507.
    this.reviewPurchaseSourceProvider =
        DoubleCheck.provider(
            CheckoutSourceModule_CreateFactory.create(
                builder.checkoutSourceModule, apiGeeProvider, ioFactoryProvider));
    this.performPurchaseReviewProvider =
        DoubleCheck.provider(PerformPurchaseReview_Factory.create(reviewPurchaseSourceProvider));
    this.reviewPurchasePresenterProvider =
        DoubleCheck.provider(
            ReviewPurchasePresenter_Factory.create(uiFactoryProvider, performPurchaseReviewProvider));
    this.checkoutActivityMembersInjector =
        CheckoutActivity_MembersInjector.create(reviewPurchasePresenterProvider);
    this.productDetailHelperSourceProvider =
        DoubleCheck.provider(
            ProductDetailHelperSourceModule_CreateFactory.create(
                builder.productDetailHelperSourceModule, apiGeeProvider, ioFactoryProvider));
    this.retrieveProductDetailHelperProvider =
        DoubleCheck.provider(
            RetrieveProductDetailHelper_Factory.create(productDetailHelperSourceProvider));
    // Unwrapped like the pickup-store presenter. Two ProductDetailActivity2 instances injected one
    // after the other get two distinct presenters over one shared use case.
    this.productDetailHelperPresenterProvider =
        ProductDetailHelperPresenter_Factory.create(
            uiFactoryProvider, retrieveProductDetailHelperProvider);
    this.productDetailActivity2MembersInjector =
        ProductDetailActivity2_MembersInjector.create(productDetailHelperPresenterProvider);
    // The customer-service source uses ApiGee and the IO factory; the presenter at 528 is scoped,
    // unlike the two unwrapped presenters above.
    this.productCustomerServiceSourceProvider =
        DoubleCheck.provider(
            ProductsCustomerServiceSourceModule_CreateFactory.create(
                builder.productsCustomerServiceSourceModule, apiGeeProvider, ioFactoryProvider));
    this.retrieveProductsCustomerServiceProvider =
        DoubleCheck.provider(
            RetrieveProductsCustomerService_Factory.create(productCustomerServiceSourceProvider));
    this.productsCustomerServicePresenterProvider =
        DoubleCheck.provider(
            ProductsCustomerServicePresenter_Factory.create(
                uiFactoryProvider, retrieveProductsCustomerServiceProvider));
    this.productsCustomerServiceActivityMembersInjector =
        ProductsCustomerServiceActivity_MembersInjector.create(
            productsCustomerServicePresenterProvider);
    // The simple client is assigned here, well after the logging interceptor it needs, and just
    // before its two consumers, LabsMobileAPI at 539 and the OAS API at 567.
    this.createSimpleClientProvider =
        DoubleCheck.provider(
            SimpleHttpClientModule_CreateSimpleClientFactory.create(
                builder.simpleHttpClientModule, providesLoggingInterceptorProvider));
    this.labsMobileAPIProvider =
        DoubleCheck.provider(
            LabsMobileAPIModule_CreateFactory.create(
                builder.labsMobileAPIModule, createSimpleClientProvider));
    // The only source in the outer graph that takes LabsMobileAPI instead of ApiGee, so
    // preconditions requests go through the simple client with logging alone.
    this.preconditionsSourceProvider =
        DoubleCheck.provider(
            PreconditionsSourceModule_CreateFactory.create(
                builder.preconditionsSourceModule, labsMobileAPIProvider, ioFactoryProvider));
    this.retrievePreconditionsProvider =
        DoubleCheck.provider(RetrievePreconditions_Factory.create(preconditionsSourceProvider));
    this.preconditionsPresenterProvider =
        DoubleCheck.provider(
            PreconditionsPresenter_Factory.create(uiFactoryProvider, retrievePreconditionsProvider));
    this.preconditionsCancellationActivityMembersInjector =
        PreconditionsCancellationActivity_MembersInjector.create(preconditionsPresenterProvider);
    // The help-desk events source is supplied by HelpDeskStreamSourceModule and, like the others,
    // combines ApiGee with the IO scheduler factory.
    this.helpDeskEventsSourceProvider =
        DoubleCheck.provider(
            HelpDeskStreamSourceModule_CreateFactory.create(
                builder.helpDeskStreamSourceModule, apiGeeProvider, ioFactoryProvider));
    // MembersInjectors.noOp() fills the factory's members-injector slot, so no member injection
    // runs on the presenter after construction. No UI scheduler factory is passed to this
    // presenter.
    this.helpDeskMessagesPresenterProvider =
        DoubleCheck.provider(
            HelpDeskMessagesPresenter_Factory.create(
                MembersInjectors.noOp(), helpDeskEventsSourceProvider));
    this.helpDeskMessagingActivityMembersInjector =
        HelpDeskMessagingActivity_MembersInjector.create(helpDeskMessagesPresenterProvider);
    // The frameworks list is built once on first request from ExternalFrameworkModule and has no
    // provider dependencies.
    this.externalFrameworksProvider =
        DoubleCheck.provider(
            ExternalFrameworkModule_ExternalFrameworksFactory.create(builder.externalFrameworkModule));
    // The OAS API is the last binding. It shares the simple client with LabsMobileAPI, so both use
    // one client instance.
    this.createOasAPIProvider =
        DoubleCheck.provider(
            OasApiModule_CreateOasAPIFactory.create(builder.oasApiModule, createSimpleClientProvider));
  }

  /**
   * Every inject method delegates to a MembersInjector, so calling it again on the same or a new
   * target re-reads the providers. With scoped presenters, the target gets the same instance each
   * time.
   */
  @Override
  public void inject(SearchByTermsActivity activity) {
    searchByTermsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProductReviewsFragment2 target) {
    productReviewsFragment2MembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProductReviewsFragment target) {
    productReviewsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyAccountActivity target) {
    myAccountActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(DeliveryTypeActivity target) {
    deliveryTypeActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ScheduledDeliveryActivity target) {
    scheduledDeliveryActivityMembersInjector.injectMembers(target);
  }

  /**
   * Because its presenter provider is unscoped, each call here hands the activity a newly
   * constructed PickupStorePresenter.
   */
  @Override
  public void inject(PickupStoreActivity target) {
    pickupStoreActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CheckoutActivity target) {
    checkoutActivityMembersInjector.injectMembers(target);
  }

  /**
   * As with pickup stores, each call constructs a fresh ProductDetailHelperPresenter for the
   * target.
   */
  @Override
  public void inject(ProductDetailActivity2 target) {
    productDetailActivity2MembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProductsCustomerServiceActivity target) {
    productsCustomerServiceActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PreconditionsCancellationActivity target) {
    preconditionsCancellationActivityMembersInjector.injectMembers(target);
  }

  /**
   * The help-desk activity receives the scoped presenter built with the no-op members injector at
   * 558.
   */
  @Override
  public void inject(HelpDeskMessagingActivity target) {
    helpDeskMessagingActivityMembersInjector.injectMembers(target);
  }

  /**
   * Returns the cached list; the first call constructs it through ExternalFrameworkModule.
   */
  @Override
  public List<PluggableFramework> frameworks() {
    return externalFrameworksProvider.get();
  }

  /**
   * The first call builds the simple client (with its logging interceptor) and the OAS API; later
   * calls return the same API object.
   */
  @Override
  public OASAPI oasAPI() {
    return createOasAPIProvider.get();
  }

  /**
   * The first call may build the whole OAuth and resources HTTP chain; the same ApiGee object is
   * what every source in this component was given.
   */
  @Override
  public ApiGee apigee() {
    return apiGeeProvider.get();
  }

  /**
   * Same OauthAPI the OAuth interceptor uses, built over the basic-auth client.
   */
  @Override
  public OauthAPI authenticationAPI() {
    return oauthAPIProvider.get();
  }

  @Override
  public LabsMobileAPI labsMobileApi() {
    return labsMobileAPIProvider.get();
  }

  /**
   * Same TokenStorage the OAuth interceptor reads, so tokens stored through this reference reach
   * outgoing resource requests.
   */
  @Override
  public TokenStorage tokenStorage() {
    return providesTokenStorageProvider.get();
  }

  /**
   * Creates a new injector on every call, with fresh modules and caches. Calling presenters()
   * twice and injecting FAQActivity from each result gives two different FAQPresenter objects,
   * while both still use the one ApiGee from this component. Callers that want a shared presenter
   * must keep the returned instance.
   */
  @Override
  public PresentersInjector presenters() {
    return new PresentersInjectorImpl();
  }

  /**
   * Inner, non-static class, so its initialize can read the outer component's apiGeeProvider,
   * labsMobileAPIProvider and ioFactoryProvider. Its own DoubleCheck caches live only as long as
   * this instance.
   */
  private final class PresentersInjectorImpl implements PresentersInjector {
    /**
     * These modules are created in the constructor and never exposed, so unlike the outer
     * Builder's modules they cannot be replaced from outside.
     */
    private final PushNotificationSourceModule pushNotificationSourceModule;

    private final PushDispatcherModule pushDispatcherModule;

    private Provider<PushNotificationsSource> pushNotificationsSourceProvider;

    private Provider<PushNotificationDispatcher> pushNotificationDispatcherProvider;

    private MembersInjector<MessageHandlerService> messageHandlerServiceMembersInjector;

    private final FAQSourceModule fAQSourceModule;

    private final UserInterfaceTransformersModule userInterfaceTransformersModule;

    private final FAQPresenterModule fAQPresenterModule;

    private Provider<FAQSource> faqSourceProvider;

    /**
     * The transformer providers (this and the four below) are each cached once per injector
     * instance and shared by every presenter here that takes them, so two presenters from one
     * instance receive the same transformer objects.
     */
    private Provider<ShowEmptyStateWhenMissingData> emptyStateWhenMissingDataProvider;

    private Provider<ShowEmptystateAtError> emptystateAtErrorProvider;

    /**
     * Network-error feedback goes to the FAQ, rules, orders, special-offers and cancellation
     * presenters but not to the review-submission presenter.
     */
    private Provider<NetworkErrorFeedback> networkErrorFeedbackProvider;

    private Provider<CoordinateRefreshWhenLoadingContent> refreshWhenLoadingContentProvider;

    /**
     * Loading-while-fetching is the one transformer every presenter in this class receives, the
     * review-submission presenter included.
     */
    private Provider<LoadingWhileFetching> loadingWhileFetchingProvider;

    private Provider<FAQPresenter> faqPresenterProvider;

    private MembersInjector<FAQActivity> fAQActivityMembersInjector;

    private final RulesSourceModule rulesSourceModule;

    private final RulesPresenterModule rulesPresenterModule;

    private Provider<RulesSource> rulesSourceProvider;

    private Provider<RulesPresenter> rulesPresenterProvider;

    private MembersInjector<RulesActivity> rulesActivityMembersInjector;

    private final OrdersHistorySourceModule ordersHistorySourceModule;

    private final OrdersHistoryPresenterModule ordersHistoryPresenterModule;

    private Provider<OrdersHistorySource> ordersHistorySourceProvider;

    private Provider<OrdersHistoryPresenter> ordersHistoryPresenterProvider;

    private MembersInjector<OrdersHistoryFragment> ordersHistoryFragmentMembersInjector;

    private final HomePromotionsModule homePromotionsModule;

    private final SpecialOffersPresenterModule specialOffersPresenterModule;

    private Provider<PromotionsSource> promotionsSourceProvider;

    private Provider<SpecialOffersPresenter> specialOffersPresenterProvider;

    private MembersInjector<SpecialOffersFragment> specialOffersFragmentMembersInjector;

    private final CancellationReasonsSourceModule cancellationReasonsSourceModule;

    private final CancellationReasonsPresenterModule cancellationReasonsPresenterModule;

    private Provider<CancellationReasonsSource> cancellationReasonsSourceProvider;

    private Provider<CancellationReasonsPresenter> cancellationReasonsPresenterProvider;

    private MembersInjector<ReasonCancellationDialogFragment>
        reasonCancellationDialogFragmentMembersInjector;

    private final WriteProductReviewSourceModule writeProductReviewSourceModule;

    private final ProductReviewsPresentersModule productReviewsPresentersModule;

    private Provider<WriteProductReviewSource> writeProductReviewSourceProvider;

    private Provider<ProductReviewValidationFeedback> feedbackProvider;

    private Provider<ReportReviewSubmissionFailure> reviewSubmissionFailureProvider;

    private Provider<ToogleReviewSubmission> toogleReviewSubmissionProvider;

    private Provider<ProductReviewSubmissionValidator> submissionValidatorProvider;

    private Provider<ProductReviewSubmissionPresenter> productReviewSubmissionPresenterProvider;

    private MembersInjector<WriteProductReviewActivity> writeProductReviewActivityMembersInjector;

    /**
     * Modules are assigned before initialize because the factories there capture these module
     * references; calling initialize first would hand them nulls.
     */
    private PresentersInjectorImpl() {
      this.pushNotificationSourceModule = new PushNotificationSourceModule();
      this.pushDispatcherModule = new PushDispatcherModule();
      this.fAQSourceModule = new FAQSourceModule();
      this.userInterfaceTransformersModule = new UserInterfaceTransformersModule();
      this.fAQPresenterModule = new FAQPresenterModule();
      this.rulesSourceModule = new RulesSourceModule();
      this.rulesPresenterModule = new RulesPresenterModule();
      this.ordersHistorySourceModule = new OrdersHistorySourceModule();
      this.ordersHistoryPresenterModule = new OrdersHistoryPresenterModule();
      this.homePromotionsModule = new HomePromotionsModule();
      this.specialOffersPresenterModule = new SpecialOffersPresenterModule();
      this.cancellationReasonsSourceModule = new CancellationReasonsSourceModule();
      this.cancellationReasonsPresenterModule = new CancellationReasonsPresenterModule();
      this.writeProductReviewSourceModule = new WriteProductReviewSourceModule();
      this.productReviewsPresentersModule = new ProductReviewsPresentersModule();
      initialize();
    }

    /**
     * As in the outer initialize, each statement reads providers assigned earlier in this method
     * or in the outer component. The transformer providers are placed just before their first
     * user, not grouped together.
     */
    private void initialize() {
      // Push handling chain: notifications source, then a dispatcher over it, then the injector
      // for MessageHandlerService; none of it touches the outer network providers.
      this.pushNotificationsSourceProvider =
          DoubleCheck.provider(
              PushNotificationSourceModule_CreateFactory.create(pushNotificationSourceModule));
      this.pushNotificationDispatcherProvider =
          DoubleCheck.provider(
              PushDispatcherModule_CreateFactory.create(
                  pushDispatcherModule, pushNotificationsSourceProvider));
      this.messageHandlerServiceMembersInjector =
          MessageHandlerService_MembersInjector.create(pushNotificationDispatcherProvider);
      // The FAQ source takes only ApiGee, with no IO scheduler factory, unlike the outer sources
      // and the cancellation source at 860.
      this.faqSourceProvider =
          DoubleCheck.provider(
              FAQSourceModule_CreateFactory.create(fAQSourceModule, apiGeeProvider));
      // Created here because FAQ is their first consumer; rules, orders, special offers and
      // cancellation reuse these same cached instances.
      this.networkErrorFeedbackProvider =
          DoubleCheck.provider(
              UserInterfaceTransformersModule_NetworkErrorFeedbackFactory.create(
                  userInterfaceTransformersModule));
      this.loadingWhileFetchingProvider =
          DoubleCheck.provider(
              UserInterfaceTransformersModule_LoadingWhileFetchingFactory.create(
                  userInterfaceTransformersModule));
      // Presenters in this class are built by module factories that receive the transformers
      // rather than a UI scheduler factory; none of them is given one.
      this.faqPresenterProvider =
          DoubleCheck.provider(
              FAQPresenterModule_CreateFactory.create(
                  fAQPresenterModule,
                  faqSourceProvider,
                  networkErrorFeedbackProvider,
                  loadingWhileFetchingProvider));
      this.fAQActivityMembersInjector = FAQActivity_MembersInjector.create(faqPresenterProvider);
      // Rules data comes through the outer LabsMobileAPI, and so through the simple client, not
      // through ApiGee.
      this.rulesSourceProvider =
          DoubleCheck.provider(
              RulesSourceModule_CreateFactory.create(rulesSourceModule, labsMobileAPIProvider));
      this.rulesPresenterProvider =
          DoubleCheck.provider(
              RulesPresenterModule_CreateFactory.create(
                  rulesPresenterModule,
                  rulesSourceProvider,
                  networkErrorFeedbackProvider,
                  loadingWhileFetchingProvider));
      this.rulesActivityMembersInjector = RulesActivity_MembersInjector.create(rulesPresenterProvider);
      // The orders source uses only ApiGee, like the FAQ source.
      this.ordersHistorySourceProvider =
          DoubleCheck.provider(
              OrdersHistorySourceModule_CreateFactory.create(ordersHistorySourceModule, apiGeeProvider));
      // The refresh and two empty-state transformers are first needed by the orders presenter, so
      // they are assigned here; special offers at 848 reuses them.
      this.refreshWhenLoadingContentProvider =
          DoubleCheck.provider(
              UserInterfaceTransformersModule_RefreshWhenLoadingContentFactory.create(
                  userInterfaceTransformersModule));
      this.emptyStateWhenMissingDataProvider =
          DoubleCheck.provider(
              UserInterfaceTransformersModule_EmptyStateWhenMissingDataFactory.create(
                  userInterfaceTransformersModule));
      this.emptystateAtErrorProvider =
          DoubleCheck.provider(
              UserInterfaceTransformersModule_EmptystateAtErrorFactory.create(
                  userInterfaceTransformersModule));
      // Takes all five transformers, in an order fixed by the factory's parameters; the
      // special-offers presenter takes the same five in the same order.
      this.ordersHistoryPresenterProvider =
          DoubleCheck.provider(
              OrdersHistoryPresenterModule_CreateFactory.create(
                  ordersHistoryPresenterModule,
                  ordersHistorySourceProvider,
                  networkErrorFeedbackProvider,
                  loadingWhileFetchingProvider,
                  refreshWhenLoadingContentProvider,
                  emptyStateWhenMissingDataProvider,
                  emptystateAtErrorProvider));
      this.ordersHistoryFragmentMembersInjector =
          OrdersHistoryFragment_MembersInjector.create(ordersHistoryPresenterProvider);
      // The promotions source comes from HomePromotionsModule over ApiGee and feeds only the
      // special-offers presenter.
      this.promotionsSourceProvider =
          DoubleCheck.provider(
              HomePromotionsModule_CreateFactory.create(homePromotionsModule, apiGeeProvider));
      this.specialOffersPresenterProvider =
          DoubleCheck.provider(
              SpecialOffersPresenterModule_CreateFactory.create(
                  specialOffersPresenterModule,
                  promotionsSourceProvider,
                  networkErrorFeedbackProvider,
                  loadingWhileFetchingProvider,
                  refreshWhenLoadingContentProvider,
                  emptyStateWhenMissingDataProvider,
                  emptystateAtErrorProvider));
      this.specialOffersFragmentMembersInjector =
          SpecialOffersFragment_MembersInjector.create(specialOffersPresenterProvider);
      // The only source in this class that also takes the outer IO scheduler factory.
      this.cancellationReasonsSourceProvider =
          DoubleCheck.provider(
              CancellationReasonsSourceModule_CreateFactory.create(
                  cancellationReasonsSourceModule, apiGeeProvider, ioFactoryProvider));
      // The cancellation presenter gets error feedback and loading but none of the refresh or
      // empty-state transformers.
      this.cancellationReasonsPresenterProvider =
          DoubleCheck.provider(
              CancellationReasonsPresenterModule_CreateFactory.create(
                  cancellationReasonsPresenterModule,
                  cancellationReasonsSourceProvider,
                  networkErrorFeedbackProvider,
                  loadingWhileFetchingProvider));
      this.reasonCancellationDialogFragmentMembersInjector =
          ReasonCancellationDialogFragment_MembersInjector.create(cancellationReasonsPresenterProvider);
      // The review-writing source uses ApiGee only; the remaining review pieces come from
      // productReviewsPresentersModule.
      this.writeProductReviewSourceProvider =
          DoubleCheck.provider(
              WriteProductReviewSourceModule_CreateFactory.create(
                  writeProductReviewSourceModule, apiGeeProvider));
      // Validation feedback, submission-failure reporting, submission toggling and the validator
      // all come from one module and are each cached per injector instance.
      this.feedbackProvider =
          DoubleCheck.provider(
              ProductReviewsPresentersModule_FeedbackFactory.create(productReviewsPresentersModule));
      this.reviewSubmissionFailureProvider =
          DoubleCheck.provider(
              ProductReviewsPresentersModule_ReviewSubmissionFailureFactory.create(
                  productReviewsPresentersModule));
      this.toogleReviewSubmissionProvider =
          DoubleCheck.provider(
              ProductReviewsPresentersModule_ToogleReviewSubmissionFactory.create(
                  productReviewsPresentersModule));
      this.submissionValidatorProvider =
          DoubleCheck.provider(
              ProductReviewsPresentersModule_SubmissionValidatorFactory.create(
                  productReviewsPresentersModule));
      // Takes the source, loading transformer, feedback, failure report, toggle and validator in
      // that order; network-error feedback is not among them.
      this.productReviewSubmissionPresenterProvider =
          DoubleCheck.provider(
              ProductReviewsPresentersModule_CreateFactory.create(
                  productReviewsPresentersModule,
                  writeProductReviewSourceProvider,
                  loadingWhileFetchingProvider,
                  feedbackProvider,
                  reviewSubmissionFailureProvider,
                  toogleReviewSubmissionProvider,
                  submissionValidatorProvider));
      this.writeProductReviewActivityMembersInjector =
          WriteProductReviewActivity_MembersInjector.create(
              productReviewSubmissionPresenterProvider);
    }

    /**
     * Each call injects the service through the dispatcher provider, so services injected from one
     * injector instance share one dispatcher.
     */
    @Override
    public void inject(MessageHandlerService target) {
      messageHandlerServiceMembersInjector.injectMembers(target);
    }

    /**
     * The FAQ presenter is shared only among activities injected through this same
     * PresentersInjectorImpl instance.
     */
    @Override
    public void inject(FAQActivity target) {
      fAQActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(RulesActivity target) {
      rulesActivityMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(OrdersHistoryFragment target) {
      ordersHistoryFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(SpecialOffersFragment target) {
      specialOffersFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(ReasonCancellationDialogFragment target) {
      reasonCancellationDialogFragmentMembersInjector.injectMembers(target);
    }

    @Override
    public void inject(WriteProductReviewActivity target) {
      writeProductReviewActivityMembersInjector.injectMembers(target);
    }
  }

  /**
   * Holds the modules passed to the component. Every setter rejects null and returns this for
   * chaining, and build() fills empty slots with default instances.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter is called or build() assigns a default.
     */
    private DeliveryTypeRepositoryModule deliveryTypeRepositoryModule;

    private CheckoutSourceModule checkoutSourceModule;

    private ApiGeeModule apiGeeModule;

    private SchedulersModule schedulersModule;

    private OauthAPIModule oauthAPIModule;

    private ScheduleDeliveryModule scheduleDeliveryModule;

    private CurlInterceptorModule curlInterceptorModule;

    private HelpDeskStreamSourceModule helpDeskStreamSourceModule;

    private NetworkDebuggerModule networkDebuggerModule;

    private PickupStoreSourceModule pickupStoreSourceModule;

    private AppVersionInterceptorModule appVersionInterceptorModule;

    private TokenStorageModule tokenStorageModule;

    private LabsMobileAPIModule labsMobileAPIModule;

    private SearchedTermsStorageModule searchedTermsStorageModule;

    private BaseAuthInterceptorModule baseAuthInterceptorModule;

    private OauthInterceptorModule oauthInterceptorModule;

    private ProductsCustomerServiceSourceModule productsCustomerServiceSourceModule;

    private BaseAuthHttpClientModule baseAuthHttpClientModule;

    private PreconditionsSourceModule preconditionsSourceModule;

    private SimpleHttpClientModule simpleHttpClientModule;

    private ExternalFrameworkModule externalFrameworkModule;

    private LoggingInterceptorModule loggingInterceptorModule;

    private SearchResultsSourceModule searchResultsSourceModule;

    private ProductReviewsSourceModule productReviewsSourceModule;

    private ProductDetailHelperSourceModule productDetailHelperSourceModule;

    private OauthHttpClientModule oauthHttpClientModule;

    private OasApiModule oasApiModule;

    /**
     * Private, so callers obtain a Builder only through DaggerCoreComponent.builder().
     */
    private Builder() {}

    /**
     * Fills missing modules in place, then constructs the component. Because the defaults are
     * written into the builder, a second build() on the same builder reuses those module objects,
     * while the new component still gets its own providers and caches.
     */
    public CoreComponent build() {
      // Defaults are assigned before the required-module check, so a failed build still leaves
      // this field set on the builder.
      if (searchedTermsStorageModule == null) {
        this.searchedTermsStorageModule = new SearchedTermsStorageModule();
      }
      // BaseAuthInterceptorModule is the only module with no default; a missing one raises
      // IllegalStateException naming the class, and no component is created.
      if (baseAuthInterceptorModule == null) {
        throw new IllegalStateException(
            BaseAuthInterceptorModule.class.getCanonicalName() + " must be set");
      }
      if (loggingInterceptorModule == null) {
        this.loggingInterceptorModule = new LoggingInterceptorModule();
      }
      if (appVersionInterceptorModule == null) {
        this.appVersionInterceptorModule = new AppVersionInterceptorModule();
      }
      if (baseAuthHttpClientModule == null) {
        this.baseAuthHttpClientModule = new BaseAuthHttpClientModule();
      }
      if (oauthAPIModule == null) {
        this.oauthAPIModule = new OauthAPIModule();
      }
      if (tokenStorageModule == null) {
        this.tokenStorageModule = new TokenStorageModule();
      }
      if (oauthInterceptorModule == null) {
        this.oauthInterceptorModule = new OauthInterceptorModule();
      }
      if (curlInterceptorModule == null) {
        this.curlInterceptorModule = new CurlInterceptorModule();
      }
      if (networkDebuggerModule == null) {
        this.networkDebuggerModule = new NetworkDebuggerModule();
      }
      if (oauthHttpClientModule == null) {
        this.oauthHttpClientModule = new OauthHttpClientModule();
      }
      if (apiGeeModule == null) {
        this.apiGeeModule = new ApiGeeModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (searchResultsSourceModule == null) {
        this.searchResultsSourceModule = new SearchResultsSourceModule();
      }
      if (productReviewsSourceModule == null) {
        this.productReviewsSourceModule = new ProductReviewsSourceModule();
      }
      if (deliveryTypeRepositoryModule == null) {
        this.deliveryTypeRepositoryModule = new DeliveryTypeRepositoryModule();
      }
      if (scheduleDeliveryModule == null) {
        this.scheduleDeliveryModule = new ScheduleDeliveryModule();
      }
      if (pickupStoreSourceModule == null) {
        this.pickupStoreSourceModule = new PickupStoreSourceModule();
      }
      if (checkoutSourceModule == null) {
        this.checkoutSourceModule = new CheckoutSourceModule();
      }
      if (productDetailHelperSourceModule == null) {
        this.productDetailHelperSourceModule = new ProductDetailHelperSourceModule();
      }
      if (productsCustomerServiceSourceModule == null) {
        this.productsCustomerServiceSourceModule = new ProductsCustomerServiceSourceModule();
      }
      if (simpleHttpClientModule == null) {
        this.simpleHttpClientModule = new SimpleHttpClientModule();
      }
      if (labsMobileAPIModule == null) {
        this.labsMobileAPIModule = new LabsMobileAPIModule();
      }
      if (preconditionsSourceModule == null) {
        this.preconditionsSourceModule = new PreconditionsSourceModule();
      }
      if (helpDeskStreamSourceModule == null) {
        this.helpDeskStreamSourceModule = new HelpDeskStreamSourceModule();
      }
      if (externalFrameworkModule == null) {
        this.externalFrameworkModule = new ExternalFrameworkModule();
      }
      if (oasApiModule == null) {
        this.oasApiModule = new OasApiModule();
      }
      // All module fields are non-null at this point, which initialize relies on when it passes
      // builder fields to the factories.
      return new DaggerCoreComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null argument, so a setter can
     * never clear a slot back to null. The same holds for every setter below.
     */
    public Builder externalFrameworkModule(ExternalFrameworkModule externalFrameworkModule) {
      this.externalFrameworkModule = Preconditions.checkNotNull(externalFrameworkModule);
      return this;
    }

    public Builder labsMobileAPIModule(LabsMobileAPIModule labsMobileAPIModule) {
      this.labsMobileAPIModule = Preconditions.checkNotNull(labsMobileAPIModule);
      return this;
    }

    public Builder simpleHttpClientModule(SimpleHttpClientModule simpleHttpClientModule) {
      this.simpleHttpClientModule = Preconditions.checkNotNull(simpleHttpClientModule);
      return this;
    }

    public Builder loggingInterceptorModule(LoggingInterceptorModule loggingInterceptorModule) {
      this.loggingInterceptorModule = Preconditions.checkNotNull(loggingInterceptorModule);
      return this;
    }

    public Builder oauthAPIModule(OauthAPIModule oauthAPIModule) {
      this.oauthAPIModule = Preconditions.checkNotNull(oauthAPIModule);
      return this;
    }

    public Builder baseAuthHttpClientModule(BaseAuthHttpClientModule baseAuthHttpClientModule) {
      this.baseAuthHttpClientModule = Preconditions.checkNotNull(baseAuthHttpClientModule);
      return this;
    }

    /**
     * The setter a caller must use before build(), since this module has no default.
     */
    public Builder baseAuthInterceptorModule(BaseAuthInterceptorModule baseAuthInterceptorModule) {
      this.baseAuthInterceptorModule = Preconditions.checkNotNull(baseAuthInterceptorModule);
      return this;
    }

    public Builder appVersionInterceptorModule(
        AppVersionInterceptorModule appVersionInterceptorModule) {
      this.appVersionInterceptorModule = Preconditions.checkNotNull(appVersionInterceptorModule);
      return this;
    }

    public Builder oasApiModule(OasApiModule oasApiModule) {
      this.oasApiModule = Preconditions.checkNotNull(oasApiModule);
      return this;
    }

    public Builder tokenStorageModule(TokenStorageModule tokenStorageModule) {
      this.tokenStorageModule = Preconditions.checkNotNull(tokenStorageModule);
      return this;
    }

    public Builder schedulersModule(SchedulersModule schedulersModule) {
      this.schedulersModule = Preconditions.checkNotNull(schedulersModule);
      return this;
    }

    public Builder productDetailHelperSourceModule(
        ProductDetailHelperSourceModule productDetailHelperSourceModule) {
      this.productDetailHelperSourceModule =
          Preconditions.checkNotNull(productDetailHelperSourceModule);
      return this;
    }

    public Builder apiGeeModule(ApiGeeModule apiGeeModule) {
      this.apiGeeModule = Preconditions.checkNotNull(apiGeeModule);
      return this;
    }

    public Builder oauthHttpClientModule(OauthHttpClientModule oauthHttpClientModule) {
      this.oauthHttpClientModule = Preconditions.checkNotNull(oauthHttpClientModule);
      return this;
    }

    public Builder oauthInterceptorModule(OauthInterceptorModule oauthInterceptorModule) {
      this.oauthInterceptorModule = Preconditions.checkNotNull(oauthInterceptorModule);
      return this;
    }

    public Builder curlInterceptorModule(CurlInterceptorModule curlInterceptorModule) {
      this.curlInterceptorModule = Preconditions.checkNotNull(curlInterceptorModule);
      return this;
    }

    public Builder networkDebuggerModule(NetworkDebuggerModule networkDebuggerModule) {
      this.networkDebuggerModule = Preconditions.checkNotNull(networkDebuggerModule);
      return this;
    }

    public Builder scheduleDeliveryModule(ScheduleDeliveryModule scheduleDeliveryModule) {
      this.scheduleDeliveryModule = Preconditions.checkNotNull(scheduleDeliveryModule);
      return this;
    }

    public Builder checkoutSourceModule(CheckoutSourceModule checkoutSourceModule) {
      this.checkoutSourceModule = Preconditions.checkNotNull(checkoutSourceModule);
      return this;
    }

    public Builder pickupStoreSourceModule(PickupStoreSourceModule pickupStoreSourceModule) {
      this.pickupStoreSourceModule = Preconditions.checkNotNull(pickupStoreSourceModule);
      return this;
    }

    public Builder productReviewsSourceModule(
        ProductReviewsSourceModule productReviewsSourceModule) {
      this.productReviewsSourceModule = Preconditions.checkNotNull(productReviewsSourceModule);
      return this;
    }

    /**
     * Checks for null and then discards the argument: no field stores it, and no binding in this
     * component reads it.
     */
    @Deprecated
    public Builder productCharacteristicsSourceModule(
        ProductCharacteristicsSourceModule productCharacteristicsSourceModule) {
      Preconditions.checkNotNull(productCharacteristicsSourceModule);
      return this;
    }

    public Builder searchResultsSourceModule(
        SearchResultsSourceModule searchResultsSourceModule) {
      this.searchResultsSourceModule = Preconditions.checkNotNull(searchResultsSourceModule);
      return this;
    }

    public Builder searchedTermsStorageModule(
        SearchedTermsStorageModule searchedTermsStorageModule) {
      this.searchedTermsStorageModule = Preconditions.checkNotNull(searchedTermsStorageModule);
      return this;
    }

    public Builder deliveryTypeRepositoryModule(
        DeliveryTypeRepositoryModule deliveryTypeRepositoryModule) {
      this.deliveryTypeRepositoryModule = Preconditions.checkNotNull(deliveryTypeRepositoryModule);
      return this;
    }

    public Builder productsCustomerServiceSourceModule(
        ProductsCustomerServiceSourceModule productsCustomerServiceSourceModule) {
      this.productsCustomerServiceSourceModule =
          Preconditions.checkNotNull(productsCustomerServiceSourceModule);
      return this;
    }

    public Builder preconditionsSourceModule(PreconditionsSourceModule preconditionsSourceModule) {
      this.preconditionsSourceModule = Preconditions.checkNotNull(preconditionsSourceModule);
      return this;
    }

    public Builder helpDeskStreamSourceModule(
        HelpDeskStreamSourceModule helpDeskStreamSourceModule) {
      this.helpDeskStreamSourceModule = Preconditions.checkNotNull(helpDeskStreamSourceModule);
      return this;
    }
  }
}
