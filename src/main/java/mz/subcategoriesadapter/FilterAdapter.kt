/*
 * Binds filter items to inflated option rows, labels AttributeSingleViewModel items, and passes
 * the tapped item to onTap.
 */
package mz.subcategoriesadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mz.filteritems.AttributeSingleViewModel
import mz.filteritems.FilterItemViewModel
import mz.resources.R

/** The rows of a filter list (the subcategories of a category); a tap hands the item on. */
class FilterAdapter(
    private val context: Context,
    private var items: List<FilterItemViewModel>,
    private val onTap: (FilterItemViewModel) -> Unit
) : RecyclerView.Adapter<FilterAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label_filter_option)
    }

    /**
     * Only swaps the list; rows change once the caller notifies the adapter.
     */
    fun setItems(items: List<FilterItemViewModel>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_filter_option, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The item is captured per bind, so the click hands on the item shown at that time.
        val item = items[position]
        // Any other item type gets null text, shown as an empty label.
        holder.label.text = (item as? AttributeSingleViewModel)?.label
        holder.itemView.setOnClickListener { onTap(item) }
    }
}
