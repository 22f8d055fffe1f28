package mz.selfie

object Selfie {
    sealed class Command {
        object TakePicture : Command()
        object TakeAgain : Command()
        /** The photo taken, JPEG in Base64. */
        data class Confirm(val photo: String) : Command()
        object Back : Command()
    }
}
