/*
 * Renders a TimelineGroup model as a set of card views and republishes the commands those cards
 * emit on its own output subject. setModel is the entry point: it skips a model equal to the
 * current one; otherwise it clears the container, applies the model's margin as padding, tags each
 * card with its position in the group and adds a view for each supported card. Theme observation
 * is delegated to a ThemeHolder.
 */
package com.brasanor.component.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brasanor.component.model.ModuleAction
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.card.Card
import mz.card.CardPosition
import io.reactivex.disposables.CompositeDisposable
import mz.module.Command
import mz.module.Margin
import mz.theme.ThemeAware
import mz.timeline.BadgeCard
import mz.timeline.BadgeCardView
import mz.timeline.ItemCard
import mz.timeline.ItemCardView
import mz.timeline.TimelineGroup
import mz.timelineres.R
import mz.dimens.Dimens

class TimelineGroupComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ThemeAware {

    /**
     * Lazy lookups that are valid only after the init block has inflated the layout.
     */
    private val root: FrameLayout by lazy { findViewById<FrameLayout>(R.id.root) }
    private val group: ViewGroup by lazy { findViewById<ViewGroup>(R.id.group) }

    private val presenter: ThemeAware.ThemeHolder = ThemeAware.ThemeHolder(context)
    override fun observeTheme(): Observable<Theme> = presenter.observeTheme()

    private val disposables = CompositeDisposable()
    private val commands: io.reactivex.subjects.PublishSubject<Command<ModuleAction>> = io.reactivex.subjects.PublishSubject.create()

    private var currentModel: TimelineGroup? = null

    val output: io.reactivex.subjects.PublishSubject<Command<ModuleAction>>
        get() = commands

    init {
        LayoutInflater.from(context).inflate(R.layout.timeline_group, this, true)
    }

    /**
     * Cards that are neither ItemCard nor BadgeCard get no view and are dropped, while the rest
     * keep their order.
     */
    private fun addCards(cards: List<Card>) {
        cards
            .map {
                when (it) {
                    is ItemCard -> createItemView(it)
                    is BadgeCard -> createBadgeView(it)
                    else -> null
                }
            }
            .filterNotNull()
            .forEach { group.addView(it) }
    }

    private fun createBadgeView(item: BadgeCard): View = BadgeCardView(context).apply {
        bind(item)
        // Subscribes to output as it resolves inside apply and passes each command to dispatch
        // through forwardBadgeCommand.
        output.doOnNext { forwardBadgeCommand(it) }.subscribe()
    }

    private fun forwardBadgeCommand(command: Command<ModuleAction>) {
        dispatch(command)
    }

    private fun createItemView(item: ItemCard): View = ItemCardView(context).apply {
        bind(item)
        output.doOnNext { forwardItemCommand(it) }.subscribe()
    }

    private fun forwardItemCommand(command: Command<ModuleAction>) {
        dispatch(command)
    }

    /**
     * Commands from both card types end up here, on the single subject exposed as output.
     */
    private fun dispatch(command: Command<ModuleAction>) {
        commands.onNext(command)
    }

    /**
     * Sets each card's position in place and returns the same card objects. For example, three
     * cards become TOP, MIDDLE and BOTTOM, two become TOP and BOTTOM, and a single card is MIDDLE
     * rather than TOP.
     */
    private fun withPositions(model: TimelineGroup): List<Card> {
        val cardsCount = model.cards.size

        return model.cards.mapIndexed { index: Int, item: Card ->
            item.apply {
                position = when {
                    cardsCount == 1 -> CardPosition.MIDDLE
                    index == 0 -> CardPosition.TOP
                    index == cardsCount - 1 -> CardPosition.BOTTOM
                    else -> CardPosition.MIDDLE
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * A null margin leaves the current padding unchanged; each side is converted with Dimens.toPx.
     */
    private fun applyMargin(margin: Margin?) = margin?.let {
        root.setPadding(Dimens.toPx(it.left), Dimens.toPx(it.top), Dimens.toPx(it.right), Dimens.toPx(it.bottom))
    }

    fun setModel(model: TimelineGroup) {
        // The equality check against the last model means sending an equal model again does not
        // rebuild the views.
        if (model == currentModel) {
            return
        }

        // Old card views are removed before new ones are added, so views do not pile up across
        // models.
        group.removeAllViews()

        applyMargin(model.style.margin)

        addCards(withPositions(model))

        currentModel = model
    }
}
