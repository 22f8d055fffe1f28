/*
 * Describes a discount by amount, type and description, with an optional color, price and
 * installment option. Parceling delegates to DiscountType and InstallmentOption for their parts.
 * The nullable price and installment option are each preceded by an int presence flag.
 * DiscountCreator reads every part back in the order writeToParcel wrote it.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Discount(
    val amount: Float,
    val type: DiscountType,
    val description: String,
    val color: String?,
    val price: Float?,
    val installmentOptions: InstallmentOption?
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(amount)
        // The type writes its own record here, and DiscountCreator reads it back through
        // DiscountType.CREATOR at this same position.
        type.writeToParcel(out, flags)
        out.writeString(description)
        out.writeString(color)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(price)
        }
        // Flag 0 means no installment data follows. Flag 1 means InstallmentOption's own record
        // follows, read by its CREATOR.
        if (installmentOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            installmentOptions.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = DiscountCreator()
    }

    class DiscountCreator : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount {
            val amount = parcel.readFloat()
            val type = DiscountType.CREATOR.createFromParcel(parcel)
            // A null string read back becomes empty text, because description is non-null.
            val description = parcel.readString() ?: ""
            val color = parcel.readString()
            val price = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            }
            val installmentOptions = if (parcel.readInt() == 0) {
                null
            } else {
                InstallmentOption.CREATOR.createFromParcel(parcel)
            }
            return Discount(
                amount = amount,
                type = type,
                description = description,
                color = color,
                price = price,
                installmentOptions = installmentOptions
            )
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns amount exactly as constructed, with no conversion by type.
     */
    fun getAmountValue(): Float {
        return this.amount
    }

    fun getDiscountType(): DiscountType {
        return this.type
    }
}
