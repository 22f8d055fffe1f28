/*
 * Connects a SearchView to the search source. Typed text passes through debounce and switchMap and
 * becomes suggestion lists for the view; swiped positions remove suggestions, and submitted terms
 * are saved. attach binds every stream and onClose unbinds them. shown, the list last rendered, is
 * shared between the suggestion flow and removal.
 */
package mz.searchcontract

import com.brasanor.mlapp.features.search.domain.SearchResult
import com.brasanor.mlapp.features.search.domain.SearchResultsSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mz.searchmodels.Suggestion

/**
 * The search field's logic, on the app's search source (history first, then the search service's
 * autocomplete): the text typed becomes suggestions, a tapped suggestion is submitted, a swiped one
 * leaves the history, a submitted term is saved to it.
 */
class SearchPresenter @Inject constructor(private val source: SearchResultsSource) {

    private val queries = PublishSubject.create<String>()
    private val restored = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()
    private var shown: List<Suggestion> = emptyList()
    private var lastTerm: String? = null

    fun attach(view: SearchView) {
        // Drops the bindings of any earlier attach, so attaching twice does not render everything
        // twice.
        disposables.clear()
        val suggestions = queries
            .debounce(TYPING_PAUSE_MS, TimeUnit.MILLISECONDS)
            .switchMap { term -> suggestionsFor(term) }
            .doOnNext { shown = it }
        disposables.add(view.createSuggestionTransformer().apply(suggestions))
        view.getQueryStream()?.let { disposables.add(view.createQueryTransformer().apply(it)) }
        // removeAt runs before the view's transformer sees the position, so shown still matches
        // the rows the user swiped.
        disposables.add(view.createClickTransformer().apply(view.getClickStream().doOnNext { removeAt(it) }))
        disposables.add(view.createContextTransformer().apply(view.getSearchInContextStream()))
        // restored is a PublishSubject, so a restoreLastTerm call made while nothing is attached
        // is lost.
        disposables.add(view.createSubmitTransformer().apply(restored))
    }

    fun onQueryChanged(term: String?) = queries.onNext(term.orEmpty())

    fun search(query: String) {
        val term = query.trim()
        lastTerm = term
        // Saves and remembers only the trimmed term: "  tv " is stored as "tv".
        source.saveChoosedTerm(term)
    }

    fun restoreLastTerm() {
        lastTerm?.let { restored.onNext(it) }
    }

    fun onClose() = disposables.clear()

    private fun removeAt(position: Int) {
        shown.getOrNull(position)?.let { suggestion ->
            if (suggestion.fromHistory) source.clearCachedTerm(suggestion.text)
            // Removes the first equal entry, keeping later positions in step with the view after
            // it drops the row. A position out of range does nothing, and only history entries are
            // cleared from the source.
            shown = shown - suggestion
        }
    }

    /** The source's results for the term, as one list (an empty term gives the whole history). */
    private fun suggestionsFor(term: String): Observable<List<Suggestion>> =
        Observable.create<List<Suggestion>> { emitter ->
            val subscription = source.fetchTerm(term)
                .map { result: SearchResult -> Suggestion(result.keyword, result.isAlreadySearched) }
                .toList()
                .subscribe({ emitter.onNext(it) }, { emitter.onNext(emptyList()); emitter.onComplete() }, { emitter.onComplete() })
            // Disposing this lookup, as switchMap does when a newer term arrives, unsubscribes
            // from the source.
            emitter.setCancellable { subscription.unsubscribe() }
        }

    private companion object {
        const val TYPING_PAUSE_MS = 300L
    }
}
