package mz.product

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
interface ProductInfo {
    val name: String?
    val brand: String?
    val shippingAvailability: String?
    val variations: List<Variation>?
    val categoryId: String?
    val categoryName: String?
    val subcategoryId: String?
    val subcategoryName: String?
}
