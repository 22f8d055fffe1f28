/*
 * Lists looping animations by json asset. play forwards to MlAnimationView.playLoop, and
 * parcelling stores just the constant name, which valueOf turns back into the constant.
 */
package com.brasanor.mlapp.animation

import android.os.Parcel
import android.os.Parcelable

enum class MlLoopAnimationSource(override val json: String) : MlAnimationSource {
    LOADING(
        json = "loading.json"
    ),
    LOADING_SMALL(
        json = "loading_small.json"
    ),
    LOADING_BALANCE(
        json = "loading_balance.json"
    ),
    CLOCK_TICKING(
        json = "clock_ticking.json"
    );

    fun playView(view: MlAnimationView): Unit = view.playLoop(this)
    final override fun play(view: MlAnimationView) = playView(view)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MlLoopAnimationSource> {
        override fun createFromParcel(source: Parcel): MlLoopAnimationSource {
            // A null string fails at !! and an unknown name makes valueOf throw, so a constant
            // must keep its name while parcels may still hold it.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MlLoopAnimationSource?> {
            return arrayOfNulls(size)
        }
    }
}
