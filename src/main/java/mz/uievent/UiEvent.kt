package mz.uievent

/** What a product of the seller's list reports to its page. */
sealed class UiEvent {
    /** A product was opened. */
    data class Opened(val productId: String) : UiEvent()
    /** A product could not be opened. */
    data class Error(val productId: String?) : UiEvent()
}
