/*
 * Holds one basket line item that Gson fills from JSON keys named by the SerializedName
 * annotations, answers Product2 queries about stock, benefits and discounts, and travels between
 * Android components as a Parcelable. Constructor parameters only seed mutable properties, so
 * later changes to a property are what get parcelled, compared and hashed. writeToParcel and
 * BasketProductCreator.createFromParcel must handle fields in the same order, with a 0/1 int
 * before each nullable value and a size before each list. Benefit parcels itself the same way and
 * is nested inside this stream.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.product.DiscountPayload
import com.brasanor.product.DiscountType
import java.io.Serializable
import mz.benefit.BenefitType
import mz.product.OfferItem
import mz.product.Product2
import mz.product.ProductInfo
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument JVM constructor
 * for this class.
 */
class BasketProduct(
  id: String = "",
  quantity: Int? = 0,
  price: Float? = 0f,
  stockStatus: String? = null,
  storeId: Int = 0,
  partnerId: Int = 0,
  finalPrice: Float = 0f,
  packageId: Int = 0,
  isFavorite: Boolean = false,
  seller: String = "",
  sellerDescription: String? = null,
  deliveredBy: String? = null,
  inCashPrice: Float? = 0f,
  basicInformation: BasicInformation? = null,
  services: List<ProductAddon?>? = null,
  discounts: List<DiscountPayload?>? = null,
  benefits: List<Benefit?>? = null,
  cashbackPercent: List<String> = emptyList(),
  cashbackAmount: List<String> = emptyList()
) : Serializable, Parcelable, Product2 {
  /**
   * The JSON key "sku" fills id.
   */
  @SerializedName("sku")
  override var id: String = id
  @SerializedName("quantity")
  override var quantity: Int? = quantity
  @SerializedName("price")
  override var price: Float? = price
  @SerializedName("stockStatus")
  var stockStatus: String? = stockStatus
  @SerializedName("storeId")
  var storeId = storeId
  @SerializedName("partnerId")
  var partnerId = partnerId
  @SerializedName("finalPrice")
  var finalPrice = finalPrice
  @SerializedName("packageId")
  var packageId = packageId
  @SerializedName("isFavorite")
  var isFavorite = isFavorite
  @SerializedName("seller")
  override var seller: String = seller
  @SerializedName("seller_description")
  override var sellerDescription: String? = sellerDescription
  @SerializedName("delivered_by")
  override var deliveredBy: String? = deliveredBy
  @SerializedName("in_cash_price")
  override var inCashPrice: Float? = inCashPrice
  @SerializedName("basic_informations")
  var basicInformation: BasicInformation? = basicInformation
  @SerializedName("services")
  var services: List<ProductAddon?>? = services
  @SerializedName("discounts")
  var discounts: List<DiscountPayload?>? = discounts
  @SerializedName("benefits")
  var benefits: List<Benefit?>? = benefits
  @SerializedName("cashback_percent")
  override var cashbackPercent: List<String> = cashbackPercent
  @SerializedName("cashback_amount")
  override var cashbackAmount: List<String> = cashbackAmount

  override fun getProductInfo(): ProductInfo? {
    return basicInformation
  }

  @Suppress("UNCHECKED_CAST")
  override fun getServiceItems(): List<OfferItem>? {
    // The same list object is returned with no copying and no per-element type check.
    return services as List<OfferItem>?
  }

  override fun getBenefitLabels(): List<String> {
    // Each element is assumed non-null and a null element throws; a null label becomes the text
    // "null" through toString().
    return benefits
      ?.map {
        it!!.label.toString()
      }
      ?: emptyList()
  }

  override fun getBuyAndWinBenefitTypes(): List<String> {
    // Keeps only benefits whose type equals the BUY_AND_WIN value, so the result repeats that
    // value once per match: two such benefits give a list of two identical strings.
    return benefits
      ?.filter {
        it!!.type == BenefitType.BUY_AND_WIN.value
      }
      ?.map {
        it!!.type.toString()
      }
      ?: emptyList()
  }

  /**
   * The comparison never yields null despite the nullable return type; a null or different
   * stockStatus gives false.
   */
  override fun isOutOfStock(): Boolean? {
    return stockStatus == "out_of_stock"
  }

  override fun isUnavailable(): Boolean {
    return stockStatus == "not_available"
  }

  override fun hasLoyaltyDiscount(): Boolean {
    // A null or empty list gives false from the first clause. Otherwise the result is true only if
    // some discount's type equals the LOYALTY value. For example, one loyalty discount among three
    // gives true.
    return !(discounts?.isEmpty() ?: true) && (discounts?.any {
      it!!.type == DiscountType.LOYALTY.value
    } ?: false)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * createFromParcel reads these values back strictly in this order, so adding, removing or
   * reordering a write here needs the same change there.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    // A nullable primitive is written as a 0 flag alone, or a 1 flag followed by the value.
    if (quantity == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(quantity!!)
    }
    if (price == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(price!!)
    }
    dest.writeString(stockStatus)
    dest.writeInt(storeId)
    dest.writeInt(partnerId)
    dest.writeFloat(finalPrice)
    dest.writeInt(packageId)
    dest.writeInt(if (isFavorite) 1 else 0)
    dest.writeString(seller)
    dest.writeString(sellerDescription)
    dest.writeString(deliveredBy)
    if (inCashPrice == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(inCashPrice!!)
    }

    if (basicInformation == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The nested object writes its own fields inline, and they are read back with
      // BasicInformation.CREATOR.
      basicInformation?.writeToParcel(dest, flags)
    }

    if (services == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The size is written before the elements so the reader knows how many to read; a null
      // element throws here.
      dest.writeInt(services!!.size)
      for (productAddon in services!!) {
        productAddon!!.writeToParcel(dest, flags)
      }
    }

    if (discounts == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(discounts!!.size)
      for (discount2 in discounts!!) {
        // Unlike services and benefits, discounts go through writeParcelable, which also records
        // the class, so the reader must use readParcelable with a class loader.
        dest.writeParcelable(discount2, flags)
      }
    }

    if (benefits == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(benefits!!.size)
      for (benefit in benefits!!) {
        benefit!!.writeToParcel(dest, flags)
      }
    }

    // Both cashback lists are non-null, so the reader can assert that createStringArrayList
    // returns a list.
    dest.writeStringList(cashbackPercent)
    dest.writeStringList(cashbackAmount)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as BasketProduct

    if (id != other.id) return false
    if (quantity != other.quantity) return false
    // Casting to Any? compares boxed Floats with equals, like the compareTo used for finalPrice,
    // so NaN matches NaN but 0.0f does not match -0.0f.
    if ((price as Any?) != other.price) return false
    if (stockStatus != other.stockStatus) return false
    if (storeId != other.storeId) return false
    if (partnerId != other.partnerId) return false
    if (finalPrice.compareTo(other.finalPrice) != 0) return false
    if (packageId != other.packageId) return false
    if (isFavorite != other.isFavorite) return false
    if (seller != other.seller) return false
    if (sellerDescription != other.sellerDescription) return false
    if (deliveredBy != other.deliveredBy) return false
    if ((inCashPrice as Any?) != other.inCashPrice) return false
    if (basicInformation != other.basicInformation) return false
    if (services != other.services) return false
    if (discounts != other.discounts) return false
    if (benefits != other.benefits) return false
    if (cashbackPercent != other.cashbackPercent) return false
    if (cashbackAmount != other.cashbackAmount) return false

    return true
  }

  override fun toString(): String {
    return "BasketProduct(id=$id, quantity=$quantity, price=$price, stockStatus=$stockStatus, storeId=$storeId, partnerId=$partnerId, finalPrice=$finalPrice, packageId=$packageId, isFavorite=$isFavorite, seller=$seller, sellerDescription=$sellerDescription, deliveredBy=$deliveredBy, inCashPrice=$inCashPrice, basicInformation=$basicInformation, services=$services, discounts=$discounts, benefits=$benefits, cashbackPercent=$cashbackPercent, cashbackAmount=$cashbackAmount)"
  }

  override fun hashCode(): Int {
    // Each field is folded in with the usual multiply-by-31 step, and a null field contributes 0,
    // so equal objects under equals get equal hashes.
    var result = id.hashCode()
    result = 31 * result + (quantity?.hashCode() ?: 0)
    result = 31 * result + (price?.hashCode() ?: 0)
    result = 31 * result + (stockStatus?.hashCode() ?: 0)
    result = 31 * result + storeId
    result = 31 * result + partnerId
    result = 31 * result + finalPrice.hashCode()
    result = 31 * result + packageId
    // the flag contributes 1 or 0
    result = 31 * result + (if (isFavorite) 1 else 0)
    result = 31 * result + seller.hashCode()
    result = 31 * result + (sellerDescription?.hashCode() ?: 0)
    result = 31 * result + (deliveredBy?.hashCode() ?: 0)
    result = 31 * result + (inCashPrice?.hashCode() ?: 0)
    result = 31 * result + (basicInformation?.hashCode() ?: 0)
    result = 31 * result + (services?.hashCode() ?: 0)
    result = 31 * result + (discounts?.hashCode() ?: 0)
    result = 31 * result + (benefits?.hashCode() ?: 0)
    result = 31 * result + cashbackPercent.hashCode()
    result = 31 * result + cashbackAmount.hashCode()
    return result
  }

  /**
   * A single benefit entry; all four fields are nullable strings taken from JSON keys.
   */
  data class Benefit(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("unit_type")
    val unitType: String? = null
  ) : Serializable, Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    /**
     * BenefitCreator reads these four strings back positionally, so the write order must match its
     * constructor argument order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(label)
      dest.writeString(type)
      dest.writeString(amount)
      dest.writeString(unitType)
    }

    class BenefitCreator : Parcelable.Creator<Benefit> {
      override fun createFromParcel(source: Parcel): Benefit {
        return Benefit(source.readString(), source.readString(), source.readString(), source.readString())
      }

      override fun newArray(size: Int): Array<Benefit?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      /**
       * JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
       * looks for the creator.
       */
      @JvmField val CREATOR: Parcelable.Creator<Benefit> = BenefitCreator()
    }
  }

  class BasketProductCreator : Parcelable.Creator<BasketProduct> {
    override fun createFromParcel(source: Parcel): BasketProduct {
      // id and seller were written from non-null properties, so a null here means the stream is
      // out of step and the assertion throws.
      val id = source.readString()!!
      // The flag is read first and the value only when the flag is 1, matching the write side; for
      // example, a stream of 1 then 3 gives quantity 3, while a 0 alone gives null.
      val quantity = if (source.readInt() == 0) null else source.readInt()
      val price = if (source.readInt() == 0) null else source.readFloat()
      val stockStatus = source.readString()
      val storeId = source.readInt()
      val partnerId = source.readInt()
      val finalPrice = source.readFloat()
      val packageId = source.readInt()
      val isFavorite = source.readInt() != 0
      val seller = source.readString()!!
      val sellerDescription = source.readString()
      val deliveredBy = source.readString()
      val inCashPrice = if (source.readInt() == 0) null else source.readFloat()
      val basicInformation = if (source.readInt() == 0) null else BasicInformation.CREATOR.createFromParcel(source)

      val services = if (source.readInt() == 0) {
        null
      } else {
        val size = source.readInt()
        // The size read above is used as the initial capacity and as the loop count.
        val productAddons = ArrayList<ProductAddon>(size)
        for (i in 0 until size) {
          productAddons.add(ProductAddon.CREATOR.createFromParcel(source))
        }
        productAddons
      }

      val discounts = if (source.readInt() == 0) {
        null
      } else {
        val size = source.readInt()
        val discounts = ArrayList<DiscountPayload?>(size)
        for (i in 0 until size) {
          // The BasketProduct class loader is used to resolve the discount class name stored by
          // writeParcelable.
          discounts.add(source.readParcelable(BasketProduct::class.java.classLoader))
        }
        discounts
      }

      val benefits = if (source.readInt() == 0) {
        null
      } else {
        val size = source.readInt()
        val benefits = ArrayList<Benefit>(size)
        for (i in 0 until size) {
          benefits.add(Benefit.CREATOR.createFromParcel(source))
        }
        benefits
      }

      // writeStringList always wrote a list here, so a null return means the stream is misaligned.
      val cashbackPercent = source.createStringArrayList()!!
      val cashbackAmount = source.createStringArrayList()!!


      return BasketProduct(
        id,
        quantity,
        price,
        stockStatus,
        storeId,
        partnerId,
        finalPrice,
        packageId,
        isFavorite,
        seller,
        sellerDescription,
        deliveredBy,
        inCashPrice,
        basicInformation,
        services,
        discounts,
        benefits,
        cashbackPercent,
        cashbackAmount
      )
    }

    /**
     * Returns a typed array of nulls for Parcel code that fills arrays of this type.
     */
    override fun newArray(size: Int): Array<BasketProduct?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * CREATOR is what other code uses to rebuild a BasketProduct from a Parcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<BasketProduct> = BasketProductCreator()
  }
}
