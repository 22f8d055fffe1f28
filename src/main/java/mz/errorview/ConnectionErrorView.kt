/*
 * Inflates the connection-error layout into itself and turns each tap on its retry button into a
 * TryAgain event on output.
 */
package mz.errorview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.reactivex.subjects.PublishSubject
import mz.resources.R

/** A screen's "could not load" notice with a try-again button, which reports [ConnectionEvent.TryAgain]. */
class ConnectionErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * A PublishSubject: only subscribers present at the tap receive it, and nothing is replayed.
     */
    val output: PublishSubject<ConnectionEvent> = PublishSubject.create()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_connection_error, this, true)
        findViewById<android.view.View>(R.id.connection_error_retry).setOnClickListener { output.onNext(ConnectionEvent.TryAgain) }
    }
}
