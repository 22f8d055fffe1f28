package mz.searchcontract

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.searchmodels.SearchInContextViewModel
import mz.searchmodels.Suggestion

/**
 * The search field as its presenter sees it: the streams the user makes (a suggestion tapped, a
 * suggestion swiped away, the context row toggled) and what renders the presenter's answers.
 */
interface SearchView {
    /** Renders the suggestions for the current text. */
    fun createSuggestionTransformer(): Function<Observable<List<Suggestion>>, Disposable>

    /** Suggestions tapped (their text). */
    fun getQueryStream(): Observable<String>?

    /** Submits a query. */
    fun createQueryTransformer(): Function<Observable<String>, Disposable>

    /** Puts a term back in the field. */
    fun createSubmitTransformer(): Function<Observable<String>, Disposable>

    /** Positions of the suggestions swiped away. */
    fun getClickStream(): Observable<Int>

    /** Drops a suggestion from the list. */
    fun createClickTransformer(): Function<Observable<Int>, Disposable>

    /** The context row toggled. */
    fun getSearchInContextStream(): Observable<SearchInContextViewModel>

    /** Applies the context row's state. */
    fun createContextTransformer(): Function<Observable<SearchInContextViewModel>, Disposable>
}
