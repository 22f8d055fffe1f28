/*
 * Pairs each enter-loop-exit animation's json asset with a Frame that splits it into three frame
 * ranges, and hands playback to MlAnimationView.playEnterLoopExit. The enum is parcelled by
 * constant name only. A restored value therefore gets its Frame from the constant, not from the
 * parcel. Frame parcels its own six ints when it is sent on its own.
 */
package com.brasanor.mlapp.animation

import android.os.Parcel
import android.os.Parcelable
import mz.animation.AnimationResult

enum class MlEnterLoopExitAnimationSource(override val json: String, val frame: Frame): MlAnimationSource {

    ONBOARDING_ACCOUNT_CREATION(
        json = "onboarding_account_creation.json",
        frame = Frame(
            enterStart = 0,
            enterEnd = 30,
            loopStart = 30,
            loopEnd = 50,
            exitStart = 50,
            exitEnd = 110
        )
    ),

    PIX_AIRPLANE(
        json = "pix_airplane.json",
        frame = Frame(
            enterStart = 0,
            enterEnd = 259,
            loopStart = 259,
            loopEnd = 574,
            exitStart = 574,
            exitEnd = 650
        )
    );

    /**
     * In both constants each range starts where the previous one ends. For example, PIX_AIRPLANE
     * enters over 0–259, loops over 259–574 and exits over 574–650.
     */
    data class Frame(

        val enterStart: Int,
        val enterEnd: Int,
        val loopStart: Int,
        val loopEnd: Int,
        val exitStart: Int,
        val exitEnd: Int

    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order here must match the read order in createFromParcel, which passes the
            // ints by position to the constructor.
            with(dest) {
                writeInt(enterStart)
                writeInt(enterEnd)
                writeInt(loopStart)
                writeInt(loopEnd)
                writeInt(exitStart)
                writeInt(exitEnd)
            }
        }

        companion object CREATOR : Parcelable.Creator<Frame> {
            override fun createFromParcel(source: Parcel): Frame {
                return Frame(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Frame?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun play(view: MlAnimationView): AnimationResult {
        return view.playEnterLoopExit(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so renaming a constant stops older parcels from restoring,
        // because valueOf throws on an unknown name.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MlEnterLoopExitAnimationSource> {
        override fun createFromParcel(source: Parcel): MlEnterLoopExitAnimationSource {
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MlEnterLoopExitAnimationSource?> {
            return arrayOfNulls(size)
        }
    }
}
