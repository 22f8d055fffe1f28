/*
 * Lists in-app destinations, each tied to a raw lowercase string. An entry is parcelled by its
 * constant name and restored by CREATOR through valueOf, while findByValue maps a raw string to an
 * entry.
 */
package com.brasanor.component.model

import android.os.Parcel
import android.os.Parcelable

enum class InAppValue(private val value: String) : Parcelable {
    CASH_IN_BB(value = "cash_in_bb"),
    CASH_IN_STORE(value = "cash_in_store"),
    EXTERNAL_INTEGRATION(value = "external_integration"),
    FAQ(value = "faq"),
    /**
     * The raw value differs from the constant name here, so a name lookup and a raw-value lookup
     * give different results for the same text.
     */
    MODULAR(value = "register_modules"),
    ONBOARD_WEB(value = "onboard_web"),
    ONBOARD(value = "onboard"),
    P2P_SEND(value = "p2p_send"),
    P2P_RECEIVE(value = "p2p_receive"),
    PAYMENT_BILL(value = "payment_bill"),
    PAYMENT_IN_STORE(value = "payment_in_store"),
    PERSONAL_CREDIT(value = "personal_credit"),
    PIX_HOME(value = "pix_home"),
    PIX_QR_CODE_PAYMENT(value = "pix_qr_code_payment"),
    PIX_QR_CODE_RECEIVE(value = "pix_qr_code_receive"),
    TIMELINE_FULL(value = "timeline_full"),
    TIMELINE_ITEM(value = "timeline_item"),
    UPDATE_APP(value = "update_app"),
    VALIDATE_DEVICE(value = "validate_device");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant name is written, not the raw value, because CREATOR restores the entry with
        // valueOf.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppValue> = object : Parcelable.Creator<InAppValue> {
            override fun createFromParcel(parcel: Parcel): InAppValue {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<InAppValue?> {
                return arrayOfNulls(size)
            }
        }

        // Looks up the entry by its raw value, or null when none matches
        fun findByValue(value: String?): InAppValue? {
            // Scans every entry with an exact, case-sensitive match, so "pix_home" gives PIX_HOME
            // and "PIX_HOME" gives null.
            return values().firstOrNull { it.value == value }
        }
    }
}
