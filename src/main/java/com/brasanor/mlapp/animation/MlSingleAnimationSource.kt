/*
 * Lists one-shot animations by json asset. play goes through playView to
 * MlAnimationView.playSingle, and the enum parcels only its constant name.
 */
package com.brasanor.mlapp.animation

import android.os.Parcel
import android.os.Parcelable

enum class MlSingleAnimationSource(
    override val json: String
) : MlAnimationSource {

    ONBOARDING_PHONE_NUMBER_VALIDATION(
        json = "onboarding_phone_number_validation.json"
    ),
    ONBOARDING_HELP_INTRODUCTION(
        json = "onboarding_help_introduction.json"
    ),
    ONBOARDING_ACCOUNT_CREATED(
        json = "onboarding_account_created.json"
    );

    fun playView(view: MlAnimationView): Unit = view.playSingle(this)
    /**
     * This is final so that no constant body can override play and bypass playView.
     */
    final override fun play(view: MlAnimationView) = playView(view)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MlSingleAnimationSource> {
        override fun createFromParcel(source: Parcel): MlSingleAnimationSource {
            // Restoring works only if the stored name matches a current constant, because valueOf
            // throws otherwise.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MlSingleAnimationSource?> {
            return arrayOfNulls(size)
        }
    }
}
