/*
 * Models a titled group of check-box options and shows them in a RecyclerView.
 * CheckBoxGroupThemeAdapter turns the app theme into the title colour. CheckBoxGroupAdapter takes
 * option lists through ListAdapter's submitList and diffs them by id. On a tap it hands the tapped
 * option to onSelect, and a box's checked state changes only when a later list carries a different
 * checked flag for that option.
 */
package com.brasanor.component.checkbox

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox as AndroidCheckBox
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme

interface CheckBox {
    /** One option of a group: what [CheckBoxGroup.Action.Select] reports, its text and whether it is checked. */
    data class ComponentModel(val id: String, val text: String, val checked: Boolean = false)
}

interface CheckBoxGroup {
    /** What the group reports: the user picked the option with that id. */
    sealed class Action {
        data class Select(val id: String) : Action()
    }
}

/** A titled list of options; [titleMargin] (dp) is the space under the title. */
data class CheckBoxGroupModel(val title: String, val items: List<CheckBox.ComponentModel>, val titleMargin: Int = 16)

/** The group's colours. */
data class CheckBoxGroupThemeState(@ColorInt val titleColor: Int = Color.parseColor("#212121"))

/** Maps the app's theme to the group's colours. */
interface CheckBoxGroupThemeAdapter {

    fun adapt(theme: Theme): CheckBoxGroupThemeState

    /** The title in the theme's darkest gray. */
    class Default : CheckBoxGroupThemeAdapter {
        override fun adapt(theme: Theme) = CheckBoxGroupThemeState(titleColor = theme.grayscaleSlot6)
    }
}

/** The options as check boxes; a tap reports the option and leaves the checking to the next model. */
class CheckBoxGroupAdapter(private val onSelect: (CheckBox.ComponentModel) -> Unit) :
    ListAdapter<CheckBox.ComponentModel, CheckBoxGroupAdapter.ViewHolder>(Diff) {

    class ViewHolder(val checkBox: AndroidCheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * The layout's root must itself be a CheckBox, or this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.uicomponent_checkbox_item, parent, false) as AndroidCheckBox
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.checkBox.text = item.text
        holder.checkBox.isChecked = item.checked
        /**
         * Set on every bind, replacing the previous listener, so a recycled view reports the
         * option it now shows.
         */
        holder.checkBox.setOnClickListener {
            // A click on a CheckBox toggles it before the listener runs, so this line puts back
            // the model's state.
            holder.checkBox.isChecked = item.checked
            onSelect(item)
        }
    }

    private object Diff : DiffUtil.ItemCallback<CheckBox.ComponentModel>() {
        /**
         * Same id means same option: an option whose checked flag flipped counts as changed
         * contents and is rebound in place, not added as a new row.
         */
        override fun areItemsTheSame(oldItem: CheckBox.ComponentModel, newItem: CheckBox.ComponentModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CheckBox.ComponentModel, newItem: CheckBox.ComponentModel) = oldItem == newItem
    }
}
