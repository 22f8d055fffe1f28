/*
 * A product's descriptive data: name, brand, category, subcategory and variations. Every member is
 * nullable.
 */
package mz.product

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
