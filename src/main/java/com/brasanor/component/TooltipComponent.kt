/*
 * Shows a tooltip card with text and a pointer on the top or the bottom, and reports taps. Init
 * inflates the layout and subscribes to theme updates that set the card background. It then reads
 * the XML text and tipPosition attributes. Each tap on the container emits Unit on the subject
 * returned by getOutput.
 */
package com.brasanor.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import core.extensions.addTo
import mz.views.show
import mz.logging.LogUtil
import mz.model.TooltipPosition
import mz.theme.ThemeAware
import mz.theme.ThemeAware.ThemeHolder
import mz.resources.Ids
import mz.receipt.Layouts
import mz.tooltip.Styleables

class TooltipComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeSource = ThemeHolder(context)

    private val clicks: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()

    /**
     * These getters call findViewById on every access instead of caching the view.
     */
    private val container: LinearLayout
        get() = findViewById(Ids.tooltip_container)
    private val description: TextView
        get() = findViewById(Ids.txt_tooltip)
    private val pointerBottom: ImageView
        get() = findViewById(Ids.pointer_bottom)
    private val pointerTop: ImageView
        get() = findViewById(Ids.pointer_top)
    private val tooltipCard: CardView
        get() = findViewById(Ids.tooltip_card)

    init {
        LayoutInflater.from(context).inflate(Layouts.tooltip, this, true)
        observeTheme().subscribe(::applyBackgroundTheme, LogUtil::e)
            .addTo(this)

        context.obtainStyledAttributes(attrs, Styleables.TooltipComponent, 0, 0).apply {
            // Defaults to 0 when the attribute is missing; a value matching neither TOP nor BOTTOM
            // gives a false predicate for both pointers.
            val position = getInt(Styleables.TooltipComponent_tipPosition, 0)

            // getString returns null when the attribute is absent, and the text is then empty.
            description.text = getString(Styleables.TooltipComponent_text)
            applyPointerDirection(position)

            container.setOnClickListener { onContainerClicked() }

            // Returns the TypedArray to the system, so it must not be read after this call.
            recycle()
        }
    }

    override fun observeTheme(): Observable<Theme> = themeSource.observeTheme()

    private fun applyBackgroundTheme(theme: Theme) {
        tooltipCard.setCardBackgroundColor(theme.baseSlot1)
    }

    /**
     * Returns the subject itself, and a tap reaches only the subscribers present at that moment.
     */
    fun getOutput() = clicks

    private fun applyPointerDirection(direction: Int) {
        pointerTop.show { direction == TooltipPosition.TOP.value }
        pointerBottom.show { direction == TooltipPosition.BOTTOM.value }
    }

    private fun onContainerClicked() = clicks.onNext(Unit)
}
