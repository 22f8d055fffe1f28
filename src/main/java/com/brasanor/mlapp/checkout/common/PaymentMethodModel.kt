/*
 * Defines the payment options a checkout can carry as one sealed family, each of which can be
 * passed through an Android Parcel. Every subtype writes its fields into the Parcel in a fixed
 * order and reads them back in that same order through its CREATOR. The base type holds only the
 * id, the installment list and a type string. The subtypes override those properties and add their
 * own nullable fields. Nullable lists and nullable Ints go on the wire as a presence flag and then
 * the value, so null and empty lists stay distinct after a round trip.
 */
package com.brasanor.mlapp.checkout.common

import android.os.Parcel
import android.os.Parcelable
import shared.installment.Installment

/**
 * The class is sealed, so every subtype is declared below, and a when over it can be exhaustive
 * without an else branch. The subtypes override the open properties and also pass the same values
 * to this constructor, so base and subtype getters agree. The private name only receives a
 * non-null value from PixModel.
 */
sealed class PaymentMethodModel(
    open val paymentMethodId: String,
    open val installments: List<Installment>? = null,
    @Suppress("UNUSED") private val name: String? = null,
    @Suppress("UNUSED") open val paymentMethodType: String? = null
) : Parcelable {

    /**
     * On the wire this subtype writes the id, four nullable strings, the installment block and the
     * type string last. Any field added here must be written and read at the same position in both
     * writeToParcel and createFromParcel.
     */
    data class MagaluPayModel(
        override val paymentMethodId: String,
        val inUseAmount: String? = null,
        val name: String? = null,
        val totalCreditAmount: String? = null,
        val remainingAmount: String? = null,
        override val installments: List<Installment>? = null,
        override val paymentMethodType: String? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<MagaluPayModel> = MagaluPayModelCreator()
        }

        @Suppress("UNUSED")
        class MagaluPayModelCreator : Parcelable.Creator<MagaluPayModel> {
            /**
             * Parcel fields have no names, so the reads must follow writeToParcel's order exactly.
             * Swapping two reads would put values into the wrong fields, or desynchronize every
             * read that follows. The !! holds for parcels written by writeToParcel, which always
             * writes a string because paymentMethodId is non-null.
             */
            override fun createFromParcel(parcel: Parcel): MagaluPayModel = MagaluPayModel(
                paymentMethodId = parcel.readString()!!,
                inUseAmount = parcel.readString(),
                name = parcel.readString(),
                totalCreditAmount = parcel.readString(),
                remainingAmount = parcel.readString(),
                installments = when (parcel.readInt()) {
                    // Only a zero flag means null. Any other value is treated as present and
                    // followed by a size. For an empty list the writer emits 1 then 0, so it reads
                    // back as an empty ArrayList rather than null.
                    0 -> null
                    else -> {
                        // The size is read before any item, so the loop knows how many serialized
                        // objects follow. For example, the ints 1 and 2 lead to exactly two
                        // readSerializable calls.
                        val size = parcel.readInt()
                        // The size is used as the initial capacity, so no resizing happens during
                        // the loop. ArrayList rejects a negative capacity with
                        // IllegalArgumentException.
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                // The cast depends on writeToParcel writing only Installment
                                // objects at this position. Any other object here throws
                                // ClassCastException.
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                },
                paymentMethodType = parcel.readString()
            )

            /**
             * Required by Parcelable.Creator for typed arrays. All slots start null and are filled
             * by the caller.
             */
            override fun newArray(size: Int): Array<MagaluPayModel?> = arrayOfNulls(size)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The order here is the contract createFromParcel depends on: id, inUseAmount, name,
         * totalCreditAmount, remainingAmount, installments, then paymentMethodType.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            out.writeString(inUseAmount)
            out.writeString(name)
            out.writeString(totalCreditAmount)
            out.writeString(remainingAmount)
            // Presence flag, then the size and each item
            when (installments) {
                // A null list costs one int and writes no size. The reader returns null for it.
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    // Each item goes through Java serialization, so Installment must be
                    // Serializable for this write to succeed.
                    installments.forEach { out.writeSerializable(it) }
                }
            }
            // The type is written after the installment block, so the reader can only reach it
            // after consuming the flag, the size and every item.
            out.writeString(paymentMethodType)
        }
    }

    /**
     * Uses the same field layout and order as the model above, with its own creator. The two must
     * be kept in step only if that shared layout is intended to stay.
     */
    data class ValeCompraModel(
        override val paymentMethodId: String,
        val inUseAmount: String? = null,
        val name: String? = null,
        val totalCreditAmount: String? = null,
        val remainingAmount: String? = null,
        override val installments: List<Installment>? = null,
        override val paymentMethodType: String? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<ValeCompraModel> = ValeCompraModelCreator()
        }

        @Suppress("UNUSED")
        class ValeCompraModelCreator : Parcelable.Creator<ValeCompraModel> {
            override fun createFromParcel(parcel: Parcel): ValeCompraModel = ValeCompraModel(
                paymentMethodId = parcel.readString()!!,
                inUseAmount = parcel.readString(),
                name = parcel.readString(),
                totalCreditAmount = parcel.readString(),
                remainingAmount = parcel.readString(),
                installments = when (parcel.readInt()) {
                    // As elsewhere, a zero flag gives null and any other flag gives a list.
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                // Throws ClassCastException if the serialized object at this
                                // position is not an Installment.
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                },
                paymentMethodType = parcel.readString()
            )

            override fun newArray(size: Int): Array<ValeCompraModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            out.writeString(inUseAmount)
            out.writeString(name)
            out.writeString(totalCreditAmount)
            out.writeString(remainingAmount)
            // Writes a flag of 0 for null. Otherwise it writes 1, the size and each item, matching
            // the read branch in the creator.
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
            out.writeString(paymentMethodType)
        }
    }

    /**
     * The installment block comes right after the id here, before disclaimer, name and type. This
     * differs from the models above, so their read code cannot be reused for this one.
     */
    data class BankSlipModel(
        override val paymentMethodId: String,
        override val installments: List<Installment>? = null,
        val disclaimer: String? = null,
        val name: String? = null,
        override val paymentMethodType: String? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<BankSlipModel> = BankSlipModelCreator()
        }

        @Suppress("UNUSED")
        class BankSlipModelCreator : Parcelable.Creator<BankSlipModel> {
            /**
             * Reads the id, then the installment block, then disclaimer, name and type, mirroring
             * writeToParcel below.
             */
            override fun createFromParcel(parcel: Parcel): BankSlipModel = BankSlipModel(
                paymentMethodId = parcel.readString()!!,
                installments = when (parcel.readInt()) {
                    // A zero flag produces null without reading a size.
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                },
                disclaimer = parcel.readString(),
                name = parcel.readString(),
                paymentMethodType = parcel.readString()
            )

            override fun newArray(size: Int): Array<BankSlipModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * This write order must match the creator: id, installments, disclaimer, name, type.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            // With two installments, this writes the ints 1 and 2 followed by two serialized
            // objects. With null, it writes a single 0.
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
            out.writeString(disclaimer)
            out.writeString(name)
            out.writeString(paymentMethodType)
        }
    }

    /**
     * Has the same layout as the model above, but passes its name to the base constructor where
     * the other subtypes pass null.
     */
    data class PixModel(
        override val paymentMethodId: String,
        override val installments: List<Installment>? = null,
        val disclaimer: String? = null,
        val name: String? = null,
        override val paymentMethodType: String? = null
    ) : PaymentMethodModel(paymentMethodId, installments, name, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<PixModel> = PixModelCreator()
        }

        @Suppress("UNUSED")
        class PixModelCreator : Parcelable.Creator<PixModel> {
            /**
             * The reads follow the write order in writeToParcel: id, installments, disclaimer,
             * name, type.
             */
            override fun createFromParcel(parcel: Parcel): PixModel = PixModel(
                paymentMethodId = parcel.readString()!!,
                installments = when (parcel.readInt()) {
                    // A zero flag means the list was null when written.
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                },
                disclaimer = parcel.readString(),
                name = parcel.readString(),
                paymentMethodType = parcel.readString()
            )

            override fun newArray(size: Int): Array<PixModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
            out.writeString(disclaimer)
            out.writeString(name)
            out.writeString(paymentMethodType)
        }
    }

    /**
     * The installment block is the last thing written, after cardIssuer, credential and the type
     * string.
     */
    data class SamsungPayModel(
        override val paymentMethodId: String,
        val cardIssuer: String? = null,
        val credential: String? = null,
        override val paymentMethodType: String? = null,
        override val installments: List<Installment>? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<SamsungPayModel> = SamsungPayModelCreator()
        }

        @Suppress("UNUSED")
        class SamsungPayModelCreator : Parcelable.Creator<SamsungPayModel> {
            /**
             * Reads the three strings after the id, then the type, then the installment block
             * last.
             */
            override fun createFromParcel(parcel: Parcel): SamsungPayModel = SamsungPayModel(
                paymentMethodId = parcel.readString()!!,
                cardIssuer = parcel.readString(),
                credential = parcel.readString(),
                paymentMethodType = parcel.readString(),
                installments = when (parcel.readInt()) {
                    // Because the installments come last, a corrupt size here does not shift any
                    // other field of this object.
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<SamsungPayModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * The write order must stay id, cardIssuer, credential, paymentMethodType, installments to
         * match the creator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            out.writeString(cardIssuer)
            out.writeString(credential)
            out.writeString(paymentMethodType)
            // Writes only a 0 for null. Otherwise it writes 1, the count and each serialized item.
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
        }
    }

    data class GooglePayModel @JvmOverloads constructor(
        override val paymentMethodId: String,
        val token: String? = null,
        val cardIssuer: String? = null,
        override val paymentMethodType: String? = null,
        override val installments: List<Installment>? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<GooglePayModel> = GooglePayModelCreator()
        }

        @Suppress("UNUSED")
        class GooglePayModelCreator : Parcelable.Creator<GooglePayModel> {
            /**
             * Mirrors writeToParcel: id, token, cardIssuer, type, then the installment block.
             */
            override fun createFromParcel(parcel: Parcel): GooglePayModel = GooglePayModel(
                paymentMethodId = parcel.readString()!!,
                token = parcel.readString(),
                cardIssuer = parcel.readString(),
                paymentMethodType = parcel.readString(),
                installments = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<GooglePayModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Every string may be null, since Parcel.writeString accepts null and readString returns
         * it. Only the id is expected to be non-null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            out.writeString(token)
            out.writeString(cardIssuer)
            out.writeString(paymentMethodType)
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
        }
    }

    /**
     * The only nullable Int here is codeSize. It uses the same presence flag as the list, while
     * the expiry fields are strings.
     */
    data class SavedCardModel @JvmOverloads constructor(
        override val paymentMethodId: String,
        val cardId: String? = null,
        val ownerName: String? = null,
        val expirationMonth: String? = null,
        val expirationYear: String? = null,
        val cardNumber: String? = null,
        val verifierDigits: String? = null,
        val codeType: String? = null,
        val codeSize: Int? = null,
        val securityMessage: String? = null,
        override val installments: List<Installment>? = null,
        override val paymentMethodType: String? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<SavedCardModel> = SavedCardModelCreator()
        }

        @Suppress("UNUSED")
        class SavedCardModelCreator : Parcelable.Creator<SavedCardModel> {
            /**
             * There are ten reads before the installment block, so a missing or extra read in this
             * chain would misplace codeSize, securityMessage and everything after them.
             */
            override fun createFromParcel(parcel: Parcel): SavedCardModel = SavedCardModel(
                paymentMethodId = parcel.readString()!!,
                cardId = parcel.readString(),
                ownerName = parcel.readString(),
                expirationMonth = parcel.readString(),
                expirationYear = parcel.readString(),
                cardNumber = parcel.readString(),
                verifierDigits = parcel.readString(),
                codeType = parcel.readString(),
                codeSize = when (parcel.readInt()) {
                    // A zero flag yields null and consumes no value int. Otherwise the next int is
                    // the code size, so a size of 3 travels as 1 followed by 3.
                    0 -> null
                    else -> parcel.readInt()
                },
                securityMessage = parcel.readString(),
                installments = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                },
                paymentMethodType = parcel.readString()
            )

            override fun newArray(size: Int): Array<SavedCardModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Field order on the wire: id, seven strings, the codeSize flag and value,
         * securityMessage, installments, type.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            out.writeString(cardId)
            out.writeString(ownerName)
            out.writeString(expirationMonth)
            out.writeString(expirationYear)
            out.writeString(cardNumber)
            out.writeString(verifierDigits)
            out.writeString(codeType)
            // Needed because Parcel has no nullable-int write. Writing the Int directly would
            // leave no way to tell null apart from a real number.
            when (codeSize) {
                null -> out.writeInt(0)
                else -> {
                    // Writing 1 and then the value lets a legitimate codeSize of 0 survive, since
                    // the flag, not the value, marks presence.
                    out.writeInt(1)
                    out.writeInt(codeSize)
                }
            }
            out.writeString(securityMessage)
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
            out.writeString(paymentMethodType)
        }
    }

    /**
     * The expiration month and year are Int? here, each sent with its own presence flag. That
     * gives this model four flagged blocks in total.
     */
    data class OpenCardModel @JvmOverloads constructor(
        override val paymentMethodId: String,
        val ownerName: String? = null,
        val cardNumber: String? = null,
        val expirationMonth: Int? = null,
        val expirationYear: Int? = null,
        val cardIssuer: String? = null,
        val verifierDigits: String? = null,
        val codeType: String? = null,
        val codeSize: Int? = null,
        val securityMessage: String? = null,
        override val paymentMethodType: String? = null,
        override val installments: List<Installment>? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<OpenCardModel> = OpenCardModelCreator()
        }

        @Suppress("UNUSED")
        class OpenCardModelCreator : Parcelable.Creator<OpenCardModel> {
            /**
             * The reads mirror writeToParcel's order, including the three flagged Ints and the
             * trailing installment block.
             */
            override fun createFromParcel(parcel: Parcel): OpenCardModel = OpenCardModel(
                paymentMethodId = parcel.readString()!!,
                ownerName = parcel.readString(),
                cardNumber = parcel.readString(),
                expirationMonth = when (parcel.readInt()) {
                    // A month of 0 written by the writer still reads back as 0, because only the
                    // preceding flag decides null.
                    0 -> null
                    else -> parcel.readInt()
                },
                expirationYear = when (parcel.readInt()) {
                    // The year uses its own flag, so a null year with a present month travels as
                    // 1, month, 0.
                    0 -> null
                    else -> parcel.readInt()
                },
                cardIssuer = parcel.readString(),
                verifierDigits = parcel.readString(),
                codeType = parcel.readString(),
                codeSize = when (parcel.readInt()) {
                    // The same flagged pattern as the expiry fields. It must stay between codeType
                    // and securityMessage to match the writer.
                    0 -> null
                    else -> parcel.readInt()
                },
                securityMessage = parcel.readString(),
                paymentMethodType = parcel.readString(),
                installments = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<OpenCardModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Order: id, ownerName, cardNumber, month block, year block, cardIssuer, verifierDigits,
         * codeType, codeSize block, securityMessage, type, installments.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            out.writeString(ownerName)
            out.writeString(cardNumber)
            // For example, month 7 writes the ints 1 and 7, while a null month writes only 0.
            when (expirationMonth) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(expirationMonth)
                }
            }
            // The year is written immediately after the month block. Reordering these two would
            // swap them on read, because both are plain ints.
            when (expirationYear) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(expirationYear)
                }
            }
            out.writeString(cardIssuer)
            out.writeString(verifierDigits)
            out.writeString(codeType)
            when (codeSize) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(codeSize)
                }
            }
            out.writeString(securityMessage)
            out.writeString(paymentMethodType)
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
        }
    }

    /**
     * On the wire: id, type, encryptedData, name, paymentMethodType, then the installment block
     * last.
     */
    data class AvailableCreditCardModel @JvmOverloads constructor(
        override val paymentMethodId: String,
        val type: String? = null,
        val encryptedData: String? = null,
        val name: String? = null,
        override val paymentMethodType: String? = null,
        override val installments: List<Installment>? = null
    ) : PaymentMethodModel(paymentMethodId, installments, null, paymentMethodType) {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            val CREATOR: Parcelable.Creator<AvailableCreditCardModel> = AvailableCreditCardModelCreator()
        }

        @Suppress("UNUSED")
        class AvailableCreditCardModelCreator : Parcelable.Creator<AvailableCreditCardModel> {
            /**
             * Mirrors the writer: four strings after the id, then the flagged installment list.
             */
            override fun createFromParcel(parcel: Parcel): AvailableCreditCardModel = AvailableCreditCardModel(
                paymentMethodId = parcel.readString()!!,
                type = parcel.readString(),
                encryptedData = parcel.readString(),
                name = parcel.readString(),
                paymentMethodType = parcel.readString(),
                installments = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<Installment>(size).apply {
                            repeat(size) {
                                this.add(parcel.readSerializable() as Installment)
                            }
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<AvailableCreditCardModel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * Any change to this sequence must be repeated in createFromParcel, or older and newer
         * reads will misalign.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethodId)
            out.writeString(type)
            out.writeString(encryptedData)
            out.writeString(name)
            out.writeString(paymentMethodType)
            // Writes a flag of 0 for null. Otherwise it writes 1, the size and each item, matching
            // the read branch of this model's creator.
            when (installments) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(installments.size)
                    installments.forEach { out.writeSerializable(it) }
                }
            }
        }
    }
}
