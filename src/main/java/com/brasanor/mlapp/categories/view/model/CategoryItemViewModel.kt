/*
 * Carries one category item for display, with Gson field names set by SerializedName, and is made
 * Parcelable by hand. The optional fields are handled two ways: iconUrl and worldSource are
 * written as nullable strings, while action and isFeature each go after an int flag, 0 for null
 * and 1 for present, which createFromParcel checks before it reads the value.
 */
package com.brasanor.mlapp.categories.view.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import shared.category.Action
import com.google.gson.annotations.SerializedName

data class CategoryItemViewModel constructor(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String,
    @SerializedName("iconUrl") val iconUrl: String? = null,
    @SerializedName("action") val action: Action? = null,
    @SerializedName("worldSource") val worldSource: String? = null,
    @SerializedName("feature") val isFeature: Boolean? = null
) : Parcelable, Serializable {

  class CategoryItemViewModelCreator : Parcelable.Creator<CategoryItemViewModel> {

    override fun createFromParcel(parcel: Parcel): CategoryItemViewModel {
      // Arguments are evaluated left to right, so the reads match writeToParcel's order.
      return CategoryItemViewModel(parcel.readString()!!, parcel.readString()!!,
          parcel.readString(),
          if (parcel.readInt() == 0) null else Action.valueOf(parcel.readString()!!),
          parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<CategoryItemViewModel?> {
      return arrayOfNulls(size)
    }

  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(id)
      writeString(label)
      writeString(iconUrl)

      action?.let { action ->
        writeInt(1)
        writeString(action.name)
      } ?: writeInt(0)

      writeString(worldSource)

      isFeature?.let { isFeature ->
        writeInt(1)
        // For example, isFeature = false writes 1 then 0 and reads back as false, while null
        // writes only 0.
        writeInt(if (isFeature) 1 else 0)
      } ?: writeInt(0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CategoryItemViewModel> = CategoryItemViewModelCreator()
  }
}
