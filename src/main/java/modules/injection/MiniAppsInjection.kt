/*
 * Registers one block per class that sets the injected fields of the deep link, push, update,
 * contact, seller and notification settings classes. Every block builds its objects anew each time
 * it runs. The only shared object is the application, fetched inside the notification settings
 * block.
 */
package modules.injection

import app.deeplink.DeepLinkDelegate
import app.productrouting.ProductRouter
import com.brasanor.contact.ContactActivity
import com.brasanor.seller.view.SellerActivity
import com.brasanor.updater.AppNeedUpdateActivity
import mz.config.Tracker
import mz.update.AppUpdateChecker
import mz.productlist.ProductListItemComponent
import mz.recommendation.SellerRecommendationsTracker
import mz.router.ScreenRouter
import mz.selleranalytics.InputAnalytics
import mz.selleranalytics.OutputAnalytics
import mz.sellerpresenter.SellerPresenter
import mz.sellerpresenter.SellerRepository
import mz.sellertracker.SellerInformationTracker
import app.normalizer.DeepLinkNormalizer
import com.brasanor.deeplink.ui.DeepLinkActivity
import com.brasanor.push.providers.MlMessageHandlerService
import com.brasanor.push.ui.PushActivity
import modules.firebase.FirebaseIntegration
import modules.subscription.PushSubscription
import mz.injection.AppInjector
import mz.pushrouter.PushRouter
import mz.session.SessionManager

/**
 * The @Inject members of the deep link and push classes, filled as Dagger's generated members injectors would
 * (annotation processing is off): registered with the application's injector at start.
 */
object MiniAppsInjection {

    /**
     * JvmStatic lets Java code call register directly on the class, without INSTANCE.
     */
    @JvmStatic
    fun register() {
        AppInjector.register(DeepLinkActivity::class.java) {
            it.deepLinkDelegate = DeepLinkDelegate()
            it.deeplinkNormalizer = DeepLinkNormalizer()
        }
        AppInjector.register(PushActivity::class.java) {
            // Push-side helpers get the application context, which lives as long as the process,
            // rather than the screen's or service's own context.
            it.pushRouter = PushRouter(it.applicationContext)
        }
        AppInjector.register(MlMessageHandlerService::class.java) {
            it.userManager = SessionManager()
            it.pushSubscription = PushSubscription(it.applicationContext)
            it.firebaseIntegration = FirebaseIntegration(it.applicationContext)
        }
        AppInjector.register(AppNeedUpdateActivity::class.java) { it.appUpdateChecker = AppUpdateChecker() }
        AppInjector.register(ContactActivity::class.java) {
            it.appConfiguration = Tracker()
            it.analytics = ScreenRouter()
        }
        AppInjector.register(SellerActivity::class.java) {
            it.sellerInformationTracker = SellerInformationTracker()
            it.presenter = SellerPresenter(SellerRepository())
            it.screenRouter = ScreenRouter()
            it.productRouter = ProductRouter()
            it.sellerRecommendationsTracker = SellerRecommendationsTracker()
            it.productListItemComponent = ProductListItemComponent()
            it.outputAnalytics = OutputAnalytics()
            it.inputAnalytics = InputAnalytics()
        }
        // The notification settings
        AppInjector.register(com.brasanor.notification.config.view.NotificationConfigActivity::class.java) {
            // The application supplies the API client, the version name and the string lookups for
            // the notification settings presenter.
            val app = com.brasanor.mlapp.MLApplication.get()
            it.presenter = mz.presentation.NotificationConfigPresenter(
                mz.presentation.NotificationPreferencesRepository({ app.coreComponent().apigee() },
                    app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""),
                app::getString
            )
            it.inputAnalytics = mz.analytics.InputAnalytics()
            it.router = mz.router.NotificationRouter(app)
            it.tracker = mz.analytics.NotificationTracker()
        }
    }
}
