/*
 * Builds the see-more list's adapter, which draws each filter option as a single-choice row from
 * Android's built-in layout. The adapter keeps its own mutable copy of the options. A tap pushes
 * ItemClicked with that option into the commands observer, and the row's check mark follows only
 * the isSelected of whatever list was last set and bound.
 */
package com.brasanor.landingfilters.seemore.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.command.SeeMoreCommand
import com.brasanor.landingfilters.model.FilterBaseItemModel
import io.reactivex.Observer

/** Builds the adapter of the "see more" list: one checkable row per filter option; a tap sends ItemClicked. */
class FilterListFactory(private val commands: Observer<SeeMoreCommand>) {

    fun create() = Adapter(commands)

    class Adapter(private val commands: Observer<SeeMoreCommand>) : RecyclerView.Adapter<Adapter.Holder>() {

        val items = mutableListOf<FilterBaseItemModel>()

        fun setItems(newItems: List<FilterBaseItemModel>) {
            // Clears and refills the same list object, so anyone holding items sees the new
            // options.
            items.clear()
            items.addAll(newItems)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.row.text = item.label
            holder.row.isChecked = item.isSelected
            // CheckedTextView does not toggle itself on click, so the mark changes only on a later
            // bind.
            holder.row.setOnClickListener { commands.onNext(SeeMoreCommand.ItemClicked(item)) }
        }

        class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)
    }
}
