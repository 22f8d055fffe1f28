/*
 * Models a group of action buttons and shows them as rows. TocAdapter binds each TocButton to a
 * TextView with its label, its icon and a colour from the ItemThemeAdapter. A tap sends a
 * TocAction.ItemClick on the subject the adapter hands to its owner when it is built. Updating the
 * items or the theme adapter redraws every row.
 */
package app.toc

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import mz.theme.ThemeAware
import app.tocui.R

/** What a button of the group does; the screen acts on it (saving or sharing a receipt). */
enum class TocActionType { SAVE, SHARE }

/** A button of the group: its label, icon and what it does. */
data class TocButton(val text: String, val type: TocActionType, @DrawableRes val icon: Int? = null)

/** The buttons of a group (com.brasanor.component.toc.TocButtonGroupComponent). */
data class TocModel(private val items: List<TocButton>) {
    fun items() = items
}

/** What the group reports: a button was tapped. */
sealed class Action {
    data class TocActionClick(val tocButton: TocButton) : Action()
}

/** What a row of the group reports to the group. */
sealed class TocAction {
    data class ItemClick(private val value: TocButton) : TocAction() {
        fun value() = value
    }
}

/** The colour of the buttons' labels and icons, from the app's theme. */
interface ItemThemeAdapter {

    fun colorFor(theme: Theme): Int

    /** The theme's darkest gray, unless [getGrayscaleColor] says another. */
    open class TocItemThemeAdapterBase : ItemThemeAdapter {
        /**
         * Subclasses override this to pick another colour; colorFor always goes through it.
         */
        open fun getGrayscaleColor(theme: Theme): Int = theme.grayscaleSlot6

        override fun colorFor(theme: Theme) = getGrayscaleColor(theme)
    }
}

/**
 * The buttons as rows; taps go out as [TocAction]s on the subject handed once to [onActions].
 */
class TocAdapter(
    private var items: List<TocButton>,
    private var itemThemeAdapter: ItemThemeAdapter,
    onActions: (Subject<TocAction>) -> Unit
) : RecyclerView.Adapter<TocAdapter.ViewHolder>() {

    /**
     * A PublishSubject: taps made before the owner subscribes are lost.
     */
    private val actions: Subject<TocAction> = PublishSubject.create()

    init {
        // Called once, during construction, so the owner can subscribe before any row is bound.
        onActions(actions)
    }

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    fun updateItems(items: List<TocButton>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun updateItemThemeAdapter(adapter: ItemThemeAdapter) {
        itemThemeAdapter = adapter
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The layout's root has to be a TextView for this cast to hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.toc_button_item, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.label.context
        // Uses the current theme if ThemeAware has one, otherwise the default theme for the
        // context.
        val color = itemThemeAdapter.colorFor(ThemeAware.current(context).value ?: ThemeAware.defaultTheme(context))
        holder.label.text = item.text
        holder.label.setTextColor(color)
        // With no icon it passes 0, which clears any start drawable a recycled row still holds.
        holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon ?: 0, 0, 0, 0)
        // mutate() gives this row's drawable its own state, so the tint does not change the icon
        // elsewhere.
        holder.label.compoundDrawablesRelative.filterNotNull().forEach { it.mutate().setTint(color) }
        // Set again on every bind, so a recycled row sends the button it now shows.
        holder.label.setOnClickListener { actions.onNext(TocAction.ItemClick(item)) }
    }
}
