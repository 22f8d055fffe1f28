/*
 * Camera commands that double as selfie events. TakeAgain is also Retake, Back is also Back, and
 * Confirm is PhotoReady, reporting its Base64 photo as path.
 */
package mz.selfie

import mz.selfieevents.SelfieEvent

object Selfie {
    /** The camera component's commands, which the selfie step reads as its SelfieEvents. */
    sealed class Command : SelfieEvent {
        object TakePicture : Command()
        object TakeAgain : Command(), SelfieEvent.Retake
        /** The photo taken, JPEG in Base64. */
        data class Confirm(val photo: String) : Command(), SelfieEvent.PhotoReady {
            override val path: String? get() = photo
        }
        object Back : Command(), SelfieEvent.Back
    }
}
