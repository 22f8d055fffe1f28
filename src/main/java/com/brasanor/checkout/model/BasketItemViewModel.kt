/*
 * Wraps one basket line's info with pickup, delivery-time and unavailability data as an adapter
 * row of type 1, and makes it Parcelable. The info is written inline first, then a flagged
 * nullable Boolean, the delivery-time string and a flagged enum name, and the Parcel constructor
 * reads them back in that order.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import ui.adapter.TypedItem as ViewTypeItem

class BasketItemViewModel(
  val info: BasketItemInfoViewModel,
  val hasPickupStore: Boolean?,
  val deliveryTime: String?,
  val unavailableReason: UnavailableReason?
) : ViewTypeItem, Parcelable {
  /**
   * Computed once at construction; unavailableReason is a val, so the two stay consistent.
   */
  val hasUnavailableReason = unavailableReason != null
  /**
   * type is not included in equals, hashCode or the parcel, so after unparceling it is back to 1.
   */
  override var type: Int = 1

  /**
   * info is read first through its own CREATOR, with no class loader, because writeToParcel writes
   * it inline.
   */
  constructor(source: Parcel) : this(
    BasketItemInfoViewModel.CREATOR.createFromParcel(source),
    source.readInt().takeIf { it != 0 }?.run { (source.readInt() != 0) },
    source.readString(),
    source.readInt().takeIf { it != 0 }?.run { UnavailableReason.valueOf(source.readString()) }
  )

  override fun describeContents() = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BasketItemViewModel) return false
    if (info != other.info) return false
    if (hasPickupStore != other.hasPickupStore) return false
    if (deliveryTime != other.deliveryTime) return false
    if (unavailableReason != other.unavailableReason) return false

    return true
  }

  override fun hashCode(): Int {
    var result = info.hashCode()
    result = 31 * result + (hasPickupStore?.hashCode() ?: 0)
    result = 31 * result + (deliveryTime?.hashCode() ?: 0)
    result = 31 * result + (unavailableReason?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "BasketItemViewModel(" +
      "info=$info, " +
      "hasPickupStore=$hasPickupStore, " +
      "deliveryTime=$deliveryTime, " +
      "unavailableReason=$unavailableReason)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) =
    with(dest) {
      info.writeToParcel(dest, flags)

      // A nullable Boolean takes up to two ints: false is written as 1, 0, true as 1, 1, and null
      // as a single 0.
      when (hasPickupStore == null) {
        true -> writeInt(0)
        false -> {
          writeInt(1)
          writeInt((if (hasPickupStore) 1 else 0))
        }
      }

      writeString(deliveryTime)

      // The enum is written by name and read with valueOf, so a parcel holding a name that no
      // constant has makes reading throw IllegalArgumentException.
      when (unavailableReason == null) {
        true -> writeInt(0)
        false -> {
          writeInt(1)
          writeString(unavailableReason.name)
        }
      }
    }

  companion object {
    @JvmField
    val CREATOR = BasketItemViewModelCreator()
  }

  class BasketItemViewModelCreator : Parcelable.Creator<BasketItemViewModel> {
    override fun createFromParcel(source: Parcel): BasketItemViewModel = BasketItemViewModel(source)

    override fun newArray(size: Int): Array<out BasketItemViewModel?> = arrayOfNulls(size)
  }

  enum class UnavailableReason {
    OUT_OF_STOCK,
    NOT_AVAILABLE_ZIPCODE,
    UNKNOWN
  }
}
