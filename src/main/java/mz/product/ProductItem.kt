/*
 * A serializable product as a list shows it, so it can be put in a Bundle. Nearly every member is
 * nullable, but position, price and loyalty always return a value.
 */
package mz.product

import java.io.Serializable

interface ProductItem : Serializable {
    val id: String?
    val title: String?
    val name: String?
    val position: Int
    fun formatLayout(): String?
    fun subCategoryId(): String?
    fun recommendationUrl(): String?
    fun sellerId(): String?
    fun categoryId(): String?
    fun recommendationName(): String?
    fun reviewScore(): Float?
    fun subCategoryName(): String?
    fun geoLocTagValue(): String?
    fun listName(): String?
    fun brand(): String?
    fun reviewCount(): Int?
    fun showcasePosition(): Int?
    fun price(): Float
    fun loyalty(): Boolean
    fun badgeNames(): List<String?>?
    fun category(): ProductCategory?
}
