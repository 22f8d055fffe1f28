/*
 * Inflates a fixed layout into a ConstraintLayout and fills it from a FlowState: an image, a
 * balloon title and description, two balloon actions and two buttons. The constructor inflates the
 * layout before any of the lazy view lookups can run. bind then copies the model into the views,
 * subscribes to theme changes to recolor them, and wires clicks to emit commands. Callers receive
 * those commands by subscribing to output, which is the same subject the click listeners push
 * into.
 */
package com.brasanor.component.flowstate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.InlineButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.imageview.view.ImageView
import com.brasanor.component.imageview.view.ImageViewComponent
import com.brasanor.theme.model.Theme

import mz.flowstate.FlowState
import mz.flowstate.R
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.viewext.visibleIf

class FlowStateComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware by ThemeAware.ThemeHolder(context) {

    /**
     * Each lookup runs on first access, which happens after init has inflated the layout, so the
     * child views exist by then.
     */
    private val image: ImageViewComponent by lazy { findViewById<ImageViewComponent>(R.id.img_state) }
    private val balloonTitle: TextView by lazy { findViewById<TextView>(R.id.balloon_title) }
    private val balloonDescription: TextView by lazy { findViewById<TextView>(R.id.balloon_description) }
    private val balloonAction: InlineButtonComponent by lazy { findViewById<InlineButtonComponent>(R.id.balloon_action) }
    private val balloonSecondaryAction: GhostButtonComponent by lazy { findViewById<GhostButtonComponent>(R.id.balloon_secondary_action) }
    private val buttonPrimary: PrimaryButtonComponent by lazy { findViewById<PrimaryButtonComponent>(R.id.btn_primary) }
    private val buttonSecondary: GhostButtonComponent by lazy { findViewById<GhostButtonComponent>(R.id.btn_secondary) }

    /**
     * Both bind and onDetachedFromWindow empty this with clear rather than dispose, so it keeps
     * accepting subscriptions across repeated binds.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * A PublishSubject delivers only clicks made after a subscriber attaches; earlier clicks are
     * not replayed.
     */
    private val commands: io.reactivex.subjects.PublishSubject<FlowState.Command> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Returns the subject itself, typed as a PublishSubject, so holders of it can also push
     * commands into it.
     */
    val output: io.reactivex.subjects.PublishSubject<FlowState.Command>
        get() = commands

    init {
        LayoutInflater.from(context).inflate(R.layout.flow_state, this, true)
    }

    private fun bindClicks() {
        // setOnClickListener replaces any earlier listener, so calling this on every bind leaves
        // one listener per view instead of stacking them.
        buttonPrimary.setOnClickListener { commands.onNext(FlowState.Command.Primary) }
        buttonSecondary.setOnClickListener { commands.onNext(FlowState.Command.Secondary) }
        balloonAction.setOnClickListener { commands.onNext(FlowState.Command.BalloonAction) }
        balloonSecondaryAction.setOnClickListener { commands.onNext(FlowState.Command.BalloonSecondaryAction) }
    }

    private fun applyTheme(theme: Theme) {
        balloonTitle.setTextColor(theme.grayscaleSlot6)
        balloonDescription.setTextColor(theme.grayscaleSlot6)
        balloonAction.setTextColor(theme.interactionSlot1)
        balloonSecondaryAction.setTextColor(theme.interactionSlot1)
        buttonPrimary.setTextColor(theme.interactionSlot1)
        buttonSecondary.setTextColor(theme.grayscaleSlot1)
    }

    private fun setText(model: FlowState) {
        with(model) {
            balloonTitle.text = title
            balloonDescription.text = description
            balloonAction.text = balloonActionText
            balloonSecondaryAction.text = balloonSecondaryActionText
        }
    }

    private fun setVisibility(model: FlowState) {
        with(model) {
            // For example, a model whose primaryButton is null hides the primary button, even if
            // an earlier bind gave that button a model.
            balloonSecondaryAction.visibleIf { balloonSecondaryActionText != null }
            balloonAction.visibleIf { balloonActionText != null }
            buttonPrimary.visibleIf { primaryButton != null }
            buttonSecondary.visibleIf { secondaryButton != null }
        }
    }

    /**
     * Each call replaces the theme subscription of the previous call.
     */
    fun bind(model: FlowState) {
        // The theme subscription is held until the view is detached
        disposables.clear()
        // Errors from the theme stream are logged, and the error ends the subscription, so later
        // theme changes are not applied until the next bind.
        disposables.add(observeTheme().subscribe(::applyTheme, LogUtil::e))

        // A null button model leaves the button's previous model in place; setVisibility below
        // hides that button in this case.
        model.primaryButton?.let { buttonPrimary.model = it }
        model.secondaryButton?.let { buttonSecondary.model = it }

        setImage(model.image)
        setText(model)
        setVisibility(model)

        bindClicks()
    }

    private fun setImage(model: ImageView.ComponentModel) {
        image.setModel(model)
    }

    /**
     * After a detach and a reattach, the view gets no theme updates until bind runs again.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
