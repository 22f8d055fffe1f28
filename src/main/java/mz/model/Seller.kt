package mz.model

import java.io.Serializable
import mz.payment.Price

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** One seller's offer of a product: its sku, the seller, its price, and whether it is the preferred offer. */
data class Seller(
    val sku: String?,
    val sellerId: String?,
    val description: String?,
    val isPreferred: Boolean,
    val payment: Price
) : Serializable
