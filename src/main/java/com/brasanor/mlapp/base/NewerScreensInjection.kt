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
    }
}
