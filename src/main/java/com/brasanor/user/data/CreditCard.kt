/*
 * Holds a stored payment card with its owner details, expiry and status flags. Gson maps it to
 * JSON by key name, and it can be passed as a Serializable or a Parcelable. Most fields are
 * nullable Int or Boolean, so writeToParcel puts a presence int before each of them, and
 * CreditCardCreator reads the same flag-then-value layout back in the same order. equals and
 * hashCode cover all fourteen properties, and isUsable turns the two status flags into a single
 * yes or no.
 */
package com.brasanor.user.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * errors is the only val; every other property can be reassigned. All of them feed hashCode, so
 * changing any var after the card is stored in a hash-based collection changes its hash.
 */
class CreditCard(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("errors")
    val errors: Int? = 0,
    @SerializedName("owner_name")
    var ownerName: String? = null,
    @SerializedName("government_id")
    var governmentId: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("expiration_month")
    var expirationMonth: Int? = 0,
    @SerializedName("expiration_year")
    var expirationYear: Int? = 0,
    @SerializedName("card_issuer")
    var cardIssuer: String? = null,
    @SerializedName("card_number")
    var cardNumber: String? = null,
    @SerializedName("is_default")
    var isDefault: Boolean? = false,
    @SerializedName("register_date")
    var registerDate: String? = null,
    @SerializedName("is_valid")
    var isValid: Boolean? = false,
    @SerializedName("is_deleted")
    var deleted: Boolean? = false,
    @SerializedName("is_expired")
    var isExpired: Boolean? = false
) : Serializable,
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        parcel.writeString(id)
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // errors is a val, so the null check above smart-casts it and no !! is needed here,
            // unlike the var fields below.
            parcel.writeInt(errors)
        }
        parcel.writeString(ownerName)
        parcel.writeString(governmentId)
        parcel.writeString(phoneNumber)
        if (expirationMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A var property cannot be smart-cast after a null check, hence the !!. For a month of
            // 12 the parcel gets 1 then 12; for null it gets just 0.
            parcel.writeInt(expirationMonth!!)
        }
        if (expirationYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expirationYear!!)
        }
        parcel.writeString(cardIssuer)
        parcel.writeString(cardNumber)
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean takes two ints: null writes 0, false writes 1 then 0, and true
            // writes 1 then 1.
            parcel.writeInt(if (isDefault == true) 1 else 0)
        }
        parcel.writeString(registerDate)
        if (isValid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isValid == true) 1 else 0)
        }
        if (deleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (deleted == true) 1 else 0)
        }
        if (isExpired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isExpired == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCard) return false

        if (id != other.id) return false
        if (errors != other.errors) return false
        if (ownerName != other.ownerName) return false
        if (governmentId != other.governmentId) return false
        if (phoneNumber != other.phoneNumber) return false
        if (expirationMonth != other.expirationMonth) return false
        if (expirationYear != other.expirationYear) return false
        if (cardIssuer != other.cardIssuer) return false
        if (cardNumber != other.cardNumber) return false
        if (isDefault != other.isDefault) return false
        if (registerDate != other.registerDate) return false
        if (isValid != other.isValid) return false
        if (deleted != other.deleted) return false
        if (isExpired != other.isExpired) return false

        return true
    }

    override fun hashCode(): Int {
        // Int and Boolean fields go through the same null-to-0 rule as the strings, each step
        // multiplying the running result by 31 before adding the next field's hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (errors?.hashCode() ?: 0)
        result = 31 * result + (ownerName?.hashCode() ?: 0)
        result = 31 * result + (governmentId?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (expirationMonth?.hashCode() ?: 0)
        result = 31 * result + (expirationYear?.hashCode() ?: 0)
        result = 31 * result + (cardIssuer?.hashCode() ?: 0)
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        result = 31 * result + (registerDate?.hashCode() ?: 0)
        result = 31 * result + (isValid?.hashCode() ?: 0)
        result = 31 * result + (deleted?.hashCode() ?: 0)
        result = 31 * result + (isExpired?.hashCode() ?: 0)
        return result
    }

    /**
     * A card counts only when isValid is exactly true and isExpired is exactly false. A null in
     * either flag gives false, so isValid = true with isExpired = null is not usable.
     */
    fun isUsable(): Boolean {
        return this.isValid == true && this.isExpired == false
    }

    override fun toString(): String {
        return "CreditCard(id=$id, errors=$errors, ownerName=$ownerName, governmentId=$governmentId, " +
            "phoneNumber=$phoneNumber, expirationMonth=$expirationMonth, expirationYear=$expirationYear, " +
            "cardIssuer=$cardIssuer, cardNumber=$cardNumber, isDefault=$isDefault, registerDate=$registerDate, " +
            "isValid=$isValid, deleted=$deleted, isExpired=$isExpired)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = CreditCardCreator()
    }

    class CreditCardCreator : Parcelable.Creator<CreditCard> {
        /**
         * Each nullable value is read as a flag and then, only if the flag is non-zero, as a
         * second int. Kotlin evaluates arguments left to right, so the reads consume the parcel in
         * the order writeToParcel wrote it. Skipping or reordering a single read would shift every
         * later field onto the wrong value.
         */
        override fun createFromParcel(parcel: Parcel): CreditCard {
            return CreditCard(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Supplies a null-filled array of the requested size for Parcelable array creation.
         */
        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
