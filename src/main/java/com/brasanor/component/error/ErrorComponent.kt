/*
 * Shows a connection error with a title, a subtitle and a retry button, and emits
 * ConnectionEvent.TryAgain when the button is pressed. A default model built from string resources
 * is held until bindModel() replaces it and writes its texts into the views. hideError() and
 * showError() toggle the visibility of the whole component.
 */
package com.brasanor.component.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.connection_error.view.*
import mz.errorview.ConnectionEvent
import mz.error.ErrorModel
import mz.error.R
import mz.dd.gone
import mz.viewext.visible

class ErrorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The default model is only stored; its texts are not written to the views until bindModel()
     * runs.
     */
    private var model: ErrorModel = ErrorModel(
        title = context.getString(R.string.connection_title),
        subtitle = context.getString(R.string.connection_subtitle),
        action = context.getString(R.string.connection_try_again)
    )
    val output: io.reactivex.subjects.PublishSubject<ConnectionEvent> = io.reactivex.subjects.PublishSubject.create()

    /**
     * inflate() attaches to this view and returns it, so the findViewById call searches this
     * component's own children for the button.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.connection_error, this, true)
            .findViewById<Button>(R.id.action)
            .setOnClickListener { view -> onTryAgainClick(view) }
    }

    fun bindModel(model: ErrorModel) {
        // title, subtitle and action are view references from the connection_error layout.
        title.text = model.title
        subtitle.text = model.subtitle
        action.text = model.action
        this.model = model
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun onTryAgainClick(view: View) {
        output.onNext(ConnectionEvent.TryAgain)
    }

    fun hideError() {
        // gone() and visible() act on the component itself, so every child is hidden or shown
        // together.
        gone()
    }

    fun showError() {
        visible()
    }
}
