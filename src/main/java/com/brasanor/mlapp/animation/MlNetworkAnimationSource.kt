/*
 * Wraps an optional json value for an animation played through MlAnimationView.playNetwork.
 * Because this is a data class, two sources are equal when their json matches.
 */
package com.brasanor.mlapp.animation

import android.os.Parcel
import android.os.Parcelable

data class MlNetworkAnimationSource(override val json: String?) : MlAnimationSource {
    override fun play(view: MlAnimationView) = view.playNetwork(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so a null json survives the
        // round trip.
        dest.writeString(json)
    }

    companion object CREATOR : Parcelable.Creator<MlNetworkAnimationSource> {
        override fun createFromParcel(source: Parcel): MlNetworkAnimationSource {
            return MlNetworkAnimationSource(source.readString())
        }

        override fun newArray(size: Int): Array<MlNetworkAnimationSource?> {
            return arrayOfNulls(size)
        }
    }
}
