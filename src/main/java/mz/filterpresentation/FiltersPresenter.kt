/*
 * Keeps the filters screen's state in a BehaviorSubject and its one-off effects in a
 * PublishSubject, both driven by process. Load and Clear replace the filters, Toggle rebuilds them
 * with one value flipped, SeeMore and Apply emit effects, and Retry re-emits the current state.
 * toggled does the rebuild as a pure function over the immutable models, recounting each group's
 * selected values.
 */
package mz.filterpresentation

import com.brasanor.landingfilters.model.CategoryFilterItemModel
import com.brasanor.landingfilters.model.FilterBaseItemModel
import com.brasanor.landingfilters.model.FilterBaseModel
import com.brasanor.landingfilters.model.FilterItemModel
import com.brasanor.landingfilters.model.FiltersModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mz.filtereffect.FilterListViewEffect
import mz.filterlist.FilterListViewModel
import mz.filterstate.FiltersUiEvent
import mz.mvi.MviActivityPresenter

/** What the filters screen's views report. */
sealed class FiltersEvent {
    data class InitialFilters(val filters: FiltersModel) : FiltersEvent()
    data class ItemSelected(val item: FilterBaseItemModel) : FiltersEvent()
    data class SeeMore(val filter: FilterBaseModel) : FiltersEvent()
    data class ClearFilters(val filters: FiltersModel) : FiltersEvent()
    object Apply : FiltersEvent()
    object Retry : FiltersEvent()
}

/**
 * The filters screen: starts from the page's filters; a value tapped (here or in "see more") is chosen or
 * unchosen; clear goes back to the filters the page started with; apply answers with the filters chosen and the
 * page's own (invisible) ones.
 */
class FiltersPresenter : MviActivityPresenter<FilterListViewModel, FiltersUiEvent, FilterListViewEffect> {

    /**
     * Starts with no filters, so Toggle is ignored and Apply closes until a Load arrives; new
     * subscribers get the latest state at once.
     */
    private val states = BehaviorSubject.createDefault(FilterListViewModel(null))
    /**
     * Effects are not replayed: a subscriber that arrives after an effect misses it.
     */
    private val effects = PublishSubject.create<FilterListViewEffect>()

    override fun states(): Observable<FilterListViewModel> = states

    override fun effects(): Observable<FilterListViewEffect> = effects

    /** The effects, for the screen's analytics. */
    fun output(): Observable<FilterListViewEffect> = effects

    override fun process(action: FiltersUiEvent) {
        // Read once, before the action, so each branch works on the state as it was; Retry
        // re-emits this same state so views redraw.
        val filters = states.value?.filters
        when (action) {
            is FiltersUiEvent.Load -> states.onNext(FilterListViewModel(action.filters))
            is FiltersUiEvent.Clear -> states.onNext(FilterListViewModel(action.initial))
            is FiltersUiEvent.Toggle -> filters?.let { states.onNext(FilterListViewModel(toggled(it, action.item))) }
            is FiltersUiEvent.SeeMore -> effects.onNext(FilterListViewEffect.SeeMoreSelected(action.filter))
            is FiltersUiEvent.Apply -> filters?.let {
                // Answers with the current filters; with none loaded, the screen is closed
                // instead.
                effects.onNext(FilterListViewEffect.ResultWithSuccess(it, ArrayList(it.invisibleFilters)))
            } ?: effects.onNext(FilterListViewEffect.Close)
            is FiltersUiEvent.Retry -> states.value?.let { states.onNext(it) }
        }
    }

    override fun dispose() = Unit

    companion object {
        /** The filters with [item] (the value of that type and id) chosen when it was not, unchosen when it was. */
        @JvmStatic
        fun toggled(filters: FiltersModel, item: FilterBaseItemModel): FiltersModel {
            // A match needs both type and id to be equal, so values of different types that share
            // an id stay apart.
            fun matches(other: FilterBaseItemModel) = other.type == item.type && other.id == item.id
            // Recurses into nested categories, so a match is flipped at any depth, while every
            // other category keeps its flag.
            fun toggle(category: CategoryFilterItemModel): CategoryFilterItemModel = category.copy(
                isSelected = if (matches(category)) !category.isSelected else category.isSelected,
                values = category.values.map(::toggle)
            )
            // Example: in a group with A selected and B not, toggling B selects both and the
            // group's counter becomes 2.
            val groups = filters.filters.map { group ->
                val values = group.values.map { value: FilterItemModel -> if (matches(value)) value.copy(isSelected = !value.isSelected) else value }
                group.copy(values = values, selectedValuesCounter = values.count { it.isSelected })
            }
            // Absent categories stay null; the counter counts only the top-level values.
            val categories = filters.categories?.let { c ->
                val values = c.values.map(::toggle)
                c.copy(values = values, selectedValuesCounter = values.count { it.isSelected })
            }
            return filters.copy(filters = groups, categories = categories)
        }
    }
}
