/*
 * Holds the RxJava callbacks for a text-change stream. Each emitted string goes to submitQueryFrom
 * together with the current contents of the search edit text. Errors are logged, and completion
 * does nothing.
 */
package com.brasanor.mlapp.search.materialsearchview

import mz.functions.Action
import io.reactivex.functions.Consumer
import mz.logging.LogUtil

object TextChangeSubscription {

    class TextChangeConsumer<T>(private val view: MlSearchView) : Consumer<T> {

        override fun accept(t: T) {
            // If getSearchEditText returns null, the nullable toString() gives the string "null"
            // as the last argument.
            submitQueryFrom(view, (t as String), getSearchEditText(view)?.text.toString())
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
