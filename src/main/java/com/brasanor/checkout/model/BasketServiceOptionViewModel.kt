/*
 * Holds one service option offered for a basket item, with its wage compensation and supplier
 * details, so it can be passed between Android components either by Java serialization or as a
 * Parcel. The outer class and its two nested types each pair a writeToParcel with a Creator whose
 * createFromParcel reads the same fields in the same order. The outer writer hands off to the
 * nested writers, and the outer creator calls the nested CREATORs at the same points in the
 * stream. Nullable numeric, boolean and object fields travel as an int presence flag, followed by
 * the value only when the flag is 1.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class BasketServiceOptionViewModel(
    val id: Int?,
    val description: String?,
    val price: String?,
    val durationYears: Int?,
    val durationMonths: Int?,
    val durationDays: Int?,
    val selected: Boolean?,
    val wageCompensation: WageCompensation?,
    val supplier: Supplier?
) : Serializable, Parcelable {

    data class WageCompensation(
        val amount: Float,
        val percentage: Float
    ) : Serializable, Parcelable {

        companion object {

            @JvmField
            val CREATOR = WageCompensationCreator()
        }

        class WageCompensationCreator : Parcelable.Creator<WageCompensation> {
            override fun createFromParcel(parcel: Parcel): WageCompensation {
                // Reads amount and then percentage, the same order writeToParcel writes them;
                // reordering only one side would swap the two values silently.
                return WageCompensation(
                    amount = parcel.readFloat(),
                    percentage = parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<WageCompensation?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(this.amount)
            out.writeFloat(this.percentage)
        }
    }

    data class Supplier(
        val cnpj: String,
        val name: String,
        val trandingName: String
    ) : Serializable, Parcelable {

        companion object {

            @JvmField
            val CREATOR = SupplierCreator()
        }
        class SupplierCreator : Parcelable.Creator<Supplier> {
            override fun createFromParcel(parcel: Parcel): Supplier {
                // Reads cnpj, name and trandingName in exactly the order writeToParcel writes
                // them.
                return Supplier(
                    cnpj = parcel.readString(),
                    name = parcel.readString(),
                    trandingName = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Supplier?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(cnpj)
                writeString(name)
                writeString(trandingName)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = BasketServiceOptionViewModelCreator()
    }

    class BasketServiceOptionViewModelCreator : Parcelable.Creator<BasketServiceOptionViewModel> {
        override fun createFromParcel(parcel: Parcel): BasketServiceOptionViewModel {
            // Named arguments are evaluated in source order, so each read happens in the order
            // written here, which must match writeToParcel field by field. For id, the ints 1, 42
            // give 42, while a single 0 gives null and the next read already belongs to
            // description. For selected, 1, 1 gives true, 1, 0 gives false and 0 gives null.
            return BasketServiceOptionViewModel(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                description = parcel.readString(),
                price = parcel.readString(),
                durationYears = if (parcel.readInt() == 0) null else parcel.readInt(),
                durationMonths = if (parcel.readInt() == 0) null else parcel.readInt(),
                durationDays = if (parcel.readInt() == 0) null else parcel.readInt(),
                selected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                wageCompensation = if (parcel.readInt() == 0) null else WageCompensation.CREATOR.createFromParcel(parcel),
                supplier = if (parcel.readInt() == 0) null else Supplier.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketServiceOptionViewModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // Nullable fields are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // With id = 42 this writes 1 then 42; with id = null it writes only 0, which is what
            // createFromParcel expects.
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            writeString(this@BasketServiceOptionViewModel.description)
            writeString(this@BasketServiceOptionViewModel.price)
            if (durationYears == null) writeInt(0) else {
                writeInt(1)
                // The outer null check already holds, so this let always runs here and writes
                // exactly one int after the flag.
                durationYears?.let {
                    writeInt(durationYears)
                }
            }
            if (durationMonths == null) writeInt(0) else {
                writeInt(1)
                durationMonths?.let {
                    writeInt(durationMonths)
                }
            }
            if (durationDays == null) writeInt(0) else {
                writeInt(1)
                durationDays?.let {
                    writeInt(durationDays)
                }
            }
            if (selected == null) writeInt(0) else {
                writeInt(1)
                selected?.let {
                    // Parcel has no nullable Boolean, so the value is written as the int 1 or 0
                    // after the flag, and the reader treats any nonzero int as true.
                    writeInt(if (selected) 1 else 0)
                }
            }
            if (wageCompensation == null) writeInt(0) else {
                writeInt(1)
                // The nested fields follow the flag directly, with no length prefix, so the reader
                // depends on WageCompensation's fixed two-float layout.
                this@BasketServiceOptionViewModel.wageCompensation?.writeToParcel(this, flags)
            }
            if (supplier == null) writeInt(0) else {
                writeInt(1)
                // Supplier's three strings follow the flag and are read back by Supplier.CREATOR
                // at the same position.
                supplier?.writeToParcel(this, flags)
            }
        }
    }
}
