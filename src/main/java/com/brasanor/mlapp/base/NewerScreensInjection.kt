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

    private val searchSource: SearchResultsSource by lazy {
        SearchResultsSourceModule().create(
            SearchedTermsStorageModule().createStorage(),
            MLApplication.get().coreComponent().apigee(),
            IOSchedulerFactory()
        )
    }

    @JvmStatic
    fun register() {
        AppInjector.register(SearchActivity::class.java) { a ->
            a.searchInContextMapper = SearchInContextMapper()
            a.router = SearchRouter()
            a.tracker = SearchTracker(TrackerManager())
            a.presenter = SearchPresenter(searchSource)
        }
        AppInjector.register(BankslipDueDateNotifierService::class.java) { s ->
            BankslipDueDateNotifierService_MembersInjector.injectNotificationFactory(s, BankslipNotificationFactory(s))
        }
        AppInjector.register(BasketServiceDetailTextActivity::class.java) { a ->
            a.tracker = ServiceTracker(TrackerManager())
        }
        AppInjector.register(MiniappOrdersActivity::class.java) { a ->
            a.screenRouter = ScreenRouter()
            a.orderTracker = OrderTracker(TrackerManager())
        }
        // part k4l: the account screens
        AppInjector.register(com.brasanor.mlapp.account.login.ui.LoginActivity::class.java) { a ->
            a.presenter = mz.login.LoginPresenter()
            a.userManager = mz.session.SessionManager()
            a.router = ScreenRouter()
            a.googleSignInManager = mz.google.GoogleSignInManager()
            a.facebookSignInManager = mz.facebook.FacebookSignInManager()
        }
        AppInjector.register(com.brasanor.mlapp.account.resetpass.ui.ResetPassActivity::class.java) { a ->
            a.screenRouter = ScreenRouter()
        }
        AppInjector.register(com.brasanor.mlapp.account.profile.ui.ProfileActivity::class.java) { a ->
            a.presenter = mz.presentation.ProfilePresenter(com.brasanor.mlapp.account.profile.domain.ProfileRepository())
            a.userManager = mz.session.SessionManager()
            a.trackerManager = TrackerManager()
        }
        AppInjector.register(com.brasanor.mlapp.base.legacy.ui.activities.ChangePasswordActivity::class.java) { a ->
            com.brasanor.mlapp.base.legacy.ui.activities.ChangePasswordActivity_MembersInjector.create(
                { TrackerManager() },
                { com.brasanor.mlapp.account.AccountApis.apigee(mz.password.PasswordService::class.java) },
                { mz.session.SessionManager() }
            ).injectMembers(a)
        }
        // /part k4l
        // part k4c: the newer orders screens (history, detail)
        AppInjector.register(OrderHistoryFragment::class.java) { f ->
            val app = MLApplication.get()
            f.presenter = OrderHistoryPresenter(
                OrdersHistorySourceModule().create(app.coreComponent().apigee()), ::customerId, TrackerManager()
            )
            f.errorMessage = ErrorMapper(app)
            f.orderRouter = OrderRouter()
            f.orderTracker = OrderTracker(TrackerManager())
            f.remoteConfig = Tracker()
            f.quickFilterActionToMapTransformer = QuickFilterActionToMapTransformer()
        }
        AppInjector.register(OrderDetailActivity::class.java) { a ->
            a.presenter = OrderDetailPresenter({ MLApplication.get().coreComponent().apigee() }, ::customerId)
            a.errorMessage = ErrorMessageProvider(a)
            a.orderTracker = OrderTracker(TrackerManager())
        }
        AppInjector.register(BasketActivity::class.java) { a -> a.tracker = BasketTracker(TrackerManager()) }
        AppInjector.register(BasketServiceDetailActivity::class.java) { a ->
            a.presenter = BasketServicePresenter(BasketRepository(a.applicationContext) { MLApplication.get().coreComponent().apigee() })
            a.tracker = BasketServiceTracker(TrackerManager())
        }
        AppInjector.register(com.brasanor.mlapp.checkout.addresses.MyAddressesActivity::class.java) { a -> a.trackerManager = TrackerManager() }
        AppInjector.register(com.brasanor.mlapp.checkout.addresses.EditAddressActivity::class.java) { a -> a.trackerManager = TrackerManager() }
        AppInjector.register(com.brasanor.mlapp.checkout.addresses.AddBillingAddressActivity::class.java) { a -> a.trackerManager = TrackerManager() }
        // /part k4c
        // part k4h: the newer catalog and product screens
        AppInjector.register(com.brasanor.mlapp.subcategories.ui.SubcategoriesActivity::class.java) { a ->
            a.presenter = mz.subcategoriespresentation.FilterPresenter(
                mz.subcategoriesrepository.SubcategoriesRepository(MLApplication.get().coreComponent().apigee())
            )
            a.tracker = TrackerManager()
            a.screenRouter = ScreenRouter()
        }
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
        // /part k4h
    }

    /** The signed-in customer (k4c). */
    private fun customerId(): String? = UserManager.instance().currentUser?.customer?.id
}
