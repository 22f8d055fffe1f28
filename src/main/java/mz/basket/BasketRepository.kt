/*
 * Wraps each basket request in run, which executes it synchronously and turns an unsuccessful HTTP
 * response into an HttpException, so callers get either the body or a thrown error. Requests that
 * change the basket go through basketId(), which creates and saves a new id when none is stored.
 * basket() checks the store first, so just reading never creates an id.
 */
package mz.basket

import android.content.Context
import com.brasanor.mlapp.legacy.bean.Basket
import com.brasanor.mlapp.legacy.storage.ApplicationStore
import com.brasanor.mlapp.legacy.storage.PartnershipController
import com.brasanor.mlapp.networking.ApiGee
import com.brasanor.mlapp.networking.payloads.output.BasketAddProductBody
import com.brasanor.mlapp.networking.payloads.output.BasketUpdateProductBody
import com.brasanor.mlapp.networking.payloads.output.RemoveBasketProductBody
import com.brasanor.mlapp.networking.payloads.output.UpdateServiceBody
import retrofit2.Call
import retrofit2.HttpException
import java.util.UUID

/**
 * The customer's basket on the app's server (ApiGee v2/basket): read it, add products, change a product's quantity,
 * remove it, add or remove a product's service. Calls block: run them off the main thread. The basket's id is the
 * one the app keeps (ApplicationStore); a first product makes one.
 */
class BasketRepository(private val context: Context, private val apiGee: () -> ApiGee) {

    /**
     * A stored id is reused; when the stored id is empty, a random UUID is saved before it is
     * returned, so later calls reuse it.
     */
    fun basketId(): String = ApplicationStore.getBasketId(context).ifEmpty {
        UUID.randomUUID().toString().also { ApplicationStore.saveBasketId(context, it) }
    }

    /** The basket; an empty one while the app has made none yet. */
    fun basket(): Basket =
        if (ApplicationStore.getBasketId(context).isEmpty()) Basket() else run(apiGee().fetchBasketById(basketId()))!!.basket

    fun add(items: List<Pair<String, String>>) {
        // Adds every item with quantity 1, all in one request together with the partner id.
        val body = BasketAddProductBody(items.map { (sku, seller) -> BasketAddProductBody.Item(sku, 1, seller) }, partnerId())
        run(apiGee().addProductToBasket(basketId(), body))
    }

    fun updateQuantity(sku: String, sellerId: String, quantity: Int) {
        // Sends the absolute quantity; the partner id goes as its decimal text, for example 0 as
        // "0".
        run(apiGee().updateBasketItems(basketId(), sku, BasketUpdateProductBody(quantity, sellerId, partnerId().toString())))
    }

    fun remove(sku: String, sellerId: String) {
        run(apiGee().removeProductFromBasket(basketId(), sku, RemoveBasketProductBody(sellerId)))
    }

    fun addService(serviceId: Int, sku: String, basketId: String, sellerId: String) {
        // Uses the basket id passed in, not the stored one; removeService below does the same.
        run(apiGee().addWarranty(JSON, basketId, sku, UpdateServiceBody(serviceId, sellerId)))
    }

    fun removeService(serviceId: Int, sku: String, basketId: String, sellerId: String) {
        run(apiGee().removeWarranty(JSON, basketId, sku, UpdateServiceBody(serviceId, sellerId)))
    }

    /**
     * Falls back to 0 when no partnership info is stored.
     */
    private fun partnerId(): Int = PartnershipController.instance().lastInfo?.id ?: 0

    private fun <T> run(call: Call<T>): T? {
        val response = call.execute()
        // Any non-2xx status throws, and the exception carries the response.
        if (!response.isSuccessful) throw HttpException(response)
        // The body can be null even on success; basket() asserts that it is not.
        return response.body()
    }

    private companion object {
        const val JSON = "application/json"
    }
}
