package mz.checkoutitems

import com.brasanor.checkout.model.BasketProduct
import java.io.Serializable


/** A row of the checkout's review, by its type (1 address, 2 product, 3 payment, 4 delivery, 7 summary). */
open class CheckoutItem(val type: Int) : Serializable

/** Where the order goes. */
class AddressItem(val recipient: String?, val line: String, val zipcode: String?) : CheckoutItem(1)

/** A product of the order. */
class ProductItem(val product: BasketProduct) : CheckoutItem(2)

/** How the order is paid: the method's name, none yet when null; a card asks its security code. */
class PaymentItem(val name: String?, val asksCode: Boolean = false) : CheckoutItem(3)

/** A way a package can be delivered: its id, name, price and days. */
class DeliveryOption(val id: Int, val name: String?, val amount: String?, val days: Int?) : Serializable

/** The delivery of one package: its options and the one chosen (picked up in a store: that store). */
class DeliveryItem(val packageId: Int, val options: List<DeliveryOption>, val selectedId: Int?,
                   val store: mz.store.PickupStoreDetails? = null) : CheckoutItem(4)

/** A warning the checkout shows in a dialog. */
class WarningMessage(val title: String?, val message: String?) : Serializable
