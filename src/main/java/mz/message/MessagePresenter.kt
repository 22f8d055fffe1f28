/*
 * Turns each requested id into a stream of screen states: loading first, then either the message
 * or the error.
 */
package mz.message

import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Finds each requested message in the inbox, fetching the inbox first when the message isn't there yet (a push
 * that has just arrived); a message the inbox doesn't hold is an error.
 */
class MessagePresenter @Inject constructor(private val inbox: Inbox = MessageCenter.shared().inbox) {

    private val disposables = CompositeDisposable()

    fun attach(view: MessageContract) {
        // switchMap drops the lookup for an earlier id as soon as a new id arrives, so only the
        // latest request's states reach the screen.
        val states = view.messageRequests().switchMap { id ->
            message(id).toObservable()
                .map { MessageState(message = it) }
                .onErrorReturn { MessageState(error = it) }
                .startWith(MessageState(loading = true))
        }
        // Errors were turned into states above, so the stream given to the view never ends on a
        // failed lookup.
        disposables.add(view.bindState().apply(states))
    }

    fun detach() = disposables.clear()

    /**
     * A message already in the inbox is returned at once; otherwise the inbox is fetched and the
     * id is looked up again inside the callback.
     */
    private fun message(id: String): Single<Message> = inbox.getMessage(id)?.let { Single.just(it) }
        ?: Single.create { emitter ->
            inbox.fetchMessages { success ->
                val message = inbox.getMessage(id)
                // A found message wins even if the fetch reported failure. A successful fetch
                // without the message gives NoSuchElementException, and a failed fetch gives
                // IllegalStateException.
                when {
                    message != null -> emitter.onSuccess(message)
                    success -> emitter.onError(NoSuchElementException("no message $id in the inbox"))
                    else -> emitter.onError(IllegalStateException("the inbox could not be fetched"))
                }
            }
        }
}
