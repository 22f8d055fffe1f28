/*
 * Starts CheckoutActivity for a single product and suspends until that screen returns a result.
 * The flow is cold: each collection opens a new checkout with a fresh basket id and emits one
 * CheckoutResult, whose receipt is null when the screen returned none.
 */
package mz.aq0

import android.content.Intent
import com.brasanor.checkout.model.LocalDisclaimerModel
import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.checkout.common.CheckoutActivity
import com.brasanor.pmob.megazord.frameworks.miniapp.model.Checkout
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import mz.navigation.Navigator

/** How a purchase that a mini-app asked for ended: the order's receipt (JSON), when the screen handed one back. */
class CheckoutResult(val receipt: String?)

/**
 * The purchase of one product that a mini-app asks for: the app's checkout of that product alone (in a basket of
 * its own), which, paid, hands the order's receipt back ("miniapp.navigation.checkout.extra").
 */
class CheckoutNavigator(private val navigator: Navigator) {

    fun checkout(
        campaignSku: String,
        sellerId: String,
        quantity: Int,
        zipcode: String?,
        disclaimer: Checkout.Disclaimer?,
        miniappSlug: String
    ): Flow<CheckoutResult> = flow {
        // A new random UUID on every call gives each checkout its own basket id.
        val intent = Intent(MLApplication.get(), CheckoutActivity::class.java)
            .putExtra("extra.basket.id", UUID.randomUUID().toString())
            .putExtra("extra.product.id", campaignSku)
            .putExtra("extra.product.seller.id", sellerId)
            .putExtra("extra.product.quantity", quantity)
            .putExtra("extra.zipcode", zipcode)
            .putExtra("extra.local_disclaimer", disclaimer?.let { LocalDisclaimerModel(it.title, it.subtitle, it.iconURL, it.iconColor) })
            .putExtra("extra.from.miniapp", true)
            .putExtra("extra.from.miniapp.slug", miniappSlug)
        // await suspends the collector until the Rx result of navigator.forResult arrives; an
        // error there is thrown out of the flow.
        emit(CheckoutResult(navigator.forResult(intent, "miniapp.navigation.checkout.extra").await().value()))
    }
}
