/*
 * Holds the RxJava callbacks for a search-in-context stream. Each emitted SearchInContext is
 * passed, with the view, to applyContextSelection. Errors are logged with their message through
 * LogUtil, and completion is a no-op.
 */
package com.brasanor.mlapp.search.materialsearchview

import mz.searchmodel.SearchInContext
import mz.functions.Action
import io.reactivex.functions.Consumer
import mz.logging.LogUtil

object SearchInContextSubscription {

    class SearchResultConsumer<T>(private val view: MlSearchView) : Consumer<T> {

        override fun accept(t: T) {
            // Any emission that is not a SearchInContext makes the cast throw ClassCastException.
            applyContextSelection(view, (t as SearchInContext))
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
