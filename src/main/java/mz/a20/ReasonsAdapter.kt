/*
 * Shows a list of strings through ListAdapter, which diffs each submitted list against the
 * previous one with SAME_TEXT and updates only the rows that changed; a tap reports a position,
 * not the text.
 */
package mz.a20

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mz.resources.R

/** The refund's reasons, one row each; a tap hands the row's position to [onClick]. */
class ReasonsAdapter(private val onClick: (Int) -> Unit) : ListAdapter<String, ReasonsAdapter.Holder>(SAME_TEXT) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.reason_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position)
        // The position is read when the row is tapped, not when it is bound, so it stays right
        // after rows move; the callback gets RecyclerView.NO_POSITION (-1) once the row has left
        // the adapter.
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.reason_text)
    }

    private companion object {
        /**
         * An item is its text, so two equal strings count as the same item.
         */
        val SAME_TEXT = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
