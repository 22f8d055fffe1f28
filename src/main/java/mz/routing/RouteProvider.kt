/*
 * Lets modules reach other modules' screens and the crash log through one replaceable holder.
 * router and crashReporter start with this app's defaults and can be set from anywhere; router()
 * and crashReporter() read the current value on each call, so a replacement affects only later
 * calls.
 */
package mz.routing

import android.content.Context
import android.content.Intent
import mz.logging.LogUtil

/** The screens a deep link can name without knowing the class that shows them. */
enum class NativeScreen { HOME, ORDERS_HISTORY }

/** The wallet areas that the wallet's "modules" link names. */
enum class MagaluPayArea(val value: String) {
    /**
     * The text is the link's own value for that area.
     */
    MAGALU_CARD_ACQUISITION("magalu-card-acquisition"),
    REGISTER_MODULES("register-modules")
}

/** Where the deep link handlers ask for the screens of the other modules. */
interface Router {
    /**
     * Nullable answers are null when no screen fits; list answers carry several intents in the
     * order they were built.
     */
    fun screenIntent(context: Context, screen: NativeScreen): Intent?
    fun orderPackageDetails(context: Context, orderId: String, packageId: String): Intent?
    fun miniapp(context: Context, slug: String, path: String): Intent?
    fun magaluPayHome(context: Context): List<Intent>
    fun pixHome(context: Context): List<Intent>
    fun pixKeys(context: Context): List<Intent>
    fun pixClaim(context: Context, keyType: String?): List<Intent>
    fun magaluCardAcquisition(context: Context): Intent?
    fun registerModules(context: Context, id: String): List<Intent>
    fun register(context: Context, isNameFilled: Boolean): List<Intent>
    fun cards(context: Context, cardSlug: String): Intent
}

fun interface CrashReporter {
    fun report(throwable: Throwable, message: String?)
}

/** Holds the app's router; the app's own screens answer unless a module hands in another. */
object RouteProvider {
    @JvmStatic
    var router: Router = AppRouter()

    /**
     * By default, reports go to LogUtil.error with the message.
     */
    @JvmStatic
    var crashReporter: CrashReporter = CrashReporter { throwable, message -> LogUtil.error(throwable, message) }

    @JvmStatic
    fun router(): Router = router

    @JvmStatic
    fun crashReporter(): CrashReporter = crashReporter
}
