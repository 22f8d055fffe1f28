/*
 * Reads the basket, its stored id and its total afresh on every access; nothing is cached here, so
 * the values follow the app's globally held basket and store.
 */
package mz.basket

import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.legacy.bean.Basket
import com.brasanor.mlapp.legacy.storage.ApplicationStore
import javax.inject.Inject

/** The customer's basket as the app holds it: the one loaded last, its id and total. */
class BasketManager @Inject constructor() {
    val basket: Basket? get() = MLApplication.getBasket()
    val id: String? get() = ApplicationStore.getBasketId(MLApplication.get())
    val total: Float? get() = basket?.total
}
