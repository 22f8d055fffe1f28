package mz.model

import java.io.Serializable
import mz.payment.Price

/** One seller's offer of a product: its sku, the seller, its price, and whether it is the preferred offer. */
data class Seller(
    val sku: String?,
    val sellerId: String?,
    val description: String?,
    val isPreferred: Boolean,
    val payment: Price
) : Serializable
