/*
 * Nothing is started here: every route and navigator only returns an Intent for its caller to
 * start. Methods hand out a [Route] or a navigator made fresh on each call, and navigators hold no
 * state. Most destinations go through screen and extras in the companion object.
 */
package mz.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import mz.login.LoginSource
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity
import com.brasanor.mlapp.legacy.ui.activities.LoginActivity
import com.brasanor.mlapp.legacy.ui.activities.SplashActivity
import com.brasanor.pmob.megazord.interfaces.android.webview.WebViewHostActivity
import java.io.Serializable
import javax.inject.Inject

/**
 * Where a screen goes next: each route builds the Intent of its destination. The screens the app
 * already has (home, login, basket, splash) are opened through their own launch intents; the
 * others are opened by class name, with the caller's arguments as extras named
 * "extra.<argument>" (see [extras]).
 */
class ScreenRouter @Inject constructor() {

    /** A destination that needs nothing but a context. */
    class Route(private val build: (Context) -> Intent) {
        /**
         * All three build the same Intent from the stored lambda, anew on each call.
         */
        fun createIntent(context: Context): Intent = build(context)
        fun intent(context: Context): Intent = build(context)
        fun intentFor(context: Context): Intent = build(context)
    }

    fun home() = Route { HomeActivity.returnToHomeIntent(it) }
    /**
     * These five are aliases, and each hands back the route of home().
     */
    fun main() = home()
    fun mainScreen() = home()
    fun fallbackRoute() = home()
    fun navigationDestination() = home()
    fun nextScreen() = home()
    fun loginScreen() = Route { LoginActivity.launchFrom(it) }
    /**
     * Same screen as SearchNavigator's intent, but with no extras.
     */
    fun searchRoute() = Route { screen(it, SEARCH) }

    /**
     * Each call builds a new navigator; loginRoutes and loginNavigator give the same kind, and so
     * do subcategoryNavigator and subcategoriesNavigator.
     */
    fun search() = SearchNavigator()
    fun intents() = PayloadNavigator()
    fun login() = LoginFlowNavigator()
    fun loginRoutes() = LoginNavigator()
    fun loginNavigator() = LoginNavigator()
    fun checkoutRoutes() = CheckoutNavigator()
    fun myCartNavigator() = CartNavigator()
    fun subcategoryNavigator() = SubcategoryNavigator()
    fun subcategoriesNavigator() = SubcategoryNavigator()
    fun filterNavigator() = FilterNavigator()
    fun sessionNavigator() = SessionNavigator()
    fun openSearch() = SearchStart()
    fun openCheckout() = CheckoutStart()

    // The checkout.common checkout's and the receipt's destinations.
    fun orders() = OrdersNavigator()
    fun wallet() = WalletNavigator()
    fun account() = Route { com.brasanor.mlapp.legacy.ui.activities.MyAccountActivity.launchFrom(it) }
    fun addresses() = Route { Intent(it, com.brasanor.mlapp.checkout.addresses.MyAddressesActivity::class.java) }

    /**
     * There is only one target, so the when is complete; args, when given, are added as they are,
     * without the "extra." prefix.
     */
    fun newIntent(context: Context, target: mz.navigation.NavigationTarget, args: Bundle?): Intent? = when (target) {
        mz.navigation.NavigationTarget.CHECKOUT_ADD_BILLING_ADDRESS ->
            Intent(context, com.brasanor.mlapp.checkout.addresses.AddBillingAddressActivity::class.java)
    }.apply { args?.let { putExtras(it) } }

    /** The customer's orders, or the receipt of the one just made. */
    class OrdersNavigator {
        fun createIntent(context: Context): Intent =
            Intent(context, com.brasanor.mlapp.legacy.ui.activities.OrdersActivity::class.java)

        /**
         * The receipt goes in as "extra.receipt".
         */
        fun createIntent(context: Context, receipt: Serializable): Intent = screen(context, RECEIPT, "receipt" to receipt)
    }

    /** The wallet (app://magalupay: its home once the account is open), and opening the account. */
    class WalletNavigator {
        /**
         * An ACTION_VIEW for the wallet's link, limited by setPackage to this app so no other app
         * can answer it; authArgs keep their own keys.
         */
        fun createIntent(context: Context, origin: Any?, authArgs: Bundle?): Intent =
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://magalupay")).setPackage(context.packageName)
                .apply { authArgs?.let { putExtras(it) } }

        /**
         * Opens the wallet's onboarding by class name, with authArgs' keys unchanged.
         */
        fun createActivationIntent(context: Context, authArgs: Bundle?, origin: Any?): Intent =
            Intent().setClassName(context, "com.brasanor.magalupay.onboarding.MagalupayOnboardingActivity")
                .apply { authArgs?.let { putExtras(it) } }
    }

    /** The search screen, as the product screens start it. */
    class SearchStart {
        /**
         * A null filters list is passed on as an empty one, which extras still stores as an empty
         * "extra.filters" list.
         */
        fun start(context: Context, world: Any?, filters: List<*>?, searchContext: Any?, term: String?): Intent =
            SearchNavigator().intent(context, world, filters.orEmpty(), searchContext, term)
    }

    /** The basket, where checkout starts. */
    class CheckoutStart {
        fun start(context: Context): Intent = BasketActivity.launchFrom(context)
    }

    /** The one-time-password screen of the given flow. */
    fun otpFlowIntent(context: Context, flowType: Any?): Intent? = screen(context, OTP, "flowType" to flowType)

    /** The search screen reads the term from "extra.search_term" and the context's label from "CONTEXT_LABEL". */
    class SearchNavigator {
        // The context's label goes under its own key without the prefix, and only when
        // searchContext is not null; a null term leaves "extra.search_term" out.
        fun intent(context: Context, world: Any?, filters: List<*>, searchContext: Any?, term: String?): Intent =
            screen(context, SEARCH, "world" to world, "filters" to filters, "search_term" to term)
                .putExtras(Bundle().apply { searchContext?.let { putString("CONTEXT_LABEL", it.toString()) } })
    }

    class PayloadNavigator {
        /** The mini-app named [requestId] (its slug), opened at its start in the mini-app host. */
        fun intentWithPayload(context: Context, requestId: Any?, payload: Serializable) =
            WebViewHostActivity.createIntent(context, requestId.toString(), null)

        /**
         * Opens the host by class name with each argument as an "extra." extra; for example a null
         * sessionId is left out.
         */
        fun intentFor(context: Context, requestId: Any?, storeId: Any?, storeName: Any?, sessionId: String?) =
            screen(context, MINIAPP, "requestId" to requestId, "storeId" to storeId, "storeName" to storeName,
                "sessionId" to sessionId)
    }

    /** The login screens: by e-mail or by a social account, with the data the caller has. */
    class LoginFlowNavigator {
        fun emailIntent(context: Context, data: String?): Intent = loginWith(context, "email", data)
        fun socialIntent(context: Context, data: String?): Intent = loginWith(context, "social", data)

        /**
         * Starts from the login screen's own launch intent and adds "extra.mode" and, when not
         * null, "extra.data".
         */
        private fun loginWith(context: Context, mode: String, data: String?) =
            LoginActivity.launchFrom(context).putExtras(extras("mode" to mode, "data" to data))
    }

    /**
     * The Kotlin login screen (its callers read the redirect back from "extra.redirect"); a
     * [LoginSource] makes it return to where the user was.
     */
    class LoginNavigator {
        /**
         * A [LoginSource] goes straight under "extra.redirect" instead of through extras, so
         * "extra.request" is not set; any other non-null request is stored as "extra.request".
         */
        fun loginIntent(context: Context, request: Any?): Intent =
            if (request is LoginSource) screen(context, LOGIN).putExtra("extra.redirect", request)
            else screen(context, LOGIN, "request" to request)
    }

    class CheckoutNavigator {
        /**
         * Adds its arguments to the basket's launch intent; a null pickupStore is left out.
         */
        fun checkoutIntent(context: Context, trackingId: String, pickupStore: Any?) =
            BasketActivity.launchFrom(context).putExtras(extras("trackingId" to trackingId, "pickupStore" to pickupStore))
    }

    class CartNavigator {
        /**
         * Same pattern: the basket's launch intent plus the cart's arguments, with null ones
         * omitted.
         */
        fun cartIntent(activity: Context, sessionId: String, skuId: String?, skuName: String?, salesChannel: Any?) =
            BasketActivity.launchFrom(activity).putExtras(
                extras("sessionId" to sessionId, "skuId" to skuId, "skuName" to skuName, "salesChannel" to salesChannel)
            )
    }

    class SubcategoryNavigator {
        /**
         * Opens the subcategories screen with no extras at all.
         */
        fun subcategoryIntent(context: Context) = screen(context, SUBCATEGORIES)

        fun createIntent(context: Context, world: Any?, filters: List<*>, label: String) =
            screen(context, SUBCATEGORIES, "world" to world, "filters" to filters, "label" to label)
    }

    /** The products of a subcategory (the landing page, by its filters), or the filters screen of a seller's products. */
    class FilterNavigator {
        /**
         * The label is stored as "extra.title", not "extra.label".
         */
        fun createIntent(context: Context, label: String, filters: List<*>, vararg more: Any?) =
            screen(context, LANDING, "title" to label, "filters" to filters)

        /**
         * Each argument becomes an "extra." extra under its own name; null ones are left out.
         */
        fun openFilters(context: Context, sellerName: String?, filters: List<*>, recommendationData: Any?,
                        sellerId: String?, cid: String?) =
            screen(context, FILTERS, "sellerName" to sellerName, "filters" to filters,
                "recommendationData" to recommendationData, "sellerId" to sellerId, "cid" to cid)
    }

    /** Starts the app over, from its first screen, with nothing behind it. */
    class SessionNavigator {
        /**
         * CLEAR_TASK takes effect only together with NEW_TASK; together they empty the task before
         * the splash screen starts.
         */
        fun restartIntent(context: Context): Intent =
            Intent(context, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * The class names are opened by string, so this code needs no compile-time reference to those
     * classes; screen passes the caller's context to setClassName, which takes that context's
     * package, so each class must be part of this app.
     */
    companion object {
        private const val SEARCH = "com.brasanor.mlapp.search.SearchActivity"
        private const val RECEIPT = "com.brasanor.mlapp.receipt.ui.ReceiptActivity"
        private const val OTP = "com.brasanor.mlapp.account.otp.OtpActivity"
        private const val LOGIN = "com.brasanor.mlapp.account.login.ui.LoginActivity"
        private const val SUBCATEGORIES = "com.brasanor.mlapp.subcategories.ui.SubcategoriesActivity"
        private const val FILTERS = "com.brasanor.landingfilters.filters.view.LandingFiltersActivity"
        private const val MINIAPP = "com.brasanor.pmob.megazord.interfaces.android.webview.WebViewHostActivity"
        private const val LANDING = "com.brasanor.mlapp.landing.view.LandingPageActivity"

        /** The screen of that class, with the arguments as extras. */
        @JvmStatic
        fun screen(context: Context, className: String, vararg args: Pair<String, Any?>): Intent =
            Intent().setClassName(context, className).putExtras(extras(*args))

        /**
         * The arguments as extras "extra.<name>": texts, numbers, flags, Serializable and Parcelable
         * values, and lists of them; null ones are left out.
         */
        @JvmStatic
        fun extras(vararg args: Pair<String, Any?>): Bundle = Bundle().apply {
            // Each name gets the "extra." prefix, for example "receipt" is stored as
            // "extra.receipt".
            args.forEach { (name, value) ->
                val key = "extra.$name"
                // The first matching branch wins, so a value that is both Parcelable and
                // Serializable goes in as Parcelable, and a List is handled before the
                // Serializable test even though ArrayList is Serializable. Strings, boxed numbers,
                // Booleans and enums reach the Serializable branch; for example "count" to 3
                // becomes a Serializable 3 under "extra.count". Anything else is stored as its
                // toString text.
                when (value) {
                    // Null values add no key at all, so a reader sees the extra as absent.
                    null -> Unit
                    is Parcelable -> putParcelable(key, value)
                    is List<*> -> when {
                        // For example, a list of two Parcelables goes in as a Parcelable
                        // ArrayList, and an empty list also passes all and is stored this way; a
                        // list with one String among Parcelables is copied into an ArrayList and
                        // put as Serializable.
                        value.all { it is Parcelable } -> putParcelableArrayList(key, ArrayList(value.map { it as Parcelable }))
                        else -> putSerializable(key, ArrayList(value))
                    }
                    is Serializable -> putSerializable(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }
    }
}
