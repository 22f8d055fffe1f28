/*
 * Shows a tooltip's text in a card and reports taps on that card as Tooltip.Action events. Each
 * render() sets the text and replaces the card's click listener, so a tap always reports the model
 * from the most recent render. Callers read the event stream through getOutput().
 */
package com.brasanor.component.ecommtooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import mz.tooltip.R
import mz.tooltip.Tooltip
import mz.tooltip.TooltipModel

class TooltipComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val container by lazy {
        findViewById<CardView>(R.id.tooltip_container)
    }

    private val txtTooltip by lazy {
        findViewById<TextView>(R.id.txt_tooltip)
    }

    private val output = io.reactivex.subjects.PublishSubject.create<Tooltip.Action>()

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.tooltip_component_layout, this, true)
    }

    fun render(componentModel: TooltipModel) {
        txtTooltip.text = componentModel.text
        // The listener captures componentModel, so each render replaces the previous listener and
        // its model.
        container.setOnClickListener { view -> onContainerClick(componentModel, view) }
    }

    private fun onContainerClick(
        componentModel: TooltipModel,
        view: View
    ) {
        // The emitted action wraps the whole model that was rendered.
        output.onNext(Tooltip.Action(componentModel))
    }

    fun getOutput(): io.reactivex.subjects.PublishSubject<Tooltip.Action> {
        return output
    }
}
