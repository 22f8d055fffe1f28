/*
 * Defines the timeline's card models and the views that draw them. Each card view inflates its
 * layout into itself and binds its model's fields, then the shared base sets the connecting line's
 * ends from the card's position and wires taps. A tapped card that has an action emits that action
 * as a command on output, which the screen subscribes to; a card without one is not clickable.
 */
package mz.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.brasanor.component.model.ModuleAction
import com.brasanor.component.timeline.view.TimelineBadge
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.card.Card
import mz.card.CardPosition
import mz.module.Command
import mz.module.ComponentConfig
import mz.timelineres.R

/** An event of the timeline: what happened, when, and the action a tap on it asks for. */
data class ItemCard(
    val title: String,
    val description: String? = null,
    val date: String? = null,
    val action: ModuleAction? = null
) : Card()

/** A highlighted mark of the timeline (a status, an amount), in its colour. */
data class BadgeCard(val text: String, @ColorInt val color: Int, val action: ModuleAction? = null) : Card()

/** A timeline's cards, in order, and how the group is laid out. */
data class TimelineGroup(val cards: List<Card>, val style: ComponentConfig = ComponentConfig())

/** A card's row: the timeline line (its ends by the card's position), the dot and the card's own view. */
abstract class TimelineCardView(context: Context, attrs: AttributeSet?, layout: Int) : LinearLayout(context, attrs) {

    /**
     * Nothing here completes it, so a subscriber keeps receiving taps for as long as it stays
     * subscribed.
     */
    private val commands = PublishSubject.create<Command<ModuleAction>>()

    /** The card's action each time it is tapped. */
    val output: Observable<Command<ModuleAction>> get() = commands

    init {
        // Runs in the base constructor, so a subclass's bind can look up its views by id as soon
        // as the view exists.
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    protected fun bindCard(card: Card, action: ModuleAction?) {
        // A TOP card hides the line above its dot and a BOTTOM card hides the line below it; any
        // other position shows both lines.
        findViewById<View>(R.id.timeline_line_top).visibility =
            if (card.position == CardPosition.TOP) View.INVISIBLE else View.VISIBLE
        findViewById<View>(R.id.timeline_line_bottom).visibility =
            if (card.position == CardPosition.BOTTOM) View.INVISIBLE else View.VISIBLE
        // The listener is cleared when there is no action, so a view bound again without an action
        // stops emitting its earlier one.
        if (action != null) setOnClickListener { commands.onNext(Command(action)) } else setOnClickListener(null)
        // This is set after the listener because setOnClickListener turns clickable on.
        isClickable = action != null
    }
}

class ItemCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TimelineCardView(context, attrs, R.layout.timeline_item_card) {

    fun bind(item: ItemCard) {
        findViewById<TextView>(R.id.timeline_item_title).text = item.title
        findViewById<TextView>(R.id.timeline_item_description).show(item.description)
        findViewById<TextView>(R.id.timeline_item_date).show(item.date)
        bindCard(item, item.action)
    }

    private fun TextView.show(value: String?) {
        text = value
        // Null or empty text sets the view to GONE, so the row closes up around it.
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

class BadgeCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TimelineCardView(context, attrs, R.layout.timeline_badge_card) {

    fun bind(item: BadgeCard) {
        findViewById<TimelineBadge>(R.id.timeline_badge).apply {
            text = item.text
            setTextColor(item.color)
        }
        // Badge cards get the same line and tap handling as item cards.
        bindCard(item, item.action)
    }
}
