/*
 * Read-only view of a product offer: its id, quantity, prices, seller, cashback lists, labels and
 * stock flags. Most numeric and stock members are nullable.
 */
package mz.product

interface Product2 {
    val id: String
    val quantity: Int?
    val price: Float?
    val seller: String
    val sellerDescription: String?
    val deliveredBy: String?
    val inCashPrice: Float?
    val cashbackPercent: List<String>
    val cashbackAmount: List<String>
    fun getProductInfo(): ProductInfo?
    fun getServiceItems(): List<OfferItem>?
    fun getBenefitLabels(): List<String>
    fun getBuyAndWinBenefitTypes(): List<String>
    fun isOutOfStock(): Boolean?
    fun isUnavailable(): Boolean
    fun hasLoyaltyDiscount(): Boolean
}
