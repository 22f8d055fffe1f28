/*
 * Holds the RxJava callbacks for suggestion lists. Each emitted list is applied to the view, and
 * then an analytics event is tracked. Errors are logged through LogUtil, and completion does
 * nothing.
 */
package com.brasanor.mlapp.search.materialsearchview

import mz.searchmodel.Suggestion
import mz.tracking.SuggestionsTracker
import mz.functions.Action
import io.reactivex.functions.Consumer
import mz.logging.LogUtil

object SuggestionsSubscription {

    class ListResultConsumer<T>(private val view: MlSearchView) : Consumer<T> {

        override fun accept(t: T) {
            // The element type in this cast is not checked, so only an emission that is not a List
            // fails here.
            applySuggestions(view, (t as List<Suggestion>))
            // Tracking runs once per emitted list, and only after applySuggestions returns
            // normally.
            SuggestionsTracker.Analytics.track()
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
