/*
 * Models each screen a push notification can route to as a sealed hierarchy of Parcelable types,
 * so a destination can travel inside an Intent or Bundle. Singleton destinations write a single
 * int and, on reading, consume it and return the same object instance. Destinations with data
 * write their fields in a fixed order, and the matching CREATOR must read them back in exactly
 * that order. Every describeContents returns 0 because no file descriptors are written.
 */
package com.brasanor.push.router

import android.os.Parcel
import android.os.Parcelable

sealed class PushType : Parcelable {
    /**
     * createFromParcel reads and discards the int so the parcel position moves past what
     * writeToParcel wrote, then returns the singleton, so identity checks still hold after a round
     * trip.
     */
    object Login : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Login> {
            override fun createFromParcel(parcel: Parcel): Login {
                parcel.readInt()
                return Login
            }

            override fun newArray(size: Int): Array<Login?> {
                return arrayOfNulls(size)
            }

        }
    }

    object NearStores : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NearStores> {
            override fun createFromParcel(parcel: Parcel): NearStores {
                parcel.readInt()
                return NearStores
            }

            override fun newArray(size: Int): Array<NearStores?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * hash is non-null, so the string written is never null and the !! on read holds for parcels
     * written by this class.
     */
    class ResetPassword(val hash: String) : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.hash)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ResetPassword> {
                override fun createFromParcel(parcel: Parcel): ResetPassword {
                    return ResetPassword(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ResetPassword?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * Both fields are nullable; a null written by writeString reads back as null, so WebView(null,
     * "x") round-trips unchanged.
     */
    class WebView(
        val providedTitle: String?,
        val providedUri: String?
    ) : PushType() {
        /**
         * Title is written before the URI and read in the same order; since both are strings,
         * swapping one side would silently exchange the values instead of failing.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(providedTitle)
            out.writeString(providedUri)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WebView> {
                override fun createFromParcel(parcel: Parcel): WebView {
                    return WebView(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<WebView?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Unlike WebView, both fields are non-null, so the reader asserts each string with !!.
     */
    class ProductList(
        val providedTitle: String,
        val providedUri: String
    ) : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(providedTitle)
            out.writeString(providedUri)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductList> {
                override fun createFromParcel(parcel: Parcel): ProductList {
                    return ProductList(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ProductList?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * All fields default to null, so ProductsWithSelection() is valid and parcels as four nulls.
     */
    data class ProductsWithSelection(
        val productIds: List<String>? = null,
        val selectionId: String? = null,
        val category: String? = null,
        val subcategory: String? = null
    ) : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeStringList writes a negative length for null and createStringArrayList returns
            // null for it, so a null list stays null and an empty list comes back empty rather
            // than null.
            out.writeStringList(productIds)
            out.writeString(selectionId)
            out.writeString(category)
            out.writeString(subcategory)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductsWithSelection> {
                // Arguments follow the write order: list, selection, category, subcategory.
                override fun createFromParcel(parcel: Parcel): ProductsWithSelection {
                    return ProductsWithSelection(
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProductsWithSelection?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * The single keyword is non-null, so the reader asserts the string with !!.
     */
    data class ProductsWithSearch(val keyword: String) : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.keyword)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductsWithSearch> {
                override fun createFromParcel(parcel: Parcel): ProductsWithSearch {
                    return ProductsWithSearch(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ProductsWithSearch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same pattern as Login: one int written, read and discarded, with the singleton returned on
     * read.
     */
    object OrdersList : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrdersList> {
            override fun createFromParcel(parcel: Parcel): OrdersList {
                parcel.readInt()
                return OrdersList
            }

            override fun newArray(size: Int): Array<OrdersList?> {
                return arrayOfNulls(size)
            }

        }
    }

    class OrderTracking(
        val orderId: String,
        val packageId: String
    ) : PushType() {
        /**
         * Example: OrderTracking("A1", "P9") writes "A1" then "P9", and createFromParcel passes
         * them positionally, giving back orderId "A1" and packageId "P9".
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(orderId)
            out.writeString(packageId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OrderTracking> {
                override fun createFromParcel(parcel: Parcel): OrderTracking {
                    return OrderTracking(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OrderTracking?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * Carries one non-null id, written as a single string and asserted with !! when read back.
     */
    class ProductDetails(
        val productId: String
    ) : PushType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(productId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductDetails> {
                override fun createFromParcel(parcel: Parcel): ProductDetails {
                    return ProductDetails(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ProductDetails?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }
}
