/*
 * Builds the RecyclerView adapter for a bottom sheet's body from a list of Items. Two delegates
 * split the list: every button item goes to ButtonDelegate and everything else to TextDelegate, so
 * each item has exactly one. AsyncListDiffer computes row diffs off the main thread, and each
 * button click is pushed into the shared output subject as a ButtonClick carrying the button's
 * action.
 */
package mz.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet.ComponentModel.ButtonModel.ButtonStyle
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.reactivex.subjects.Subject
import mz.resources.R
import mz.xi.Action
import mz.xi.Item

/** The adapter of a bottom sheet's body: texts in their styles, buttons that report their action to [output]. */
class AdapterFactory(private val output: Subject<Action>) {

    fun create() = AsyncListDifferDelegationAdapter<Item>(
        Diff,
        TextDelegate(),
        ButtonDelegate(output)
    )

    /**
     * Both identity and content use equals, so an item whose text changes is removed and
     * reinserted rather than rebound in place.
     */
    private object Diff : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }

    /**
     * Both delegates use this one holder type, which only keeps the row's root view.
     */
    private class Holder<V : android.view.View>(val view: V) : RecyclerView.ViewHolder(view)

    private class TextDelegate : AdapterDelegate<List<Item>>() {
        override fun isForViewType(items: List<Item>, position: Int) = items[position] !is Item.Button

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.custom_bottom_sheet_text, parent, false) as TextView)

        /**
         * Titles are 20 sp bold, subtitles 16 sp bold and descriptions 14 sp normal. Every branch
         * sets the typeface because a recycled view keeps its last style. The Button branch never
         * runs, since isForViewType leaves buttons to ButtonDelegate.
         */
        override fun onBindViewHolder(items: List<Item>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val text = (holder as Holder<*>).view as TextView
            when (val item = items[position]) {
                is Item.Title -> text.apply { this.text = item.text; textSize = 20f; setTypeface(null, android.graphics.Typeface.BOLD) }
                is Item.Subtitle -> text.apply { this.text = item.text; textSize = 16f; setTypeface(null, android.graphics.Typeface.BOLD) }
                is Item.Description -> text.apply { this.text = item.text; textSize = 14f; setTypeface(null, android.graphics.Typeface.NORMAL) }
                is Item.Button -> Unit
            }
        }
    }

    private class ButtonDelegate(private val output: Subject<Action>) : AdapterDelegate<List<Item>>() {
        override fun isForViewType(items: List<Item>, position: Int) = items[position] is Item.Button

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder(android.widget.FrameLayout(parent.context).apply {
                // The row is a plain full-width frame, and the button itself is chosen at bind
                // time because its style depends on the item.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        override fun onBindViewHolder(items: List<Item>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val model = (items[position] as Item.Button).model
            val container = (holder as Holder<*>).view as android.widget.FrameLayout
            val button = when (model.style) {
                ButtonStyle.BTN_PRIMARY -> PrimaryButtonComponent(container.context)
                ButtonStyle.BTN_GHOST_PRIMARY -> GhostButtonComponent(container.context)
            }
            button.text = model.label
            button.setOnClickListener { output.onNext(Action.ButtonClick(model.action)) }
            // Clearing the frame first keeps a recycled row from holding the button of the item it
            // showed before.
            container.removeAllViews()
            container.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
