/*
 * Serializable data classes, so they can travel in an Intent or Bundle. SellerInformation, with
 * its nested Guarantee and the SeeMoreProducts link, describes the seller; ProductItem is one
 * listed product.
 */
package mz.sellermodel

import java.io.Serializable

/** A seller's page as its opener hands it: who the seller is, its purchase guarantee and the link to more products. */
data class SellerInformation(
    val id: String?,
    val name: String? = null,
    val guarantee: Guarantee? = null,
    val corporateName: String? = null,
    val address: String? = null,
    val seeMoreProducts: SeeMoreProducts? = null
) : Serializable {
    data class Guarantee(val title: String?, val description: String?) : Serializable
}

/** The link to all of the seller's products. */
data class SeeMoreProducts(val label: String?, val url: String?, val recommendationData: String? = null) : Serializable

/** One of the seller's products on its page. */
data class ProductItem(
    val id: String,
    val title: String,
    val price: Double?,
    val image: String?
) : Serializable
