package com.brasanor.mlapp.base

import com.brasanor.mlapp.checkout.bankslipservice.BankslipDueDateNotifierService
import com.brasanor.mlapp.checkout.bankslipservice.BankslipDueDateNotifierService_MembersInjector
import com.brasanor.mlapp.checkout.services.ui.BasketServiceDetailTextActivity
import mz.injection.AppInjector
import mz.notification.BankslipNotificationFactory
import mz.tracking.ServiceTracker
import mz.tracking.TrackerManager

/**
 * The newer screens' object graph, as Dagger's generated members injectors would fill it (annotation
 * processing is off): registered with the app's injector (mz.injection.AppInjector), which
 * AndroidInjection.inject(screen) reaches through the application.
 */
object NewerScreensInjection {

    @JvmStatic
    fun register() {
        AppInjector.register(BankslipDueDateNotifierService::class.java) { s ->
            BankslipDueDateNotifierService_MembersInjector.injectNotificationFactory(s, BankslipNotificationFactory(s))
        }
        AppInjector.register(BasketServiceDetailTextActivity::class.java) { a ->
            a.tracker = ServiceTracker(TrackerManager())
        }
    }
}
