/*
 * Pairs a meta block and a Config with a mutable lastUpdateSuccess flag, and parcels them with the
 * same 0/1 presence-flag scheme that Config uses.
 */
package com.brasanor.config

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ConfigModel(

	@field:SerializedName("meta")
	val meta: Meta? = null,

	@field:SerializedName("config")
	val config: Config? = null,

	@field:SerializedName("lastUpdateSuccess")
	var lastUpdateSuccess: Boolean = false
) : Serializable, Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (meta == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			meta.writeToParcel(parcel, flags)
		}
		if (config == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			config.writeToParcel(parcel, flags)
		}
		// lastUpdateSuccess is non-null, so it is written as a bare 0/1 with no presence flag in
		// front of it.
		parcel.writeInt(if (lastUpdateSuccess) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Reads meta, then config, then the flag, matching writeToParcel. Config is rebuilt through
	 * Config.CREATOR, so any change to Config's parcel layout carries through to this class.
	 */
	private constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel),
		parcel.readInt() != 0
	)

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ConfigModel> {
			override fun createFromParcel(parcel: Parcel): ConfigModel {
				return ConfigModel(parcel)
			}

			override fun newArray(size: Int): Array<ConfigModel?> {
				return arrayOfNulls(size)
			}
		}
	}
}
