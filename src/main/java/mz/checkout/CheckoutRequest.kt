package mz.checkout

import com.google.gson.annotations.SerializedName

/** One product of a finished checkout, as the checkout report names it. */
class CheckoutProduct(@SerializedName("id") val id: String, @SerializedName("quantity") val quantity: Int?)

/** The report of a finished checkout: who bought what, how it was paid and for how much. */
class CheckoutRequest(
    @SerializedName("customer_id") val customerId: String?,
    @SerializedName("products") val products: List<CheckoutProduct>,
    @SerializedName("payment_method") val paymentMethod: String,
    @SerializedName("installments") val installments: Int,
    @SerializedName("store_id") val storeId: String?,
    @SerializedName("total_price") val totalPrice: Double
)
