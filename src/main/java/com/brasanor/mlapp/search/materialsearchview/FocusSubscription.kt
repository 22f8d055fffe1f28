/*
 * Holds the RxJava callbacks for a focus stream. Each emitted value is written into the search
 * view as its query, and the search edit text then requests focus. Errors are logged, and
 * completion does nothing.
 */
package com.brasanor.mlapp.search.materialsearchview

import mz.functions.Action
import io.reactivex.functions.Consumer
import mz.logging.LogUtil

object FocusSubscription {

    class FocusSearchConsumer<T>(private val view: MlSearchView) : Consumer<T> {

        override fun accept(t: T) {
            // The cast throws ClassCastException when the stream emits anything other than a
            // String.
            view.setQuery((t as String), false)
            // When getSearchEditText returns null, the focus request is skipped.
            getSearchEditText(view)?.requestFocus()
        }
    }

    class ErrorConsumer<T> : Consumer<T> {

        override fun accept(t: T) {
            logError((t as Throwable))
        }

        fun logError(throwable: Throwable) {
            LogUtil.error(throwable, throwable.message)
        }
    }

    class EmptyAction : Action {
        override fun run() {
            //Nothing to do
        }
    }
}
