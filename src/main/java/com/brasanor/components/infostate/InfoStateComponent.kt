/*
 * Renders an info-state screen from an InfoState.ComponentModel and reports what happens on it
 * through two Rx subjects. Construction inflates the layout, reads XML attributes into a model and
 * binds it. bind can be called again later with a new model, which replaces texts, images and
 * click listeners. Each button click first emits a TrackerEvent on analytics and then a Command on
 * output, while the info link emits only a Command. Child views are looked up by id on every
 * access rather than held in fields.
 */
package com.brasanor.components.infostate

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.components.infostate.InfoState.Image
import com.brasanor.components.infostate.InfoState.Image.AnimationImage
import com.brasanor.components.infostate.InfoState.Image.StaticImage
import com.brasanor.mlapp.animation.MlAnimationView
import common.extensions.bindLabel
import common.extensions.bindText
import common.extensions.bindTextOrHide
import mz.viewext.visible
import mz.viewext.visibleIf
import common.infostate.Command
import common.infostate.InfoType
import common.infostate.R
import common.infostate.TrackerEvent
import common.playback.Playable
import io.reactivex.subjects.PublishSubject

class InfoStateComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both subjects are declared before init, so they already exist when the init block calls
     * bind. A PublishSubject does not replay, so the show event sent during construction reaches
     * no subscriber attached afterwards.
     */
    val output: PublishSubject<Command> = PublishSubject.create<Command>()
    val analytics: PublishSubject<TrackerEvent> = PublishSubject.create<TrackerEvent>()
    /**
     * Holds the result of the default animation controller's play call when that result is a
     * Playable, and null otherwise. Binding a static image leaves it unchanged.
     */
    var playable: Playable? = null

    init {

        // Inflation must come first, because bind finds its child views by id inside this layout.
        LayoutInflater.from(context).inflate(R.layout.info_state, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.InfoStateComponent).apply {

            // A missing attribute falls back to the error drawable here and to empty strings for
            // the texts below.
            val image: Int = getResourceId(R.styleable.InfoStateComponent_image, R.drawable.il_error_500)
            val title: String = getString(R.styleable.InfoStateComponent_title) ?: ""
            val description: String = getString(R.styleable.InfoStateComponent_description) ?: ""
            val info: String = getString(R.styleable.InfoStateComponent_info) ?: ""
            val buttonPrimaryLabel: String = getString(R.styleable.InfoStateComponent_button_primary_label) ?: ""
            val buttonSecondaryLabel: String = getString(R.styleable.InfoStateComponent_button_secondary_label) ?: ""
            // A model built from XML has an empty primary action, back enabled, the toolbar shown
            // and the info button off. Because the info button is off, bind takes the plain-text
            // branch for the info text.
            val componentModel = InfoState.ComponentModel(
                InfoType.Info,
                StaticImage(image),
                title,
                description,
                info,
                buttonPrimaryLabel,
                "",
                buttonSecondaryLabel,
                true
            )

            bind(componentModel)

            // Releases the TypedArray once every value has been read.
            recycle()
        }

    }

    /**
     * Requires the inflated layout. For AnimationImage(source), the default controller calls
     * source.play(animState), and a result that is not a Playable leaves playable null.
     */
    fun bind(
        componentModel: InfoState.ComponentModel,
        animationController: (AnimationImage) -> Unit = {
            playable = it.raw.play(animState) as? Playable
        }
    ) {
        showImage(componentModel.image, animationController)

        txtTitleStatus.bindText(componentModel.title)
        txtDescriptionStatus.bindText(componentModel.description)

        btnPrimary.bindLabel(componentModel.buttonPrimaryLabel)
        btnSecondary.bindLabel(componentModel.buttonSecondaryLabel)

        // The listeners capture this model, so a later bind replaces them and clicks then report
        // the newer model.
        btnPrimary.setOnClickListener { onPrimaryClicked(componentModel, it) }
        btnSecondary.setOnClickListener { onSecondaryClicked(componentModel, it) }

        topbar.findViewById<ImageButton>(R.id.btn_back).also { btn_back ->
            btn_back.setOnClickListener { onBackClicked(componentModel, it) }
            btn_back.visibility = if (componentModel.backEnabled) View.VISIBLE else View.GONE
        }

        topbar.visibleIf(condition = { componentModel.showToolbar })

        // A blank info string, for example "  ", takes the else branch even when enableInfoButton
        // is true.
        if (componentModel.enableInfoButton && componentModel.info.isNotBlank()) {
            txtInfoText.setOnClickListener { onInfoClicked(componentModel, it) }

            val content = SpannableString(componentModel.info)

            // Underlines the whole text, from 0 to its length.
            content.setSpan(UnderlineSpan(), 0, content.length, 0)

            txtInfoText.text = content

            txtInfoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0)

            txtInfoText.compoundDrawablePadding = 8

            txtInfoText.visible()
        } else {
            txtInfoText.setOnClickListener { onInfoTextClicked(it) }
            txtInfoText.bindTextOrHide(componentModel.info, 4)
            // Clears any icon left on the info text by an earlier bind that took the linked
            // branch.
            txtInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Sent on every bind, including the one made during construction.
        analytics.onNext(
            TrackerEvent(
                componentModel.type,
                componentModel.title,
                "show",
                ""
            )
        )
    }

    private fun showImage(image: Image, animationController: (AnimationImage) -> Unit) {
        // Only one of the two image views is visible at a time. For an animation, the controller
        // decides how playback starts.
        when (image) {
            is StaticImage -> {
                imgState.visibility = View.VISIBLE
                animState.visibility = View.GONE
                imgState.setImageResource(image.raw)
            }
            is AnimationImage -> {
                imgState.visibility = View.GONE
                animState.visibility = View.VISIBLE

                animationController(image)
            }
        }
    }

    private fun onPrimaryClicked(componentModel: InfoState.ComponentModel, it: View) {
        analytics.onNext(
            TrackerEvent(
                componentModel.type,
                componentModel.title,
                "click",
                componentModel.buttonPrimaryLabel
            )
        )
        // onNext runs synchronously, so subscribers see the tracking event before this command.
        output.onNext(Command.PhoneEvent(componentModel.primaryAction))
    }

    private fun onSecondaryClicked(componentModel: InfoState.ComponentModel, it: View) {
        analytics.onNext(
            TrackerEvent(
                componentModel.type,
                componentModel.title,
                "click",
                componentModel.buttonSecondaryLabel
            )
        )

        output.onNext(Command.CloseEvent(componentModel.primaryAction))
    }

    private fun onBackClicked(componentModel: InfoState.ComponentModel, it: View) {
        analytics.onNext(
            TrackerEvent(
                componentModel.type,
                componentModel.title,
                "click",
                "voltar"
            )
        )
        // The back button reports a fixed label, not one taken from the model.
        output.onNext(Command.BackEvent)
    }

    private fun onInfoClicked(componentModel: InfoState.ComponentModel, it: View) {
        // This is the only click path that emits no analytics event.
        output.onNext(Command.InfoEvent(componentModel.primaryAction))
    }

    private fun onInfoTextClicked(it: View) {
        // CLICK NO TEXT INFO
    }

    /**
     * Each of these getters calls findViewById on every access, so repeated uses within bind
     * search the view tree again each time.
     */
    private val animState get() = findViewById<MlAnimationView>(R.id.anim_state)

    private val btnPrimary get() = findViewById<PrimaryButtonComponent>(R.id.btn_primary)

    private val btnSecondary get() = findViewById<GhostButtonComponent>(R.id.btn_secondary)

    private val imgState get() = findViewById<ImageView>(R.id.img_state)

    private val topbar get() = findViewById<View>(R.id.topbar)

    private val txtDescriptionStatus get() = findViewById<TextView>(R.id.txt_description_status)

    private val txtInfoText get() = findViewById<TextView>(R.id.txt_info_text)

    private val txtTitleStatus get() = findViewById<TextView>(R.id.txt_title_status)
}
