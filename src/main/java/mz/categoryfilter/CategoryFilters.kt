/*
 * Renders the three option kinds in one RecyclerView through adapter delegates. Each factory
 * builds a delegate that claims the positions holding its own subclass, inflates the same
 * checked-text row, and binds the label, style, check state and tap. CategoryFilterModel carries
 * the list the delegates receive. Clickable and selectable rows report taps through a callback;
 * nothing here changes the list.
 */
package mz.categoryfilter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import mz.resources.R

/** A row of the category filter: a heading, a category to open, or a category to tick. */
sealed class CategoryFilterOption {
    /**
     * Every kind shows this label; value exists only on the tappable kinds.
     */
    abstract val label: String

    data class Static(override val label: String) : CategoryFilterOption()
    data class Clickable(override val label: String, val value: String) : CategoryFilterOption()
    data class Selectable(override val label: String, val value: String, val isSelected: Boolean = false) : CategoryFilterOption()
}

/** The category filter's rows (com.brasanor.component.categoryfilter.CategoryFilterComponent). */
data class CategoryFilterModel(private val items: List<CategoryFilterOption>) {
    fun items() = items
}

/**
 * The holder is the row itself, so the text view is the whole item.
 */
private class Holder<V : TextView>(val text: V) : RecyclerView.ViewHolder(text)

/**
 * attachToRoot is false because the RecyclerView attaches rows itself; the cast expects the
 * layout's root to be a CheckedTextView.
 */
private fun ViewGroup.row(): CheckedTextView =
    LayoutInflater.from(context).inflate(R.layout.category_filter_item, this, false) as CheckedTextView

/** The headings: bold, not tappable. */
class StaticDelegateFactory {
    fun create(): AdapterDelegate<List<CategoryFilterOption>> = object : AdapterDelegate<List<CategoryFilterOption>>() {
        // Each position matches exactly one delegate, since every option is exactly one subclass.
        override fun isForViewType(items: List<CategoryFilterOption>, position: Int) = items[position] is CategoryFilterOption.Static

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(parent.row())

        override fun onBindViewHolder(
            items: List<CategoryFilterOption>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
        ) {
            val text = (holder as Holder<*>).text as CheckedTextView
            text.text = items[position].label
            // Bold stays on this view because each delegate gets its own view type, so recycled
            // headings are never rebound as another kind.
            text.setTypeface(null, Typeface.BOLD)
            text.checkMarkDrawable = null
        }
    }
}

/** The categories to open: a tap hands the option to [onClick]. */
class ClickableDelegateFactory {
    fun create(onClick: (CategoryFilterOption) -> Unit): AdapterDelegate<List<CategoryFilterOption>> =
        object : AdapterDelegate<List<CategoryFilterOption>>() {
            override fun isForViewType(items: List<CategoryFilterOption>, position: Int) =
                items[position] is CategoryFilterOption.Clickable

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(parent.row())

            override fun onBindViewHolder(
                items: List<CategoryFilterOption>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
            ) {
                val option = items[position]
                val text = (holder as Holder<*>).text as CheckedTextView
                text.text = option.label
                // No check mark, so a category to open looks like plain text.
                text.checkMarkDrawable = null
                // The listener captures this bind's option; a later bind replaces it.
                text.setOnClickListener { onClick(option) }
            }
        }
}

/** The categories to tick: shown ticked when selected; a tap hands the option to [onClick]. */
class SelectableDelegateFactory {
    fun create(onClick: (CategoryFilterOption) -> Unit): AdapterDelegate<List<CategoryFilterOption>> =
        object : AdapterDelegate<List<CategoryFilterOption>>() {
            override fun isForViewType(items: List<CategoryFilterOption>, position: Int) =
                items[position] is CategoryFilterOption.Selectable

            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(parent.row())

            override fun onBindViewHolder(
                items: List<CategoryFilterOption>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>
            ) {
                // The cast holds because isForViewType admitted only Selectable options here.
                val option = items[position] as CategoryFilterOption.Selectable
                val text = (holder as Holder<*>).text as CheckedTextView
                text.text = option.label
                // The tick mirrors the model. A tap only calls onClick, so the tick changes only
                // when a list with the new isSelected is bound.
                text.isChecked = option.isSelected
                text.setOnClickListener { onClick(option) }
            }
        }
}
