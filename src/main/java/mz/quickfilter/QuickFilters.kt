/*
 * Holds the models and an adapter factory for a row of quick-filter chips. The factory builds a
 * delegation adapter with one delegate that handles every position. That delegate colours each
 * chip from the theme by its isSelected flag and pushes a Click with the bound item into the
 * shared Subject. The adapter never changes selection itself, so a chip changes only when whoever
 * listens builds a new list and sets it.
 */
package mz.quickfilter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.subjects.Subject

/** A quick filter: its label, the value it filters by and whether it is on. */
data class QuickFilterItem(val label: String, val value: String, val isSelected: Boolean = false)

/** A row of quick filters under a title (com.brasanor.component.quickfilters.QuickFilterComponent). */
data class QuickFilterModel(val title: String, val items: List<QuickFilterItem>)

/** What the row reports: the user tapped a filter. */
sealed class QuickFilterAction {
    data class Click(val item: QuickFilterItem) : QuickFilterAction()
}

/** The filters as chips in the theme's colours (the selected ones filled); a tap goes to [output]. */
class QuickFilterAdapterFactory(private val output: Subject<QuickFilterAction>, private val theme: Theme) {

    fun create(): ListDelegationAdapter<List<QuickFilterItem>> = ListDelegationAdapter(ChipDelegate())

    private class Holder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    private inner class ChipDelegate : AdapterDelegate<List<QuickFilterItem>>() {
        // Always true, so this single delegate handles every item.
        override fun isForViewType(items: List<QuickFilterItem>, position: Int) = true

        // The layout's root must be a TextView, or the cast throws.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder(LayoutInflater.from(parent.context).inflate(QuickFilterLayouts.quick_filter_item, parent, false) as TextView)

        override fun onBindViewHolder(
            items: List<QuickFilterItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
        ) {
            val item = items[position]
            val chip = (holder as Holder).chip
            chip.text = item.label
            // Colours swap with selection: a selected chip has grayscaleSlot1 text on a baseSlot1
            // fill, and an unselected one has baseSlot1 text on a grayscaleSlot2 fill.
            chip.setTextColor(if (item.isSelected) theme.grayscaleSlot1 else theme.baseSlot1)
            chip.backgroundTintList = ColorStateList.valueOf(if (item.isSelected) theme.baseSlot1 else theme.grayscaleSlot2)
            // The item sent is the one bound, with isSelected as it was at bind time.
            chip.setOnClickListener { output.onNext(QuickFilterAction.Click(item)) }
        }
    }
}
