/*
 * Renders a list of ChipItem through two RecyclerView adapter delegates. Item rows become
 * ChipComponent views and ShowMore rows an inflated TextView. Each delegate forwards clicks to a
 * listener set after construction, which does nothing by default. Each holder keeps one Rx
 * subscription: the chip's output, subscribed once when the holder is made, or the theme,
 * subscribed only while the view is attached.
 */
package mz.chip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.chip.Chip
import com.brasanor.component.chip.ChipComponent
import com.brasanor.theme.model.Theme
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import mz.chipgroup.R
import mz.logging.LogUtil

/**
 * Pairs a row view with the one subscription that must be disposed for it.
 */
private class ChipHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view) {
    var subscription: Disposable? = null
}

/** A chip of the group; its clicks are reported as [ChipGroupEvent.ChipClick]. */
class ChipClickDelegate : AdapterDelegate<List<ChipItem>>() {

    private var listener: (ChipGroupEvent) -> Unit = {}

    fun withEventListener(listener: (ChipGroupEvent) -> Unit) = apply { this.listener = listener }

    override fun isForViewType(items: List<ChipItem>, position: Int) = items[position] is ChipItem.Item

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val chip = ChipComponent(parent.context)
        val holder = ChipHolder(chip)
        // Subscribed once per holder rather than per bind. The listener is read at click time, so
        // one set later still applies, and stream errors are only logged.
        holder.subscription = chip.getOutput().subscribe({ action ->
            when (action) {
                is Chip.Action.Click -> listener(ChipGroupEvent.ChipClick(action.model))
            }
        }, LogUtil::e)
        return holder
    }

    override fun onBindViewHolder(items: List<ChipItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The casts hold because isForViewType sends only Item rows here, bound to holders this
        // delegate created.
        @Suppress("UNCHECKED_CAST")
        ((holder as ChipHolder<ChipComponent>).view).bind((items[position] as ChipItem.Item).model)
    }
}

/** The "show more" chip, in the theme's link colour; its click is reported as [ChipGroupEvent.ShowMoreClick]. */
class ChipThemeDelegate(private val theme: Observable<Theme>) : AdapterDelegate<List<ChipItem>>() {

    private var listener: (ChipGroupEvent) -> Unit = {}

    fun setEventListener(listener: (ChipGroupEvent) -> Unit) = apply { this.listener = listener }

    override fun isForViewType(items: List<ChipItem>, position: Int) = items[position] is ChipItem.ShowMore

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val text = LayoutInflater.from(parent.context).inflate(R.layout.chip_show_more, parent, false) as TextView
        val holder = ChipHolder(text)
        // The theme subscription follows window attachment instead of binding, so a detached row
        // stops listening.
        text.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Disposing first keeps a reattached view from holding two theme subscriptions.
                holder.subscription?.dispose()
                // Each theme emission recolours the text with baseSlot1.
                holder.subscription = theme.subscribe({ text.setTextColor(it.baseSlot1) }, LogUtil::e)
            }

            override fun onViewDetachedFromWindow(v: View) {
                holder.subscription?.dispose()
                // Clearing the field makes a later attach start from nothing.
                holder.subscription = null
            }
        })
        return holder
    }

    override fun onBindViewHolder(items: List<ChipItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The click listener is set on every bind, so a recycled holder reports the group of the
        // item it now shows.
        val item = items[position] as ChipItem.ShowMore
        (holder as ChipHolder<*>).view.setOnClickListener { listener(ChipGroupEvent.ShowMoreClick(item.group)) }
    }
}
