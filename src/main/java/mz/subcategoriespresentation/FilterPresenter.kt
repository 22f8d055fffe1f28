/*
 * Ties the subcategories screen to the repository through one FilterState relay bound by the view.
 * Each filter list the screen emits starts a load: a loading state with the current items, then
 * the fetched items, or the old items with the error. Taps copy the current state with the
 * selection; detach cancels everything and drops the view.
 */
package mz.subcategoriespresentation

import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mz.subcategoriesrepository.SubcategoriesRepository
import mz.subcategoriesstate.FilterState

/**
 * Loads the subcategories of the "categories" filter the screen publishes and turns a tapped item
 * into the state that carries it as the selection. refresh() loads the last filters again.
 */
class FilterPresenter(private val repository: SubcategoriesRepository) {

    private val states = PublishRelay.create<FilterState>()
    private val disposables = CompositeDisposable()
    private var load: Disposable? = null
    private var view: FilterScreenContract? = null
    private var lastFilters: List<Filter>? = null

    fun attach(view: FilterScreenContract) {
        this.view = view
        disposables.add(view.bindState().apply(states))
        disposables.add(view.getFiltersStream().subscribe { load(it) })
        disposables.add(view.getItemTapStream().subscribe { states.accept(view.state.copy(selectedItem = it)) })
    }

    fun isAttached(): Boolean = view != null

    fun detach() {
        load?.dispose()
        disposables.clear()
        view = null
    }

    fun refresh() {
        lastFilters?.let { load(it) }
    }

    private fun load(filters: List<Filter>) {
        lastFilters = filters
        // lastFilters is set first, so refresh() reuses them even when no "categories" filter
        // started a load.
        val categoryId = filters.firstOrNull { it.type == "categories" }?.value ?: return
        val items = view?.state?.items.orEmpty()
        states.accept(FilterState(true, items))
        // Cancels any earlier load so its result can't overwrite this one.
        load?.dispose()
        // Results arrive on the io thread; nothing here moves them.
        load = repository.subcategories(categoryId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { states.accept(FilterState(false, it)) },
                { states.accept(FilterState(false, items, it)) }
            )
    }
}
