/*
 * Builds the dependencies of the newer screens, services and fragments by hand and assigns them,
 * with one lambda per class registered with AppInjector. Each lambda receives the instance being
 * injected and either sets its fields or hands providers to a members injector that sets them.
 * Almost every lambda builds fresh objects on each run, so two screens, or two launches of one
 * screen, share nothing except the lazily built search source. Remote clients come from
 * MLApplication's core component, and the signed-in customer is looked up through UserManager when
 * needed rather than captured. Nothing is set up until register() runs.
 */
package com.brasanor.mlapp.base

import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.checkout.bankslipservice.BankslipDueDateNotifierService
import com.brasanor.mlapp.checkout.bankslipservice.BankslipDueDateNotifierService_MembersInjector
import com.brasanor.mlapp.checkout.services.ui.BasketServiceDetailTextActivity
import com.brasanor.mlapp.dagger.modules.SearchResultsSourceModule
import com.brasanor.mlapp.dagger.modules.SearchedTermsStorageModule
import com.brasanor.mlapp.features.search.domain.SearchResultsSource
import com.brasanor.mlapp.features.shared.factories.IOSchedulerFactory
import com.brasanor.mlapp.orders.miniapps.ui.MiniappOrdersActivity
import com.brasanor.mlapp.search.SearchActivity
import com.brasanor.mlapp.dagger.modules.orders.OrdersHistorySourceModule
import com.brasanor.mlapp.legacy.storage.UserManager
import com.brasanor.mlapp.orders.detail.OrderDetailActivity
import com.brasanor.mlapp.orders.history.ui.OrderHistoryFragment
import mz.config.Tracker
import mz.error.ErrorMessageProvider
import mz.errors.ErrorMapper
import mz.orderdetail.OrderDetailPresenter
import mz.orders.OrderRouter
import mz.presentation.OrderHistoryPresenter
import mz.transformer.QuickFilterActionToMapTransformer
import com.brasanor.mlapp.checkout.basket.ui.BasketActivity
import com.brasanor.mlapp.checkout.services.ui.BasketServiceDetailActivity
import mz.basket.BasketRepository
import mz.presentation.BasketServicePresenter
import mz.servicedetail.BasketServiceTracker
import mz.tracking.BasketTracker
import mz.injection.AppInjector
import mz.notification.BankslipNotificationFactory
import mz.orders.OrderTracker
import mz.router.ScreenRouter
import mz.searchcontract.SearchPresenter
import mz.searchcontract.SearchRouter
import mz.searchcontract.SearchTracker
import mz.searchmodule.SearchInContextMapper
import mz.tracking.ServiceTracker
import mz.tracking.TrackerManager

/**
 * The newer screens' object graph, as Dagger's generated members injectors would fill it (annotation
 * processing is off): registered with the app's injector (mz.injection.AppInjector), which
 * AndroidInjection.inject(screen) reaches through the application. The search source is made by the
 * app's own Dagger modules (search history in Paper, autocomplete from the ApiGee service).
 */
object NewerScreensInjection {

    /**
     * Kotlin's synchronized lazy delegate builds this once, on first read, and every
     * SearchActivity the app injects then shares it. Building it pulls in the search-history
     * storage, the core component's apigee() client and an IO scheduler factory. It is read only
     * inside the SearchActivity lambda, so register() itself does not touch MLApplication.get()
     * for it.
     */
    private val searchSource: SearchResultsSource by lazy {
        SearchResultsSourceModule().create(
            SearchedTermsStorageModule().createStorage(),
            MLApplication.get().coreComponent().apigee(),
            IOSchedulerFactory()
        )
    }

    @JvmStatic
    fun register() {
        // Each search launch gets its own mapper, router and tracker, while the presenter wraps
        // the one shared searchSource.
        AppInjector.register(SearchActivity::class.java) { a ->
            a.searchInContextMapper = SearchInContextMapper()
            a.router = SearchRouter()
            a.tracker = SearchTracker(TrackerManager())
            a.presenter = SearchPresenter(searchSource)
        }
        // The service is both the injection target and the argument to its own notification
        // factory. Its field is set through the static injector method rather than by a direct
        // assignment.
        AppInjector.register(BankslipDueDateNotifierService::class.java) { s ->
            BankslipDueDateNotifierService_MembersInjector.injectNotificationFactory(s, BankslipNotificationFactory(s))
        }
        AppInjector.register(BasketServiceDetailTextActivity::class.java) { a ->
            a.tracker = ServiceTracker(TrackerManager())
        }
        AppInjector.register(MiniappOrdersActivity::class.java) { a ->
            a.screenRouter = ScreenRouter()
            // OrderTracker is given a new TrackerManager here, as is every tracker in this object;
            // no tracker instance is reused across screens.
            a.orderTracker = OrderTracker(TrackerManager())
        }
        // The account screens
        AppInjector.register(com.brasanor.mlapp.account.login.ui.LoginActivity::class.java) { a ->
            a.presenter = mz.login.LoginPresenter()
            // LoginActivity receives a new session manager, router and Google and Facebook sign-in
            // managers on every injection.
            a.userManager = mz.session.SessionManager()
            a.router = ScreenRouter()
            a.googleSignInManager = mz.google.GoogleSignInManager()
            a.facebookSignInManager = mz.facebook.FacebookSignInManager()
        }
        AppInjector.register(com.brasanor.mlapp.account.resetpass.ui.ResetPassActivity::class.java) { a ->
            a.screenRouter = ScreenRouter()
        }
        // The profile presenter wraps a new ProfileRepository built with no arguments.
        AppInjector.register(com.brasanor.mlapp.account.profile.ui.ProfileActivity::class.java) { a ->
            a.presenter = mz.presentation.ProfilePresenter(com.brasanor.mlapp.account.profile.domain.ProfileRepository())
            a.userManager = mz.session.SessionManager()
            a.trackerManager = TrackerManager()
        }
        // ChangePasswordActivity is filled through its members injector. The three lambdas convert
        // to javax.inject.Provider, and injectMembers calls each get() once, so every injection
        // gives the activity a new TrackerManager, password service and SessionManager.
        AppInjector.register(com.brasanor.mlapp.base.legacy.ui.activities.ChangePasswordActivity::class.java) { a ->
            com.brasanor.mlapp.base.legacy.ui.activities.ChangePasswordActivity_MembersInjector.create(
                { TrackerManager() },
                { com.brasanor.mlapp.account.AccountApis.apigee(mz.password.PasswordService::class.java) },
                { mz.session.SessionManager() }
            ).injectMembers(a)
        }
        // The newer orders screens (history, detail)
        AppInjector.register(OrderHistoryFragment::class.java) { f ->
            val app = MLApplication.get()
            // The presenter gets ::customerId as a function, not as a value, so each call it makes
            // reads the current user again. That call yields null when no one is signed in or the
            // user has no customer. The orders source, by contrast, is built right away from
            // apigee().
            f.presenter = OrderHistoryPresenter(
                OrdersHistorySourceModule().create(app.coreComponent().apigee()), ::customerId, TrackerManager()
            )
            // ErrorMapper is given the application here, while OrderDetailActivity's
            // ErrorMessageProvider below is given the activity.
            f.errorMessage = ErrorMapper(app)
            f.orderRouter = OrderRouter()
            f.orderTracker = OrderTracker(TrackerManager())
            f.remoteConfig = Tracker()
            f.quickFilterActionToMapTransformer = QuickFilterActionToMapTransformer()
        }
        // Here apigee() sits inside a lambda, so the presenter reaches the core component only
        // when it invokes that lambda, not at injection time. The customer id is looked up the
        // same way as in the history screen.
        AppInjector.register(OrderDetailActivity::class.java) { a ->
            a.presenter = OrderDetailPresenter({ MLApplication.get().coreComponent().apigee() }, ::customerId)
            a.errorMessage = ErrorMessageProvider(a)
            a.orderTracker = OrderTracker(TrackerManager())
        }
        AppInjector.register(BasketActivity::class.java) { a -> a.tracker = BasketTracker(TrackerManager()) }
        // The repository gets the application context and a lambda that yields the apigee() client
        // only when asked.
        AppInjector.register(BasketServiceDetailActivity::class.java) { a ->
            a.presenter = BasketServicePresenter(BasketRepository(a.applicationContext) { MLApplication.get().coreComponent().apigee() })
            a.tracker = BasketServiceTracker(TrackerManager())
        }
        // The three address screens each need only their own TrackerManager.
        AppInjector.register(com.brasanor.mlapp.checkout.addresses.MyAddressesActivity::class.java) { a -> a.trackerManager = TrackerManager() }
        AppInjector.register(com.brasanor.mlapp.checkout.addresses.EditAddressActivity::class.java) { a -> a.trackerManager = TrackerManager() }
        AppInjector.register(com.brasanor.mlapp.checkout.addresses.AddBillingAddressActivity::class.java) { a -> a.trackerManager = TrackerManager() }
        // The newer catalog and product screens
        AppInjector.register(com.brasanor.mlapp.subcategories.ui.SubcategoriesActivity::class.java) { a ->
            a.presenter = mz.subcategoriespresentation.FilterPresenter(
                mz.subcategoriesrepository.SubcategoriesRepository(MLApplication.get().coreComponent().apigee())
            )
            // SubcategoriesActivity takes TrackerManager itself as its tracker, without a
            // screen-specific wrapper.
            a.tracker = TrackerManager()
            a.screenRouter = ScreenRouter()
        }
        // Its dependencies go positionally into one static injectMembers call, in the order that
        // method declares, and the basket DataManager is built with the activity.
        AppInjector.register(com.brasanor.mlapp.productdetail.orchestration.ui.ProductDetailsOrchestrationActivity::class.java) { a ->
            com.brasanor.mlapp.productdetail.orchestration.ui.ProductDetailsOrchestrationActivity_MembersInjector.injectMembers(
                a, mz.checkoutdata.CheckoutRepository(), TrackerManager(),
                mz.productaction.ActionHandler(MLApplication.get().coreComponent().apigee()), mz.basket.DataManager(a),
                ScreenRouter(), mz.session.SessionManager(), mz.buybox.BuyBoxState()
            )
        }
        AppInjector.register(com.brasanor.mlapp.productdetail.buybox.view.SellersByProductActivity::class.java) { a ->
            a.priceFormatter = mz.price.PriceFormatter()
            a.presenter = mz.buyboxsellers.SellersPresenter()
            a.trackerManager = TrackerManager()
        }
        // Recently viewed products
        AppInjector.register(com.brasanor.mlapp.recent.view.RecentProductsActivity::class.java) { a ->
            a.presenter = mz.recentpresenter.RecentProductsPresenter(mz.recentpresenter.RecentProductsRepository(mz.session.SessionManager()))
            a.viewModelTransformer = mz.recenttransformer.RecentProductsViewModelTransformer()
            a.inputsAnalyticsTracker = mz.recentanalytics.InputsAnalyticsTracker(TrackerManager())
            a.uiEventTransformer = mz.recenttransformer.RecentProductsUiEventTransformer()
            // screenTracker is a separate TrackerManager from the one wrapped by
            // inputsAnalyticsTracker above.
            a.screenTracker = TrackerManager()
            a.productListItemComponent = mz.productlist.ProductListItemComponent()
            a.productRouter = app.productrouting.ProductRouter()
            a.router = ScreenRouter()
        }
        // This screen's basket count manager is built with the activity itself.
        AppInjector.register(com.brasanor.mlapp.home.ui.WorldNavigationActivity::class.java) { a ->
            a.trackerManager = TrackerManager()
            a.navigationRouter = mz.tf0.NavigationRouter()
            a.navigationControllerApp = mz.mo0.NavigationController()
            a.basketCountManager = mz.a9.BasketCountManager(a)
            a.screenRouter = ScreenRouter()
        }
        // The newer rules list and details, the review form
        AppInjector.register(com.brasanor.mlapp.rules.list.view.RulesActivity::class.java) { a ->
            a.presenter = mz.rulespresenter.RulesPresenter(rulesInteractor())
            a.viewModelTransformer = mz.rulestransformer.ViewModelTransformer()
            a.uiEventTransformer = mz.rulestransformer.UiEventTransformer()
            a.router = mz.rulesrouter.RulesRouter(a)
            // This RuleFactory is a different instance from the one rulesInteractor() builds for
            // the presenter.
            a.ruleFactory = mz.rulesfactory.RuleFactory()
        }
        // Rule details get their own rulesInteractor(), so the list screen and the details screen
        // share no interactor or infrastructure. Each call builds a new one over labsMobileApi()
        // with RxJava 1's IO scheduler.
        AppInjector.register(com.brasanor.mlapp.rules.details.view.RuleDetailsActivity::class.java) { a ->
            a.presenter = mz.presenter.RuleDetailsPresenter(rulesInteractor())
            a.uiEventTransformer = mz.transformer.RuleDetailsUiEventTransformer()
            a.viewModelTransformer = mz.transformer.RuleDetailsViewModelTransformer()
            a.router = mz.router.RuleDetailsRouter(a)
        }
        // The review presenter writes through the review infrastructure on RxJava 1's IO scheduler
        // and checks input with the validator. It reads the customer through the trailing lambda
        // each time it calls it, and that lambda yields null when no user is signed in or the user
        // has no customer.
        AppInjector.register(com.brasanor.mlapp.product.review.submission.view.ProductReviewSubmissionActivity::class.java) { a ->
            a.presenter = mz.ui0.ReviewPresenter(
                com.brasanor.mlapp.features.products.productreviews.infrastructure.WriteNewReviewInfrastructure(
                    MLApplication.get().coreComponent().apigee(), rx.schedulers.Schedulers.io()
                ),
                com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionValidator.create()
            ) { UserManager.instance().currentUser?.customer }
            a.outputAnalytics = mz.mi0.ReviewAnalytics(TrackerManager())
            a.viewModelTransformer = mz.zi0.ReviewViewModelTransformer(a)
            // ReviewTracker and ReviewAnalytics each wrap their own TrackerManager.
            a.tracker = mz.mi0.ReviewTracker(TrackerManager())
        }
        // Buy by phone, the message center's message
        AppInjector.register(com.brasanor.mlapp.telesales.ui.TeleSalesActivity::class.java) { a ->
            a.trackerManager = TrackerManager()
            // TeleSalesPresenter gets the TeleSalesApi implementation that AccountApis.apigee
            // creates for that interface.
            a.teleSalesPresenter = mz.presenter.TeleSalesPresenter(
                com.brasanor.mlapp.account.AccountApis.apigee(mz.presenter.TeleSalesApi::class.java)
            )
            // ErrorMapper is built with the activity here, whereas the orders history passes the
            // application.
            a.errorMessage = ErrorMapper(a)
        }
        AppInjector.register(com.brasanor.mlapp.messagecenter.messages.CustomMessageActivity::class.java) { a ->
            a.presenter = mz.message.MessagePresenter()
            a.router = ScreenRouter()
            a.trackerManager = TrackerManager()
        }
        AppInjector.register(com.brasanor.mlapp.account.register.view.RegisterActivity::class.java) { a ->
            a.googleSignInManager = mz.google.GoogleSignInManager()
            a.facebookSignInManager = mz.facebook.FacebookSignInManager()
            // This line must stay after the one that sets googleSignInManager. The presenter takes
            // a.googleSignInManager as it reads now, so the screen and its presenter share one
            // Google sign-in manager; moving this line earlier would read the field before it is
            // set.
            a.presenter = mz.presenter.RegisterPresenter(googleSignInManager = a.googleSignInManager)
            a.router = ScreenRouter()
            a.inputAnalytics = mz.analytics.InputAnalytics()
            a.outputAnalytics = mz.analytics.OutputAnalytics()
            a.trackerManager = TrackerManager()
            a.basketManager = mz.basket.BasketManager()
        }
        // The map screen gets a store repository over the StoresApi that AccountApis.apigee
        // creates, plus a location tracker. As with the other members injectors, each provider is
        // read once per injection.
        AppInjector.register(com.brasanor.mlapp.stores.MapActivity::class.java) { a ->
            com.brasanor.mlapp.stores.MapActivity_MembersInjector.create(
                { TrackerManager() },
                { mz.storelocator.StoreRepository(com.brasanor.mlapp.account.AccountApis.apigee(mz.storelocator.StoreRepository.StoresApi::class.java)) },
                { ScreenRouter() },
                { mz.location.LocationTracker() }
            ).injectMembers(a)
        }
        // The newer checkout screens (scheduled delivery, pickup store review) and more details
        AppInjector.register(com.brasanor.mlapp.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity::class.java) { a ->
            a.presenter = mz.ud0.ScheduledDeliveryPresenter(
                com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.RetrieveScheduleDelivery(
                    com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.ScheduleDeliveryInfrastructure(
                        MLApplication.get().coreComponent().apigee(), rx.schedulers.Schedulers.io()
                    )
                ),
                rx.android.schedulers.AndroidSchedulers.mainThread()
            )
            // The presenter above receives RxJava 1's IO scheduler through the infrastructure and
            // the Android main-thread scheduler directly.
            a.trackerManager = TrackerManager()
        }
        // The pickup-store review gets CPF and name validators alongside its session manager and
        // router.
        AppInjector.register(com.brasanor.mlapp.checkout.pickupstore.ui.activities.PickupStoreReviewActivity::class.java) { a ->
            a.trackerManager = TrackerManager()
            a.userManager = mz.session.SessionManager()
            a.screenRouter = ScreenRouter()
            a.cpfValidator = mz.cpfvalidation.CpfValidator()
            a.nameValidator = mz.namevalidation.NameValidator()
        }
        AppInjector.register(com.brasanor.mlapp.productdetail.overview.ui.activities.MoreDetailsActivity::class.java) { a ->
            a.fragmentFactory = mz.moredetails.MoreDetailsFragmentFactory()
        }
        // The checkout.common popup and the receipt
        AppInjector.register(com.brasanor.mlapp.checkout.common.PopupEditActivity::class.java) { a ->
            com.brasanor.mlapp.checkout.common.PopupEditActivity_MembersInjector.create(
                { mz.amount.AmountHelper() }, { TrackerManager() }
            ).injectMembers(a)
        }
        // The receipt's injector is built with its constructor rather than create(), taking
        // fourteen providers in the order that constructor declares. The rating store, the rating
        // preferences and the bankslip saver are built with the activity or its application
        // context.
        AppInjector.register(com.brasanor.mlapp.receipt.ui.ReceiptActivity::class.java) { a ->
            com.brasanor.mlapp.receipt.ui.ReceiptActivity_MembersInjector(
                { TrackerManager() }, { mz.image.ProductImageLoader() }, { mz.session.SessionManager() },
                { mz.settings.Settings() }, { mz.ratingstore.RatingStore(a) }, { ScreenRouter() },
                { mz.wrapper.RatingPreferences(a) }, { mz.action.ActionHandler() }, { mz.price.PriceFormatter() },
                { mz.repository.CheckoutRepository() }, { mz.discount.DiscountCalculator() },
                { mz.event.ReceiptEventFactory() }, { mz.cart.CartRepository() },
                { mz.bankslip.BankslipSaver(a.applicationContext) }
            ).injectMembers(a)
        }
        // Objects are made once per injection here so that several providers return the same
        // instance instead of each building its own. store is shared by the presenter, the payment
        // provider and the last provider.
        AppInjector.register(com.brasanor.mlapp.checkout.common.CheckoutActivity::class.java) { a ->
            val store = mz.checkoutsteps.AddressStore()
            // One sessionManager backs the checkout session, the user provider and the injected
            // session manager.
            val sessionManager = mz.session.SessionManager()
            // reasons is shared by the presenter and the reasons provider.
            val reasons = mz.reason.ReasonProvider(a.applicationContext)
            // The providers go positionally into the constructor. The two BasketProvider providers
            // build separate objects, and mz.config.AppConfig is referenced rather than
            // constructed.
            com.brasanor.mlapp.checkout.common.CheckoutActivity_MembersInjector(
                { mz.checkout.CheckoutPresenter({ com.brasanor.mlapp.account.AccountApis.apigee(mz.service.CheckoutApi::class.java) },
                    store, mz.basket.BasketProvider(), reasons) },
                { TrackerManager() }, { mz.purchase.PurchaseTracker(TrackerManager()) },
                { mz.session.CheckoutSession(sessionManager) }, { mz.user.UserProvider(sessionManager) },
                { mz.payment.PaymentProvider(store) }, { mz.settings.OrderSettings() }, { sessionManager },
                { mz.config.AppConfig }, { mz.badge.BadgeCounter(a.applicationContext) }, { ScreenRouter() },
                { mz.service.CheckoutService() }, { reasons }, { mz.basket.BasketProvider() },
                { mz.sessiontracking.SessionTracker(TrackerManager()) }, { mz.voucher.VoucherTracker(TrackerManager()) },
                { store }
            ).injectMembers(a)
        }
        // The landing page
        AppInjector.register(com.brasanor.mlapp.landing.view.LandingPageActivity::class.java) { a ->
            val session = mz.session.SessionManager()
            a.rxProvider = mz.rx.RxProvider()
            // Built through Dagger's factory with two empty maps, so this injector holds no
            // injector factory for any class.
            a.dispatchingAndroidInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            // The repository gets apigee() lazily plus the activity's resources. Results come on
            // RxJava 2's main-thread scheduler (io.reactivex), unlike the rx.android one that
            // scheduled delivery uses.
            a.presenter = app.presenter.LandingPagePresenter(
                app.presenter.LandingPageRepository({ MLApplication.get().coreComponent().apigee() }, a.resources),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            )
            a.quickFiltersActionConsumer = app.headers.QuickFiltersActionConsumer()
            a.promoBannerActionConsumer = app.headers.PromoBannerActionConsumer(a)
            a.screenRouter = ScreenRouter()
            // trackerManager must be set before the lines that read a.trackerManager, namely the
            // three trackers that follow and locationTracker. That way all of them share this one
            // instance.
            a.trackerManager = TrackerManager()
            a.tracker = app.analytics.LandingPageTracker(a.trackerManager)
            a.inputAnalytics = app.analytics.LandingPageInputAnalytics(a.trackerManager)
            a.themeProvider = mz.wrapper.RatingPreferences(a)
            a.landingPageViewedItemsInputAnalytics = app.analytics.ViewedItemsAnalytics(a.trackerManager)
            // The flag is read from Firebase Remote Config each time a landing page is injected;
            // under Firebase's defaults, an unknown key reads as false.
            a.newLandingPageTrackConfiguration = app.landingpage.NewLandingPageTrackConfiguration(
                com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("new_landing_page_track_enabled")
            )
            a.basketCountManager = app.basket.BasketCountManager(a)
            a.priceFormatter = mz.price.PriceFormatter()
            a.productRouter = app.productrouting.ProductRouter()
            a.productListItemComponent = mz.productlist.ProductListItemComponent()
            a.productQueryPrefsManager = app.productquery.ProductQueryPrefsManager(a)
            a.userManager = session
            a.appConfiguration = Tracker()
            // session here is the same object as userManager above.
            a.locationProvider = app.geo.LocationProvider(session)
            a.locationTracker = app.location.LocationTracker(a.trackerManager)
            // The view args are built from the intent the activity holds at injection time.
            a.landingPageViewArgs = app.landing.LandingPageViewArgs(a.intent)
        }
        // The newer home with bottom navigation, its wishlist tab
        AppInjector.register(com.brasanor.mlapp.home.ui.HomeActivity::class.java) { a ->
            a.homePresenter = mz.home.HomePresenter(TrackerManager())
            // UserSession is built with the activity.
            a.userSession = mz.session.UserSession(a)
            a.userManager = mz.session.SessionManager()
            a.tokenStorage = mz.token.TokenStorage()
            a.screenRouter = ScreenRouter()
            a.pushSubscription = mz.push.PushSubscription()
            a.appConfigRepository = mz.config.AppConfigRepository()
            a.appConfig = Tracker()
            a.navigationRouter = mz.router.NavigationRouter()
            a.homeNavigator = mz.home.HomeNavigator()
            // The controller wraps a new mz.mo0.NavigationController, the same class that
            // WorldNavigationActivity receives unwrapped.
            a.navigationControllerApp = mz.navigation.NavigationControllerApp(mz.mo0.NavigationController())
            a.basketCountManager = mz.basketcount.BasketCountManager(a)
            a.mobileApiPushValidation = mz.push.MobileApiPushValidation()
            a.dueDateNotifierManager = mz.bankslip.BankslipSaver(a)
        }
        // The wishlist repository reads through a new SessionManager, and the tracker, input
        // analytics and output analytics each get their own TrackerManager.
        AppInjector.register(com.brasanor.wishlist.feature.view.WishlistFragment::class.java) { f ->
            f.presenter = mz.wishlistpresentation.WishlistPresenter(
                mz.wishlistpresentation.WishlistRepository(mz.session.SessionManager()), Tracker()
            )
            f.wishListHelper = mz.wishlisthelper.WishListHelper()
            f.priceFormatter = mz.price.PriceFormatter()
            f.productDetailIntent = mz.productdetail.ProductDetailIntent()
            f.dimensionAssigner = mz.dimension.DimensionAssigner()
            f.router = ScreenRouter()
            f.tracker = mz.wishlistanalytics.Tracker(TrackerManager())
            f.inputAnalytics = mz.wishlistanalytics.InputAnalytics(TrackerManager())
            f.outputAnalytics = mz.wishlistanalytics.OutputAnalytics(TrackerManager())
        }
    }

    /** The app's rules source (the labs server's rule list), as the newer rules screens read it. */
    private fun rulesInteractor() = com.brasanor.mlapp.rules.list.interactor.RulesInteractor(
        com.brasanor.mlapp.features.rules.infrastructure.RulesInfrastructure(
            MLApplication.get().coreComponent().labsMobileApi(), rx.schedulers.Schedulers.io()
        ),
        mz.rulesfactory.RuleFactory()
    )

    /** The signed-in customer. */
    private fun customerId(): String? = UserManager.instance().currentUser?.customer?.id
}
