/*
 * Matches sellers that have no usable id: a null, empty or whitespace-only id.
 */
package mz.seller

/** Sellers whose name opens no seller page: those the product names without an id. */
object SellerFilter {
    @JvmStatic
    fun matches(sellerId: String?): Boolean = sellerId.isNullOrBlank()
}
