/*
 * Holds the remote configuration that Gson reads from JSON by each field's SerializedName key.
 * Every field is nullable and defaults to null, so a missing key stays null. The class can be sent
 * as a Java Serializable or through an Android Parcel. For the Parcel path, writeToParcel and the
 * private Parcel constructor are a hand-kept pair that must handle the same values in the same
 * order. Nested objects are written inline with their own writeToParcel and read back through
 * their CREATOR.
 */
package com.brasanor.config

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.theme.model.ThemePayload
import com.brasanor.updater.WarningApp
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class Config(

	@field:SerializedName("customer_profile_items")
	val customerProfile: CustomerProfileItems? = null,

	@field:SerializedName("sos")
	val sos: CallForHelp? = null,

	@field:SerializedName("temp_pickup_store")
	val tempPickupStore: Boolean? = null,

	@field:SerializedName("black_favorites")
	val blackFavorites: BlackFavorites? = null,

	@field:SerializedName("basket_item_max_quantity")
	val basketItemMaxQuantity: Int? = null,

	@field:SerializedName("bankslip_payment_enabled")
	val bankslipPaymentEnabled: Boolean? = null,

	@field:SerializedName("home_promotional_enabled")
	val homePromotionalEnabled: Boolean? = null,

	@field:SerializedName("coupon_enabled_v2")
	val couponEnabledV2: Boolean? = null,

	@field:SerializedName("order_history_enabled")
	val orderHistoryEnabled: Boolean? = null,

	@field:SerializedName("credit_cards")
	val creditCards: List<CreditCardsItem?>? = null,

	@field:SerializedName("themes")
	val themes: HashMap<String, ThemePayload?>? = null,

	@field:SerializedName("coupon_enabled")
	val couponEnabled: Boolean? = null,

	@field:SerializedName("free_freight_promotion_enabled")
	val freeFreightPromotionEnabled: Boolean? = null,

	@field:SerializedName("temp_sac")
	val tempSac: Boolean? = null,

	@field:SerializedName("sac_schedule")
	val sacSchedule: String? = null,

	@field:SerializedName("sac_phone_number")
	val sacPhoneNumber: String? = null,

	@field:SerializedName("warning")
	val warningApp: WarningApp? = null,

	@field:SerializedName("call_center_schedule")
	val callCenterSchedule: String? = null
) : Serializable, Parcelable {
	// Writes the fields in declaration order. Any reordering here must be matched in the Parcel
	// constructor, because the reader has no field names and would misread every later value. For
	// example, tempPickupStore = true writes 1 then 1, while null writes a single 0.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nullable value is preceded by a 0/1 presence flag.
		if (customerProfile == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The value is written inline with no class name, so the reader must call
			// CustomerProfileItems.CREATOR directly rather than readParcelable.
			customerProfile.writeToParcel(parcel, flags)
		}
		if (sos == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			sos.writeToParcel(parcel, flags)
		}
		if (tempPickupStore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (tempPickupStore) 1 else 0)
		}
		if (blackFavorites == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			blackFavorites.writeToParcel(parcel, flags)
		}
		if (basketItemMaxQuantity == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(basketItemMaxQuantity)
		}
		if (bankslipPaymentEnabled == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (bankslipPaymentEnabled) 1 else 0)
		}
		if (homePromotionalEnabled == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (homePromotionalEnabled) 1 else 0)
		}
		if (couponEnabledV2 == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (couponEnabledV2) 1 else 0)
		}
		if (orderHistoryEnabled == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (orderHistoryEnabled) 1 else 0)
		}
		if (creditCards == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count comes first so the reader knows how many entries follow, and each entry
			// carries its own presence flag. A list [null, card] writes 1, 2, 0, 1 and then the
			// card's description.
			parcel.writeInt(creditCards.size)
			creditCards.forEach {
				if (it == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
		if (themes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(themes.size)
			themes.forEach {
				// Map values go through writeParcelable, which records the value's class name and
				// encodes a null value itself, so no separate flag is written per entry.
				parcel.writeString(it.key)
				parcel.writeParcelable(it.value, flags)
			}
		}
		if (couponEnabled == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (couponEnabled) 1 else 0)
		}
		if (freeFreightPromotionEnabled == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (freeFreightPromotionEnabled) 1 else 0)
		}
		if (tempSac == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (tempSac) 1 else 0)
		}
		// writeString and writeParcelable encode null themselves, so these last four fields are
		// written without the 0/1 flag used above.
		parcel.writeString(sacSchedule)
		parcel.writeString(sacPhoneNumber)
		parcel.writeParcelable(warningApp, flags)
		parcel.writeString(callCenterSchedule)
	}

	override fun describeContents(): Int {
		return 0
	}

	// Arguments are evaluated left to right, so each parcel.readInt() check consumes its presence
	// flag before the value behind it is read, mirroring writeToParcel step for step.
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else CustomerProfileItems.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<CallForHelp>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcelableCreator<BlackFavorites>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else ArrayList<CreditCardsItem?>().also { list ->
			repeat(parcel.readInt()) {
				list.add(if (parcel.readInt() == 0) null else CreditCardsItem.CREATOR.createFromParcel(parcel))
			}
		},
		if (parcel.readInt() == 0) null else HashMap<String, ThemePayload?>().also { map ->
			repeat(parcel.readInt()) {
				// readParcelable needs a class loader to find the value's class by the name that
				// writeToParcel stored; the loader of Config is used here.
				map[parcel.readString()!!] = parcel.readParcelable(Config::class.java.classLoader)
			}
		},
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		parcel.readParcelable(Config::class.java.classLoader),
		parcel.readString()
	)

	companion object {
		// JvmField exposes CREATOR as a static field, which is where Android looks for it when
		// rebuilding a Config from a Parcel.
		@JvmField
		val CREATOR = object : Parcelable.Creator<Config> {
			override fun createFromParcel(parcel: Parcel): Config {
				return Config(parcel)
			}

			override fun newArray(size: Int): Array<Config?> {
				return arrayOfNulls(size)
			}
		}
	}
}
