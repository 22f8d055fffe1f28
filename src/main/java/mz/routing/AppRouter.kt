/*
 * Answers the [Router] questions with Intents for this app's screens and for the wallet's screens,
 * which wallet opens by class name under one package prefix. The list answers are built by
 * appending: each starts with the wallet's home and adds one screen per level, so pixKeys, for
 * example, returns three intents with the home first and the keys screen last.
 */
package mz.routing

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.features.orders.ui.OrdersHistoryActivity
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity
import com.brasanor.pmob.megazord.interfaces.android.webview.WebViewHostActivity

/**
 * The app's router: the shopping screens of this app, the mini-app host, and the wallet's screens by their class
 * names (the wallet module is built on its own).
 */
class AppRouter : Router {

    override fun screenIntent(context: Context, screen: NativeScreen): Intent? = when (screen) {
        NativeScreen.HOME -> HomeActivity.launchFrom(context)
        NativeScreen.ORDERS_HISTORY -> OrdersHistoryActivity.launchFrom(context)
    }

    /**
     * The order id must parse as an Int: "123" opens the order detail with 123, while "12a" or a
     * number beyond the Int range gives null.
     */
    override fun orderPackageDetails(context: Context, orderId: String, packageId: String): Intent? =
        orderId.toIntOrNull()?.let { Intent(context, OrderDetailActivity::class.java).putExtra(OrderDetailActivity.ORDER_ID_ARG, it) }

    override fun miniapp(context: Context, slug: String, path: String): Intent? =
        WebViewHostActivity.createIntent(context, slug, path)

    override fun magaluPayHome(context: Context) = listOf(wallet(context, "home.view.HomeActivity"))

    override fun pixHome(context: Context) = magaluPayHome(context) + wallet(context, "homepix.view.HomePixActivity")

    override fun pixKeys(context: Context) = pixHome(context) + wallet(context, "pixkeys.view.PixKeyActivity")

    /**
     * putExtra applies to the last intent only; a null keyType still stores the key, with a null
     * value.
     */
    override fun pixClaim(context: Context, keyType: String?) =
        pixHome(context) + wallet(context, "pixkeys.view.PixKeyActivity").putExtra("key_type", keyType)

    override fun magaluCardAcquisition(context: Context): Intent? =
        wallet(context, "cardacquisition.view.CardAcquisitionActivity")

    /**
     * The id goes on the last intent only.
     */
    override fun registerModules(context: Context, id: String) =
        magaluPayHome(context) + wallet(context, "modular.navigation.graph.view.ModularActivity").putExtra("id", id)

    /** No screen takes the registration's name or phone step; the wallet opens as its own link opens it. */
    override fun register(context: Context, isNameFilled: Boolean) = magaluPayHome(context)

    /** No screen shows a card by its name; the wallet's home opens. */
    override fun cards(context: Context, cardSlug: String): Intent = wallet(context, "home.view.HomeActivity")

    /**
     * setClassName with the context uses this app's package, so these wallet classes must be part
     * of the installed app.
     */
    private fun wallet(context: Context, name: String): Intent =
        Intent().setClassName(context, "com.brasanor.magalupay.$name")
}
