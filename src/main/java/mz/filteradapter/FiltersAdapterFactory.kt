/*
 * Builds the filters list's adapter from two delegates, one for the category row and one for each
 * chip-group row. Each delegate creates its component in code at full width, subscribes once to
 * the component's output, and on every bind renders the row's model through a transformer. The
 * same transformer turns a tap into a FiltersEvent, and only a non-null event is emitted.
 */
package mz.filteradapter

import android.view.ViewGroup
import com.brasanor.component.categoryfilter.CategoryFilterComponent
import com.brasanor.component.chip.group.ChipGroupComponent
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import mz.adapter.AdapterProvider
import mz.filterpresentation.FiltersEvent
import mz.filterstate.FilterItem
import mz.filtertransformer.CategoryFilterActionTransformer
import mz.filtertransformer.ChipGroupActionTransformer
import mz.mvi.EventEmitter

/** The filters screen's rows: the category filter and the chip groups; their taps go to [events]. */
class FiltersAdapterFactory(
    private val categoryFilterActionTransformer: CategoryFilterActionTransformer,
    private val events: EventEmitter<FiltersEvent>,
    private val chipGroupActionTransformer: ChipGroupActionTransformer
) {
    fun create(): AdapterProvider<List<FilterItem>> = AdapterProvider(categories(), group())

    /**
     * 0 stands for no layout resource, since the view comes from layoutInflater. The subscription
     * is made once per view holder, but item is read at tap time, so a tap is matched against the
     * model currently bound to that row.
     */
    private fun categories() = adapterDelegate<FilterItem.Categories, FilterItem>(
        0, layoutInflater = { parent, _ -> full(parent, CategoryFilterComponent(parent.context)) }
    ) {
        (itemView as CategoryFilterComponent).getOutput().subscribe { option ->
            categoryFilterActionTransformer.transform(item.model, option)?.let(events::emit)
        }
        bind { (itemView as CategoryFilterComponent).bind(categoryFilterActionTransformer.model(item.model)) }
    }

    private fun group() = adapterDelegate<FilterItem.Group, FilterItem>(
        0, layoutInflater = { parent, _ -> full(parent, ChipGroupComponent(parent.context)) }
    ) {
        (itemView as ChipGroupComponent).output.subscribe { event ->
            chipGroupActionTransformer.transform(item.model, event)?.let(events::emit)
        }
        bind { (itemView as ChipGroupComponent).render(chipGroupActionTransformer.model(item.model)) }
    }

    /**
     * Match-parent width and wrap-content height, so the components fill the list's width.
     */
    private fun <V : android.view.View> full(parent: ViewGroup, view: V) = view.apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
