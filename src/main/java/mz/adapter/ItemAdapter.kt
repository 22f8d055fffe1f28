/*
 * Shows a list in a single layout and leaves all filling to the bind function it is given; items
 * replaces the whole list at once.
 */
package mz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** A list of items of one kind, each shown in [layout] and filled by [bind]. */
class ItemAdapter<T>(
    @LayoutRes private val layout: Int,
    private val bind: (View, T) -> Unit
) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter without
     * another items call.
     */
    private val items = ArrayList<T>()

    /** Shows these items in place of the ones shown. */
    infix fun items(list: List<T>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, since no diff is made.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, items[position])

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
