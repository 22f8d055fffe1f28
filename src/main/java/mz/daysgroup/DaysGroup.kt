/*
 * Lays out DayItemView cells for a list of DayModel and reports the user's taps. The adapter
 * rebinds recycled cells from each new list. DiffUtil matches items by id and compares them by
 * value, so a change to isSelected rebinds only the cells it touches. SpacingDecoration pads every
 * cell equally on all sides.
 */
package mz.daysgroup

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mz.day.DayItemView
import mz.day.DayModel

/** The days to pick from, in [spanCount] columns, and the one already picked. */
data class DaysGroupModel(val days: List<DayModel>, val spanCount: Int, val selectedId: String? = null)

/** What the group reports: the user picked the day with that id. */
sealed class DaysGroupAction {
    data class Select(val id: String) : DaysGroupAction()
}

/** The days as cells; a tap hands the day's id and position to [onSelect]. */
class DaysGroupAdapter(private val onSelect: (String, Int) -> Unit) : ListAdapter<DayModel, DaysGroupAdapter.ViewHolder>(Diff) {

    class ViewHolder(val day: DayItemView) : RecyclerView.ViewHolder(day)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DayItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = getItem(position)
        holder.day.bind(day)
        // The id is fixed when the cell is bound, but adapterPosition is read at tap time and can
        // be RecyclerView.NO_POSITION (-1) if the item has gone since.
        holder.day.setOnClickListener { onSelect(day.id, holder.adapterPosition) }
    }

    private object Diff : DiffUtil.ItemCallback<DayModel>() {
        override fun areItemsTheSame(oldItem: DayModel, newItem: DayModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DayModel, newItem: DayModel) = oldItem == newItem
    }
}

/** [space] dp around each cell. */
class SpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side gets half the space, so two neighbouring cells add up to the full gap: space 8
        // at density 2 gives 8 px per side and 16 px (8dp) between cells.
        val px = (space * view.resources.displayMetrics.density / 2).toInt()
        outRect.set(px, px, px, px)
    }
}
