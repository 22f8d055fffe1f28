/*
 * Holds the RxJava callbacks for suggestion clicks. Each emitted number is read as a position in
 * the suggestion adapter's items. The matching suggestion's text goes to the presenter before the
 * adapter marks that position selected. Errors are logged, and completion is ignored.
 */
package com.brasanor.mlapp.search.materialsearchview

import mz.functions.Action
import io.reactivex.functions.Consumer
import mz.logging.LogUtil

object SuggestionSelection {

    class SuggestionSelectedConsumer<T>(private val view: MlSearchView) : Consumer<T> {

        override fun accept(t: T) {
            // toInt truncates any Number, so 2.7 gives position 2.
            val position = (t as Number).toInt()
            getSuggestionAdapter(view)
                    ?.items()
                    ?.getOrNull(position)
                    ?.let { suggestion ->
                        view.presenter?.onSuggestionSelected(suggestion.text())
                        // The adapter is looked up again here; if it is null now, only the
                        // presenter call has happened.
                        getSuggestionAdapter(view)?.onItemSelected(position)
                    }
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
