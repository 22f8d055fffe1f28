/*
 * Turns actions into a stream of screen states and one-time navigation effects. Each load replaces
 * the one running, publishes its loading state at once, then fetches on the io scheduler. The
 * next-page address returned by the last page decides whether LoadMore does anything.
 */
package mz.recentpresenter

import com.brasanor.mlapp.recent.presentation.state.RecentProductsState
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mz.mvi.MviPresenter
import mz.recentaction.RecentProductsAction
import mz.recentpresentation.RecentProductsEffect
import mz.recentpresentation.RecentProductsEffect.Destination

// The recent-products screen's logic.
/**
 * Loads the first page (with the loading or the swipe indicator), appends the next page while there is
 * one and no load is running, and keeps the items shown when a load fails (the error is set instead).
 */
class RecentProductsPresenter @Inject constructor(
    private val repository: RecentProductsRepository
) : MviPresenter<RecentProductsAction, RecentProductsState, RecentProductsEffect> {

    /**
     * Seeded with a default state, so state below is never null and new subscribers get the
     * current state at once.
     */
    private val states = BehaviorRelay.createDefault(RecentProductsState())
    /**
     * Effects reach only current subscribers; none are replayed.
     */
    private val effects = PublishRelay.create<RecentProductsEffect>()
    /**
     * Counts as running until its page arrives or fails; see isLoading.
     */
    private var load: Disposable? = null

    private val state: RecentProductsState get() = states.value!!

    override fun states(): Observable<RecentProductsState> = states

    override fun effects(): Observable<RecentProductsEffect> = effects

    override fun process(action: RecentProductsAction) {
        when (action) {
            RecentProductsAction.Load -> firstPage(state.copy(loading = true, error = null))
            RecentProductsAction.Refresh -> firstPage(state.copy(swiping = true, error = null))
            // Ignored on the last page, where nextUrl is empty, and while any load runs.
            RecentProductsAction.LoadMore -> if (state.nextUrl.isNotEmpty() && !isLoading()) {
                fetch(state.copy(loading = true, error = null), repository.page(state.nextUrl), append = true)
            }
            RecentProductsAction.Back -> effects.accept(RecentProductsEffect(Destination.BACK))
            RecentProductsAction.GoHome -> effects.accept(RecentProductsEffect(Destination.HOME))
        }
    }

    private fun isLoading() = load?.isDisposed == false

    private fun firstPage(loading: RecentProductsState) = fetch(loading, repository.firstPage(), append = false)

    private fun fetch(loading: RecentProductsState, page: Single<RecentProductsRepository.Page>, append: Boolean) {
        // A new load cancels a pending one, so a refresh drops an unfinished next page.
        load?.dispose()
        states.accept(loading)
        // Success and failure arrive on the io thread, and states are published from there. A
        // failure also keeps the next address and clears both indicators.
        load = page.subscribeOn(Schedulers.io()).subscribe(
            { result ->
                val items = result.objects.orEmpty()
                // This is a fresh state, so the indicators and the error fall back to the state's
                // defaults. Appending reads the items shown now: 20 shown plus 20 fetched make 40.
                states.accept(RecentProductsState(
                    items = if (append) state.items + items else items,
                    nextUrl = result.next.orEmpty()
                ))
            },
            { error -> states.accept(state.copy(loading = false, swiping = false, error = error)) }
        )
    }

    override fun dispose() {
        load?.dispose()
    }
}
