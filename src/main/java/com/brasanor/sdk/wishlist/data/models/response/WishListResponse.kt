/*
 * Maps a paginated wish-list JSON response onto nested nullable data classes through Gson's
 * @SerializedName, and lets the whole tree be written to and rebuilt from an Android Parcel. Each
 * class writes its fields in a fixed order in writeToParcel, and its CREATOR reads them back in
 * exactly that order, so the two sides must always change together. Nullable nested objects, lists
 * and boxed numbers or Booleans are preceded by an int presence flag, 1 for present and 0 for
 * null. Lists of nullable items also carry a count and a flag per item, while strings and string
 * lists rely on Parcel's own null handling. The file-level readParcelableBoolean reads those flags
 * and also decodes Booleans stored as 0/1 ints.
 */
package com.brasanor.sdk.wishlist.data.models.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Root of the response: the "meta" paging block and the product list taken from "objects". Parcel
 * layout: a flag and then the Meta fields; a flag, the count, and then for each product a flag
 * followed by its fields.
 */
data class WishListResponse(

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("objects")
    val products: List<Product?>? = null

) : Parcelable {

    /**
     * Returns 0 because none of these classes writes file descriptors into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Example: meta present and products = [p, null] produce 1, the meta fields, 1, 2, 1, the
     * fields of p, 0. Reading consumes the same ints in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (meta != null) {
            dest.writeInt(1)
            // Nested writers get 0 as flags, and none of the writeToParcel methods in this file
            // reads that argument.
            meta.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (products != null) {
            dest.writeInt(1)
            // The count is written before the items so the reader knows how many element slots to
            // rebuild.
            dest.writeInt(products.size)
            for (product in products) {
                if (product != null) {
                    dest.writeInt(1)
                    product.writeToParcel(dest, 0)
                } else {
                    // A null entry keeps its slot: only 0 is written, and the reader puts null
                    // back at the same index.
                    dest.writeInt(0)
                }
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WishListResponse> =
            object : Parcelable.Creator<WishListResponse> {

                // Reads the meta flag and Meta first, then the product list, matching the write
                // order in writeToParcel.
                override fun createFromParcel(parcel: Parcel): WishListResponse {
                    return WishListResponse(
                        meta = if (parcel.readParcelableBoolean()) Meta.CREATOR.createFromParcel(
                            parcel
                        ) else null,
                        products = if (parcel.readParcelableBoolean()) {
                            // A count of 0 gives an empty list, which is different from a null
                            // list: a null list was written as a single 0 flag.
                            val size = parcel.readInt()
                            val result =
                                List(size) {
                                    // Reads the flag written for each item; 0 means the slot was
                                    // null and no Product fields follow.
                                    if (parcel.readParcelableBoolean()) {
                                        Product.CREATOR.createFromParcel(parcel)
                                    } else {
                                        null
                                    }
                                }
                            result
                        } else {
                            null
                        }
                    )
                }

                // Required by Parcelable.Creator; it returns an array of the requested size filled
                // with nulls.
                override fun newArray(size: Int): Array<WishListResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Paging metadata. Parcel layout: limit as flag plus int, next, previous, totalRecords as flag
     * plus int, then version.
     */
    data class Meta(
        @SerializedName("limit")
        val limit: Int? = null,
        @SerializedName("next")
        val next: String? = null,
        @SerializedName("previous")
        val previous: String? = null,
        @SerializedName("total_records")
        val totalRecords: Int? = null,
        @SerializedName("version")
        val version: String? = null,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Int? is not Parcelable, so these calls resolve to the private helper below and not
            // to Parcel's own writeParcelable. Example: limit = 20 writes 1, 20; a null limit
            // writes just 0.
            dest.writeParcelable(limit, 0)
            // writeString accepts null, and readString returns null for it, so the string fields
            // need no separate flag.
            dest.writeString(next)
            dest.writeString(previous)
            dest.writeParcelable(totalRecords, 0)
            dest.writeString(version)
        }

        /**
         * Non-null values are cast to Int, so only Int? fields may be passed here; in this class
         * those are limit and totalRecords. The second argument is not used.
         */
        protected fun Parcel.writeParcelable(parcelable: Any?, i: Int) {
            if (parcelable != null) {
                this.writeInt(1)
                this.writeInt(parcelable as Int)
            } else {
                this.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                    return Meta(
                        limit = if (parcel.readParcelableBoolean()) {
                            parcel.readInt()
                        } else {
                            null
                        },
                        next = parcel.readString(),
                        previous = parcel.readString(),
                        totalRecords = if (parcel.readParcelableBoolean()) {
                            parcel.readInt()
                        } else {
                            null
                        },
                        version = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * One wish-list item. Its parcel layout follows the field order of writeToParcel exactly: each
     * read in the CREATOR must stay at the same position, because every field is read from the
     * stream in sequence.
     */
    data class Product(
        @SerializedName("added_id")
        val addedId: String? = null,
        @SerializedName("all_variants")
        val allVariants: AllVariants? = null,
        @SerializedName("badges")
        val badges: List<Badge?>? = null,
        @SerializedName("brand")
        val brand: String? = null,
        @SerializedName("canonical_ids")
        val canonicalIds: List<String?>? = null,
        @SerializedName("cash_price")
        val cashPrice: Float? = null,
        @SerializedName("cash_price_difference")
        val cashPriceDifference: Float? = null,
        @SerializedName("categories")
        val categories: Categories? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("discount_percentage")
        val discountPercentage: Float? = null,
        @SerializedName("favorite")
        val isFavorite: Boolean? = null,
        @SerializedName("group")
        val group: List<Group?>? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("image_acme")
        val imageAcme: String? = null,
        @SerializedName("image_path")
        val imagePath: String? = null,
        @SerializedName("installment_description")
        val installmentDescription: String? = null,
        @SerializedName("installment_price")
        val installmentPrice: Float? = null,
        @SerializedName("installment_quantity")
        val installmentQuantity: Int? = null,
        @SerializedName("marketplace_seller_description")
        val marketplaceSellerDescription: String? = null,
        @SerializedName("marketplace_seller_id")
        val marketplaceSellerId: String? = null,
        @SerializedName("new_product")
        val newProduct: Boolean? = null,
        @SerializedName("old_price")
        val oldPrice: Float? = null,
        @SerializedName("price")
        val price: Float? = null,
        @SerializedName("reference")
        val reference: String? = null,
        @SerializedName("review_score")
        val reviewScore: Float? = null,
        @SerializedName("sold_out")
        val soldOut: Boolean? = null,
        @SerializedName("stock_status")
        val stockStatus: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("video")
        val video: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        // Example for the start of the stream: addedId "a", allVariants null and badges [b] write
        // "a", 0, 1, 1, 1, then the fields of b, and brand follows.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(addedId)
            // Nested object: a presence flag, then the object's own fields only when it is
            // present.
            if (allVariants != null) {
                dest.writeInt(1)
                allVariants.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            // Same list scheme as the top-level products: a flag, the count, then a flag per
            // badge.
            if (badges != null) {
                dest.writeInt(1)
                dest.writeInt(badges.size)
                for (badge in badges) {
                    if (badge != null) {
                        dest.writeInt(1)
                        badge.writeToParcel(dest, 0)
                    } else {
                        dest.writeInt(0)
                    }
                }
            } else {
                dest.writeInt(0)
            }
            dest.writeString(brand)
            // writeStringList writes -1 for a null list, and createStringArrayList turns that back
            // into null, so no extra flag is needed.
            dest.writeStringList(canonicalIds)
            // Float? goes through the private helper: cashPrice = 9.5 writes 1 and then the float
            // 9.5; null writes only 0.
            dest.writeParcelable(cashPrice, 0)
            dest.writeParcelable(cashPriceDifference, 0)
            if (categories != null) {
                dest.writeInt(1)
                categories.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(createdAt)
            dest.writeParcelable(discountPercentage, 0)
            // A Boolean? takes two ints: isFavorite = false writes 1, 0, and null writes 0. The
            // reader calls readParcelableBoolean twice, first for the flag and then for the value.
            dest.writeParcelable(isFavorite, 0)
            // Group entries use the same flag, count and per-item flag scheme as badges.
            if (group != null) {
                dest.writeInt(1)
                dest.writeInt(group.size)
                for (g in group) {
                    if (g != null) {
                        dest.writeInt(1)
                        g.writeToParcel(dest, 0)
                    } else {
                        dest.writeInt(0)
                    }
                }
            } else {
                dest.writeInt(0)
            }
            dest.writeString(id)
            dest.writeString(image)
            dest.writeString(imageAcme)
            dest.writeString(imagePath)
            dest.writeString(installmentDescription)
            dest.writeParcelable(installmentPrice, 0)
            dest.writeParcelable(installmentQuantity, 0)
            dest.writeString(marketplaceSellerDescription)
            dest.writeString(marketplaceSellerId)
            dest.writeParcelable(newProduct, 0)
            dest.writeParcelable(oldPrice, 0)
            dest.writeParcelable(price, 0)
            dest.writeString(reference)
            dest.writeParcelable(reviewScore, 0)
            dest.writeParcelable(soldOut, 0)
            dest.writeParcelable(stockStatus, 0)
            dest.writeString(title)
            dest.writeString(type)
            dest.writeString(url)
            dest.writeString(video)
        }

        // Writes a presence flag followed by the Float, Int or Boolean value.
        private fun Parcel.writeParcelable(parcelable: Any?, flag: Int) {
            // Callers must pass only Float, Int or Boolean. Any other non-null type would write
            // the flag without a value and put the reader out of step.
            if (parcelable != null) {
                this.writeInt(1)
                when (parcelable) {
                    is Float -> this.writeFloat(parcelable)
                    is Int -> this.writeInt(parcelable)
                    is Boolean -> this.writeInt(if (parcelable) 1 else 0)
                }
            } else {
                this.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {

                override fun createFromParcel(parcel: Parcel): Product {
                    // Reads back the same sequence the writer produced. Float fields pair the flag
                    // with readFloat, and installmentQuantity and stockStatus pair it with
                    // readInt. The Boolean fields isFavorite, newProduct and soldOut read a flag
                    // and then a 0/1 value.
                    return Product(
                        addedId = parcel.readString(),
                        allVariants = if (parcel.readParcelableBoolean()) AllVariants.CREATOR.createFromParcel(parcel) else null,
                        badges = if (parcel.readParcelableBoolean()) {
                            // Count written by the badges branch of writeToParcel; an empty list
                            // comes back as an empty list, not null.
                            val size = parcel.readInt()
                            val result = List(size) {
                                // Each badge slot has its own flag, so null entries are restored
                                // in place.
                                if (parcel.readParcelableBoolean()) Badge.CREATOR.createFromParcel(
                                    parcel
                                ) else null
                            }
                            result
                        } else {
                            null
                        },
                        brand = parcel.readString(),
                        canonicalIds = parcel.createStringArrayList(),
                        cashPrice = if (parcel.readParcelableBoolean()) parcel.readFloat() else null,
                        cashPriceDifference = if (parcel.readParcelableBoolean()) parcel.readFloat() else null,
                        categories = if (parcel.readParcelableBoolean()) Categories.CREATOR.createFromParcel(
                            parcel
                        ) else null,
                        createdAt = parcel.readString(),
                        discountPercentage = if (parcel.readParcelableBoolean()) parcel.readFloat() else null,
                        isFavorite = if (parcel.readParcelableBoolean()) parcel.readParcelableBoolean() else null,
                        group = if (parcel.readParcelableBoolean()) {
                            // Group count, followed by a flag and the group fields for each entry.
                            val size = parcel.readInt()
                            val result = List(size) {
                                if (parcel.readParcelableBoolean()) {
                                    Group.CREATOR.createFromParcel(parcel)
                                } else {
                                    null
                                }
                            }
                            result
                        } else {
                            null
                        },
                        id = parcel.readString(),
                        image = parcel.readString(),
                        imageAcme = parcel.readString(),
                        imagePath = parcel.readString(),
                        installmentDescription = parcel.readString(),
                        installmentPrice = if (parcel.readParcelableBoolean()) parcel.readFloat() else null,
                        installmentQuantity = if (parcel.readParcelableBoolean()) parcel.readInt() else null,
                        marketplaceSellerDescription = parcel.readString(),
                        marketplaceSellerId = parcel.readString(),
                        newProduct = if (parcel.readParcelableBoolean()) parcel.readParcelableBoolean() else null,
                        oldPrice = if (parcel.readParcelableBoolean()) parcel.readFloat() else null,
                        price = if (parcel.readParcelableBoolean()) parcel.readFloat() else null,
                        reference = parcel.readString(),
                        reviewScore = if (parcel.readParcelableBoolean()) parcel.readFloat() else null,
                        soldOut = if (parcel.readParcelableBoolean()) {
                            // Second int of the pair: the Boolean value itself, read only after a
                            // non-zero presence flag.
                            parcel.readParcelableBoolean()
                        } else {
                            null
                        },
                        stockStatus = if (parcel.readParcelableBoolean()) parcel.readInt() else null,
                        title = parcel.readString(),
                        type = parcel.readString(),
                        url = parcel.readString(),
                        video = parcel.readString()
                    )
                }

                // Required by Parcelable.Creator; it returns an array filled with nulls.
                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Variant lists plus three lists of description strings. Variant elements are non-null, so
        // the variant list has a flag and a count but no per-item flags.
        data class AllVariants(
            @SerializedName("variants")
            var variants: List<Variant>? = null,
            @SerializedName("color_description")
            var colorsDescriptions: List<String>? = null,
            @SerializedName("specification_description")
            var specificationDescriptions: List<String>? = null,
            @SerializedName("voltage_description")
            var voltageDescriptions: List<String>? = null
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (variants != null) {
                    dest.writeInt(1)
                    // Writes the count, then each Variant's fields back to back; the reader
                    // rebuilds exactly that many variants with no flag in between.
                    dest.writeInt(variants!!.size)
                    for (v in variants!!) {
                        v.writeToParcel(dest, 0)
                    }
                } else {
                    dest.writeInt(0)
                }
                // The three string lists are written in a fixed order and read back in that same
                // order by createStringArrayList.
                dest.writeStringList(colorsDescriptions)
                dest.writeStringList(specificationDescriptions)
                dest.writeStringList(voltageDescriptions)

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AllVariants> =
                    object : Parcelable.Creator<AllVariants> {
                        override fun createFromParcel(parcel: Parcel): AllVariants {
                            return AllVariants(
                                variants = if (parcel.readParcelableBoolean()) {
                                    val size = parcel.readInt()
                                    // Each element is read straight after the previous one, which
                                    // matches the writer leaving out per-item flags.
                                    val result = MutableList(size) { Variant.CREATOR.createFromParcel(parcel) }
                                    result
                                } else {
                                    null
                                },
                                colorsDescriptions = parcel.createStringArrayList(),
                                specificationDescriptions = parcel.createStringArrayList(),
                                voltageDescriptions = parcel.createStringArrayList()
                            )
                        }

                        override fun newArray(size: Int): Array<AllVariants?> {
                            return arrayOfNulls(size)
                        }
                    }
            }

            /**
             * Single variant. isMain is a non-null Boolean, so it is stored as one 0/1 int with no
             * presence flag.
             */
            data class Variant(
                @SerializedName("productId")
                var productId: String? = null,
                @SerializedName("main")
                var isMain: Boolean = false,
                @SerializedName("specification_description")
                var specificationDescription: String? = null,
                @SerializedName("color_description")
                var colorDescription: String? = null,
                @SerializedName("voltage_description")
                var voltageDescription: String? = null,
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(productId)
                    // One int only; a presence flag here would shift every later field on read.
                    dest.writeInt(if (isMain) 1 else 0)
                    dest.writeString(specificationDescription)
                    dest.writeString(colorDescription)
                    dest.writeString(voltageDescription)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Variant> = object : Parcelable.Creator<Variant> {
                        override fun createFromParcel(source: Parcel): Variant {
                            // isMain uses the file-level readParcelableBoolean, which consumes
                            // exactly the one int written for it.
                            return Variant(
                                productId = source.readString(),
                                isMain = source.readParcelableBoolean(),
                                specificationDescription = source.readString(),
                                colorDescription = source.readString(),
                                voltageDescription = source.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Variant?> {
                            return arrayOfNulls(size)
                        }

                    }
                }
            }
        }

        // Badge text data: four strings in a fixed order, each allowed to be null through
        // writeString and readString.
        data class Badge(
            @SerializedName("container")
            val container: String? = null,
            @SerializedName("image_url")
            val imageUrl: String? = null,
            @SerializedName("position")
            val position: String? = null,
            @SerializedName("text")
            val text: String? = null,
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(container)
                dest.writeString(imageUrl)
                dest.writeString(position)
                dest.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
                    override fun createFromParcel(parcel: Parcel): Badge {
                        return Badge(
                            container = parcel.readString(),
                            imageUrl = parcel.readString(),
                            position = parcel.readString(),
                            text = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Badge?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        // Category with optional subcategories. Layout: id, name, then a flag, the count, and a
        // flag per subcategory.
        data class Categories(
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("subcategories")
            val subcategories: List<Subcategory?>? = null,
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(name)
                // Example: subcategories = [s, null] writes 1, 2, 1, the id and name of s, 0.
                if (subcategories != null) {
                    dest.writeInt(1)
                    dest.writeInt(subcategories.size)
                    for (s in subcategories) {
                        if (s != null) {
                            dest.writeInt(1)
                            s.writeToParcel(dest, 0)
                        } else {
                            dest.writeInt(0)
                        }
                    }
                } else {
                    dest.writeInt(0)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Categories> =
                    object : Parcelable.Creator<Categories> {
                        override fun createFromParcel(parcel: Parcel): Categories {
                            return Categories(
                                id = parcel.readString(),
                                name = parcel.readString(),
                                subcategories = if (parcel.readParcelableBoolean()) {
                                    // Count of subcategory slots; each slot begins with its own
                                    // presence flag.
                                    val size = parcel.readInt()
                                    val result = List(size) {
                                        if (parcel.readParcelableBoolean()) {
                                            Subcategory.CREATOR.createFromParcel(parcel)
                                        } else {
                                            null
                                        }
                                    }
                                    result
                                } else {
                                    null
                                }
                            )
                        }

                        override fun newArray(size: Int): Array<Categories?> {
                            return arrayOfNulls(size)
                        }
                    }
            }

            /**
             * Subcategory with an id and a name, written and read as two strings in that order.
             */
            data class Subcategory(
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("name")
                val name: String? = null,
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(id)
                    dest.writeString(name)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Subcategory> =
                        object : Parcelable.Creator<Subcategory> {
                            override fun createFromParcel(parcel: Parcel): Subcategory {
                                return Subcategory(
                                    id = parcel.readString(),
                                    name = parcel.readString()
                                )
                            }

                            override fun newArray(size: Int): Array<Subcategory?> {
                                return arrayOfNulls(size)
                            }
                        }
                }
            }
        }

        // Product group entry. Its nullable Boolean and Int fields are written inline as a flag
        // followed by the value, without the helper used by Product.
        data class Group(
            @SerializedName("color_description")
            val colorDescription: String? = null,
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("main")
            val main: Boolean? = null,
            @SerializedName("sold_out")
            val soldOut: Boolean? = null,
            @SerializedName("stock_status")
            val stockStatus: Int? = null
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(colorDescription)
                dest.writeString(id)
                // Example: main = true writes 1, 1; main = null writes just 0.
                if (main != null) {
                    dest.writeInt(1)
                    dest.writeInt(if (main) 1 else 0)
                } else {
                    dest.writeInt(0)
                }
                if (soldOut != null) {
                    dest.writeInt(1)
                    dest.writeInt(if (soldOut) 1 else 0)
                } else {
                    dest.writeInt(0)
                }
                if (stockStatus != null) {
                    dest.writeInt(1)
                    dest.writeInt(stockStatus)
                } else {
                    dest.writeInt(0)
                }
            }

            companion object {
                /**
                 * This companion extension takes precedence over the file-level function inside
                 * this creator. It reads the flag and then the value, so 1, 0 gives false and a
                 * lone 0 gives null.
                 */
                private fun Parcel.readParcelableBoolean(): Boolean? {
                    return if (this.readInt() != 0) (this.readInt() != 0) else null
                }

                /**
                 * Int counterpart: 1, 7 gives 7, and a lone 0 gives null.
                 */
                private fun Parcel.readParcelableInt(): Int? {
                    return if (this.readInt() != 0) this.readInt() else null
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
                    // The reads follow the writer's order: two strings, then main, soldOut and
                    // stockStatus, each as a flag followed by a value.
                    override fun createFromParcel(parcel: Parcel): Group {
                        return Group(
                            colorDescription = parcel.readString(),
                            id = parcel.readString(),
                            main = parcel.readParcelableBoolean(),
                            soldOut = parcel.readParcelableBoolean(),
                            stockStatus = parcel.readParcelableInt()
                        )
                    }

                    // Required by Parcelable.Creator; it returns an array filled with nulls.
                    override fun newArray(size: Int): Array<Group?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}

// Reads an int flag and reports whether it is non-zero.
private fun Parcel.readParcelableBoolean(): Boolean {
    // Serves both as the presence-flag reader and as the decoder for Booleans stored as 1/0. Any
    // non-zero int counts as true, so a stored 2 also reads as true.
    return this.readInt() != 0
}
