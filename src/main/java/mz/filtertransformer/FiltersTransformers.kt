/*
 * Converts between the filters screen's layers: view events to presenter actions, presenter state
 * to rows, and each row's model to its component model and back. The category and chip
 * transformers work both ways. model builds what a component renders, and transform maps a tap on
 * it back to the FiltersEvent naming the tapped value, or to null when nothing matches.
 */
package mz.filtertransformer

import com.brasanor.component.chip.ChipModel
import com.brasanor.landingfilters.model.CategoryFilterItemModel
import com.brasanor.landingfilters.model.CategoryFilterModel
import com.brasanor.landingfilters.model.ComponentType
import com.brasanor.landingfilters.model.FilterModel
import io.reactivex.functions.Function
import mz.categoryfilter.CategoryFilterOption
import mz.chip.ChipGroupEvent
import mz.chip.ChipGroupModel
import mz.chip.ChipItem
import mz.filterlist.FilterListViewModel
import mz.filterpresentation.FiltersEvent
import mz.filterstate.FilterItem
import mz.filterstate.FiltersUiEvent
import mz.filterstate.FiltersViewState

/** The filters screen's events as its presenter's actions. */
class UiEventTransformer : Function<FiltersEvent, FiltersUiEvent> {
    /**
     * A one-to-one mapping; because the when is exhaustive, a new FiltersEvent will not compile
     * until it is mapped here.
     */
    override fun apply(event: FiltersEvent): FiltersUiEvent = when (event) {
        is FiltersEvent.InitialFilters -> FiltersUiEvent.Load(event.filters)
        is FiltersEvent.ItemSelected -> FiltersUiEvent.Toggle(event.item)
        is FiltersEvent.SeeMore -> FiltersUiEvent.SeeMore(event.filter)
        is FiltersEvent.ClearFilters -> FiltersUiEvent.Clear(event.filters)
        FiltersEvent.Apply -> FiltersUiEvent.Apply
        FiltersEvent.Retry -> FiltersUiEvent.Retry
    }
}

/** The presenter's state as the screen's rows: the categories first, then each group of values. */
class FiltersViewModelTransformer : Function<FilterListViewModel, FiltersViewState> {
    override fun apply(state: FilterListViewModel): FiltersViewState {
        val filters = state.filters
        // Categories appear only when present with at least one value; with no filters loaded the
        // list is empty.
        val items = listOfNotNull(filters?.categories?.takeIf { it.values.isNotEmpty() }?.let { FilterItem.Categories(it) }) +
            filters?.filters.orEmpty().map { FilterItem.Group(it) }
        return FiltersViewState(state.isLoading, items)
    }
}

/** The categories as the category filter component's rows, and a tapped row as the event that chooses it. */
class CategoryFilterActionTransformer {
    /**
     * The category label leads as a static heading, followed by every value flattened depth-first,
     * a parent before its children.
     */
    fun model(model: CategoryFilterModel): mz.categoryfilter.CategoryFilterModel =
        mz.categoryfilter.CategoryFilterModel(listOf(CategoryFilterOption.Static(model.label)) + model.values.flatMap(::options))

    private fun options(item: CategoryFilterItemModel): List<CategoryFilterOption> = listOf(
        when (item.componentType) {
            ComponentType.STATIC -> CategoryFilterOption.Static(item.label)
            // Only selectable rows carry the chosen flag; any other component type becomes a
            // clickable row without it.
            ComponentType.SELECTABLE -> CategoryFilterOption.Selectable(item.label, item.id, item.isSelected)
            else -> CategoryFilterOption.Clickable(item.label, item.id)
        }
    ) + item.values.flatMap(::options)

    fun transform(model: CategoryFilterModel, option: CategoryFilterOption): FiltersEvent? {
        // Static rows are headings with no value, so tapping one yields no event.
        val id = when (option) {
            is CategoryFilterOption.Selectable -> option.value
            is CategoryFilterOption.Clickable -> option.value
            is CategoryFilterOption.Static -> return null
        }
        // Flattens the tree in the same depth-first order that options uses.
        fun all(items: List<CategoryFilterItemModel>): List<CategoryFilterItemModel> = items.flatMap { listOf(it) + all(it.values) }
        // Takes the first item with that id anywhere in the tree; an unknown id gives null.
        return all(model.values).firstOrNull { it.id == id }?.let { FiltersEvent.ItemSelected(it) }
    }
}

/** A group of values as the chip group's chips (the first ones, then "see more"), and a tapped chip as its event. */
class ChipGroupActionTransformer {
    /**
     * maxItems caps how many chips show before the component's see-more entry.
     */
    fun model(filter: FilterModel): ChipGroupModel = ChipGroupModel(
        filter.label,
        filter.values.map { ChipItem.Item(ChipModel(it.label, it.isSelected)) },
        maxItems = filter.maxDisplayItems
    )

    /**
     * Chips are matched by label: when two values share a label the first one wins, and a label
     * with no value gives null.
     */
    fun transform(filter: FilterModel, event: ChipGroupEvent): FiltersEvent? = when (event) {
        is ChipGroupEvent.ChipClick -> filter.values.firstOrNull { it.label == event.chip.text }?.let { FiltersEvent.ItemSelected(it) }
        is ChipGroupEvent.ShowMoreClick -> FiltersEvent.SeeMore(filter)
    }
}
