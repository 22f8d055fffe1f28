/*
 * Shows a coach mark card with a pointer, optional button and optional overlay container animated
 * alongside it. bind applies colours, pointer, text and button, then shows the card directly or,
 * when an anchor exists, in a run posted to the anchor after placing it below the anchor. Card and
 * button clicks emit a CoachMarkEvent on output before hiding; overlay clicks only hide. A model
 * with a preferenceKey is recorded as shown, and later binds with that key return early.
 */
package com.brasanor.foundation.component.coachmark

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.brasanor.component.GhostButtonComponent
import io.reactivex.subjects.PublishSubject
import mz.views.hide
import mz.views.show
import mz.kj.CoachMarkEvent
import mz.kj.CoachMarkLayoutHelper
import mz.kj.CoachMarkModel
import mz.kj.Direction
import mz.kj.Position
import mz.kj.R
import mz.kj.animate
import mz.ko0.BaseModelComponent

class CoachMarkComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseModelComponent<CoachMarkModel>(context, attrs, defStyleAttr) {

    /**
     * Lets dismiss hide the container of the last bound model; it stays null until a bind gets
     * past the shown-once check.
     */
    private var currentModel: CoachMarkModel? = null

    private val events: PublishSubject<CoachMarkEvent> = PublishSubject.create()

    private val layoutHelper = CoachMarkLayoutHelper(context)

    val output: PublishSubject<CoachMarkEvent>
        get() = events

    /**
     * Each getter calls findViewById on every access; nothing is cached.
     */
    private val imgBottomPointer get() = findViewById<ImageView>(R.id.img_bottom_pointer)
    private val imgTopPointer get() = findViewById<ImageView>(R.id.img_top_pointer)
    private val textCoachMarkView get() = findViewById<TextView>(R.id.txt_coach_mark)
    private val cardCoachMark get() = findViewById<CardView>(R.id.card_coach_mark)
    private val coachMarkLayout get() = findViewById<LinearLayout>(R.id.coach_mark_layout)
    private val button get() = findViewById<GhostButtonComponent>(R.id.btn_positive)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.coach_mark, this, true)

        // Starts GONE, so nothing appears until a bind shows it.
        hide()
    }

    private val statusBarHeight: Int
        get() {
            // Looks up the platform status bar height by resource name, giving 0 when it is not
            // found.
            val resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    private fun hideCoachMark(model: CoachMarkModel?) {
        // isShown is false once this view is GONE, so a second hide does not run the animations
        // again.
        if (isShown) {
            animate(mz.kj.Visibility.GONE, Direction.DOWN)
            model?.container?.let { container ->
                container.animate(mz.kj.Visibility.GONE)
            }
        }
    }

    private fun updatePointers(position: Position) {
        // TOP shows the bottom pointer and BOTTOM the top pointer; any other value leaves both
        // pointers as they are.
        when (position) {
            Position.TOP -> {
                imgBottomPointer.show()
                imgTopPointer.hide()
            }
            Position.BOTTOM -> {
                imgTopPointer.show()
                imgBottomPointer.hide()
            }
            else -> {}
        }
    }

    // Places the coach mark (and its container) right below the anchor view
    private fun adjustTopMargin(model: CoachMarkModel) {
        model.anchor?.let { anchor ->
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)

            // Example: anchor at y 300 on screen, status bar 60, height 100, paddings 10 and 5
            // give 300 - 60 + 100 + 10 + 5 = 355.
            val topMargin = location[1] - statusBarHeight + anchor.height + anchor.paddingTop + anchor.paddingBottom

            // Requires the parent to supply MarginLayoutParams, or the cast throws.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = topMargin
            }

            model.container?.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    this.topMargin = topMargin
                }
            }
        }
    }

    private fun applyColors(model: CoachMarkModel) {
        applyBackgroundColor(model.palette.theme.interactionSlot1)
        applyTextColor(model.palette.theme.grayscaleSlot1)
    }

    private fun onCardClick(view: View) {
        events.onNext(CoachMarkEvent.CoachMarkClicked)
        dismiss()
    }

    private fun onButtonClick(model: CoachMarkModel, view: View) {
        events.onNext(CoachMarkEvent.CoachMarkButtonClicked)
        hideCoachMark(model)
    }

    private fun onOverlayClick(model: CoachMarkModel, view: View) {
        hideCoachMark(model)
    }

    private fun showAfterLayout(model: CoachMarkModel) {
        adjustTopMargin(model)
        showCoachMark(model)
    }

    private fun showCoachMark(model: CoachMarkModel) {
        show()

        // Only TOP and BOTTOM slide in; other positions are made visible without this animation.
        when (model.position) {
            Position.TOP -> {
                animate(mz.kj.Visibility.SHOW, Direction.UP)
            }
            Position.BOTTOM -> {
                animate(mz.kj.Visibility.SHOW, Direction.DOWN)
            }
        }

        model.container?.let { container ->
            container.animate(mz.kj.Visibility.SHOW)
        }
    }

    override fun bind(model: CoachMarkModel) {
        // A coach mark with a preference key is shown only once
        if (model.preferenceKey != null && layoutHelper.hasShown(model.preferenceKey.value)) return

        currentModel = model
        applyColors(model)

        // Hidden first so showCoachMark can animate the container back in.
        model.container?.hide()

        updatePointers(model.position)

        cardCoachMark.setOnClickListener(this::onCardClick)
        textCoachMarkView.text = model.text
        textCoachMarkView.gravity = model.gravity

        if (model.buttonText != null) {
            button.run {
                text = model.buttonText
                setOnClickListener { onButtonClick(model, it) }
                show()
            }
        } else {
            textCoachMarkView.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.appcompat_dialog_background_inset))
            button.hide()
        }

        if (model.dismissOnOverlayClick) {
            model.container?.setOnClickListener { onOverlayClick(model, it) }
        }

        if (model.anchor != null) {
            // Posting defers placement until the anchor's queued work has run, so its screen
            // location and height are read after that.
            model.anchor.post { showAfterLayout(model) }
        } else {
            showCoachMark(model)
        }

        // Emitted at once, even while the show is still waiting on the posted anchor run.
        events.onNext(CoachMarkEvent.CoachMarkShown)
        if (model.preferenceKey != null) {
            // The key is recorded at bind time, before any posted show has run.
            layoutHelper.setShown(model.preferenceKey.value, true)
        }
    }

    private fun applyTextColor(color: Int) = textCoachMarkView.setTextColor(color)

    private fun applyBackgroundColor(color: Int) {
        coachMarkLayout.setBackgroundColor(color)
        // Both pointers take the same tint as the layout background.
        imgTopPointer.imageTintList = ColorStateList.valueOf(color)
        imgBottomPointer.imageTintList = ColorStateList.valueOf(color)
    }

    /** Hides the coach mark at once (the screens hide it on back and on a touch). */
    fun hide() {
        // Sets GONE with no animation and leaves the container untouched, unlike dismiss.
        visibility = View.GONE
    }

    fun dismiss() {
        // Uses the last bound model, so its container animates out too; with no model only this
        // view animates.
        hideCoachMark(currentModel)
    }
}
