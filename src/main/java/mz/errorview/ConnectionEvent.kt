package mz.errorview

/** What the connection-error views report: the user asked to try again, or the connection is back. */
sealed class ConnectionEvent {
    object TryAgain : ConnectionEvent()
    object Retry : ConnectionEvent()
    object RetryClick : ConnectionEvent()
    object RetryClicked : ConnectionEvent()
    object Output : ConnectionEvent()
    object Reconnected : ConnectionEvent()
    object Error : ConnectionEvent()
}
