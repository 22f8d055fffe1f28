/*
 * Holds one basket line's product, seller, delivery and pricing data, carries it across Android
 * Parcels and can turn it into a Product. writeToParcel and the Parcel constructor must handle
 * fields in exactly the same order. Nullable numbers and the nested seller page are preceded by an
 * int flag (0 absent, 1 present). Strings go straight through writeString and readString. equals,
 * hashCode and toString cover every constructor field, private ones included.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.product.Benefit
import com.brasanor.product.Category
import com.brasanor.product.Product

/**
 * quantity is the only var, and equals and hashCode include it, so changing it changes the
 * object's equality and hash while it sits in a hash-based collection.
 */
class BasketItemInfoViewModel(
  val maxQuantity: Int?,
  val sku: String,
  val description: String,
  val specs: String?,
  val pictureUrl: String?,
  val sellerId: String,
  val sellerName: String?,
  val deliveryId: String?,
  val deliveryName: String?,
  val hasLoyaltyDiscount: Boolean,
  val discountValue: String?,
  var quantity: Int,
  val price: Float,
  val cashPrice: Float?,
  private val shipmentInfo: String?,
  private val pickupStoreInfo: Boolean,
  val brand: String?,
  val categoryId: String?,
  val benefits: List<Benefit>,
  val recommendationUrl: String? = null,
  val sellerPage: BasketSellerPageViewModel?
) : Parcelable {
  /**
   * Copies only some fields onto Product: sku becomes the id, sellerName the marketplace seller
   * description, and categoryId is wrapped in a single Category. Description, quantity, cashPrice,
   * benefits and the delivery fields are not carried over.
   */
  fun toProduct() = Product(
    id = sku,
    recommendationUrl = recommendationUrl,
    isLoyalty = hasLoyaltyDiscount,
    brand = brand,
    marketplaceSellerDescription = sellerName,
    price = price,
    sellerId = sellerId,
    categories = Category(categoryId)
  )

  /**
   * Reads in writeToParcel's order. For a nullable Int the first readInt is the presence flag: the
   * values 1, 5 give maxQuantity 5, while a lone 0 gives null and the next value read becomes sku.
   */
  constructor(source: Parcel) : this(
    source.readInt().takeIf { it != 0 }?.run { source.readInt() },
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readString(),
    source.readInt() != 0,
    source.readString(),
    source.readInt(),
    source.readFloat(),
    source.readInt().takeIf { it != 0 }?.run { source.readFloat() },
    source.readString(),
    source.readInt() != 0,
    source.readString(),
    source.readString(),
    mutableListOf<Benefit>().apply {
      (0 until source.readInt()).forEach {
        // The list was written as a count followed by one writeParcelable per item; this class's
        // class loader is used to load each Benefit.
        add(source.readParcelable<Benefit>(BasketItemInfoViewModel::class.java.classLoader))
      }
    },
    source.readString(),
    source.readInt().takeIf { it != 0 }?.run { BasketSellerPageViewModel.CREATOR.createFromParcel(source) }
  )

  override fun describeContents() = 0

  /**
   * Compares every field one by one, including the private shipmentInfo and pickupStoreInfo, and
   * compares benefits by list equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BasketItemInfoViewModel) return false
    if (maxQuantity != other.maxQuantity) return false
    if (sku != other.sku) return false
    if (description != other.description) return false
    if (specs != other.specs) return false
    if (pictureUrl != other.pictureUrl) return false
    if (sellerId != other.sellerId) return false
    if (sellerName != other.sellerName) return false
    if (deliveryId != other.deliveryId) return false
    if (deliveryName != other.deliveryName) return false
    if (hasLoyaltyDiscount != other.hasLoyaltyDiscount) return false
    if (discountValue != other.discountValue) return false
    if (quantity != other.quantity) return false
    if (price != other.price) return false
    if (cashPrice != other.cashPrice) return false
    if (shipmentInfo != other.shipmentInfo) return false
    if (pickupStoreInfo != other.pickupStoreInfo) return false
    if (brand != other.brand) return false
    if (categoryId != other.categoryId) return false
    if (benefits != other.benefits) return false
    if (recommendationUrl != other.recommendationUrl) return false
    if (sellerPage != other.sellerPage) return false

    return true
  }

  /**
   * Folds the fields in the same order as equals with the multiplier 31; a null adds 0 and a
   * boolean adds 1 or 0. Example: with maxQuantity null the seed is 0, so the next step gives 31 *
   * 0 + sku.hashCode().
   */
  override fun hashCode(): Int {
    var result = maxQuantity?.hashCode() ?: 0
    result = 31 * result + sku.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + (specs?.hashCode() ?: 0)
    result = 31 * result + (pictureUrl?.hashCode() ?: 0)
    result = 31 * result + sellerId.hashCode()
    result = 31 * result + (sellerName?.hashCode() ?: 0)
    result = 31 * result + (deliveryId?.hashCode() ?: 0)
    result = 31 * result + (deliveryName?.hashCode() ?: 0)
    result = 31 * result + (if (hasLoyaltyDiscount) 1 else 0)
    result = 31 * result + (discountValue?.hashCode() ?: 0)
    result = 31 * result + quantity
    result = 31 * result + price.hashCode()
    result = 31 * result + (cashPrice?.hashCode() ?: 0)
    result = 31 * result + (shipmentInfo?.hashCode() ?: 0)
    result = 31 * result + (if (pickupStoreInfo) 1 else 0)
    result = 31 * result + (brand?.hashCode() ?: 0)
    result = 31 * result + (categoryId?.hashCode() ?: 0)
    result = 31 * result + benefits.hashCode()
    result = 31 * result + (recommendationUrl?.hashCode() ?: 0)
    result = 31 * result + (sellerPage?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "BasketItemInfoViewModel(maxQuantity=$maxQuantity, " +
      "sku=$sku, " +
      "description=$description, " +
      "specs=$specs, " +
      "pictureUrl=$pictureUrl, " +
      "sellerId=$sellerId, " +
      "sellerName=$sellerName, " +
      "deliveryId=$deliveryId, " +
      "deliveryName=$deliveryName, " +
      "hasLoyaltyDiscount=$hasLoyaltyDiscount, " +
      "discountValue=$discountValue, " +
      "quantity=$quantity, " +
      "price=$price, " +
      "cashPrice=$cashPrice, " +
      "shipmentInfo=$shipmentInfo, " +
      "pickupStoreInfo=$pickupStoreInfo, " +
      "brand=$brand, " +
      "categoryId=$categoryId, " +
      "benefits=$benefits, " +
      "recommendationUrl=$recommendationUrl, " +
      "sellerPage=$sellerPage)"
  }

  /**
   * A new field must be added here and in the Parcel constructor at the same position, or every
   * later read shifts.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) =
    with(dest) {
      // writeInt cannot carry null, so a flag comes first: maxQuantity 3 is written as 1, 3 and
      // null as just 0.
      when (maxQuantity == null) {
        true -> writeInt(0)
        false -> {
          writeInt(1)
          writeInt(maxQuantity)
        }
      }

      writeString(sku)
      writeString(description)
      writeString(specs)
      writeString(pictureUrl)
      writeString(sellerId)
      writeString(sellerName)
      writeString(deliveryId)
      writeString(deliveryName)
      writeInt((if (hasLoyaltyDiscount) 1 else 0))
      writeString(discountValue)
      writeInt(quantity)
      writeFloat(price)
      when (cashPrice == null) {
        true -> writeInt(0)
        false -> {
          writeInt(1)
          writeFloat(cashPrice)
        }
      }

      writeString(shipmentInfo)
      writeInt((if (pickupStoreInfo) 1 else 0))
      writeString(brand)
      writeString(categoryId)
      // The count tells the reader how many writeParcelable entries follow; an empty list writes
      // just 0.
      writeInt(benefits.size)
      benefits.forEach { writeParcelable(it, flags) }
      writeString(recommendationUrl)

      // The seller page is written inline through its own writeToParcel rather than
      // writeParcelable, so no class name is stored. The reader calls
      // BasketSellerPageViewModel.CREATOR directly after the flag.
      when (sellerPage == null) {
        true -> writeInt(0)
        false -> {
          writeInt(1)
          sellerPage.writeToParcel(this, flags)
        }
      }
    }

  companion object {
    @JvmField
    val CREATOR = BasketItemInfoViewModelCreator()
  }

  class BasketItemInfoViewModelCreator : Parcelable.Creator<BasketItemInfoViewModel> {
    override fun createFromParcel(source: Parcel): BasketItemInfoViewModel = BasketItemInfoViewModel(source)

    override fun newArray(size: Int): Array<out BasketItemInfoViewModel?> = arrayOfNulls(size)
  }
}
