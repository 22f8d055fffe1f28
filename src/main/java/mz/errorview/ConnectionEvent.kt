/*
 * Declares the events connection-error views emit, with TryAgain at the bottom of a chain of open
 * classes.
 */
package mz.errorview

/**
 * What the connection-error views report. The try-again tap is one event that the screens name in several ways
 * (TryAgain, Retry, RetryClick, RetryClicked, Output, Reconnected): each name is a type that [TryAgain] has, so every
 * screen's check sees the tap.
 */
sealed class ConnectionEvent {
    open class Reconnected : ConnectionEvent()
    open class RetryClicked : Reconnected()
    open class RetryClick : RetryClicked()
    open class Retry : RetryClick()
    open class Output : Retry()
    /**
     * One instance that passes an is-check for every class above it, from Output up to
     * Reconnected.
     */
    object TryAgain : Output()
    /**
     * Outside that chain, so no retry check matches it.
     */
    object Error : ConnectionEvent()
}
