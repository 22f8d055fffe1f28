/*
 * Product holds one product as mapped by Gson through the @SerializedName keys, and exposes
 * selected fields to callers through the ProductItem accessor overrides. It can also travel
 * between Android components as a Parcelable: writeToParcel writes every constructor property in
 * declaration order, and the Parcel constructor reads them back positionally in that same order.
 * Nullable numbers and nested objects are preceded by an int presence flag (0 for null, 1 for
 * present). Lists carry a flag, then their size, then their elements. Adding, removing or
 * reordering a property therefore requires the same change in the primary constructor, the Parcel
 * constructor and writeToParcel.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import mz.product.ProductCategory
import mz.product.ProductItem
import mz.variants.AllVariants
import com.google.gson.annotations.SerializedName

open class Product(
    @SerializedName("id")
    override var id: String? = null,

    @SerializedName("title")
    override var title: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("brand")
    var brand: String? = null,

    @SerializedName("reference")
    var reference: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("warranties")
    val warranties: List<Warranty>? = null,

    @SerializedName("name")
    override var name: String? = null,

    @SerializedName("availability")
    val availability: String? = null,

    @SerializedName("image_path")
    var imagePath: String? = null,

    @SerializedName("video")
    var video: String? = null,

    @SerializedName("cash_price_difference")
    val cashPriceDifference: Float = 0f,

    @SerializedName("cash_price")
    val cashPrice: Float = 0f,

    @SerializedName("price")
    open var price: Float = 0f,

    @SerializedName("discountPercentage")
    val discountPercentage: Float = 0f,

    @SerializedName("review_count")
    var reviewCount: Int? = null,

    @SerializedName("review_score")
    var reviewScore: Float? = null,

    @SerializedName("favorite")
    var isFavorite: Boolean = false,

    @SerializedName("quantity")
    var quantity: Int = 0,

    @SerializedName("categories")
    var categories: Category? = null,

    @SerializedName("subCategoryName")
    open var subCategoryName: String? = null,

    @SerializedName("subCategoryId")
    open var subCategoryId: String? = null,

    @SerializedName("variation")
    var variation: String? = null,

    @SerializedName("recommendation_url")
    var recommendationUrl: String? = null,

    @SerializedName("variantId")
    val variantId: String? = null,

    @SerializedName("marketplace_seller_description")
    var marketplaceSellerDescription: String? = null,

    @SerializedName("categoryName")
    val categoryName: String? = null,

    @SerializedName("categoryId")
    open var categoryId: String? = null,

    @SerializedName("withoutPriceInCashOrBestPlan")
    val withoutPriceInCashOrBestPlan: Boolean = false,

    @SerializedName("is_loyalty")
    var isLoyalty: Boolean = false,

    @SerializedName("position")
    override var position: Int = 0,

    @SerializedName("old_price")
    var oldPrice: Float = 0f,

    @SerializedName("sold_out")
    var isSoldOut: Boolean = false,

    @SerializedName("stock_status")
    var stockStatus: Int = 0,

    @SerializedName("new_product")
    var newProduct: Boolean = false,

    @SerializedName("installment_price")
    var installmentPrice: Float = 0f,

    @SerializedName("installment_quantity")
    var installmentQuantity: Int = 0,

    @SerializedName("installment_description")
    var installmentDescription: String? = null,

    @SerializedName("all_variants")
    var allVariants: AllVariants? = null,

    @SerializedName("marketplace_seller_id")
    var sellerId: String? = null,

    @SerializedName("added_id")
    var addedId: String? = null,

    @SerializedName("badges")
    var badges: List<Badge?>? = null,

    @SerializedName("GeoLocTag")
    var geoLocTag: GeoLocTagModel? = null,

    @SerializedName("showcasePosition")
    var showcasePosition: Int? = null,

    @SerializedName("showcaseName")
    open var showcaseName: String? = null,

    @SerializedName("listName")
    var listName: String? = null,

    @SerializedName("algorithm")
    open var algorithm: String? = null,

    @SerializedName("recommendationName")
    var recommendationName: String? = null,

    @SerializedName("formatLayout")
    var formatLayout: String? = null

) : ProductItem, Serializable, Parcelable {

    // Only id and title appear in the text; a null id or title is printed as the word null by
    // string concatenation.
    override fun toString(): String {
        return "Product{" +
                " id='" + id +
                "| title='" + title +
                '\''.toString() +
                '}'.toString()
    }

    override fun formatLayout(): String? {
        return this.formatLayout
    }
    override fun subCategoryId(): String? {
        return this.subCategoryId
    }

    override fun recommendationUrl(): String? {
        return this.recommendationUrl
    }

    override fun sellerId(): String? {
        return this.sellerId
    }

    override fun categoryId(): String? {
        return this.categoryId
    }

    override fun recommendationName(): String? {
        return this.recommendationName
    }

    override fun reviewScore(): Float? {
        return this.reviewScore
    }

    override fun subCategoryName(): String? {
        return this.subCategoryName
    }

    // Returns null both when geoLocTag is absent and when its value is null.
    override fun geoLocTagValue(): String? {
        return this.geoLocTag?.value
    }

    override fun listName(): String? {
        return this.listName
    }

    override fun brand(): String? {
        return this.brand
    }

    override fun reviewCount(): Int? {
        return this.reviewCount
    }

    override fun showcasePosition(): Int? {
        return this.showcasePosition
    }

    override fun price(): Float {
        return this.price
    }

    override fun loyalty(): Boolean {
        return this.isLoyalty
    }

    // Returns null only when badges itself is null; otherwise it collects the text of each badge,
    // skipping null badges and null texts. For example, badges [badge "Promo", null, badge with
    // null text] give ["Promo"], and an empty badges list gives an empty list.
    override fun badgeNames(): List<String?>? {
        this.badges?.let {
            val names = mutableListOf<String>()
            for (badge in it) {
                badge?.text?.let { text -> names.add(text) }
            }

            return names
        }
        return null
    }

    override fun category(): ProductCategory? {
        return this.categories
    }

    // Arguments are positional, so each read must line up with the matching primary-constructor
    // parameter and with the write order in writeToParcel; one mismatched read shifts every later
    // value.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        when(parcel.readInt()) {
            // A 0 flag means warranties was null; otherwise the next int is the list size, and
            // exactly that many Warranty records follow.
            0 -> null
            else -> MutableList(parcel.readInt()) {
                Warranty.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        when(parcel.readInt()) {
            // reviewCount, reviewScore and later showcasePosition each use the flag-then-value
            // pattern, so that null survives the round trip instead of becoming 0.
            0 -> null
            else -> parcel.readInt()
        },
        when(parcel.readInt()) {
            0 -> null
            else -> parcel.readFloat()
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        when(parcel.readInt()) {
            // Category is present only when the flag is non-zero; its fields are read by its own
            // creator at this point in the stream.
            0 -> null
            else -> Category.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as AllVariants?,
        parcel.readString(),
        parcel.readString(),
        when(parcel.readInt()) {
            // Badges carry a list flag and a size, and then a per-element flag, because the list
            // may hold null entries. For example, [badge, null] is written as 1, 2, 1, badge data,
            // 0.
            0 -> null
            else -> MutableList(parcel.readInt()) {
                when(parcel.readInt()) {
                    0 -> null
                    else -> Badge.CREATOR.createFromParcel(parcel)
                }
            }
        },
        when(parcel.readInt()) {
            0 -> null
            else -> GeoLocTagModel.CREATOR.createFromParcel(parcel)
        },
        when(parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {

    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(url)
        parcel.writeString(brand)
        parcel.writeString(reference)
        parcel.writeString(type)
        // The size is written after the presence flag, which is what the Parcel constructor's
        // MutableList(size) relies on to know how many Warranty records to read.
        when(this.warranties) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)

                parcel.writeInt(this.warranties.size)
                this.warranties.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(name)
        parcel.writeString(availability)
        parcel.writeString(imagePath)
        parcel.writeString(video)
        parcel.writeFloat(cashPriceDifference)
        parcel.writeFloat(cashPrice)
        parcel.writeFloat(price)
        parcel.writeFloat(discountPercentage)
        when(reviewCount) {
            null -> { parcel.writeInt(0) }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(reviewCount!!)
            }
        }

        when(reviewScore) {
            null -> { parcel.writeInt(0) }
            else -> {
                parcel.writeInt(1)
                parcel.writeFloat(reviewScore!!)
            }
        }
        // Writes true as 1 and false as 0; the reader turns this back into a boolean with != 0.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(quantity)
        when(categories) {
            null -> { parcel.writeInt(0) }
            else -> {
                parcel.writeInt(1)
                // The flag was already checked as non-null by the when branch, so the category
                // data always follows a 1.
                categories?.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(subCategoryName)
        parcel.writeString(subCategoryId)
        parcel.writeString(variation)
        parcel.writeString(recommendationUrl)
        parcel.writeString(variantId)
        parcel.writeString(marketplaceSellerDescription)
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
        parcel.writeInt(if (withoutPriceInCashOrBestPlan) 1 else 0)
        parcel.writeInt(if (isLoyalty) 1 else 0)
        parcel.writeInt(position)
        parcel.writeFloat(oldPrice)
        parcel.writeInt(if (isSoldOut) 1 else 0)
        parcel.writeInt(stockStatus)
        parcel.writeInt(if (newProduct) 1 else 0)
        parcel.writeFloat(installmentPrice)
        parcel.writeInt(installmentQuantity)
        parcel.writeString(installmentDescription)
        // allVariants goes through Java serialization rather than a presence flag, and is read
        // back with readSerializable cast to AllVariants?.
        parcel.writeSerializable(allVariants)
        parcel.writeString(sellerId)
        parcel.writeString(addedId)
        when(badges) {
            null -> { parcel.writeInt(0) }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(badges!!.size)
                // Each element gets its own 1 or 0 flag so that null badges keep their position in
                // the list.
                badges!!.forEach { badge ->
                    badge?.let {
                        parcel.writeInt(1)
                        badge.writeToParcel(parcel, flags)
                    } ?: run {
                        parcel.writeInt(0)
                    }
                }
            }
        }
        when(geoLocTag) {
            null -> { parcel.writeInt(0) }
            else -> {
                parcel.writeInt(1)
                geoLocTag?.writeToParcel(parcel, flags)
            }
        }
        when(showcasePosition) {
            null -> { parcel.writeInt(0) }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(showcasePosition!!)
            }
        }
        parcel.writeString(showcaseName)
        parcel.writeString(listName)
        parcel.writeString(algorithm)
        parcel.writeString(recommendationName)
        // This is the last value written, and it must stay last to match the final readString in
        // the Parcel constructor.
        parcel.writeString(formatLayout)
    }

    // Android looks up a static field named CREATOR to rebuild Parcelable objects; a Kotlin
    // companion object named CREATOR provides it.
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
