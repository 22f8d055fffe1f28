package mz.aq0

import android.content.Intent
import android.net.Uri
import com.brasanor.pmob.megazord.frameworks.miniapp.model.Checkout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import mz.navigation.Navigator

/** How a purchase that a mini-app asked for ended: the order's receipt (JSON), when the screen handed one back. */
class CheckoutResult(val receipt: String?)

/**
 * The purchase of one product that a mini-app asks for: the app opens the product's page (its own link,
 * `com.brasanor.mlapp://produto/<sku>`), where the user buys it; the answer is what that screen hands back.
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
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("com.brasanor.mlapp://produto/$campaignSku"))
            .putExtra("sellerId", sellerId)
            .putExtra("quantity", quantity)
            .putExtra("zipcode", zipcode)
            .putExtra("disclaimer", disclaimer?.title)
            .putExtra("miniapp", miniappSlug)
        emit(CheckoutResult(navigator.forResult(intent).await().value()))
    }
}
