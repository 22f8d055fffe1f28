/*
 * The view side of the subcategories screen: the state the presenter copies on taps, the filter
 * and tap streams it subscribes to, and a binder that subscribes the view to the state stream.
 */
package mz.subcategoriespresentation

import com.brasanor.mlapp.categories.view.model.CategoryItemViewModel
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.filteritems.FilterItemViewModel
import mz.subcategoriesstate.FilterState

/** The subcategories screen as its presenter sees it. */
interface FilterScreenContract {
    var state: FilterState
    val category: CategoryItemViewModel?
    val filters: List<Filter>
    fun getFiltersStream(): Observable<List<Filter>>
    fun getItemTapStream(): Observable<FilterItemViewModel>
    fun bindState(): Function<Observable<FilterState>, Disposable>
}
