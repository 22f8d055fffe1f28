package modules.injection

import app.deeplink.DeepLinkDelegate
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

    @JvmStatic
    fun register() {
        AppInjector.register(DeepLinkActivity::class.java) {
            it.deepLinkDelegate = DeepLinkDelegate()
            it.deeplinkNormalizer = DeepLinkNormalizer()
        }
        AppInjector.register(PushActivity::class.java) {
            it.pushRouter = PushRouter(it.applicationContext)
        }
        AppInjector.register(MlMessageHandlerService::class.java) {
            it.userManager = SessionManager()
            it.pushSubscription = PushSubscription(it.applicationContext)
            it.firebaseIntegration = FirebaseIntegration(it.applicationContext)
        }
    }
}
