/*
 * Keeps a per-SKU bookmark flag in memory that survives Android parceling. Impl reads and writes a
 * mutable map, and writeToParcel emits the entry count followed by SKU and 0/1 pairs, which
 * ImplCreator reads back in the same order into an insertion-ordered map.
 */
package com.brasanor.wishlist.storage

import android.os.Parcel
import android.os.Parcelable

interface WishlistInteractionCache : Parcelable {

  fun setBookmarked(sku : String, newStatus : Boolean)
  fun contains(sku : String) : Boolean
  fun isBookmarked(sku : String) : Boolean

  data class Impl(private val skuToBookmarked : MutableMap<String, Boolean>) : WishlistInteractionCache {

    /**
     * An SKU that was never set reads as not bookmarked; use contains to tell that apart from an
     * explicit false.
     */
    override fun isBookmarked(sku: String) = skuToBookmarked[sku] ?: false

    override fun setBookmarked(sku: String, newStatus: Boolean) {
      skuToBookmarked[sku] = newStatus
    }

    override fun contains(sku: String) = sku in skuToBookmarked

    override fun writeToParcel(out : Parcel, flags: Int) {
      with(out) {
        writeInt(skuToBookmarked.size)
        for((key, value) in skuToBookmarked) {
          writeString(key)
          writeInt(if(value) 1 else 0)
        }
      }
    }
    override fun describeContents() = 0
    companion object {
      @JvmField val CREATOR : Parcelable.Creator<Impl> = ImplCreator()
    }
    class ImplCreator : Parcelable.Creator<Impl> {
      override fun createFromParcel(parcel : Parcel) : Impl {
        val size = parcel.readInt()
        val sku2Bookmarked = LinkedHashMap<String, Boolean>(size)
        repeat(size) {
          // Pairs must be read in exactly the order writeToParcel wrote them; any nonzero int
          // decodes as true.
          sku2Bookmarked[parcel.readString()] = parcel.readInt() != 0
        }
        return Impl(sku2Bookmarked)
      }

      override fun newArray(size: Int) = arrayOfNulls<Impl>(size)
    }
  }
}
