/*
 * Parcels a cashback configuration as a tree of nested objects. CashbackConfig holds an optional
 * Reward, a Reward holds an optional Modal and an optional button flag, and a Modal holds a list
 * of Options. Each Option is a string-to-string map plus a CashbackType. Each level writes its own
 * fields and then hands off to its children's writeToParcel. Each parcel constructor reads back in
 * that same order through the child's CREATOR, so a change to the field order on one side must be
 * made on the other too. Nullable children are preceded by a 0/1 presence int.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import mz.cashback.CashbackType

data class CashbackConfig(
    val reward: Reward? = null,
) : Parcelable {
    /**
     * The leading int is the presence marker written by writeToParcel. A 0 leaves reward null and
     * reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Reward.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reward == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Reward(
        val modal: Modal? = null,
        val showButton: Boolean? = null,
    ) : Parcelable {
        /**
         * Both fields start with a presence int, and showButton takes a second int for its value.
         * So null is written as 0, false as 1, 0 and true as 1, 1.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Modal.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * With modal null and showButton true, the parcel receives 0, 1, 1, and the constructor
         * must consume them in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (modal == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                modal.writeToParcel(parcel, flags)
            }
            if (showButton == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (showButton) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Reward> {
                override fun createFromParcel(parcel: Parcel): Reward {
                    return Reward(parcel)
                }

                override fun newArray(size: Int): Array<Reward?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Modal(
            val options: List<Option> = listOf()
        ) : Parcelable {
            /**
             * The count written first decides how many Options are read. A count of 0 gives an
             * empty list, and the list keeps the written order.
             */
            constructor(parcel: Parcel) : this(
                ArrayList<Option>().apply {
                    repeat(parcel.readInt()) {
                        add(Option.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            /**
             * An empty options list writes only the count 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(options.size)
                options.forEach { option ->
                    option.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Modal> {
                    override fun createFromParcel(parcel: Parcel): Modal {
                        return Modal(parcel)
                    }

                    override fun newArray(size: Int): Array<Modal?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class Option(
                val replace: Map<String, String> = mapOf(),
                val type: CashbackType = CashbackType.UNDEFINED
            ) : Parcelable {
                // Entries are taken as read from the parcel, without null checks
                @Suppress("UNCHECKED_CAST")
                constructor(parcel: Parcel) : this(
                    LinkedHashMap<String?, String?>().apply {
                        // LinkedHashMap keeps the pairs in the order they were written, key before
                        // value each time.
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>,
                    CashbackType.valueOf(parcel.readString()!!)
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(replace.size)
                    // Pairs are written in the map's iteration order, key then value, after the
                    // size that tells the reader how many to expect.
                    replace.forEach { k, v ->
                        parcel.writeString(k)
                        parcel.writeString(v)
                    }
                    // Writes the enum constant's name, which matches the valueOf lookup by name in
                    // the parcel constructor.
                    parcel.writeString(type.name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Option> {
                        override fun createFromParcel(parcel: Parcel): Option {
                            return Option(parcel)
                        }

                        override fun newArray(size: Int): Array<Option?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CashbackConfig> {
            override fun createFromParcel(parcel: Parcel): CashbackConfig {
                return CashbackConfig(parcel)
            }

            override fun newArray(size: Int): Array<CashbackConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
