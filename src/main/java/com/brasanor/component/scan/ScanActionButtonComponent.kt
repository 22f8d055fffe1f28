/*
 * Renders one scan action as a label and an icon, and on each tap emits an Action carrying the
 * bound model's actionId through output.
 */
package com.brasanor.component.scan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.scan_action_button.*
import io.reactivex.subjects.PublishSubject
import mz.scanbutton.R
import mz.scan.Action
import mz.scan.ScanActionModel

class ScanActionButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A PublishSubject delivers a tap only to subscribers present at that moment, so taps made
     * before anyone subscribes are lost.
     */
    private val outputRelay: PublishSubject<Action> = PublishSubject.create()

    val output: PublishSubject<Action>
        get() = outputRelay

    init {
        LayoutInflater.from(context).inflate(R.layout.scan_action_button, this, true)
    }

    fun bind(model: ScanActionModel) {
        label.text = model.text
        icon.setImageResource(model.iconRes)

        // Each bind replaces the click listener, so taps report the id of the most recently bound
        // model.
        root.setOnClickListener { output.onNext(Action(model.actionId)) }
    }
}
