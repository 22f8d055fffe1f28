/*
 * The presenter reads ids from messageRequests, passes its stream of states to bindState, and
 * keeps the Disposable it gets back.
 */
package mz.message

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/** The message screen as its presenter sees it. */
interface MessageContract {
    val state: MessageState

    /** The ids of the messages to show. */
    fun messageRequests(): Observable<String>

    /** Renders the presenter's states. */
    fun bindState(): Function<Observable<MessageState>, Disposable>
}
