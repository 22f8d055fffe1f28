/*
 * Shows a titled group of choices as cards and hands the tapped choice to a callback.
 * PixTransferOption is both the data and the row's identity: the ListAdapter's diff matches rows
 * by id and redraws a row only when one of its fields changed. Binding hides the description and
 * icon views when there is nothing to show.
 */
package mz.biggroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mz.component.R

/** One choice of a card group: its id (what the caller acts on), texts and icon. */
data class PixTransferOption(
    val id: String,
    val title: String,
    val description: String? = null,
    @DrawableRes val icon: Int? = null
)

/** A titled group of choices (com.brasanor.component.big.CardBigGroupComponent). */
data class BigGroupModel(private val title: String, private val items: List<PixTransferOption>) {
    fun title() = title
    fun items() = items
}

/** The choices as cards; a tap hands the choice to [output]. */
class BigGroupAdapter(private val output: ((PixTransferOption) -> Unit)?) :
    ListAdapter<PixTransferOption, BigGroupAdapter.ViewHolder>(Diff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.big_group_item_title)
        val description: TextView = view.findViewById(R.id.big_group_item_description)
        val icon: ImageView = view.findViewById(R.id.big_group_item_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_big_group_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.description.text = item.description
        // Both null and empty text collapse the description view.
        holder.description.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.icon?.let(holder.icon::setImageResource)
        // A null icon hides the view rather than clearing its image.
        holder.icon.visibility = if (item.icon == null) View.GONE else View.VISIBLE
        // With a null output, taps do nothing.
        holder.itemView.setOnClickListener { output?.invoke(item) }
    }

    private object Diff : DiffUtil.ItemCallback<PixTransferOption>() {
        /**
         * A row with the same id but changed fields is dispatched as a change to that row, not as
         * a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: PixTransferOption, newItem: PixTransferOption) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PixTransferOption, newItem: PixTransferOption) = oldItem == newItem
    }
}
