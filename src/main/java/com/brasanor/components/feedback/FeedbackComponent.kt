/*
 * A ConstraintLayout that shows a feedback screen from a FeedbackModel. bind wires both buttons to
 * FeedbackActions, writes only the fields that differ from the previously bound model, and then
 * stores the new model for the next comparison. setType keeps one theme subscription that colours
 * the credit value text according to the FeedbackType. That subscription lives in disposables,
 * which onDetachedFromWindow clears.
 */
package com.brasanor.components.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.theme.model.Theme
import mz.feedback.FeedbackModel
import mz.feedback.FeedbackType
import mz.feedback.R
import mz.logging.LogUtil
import mz.theme.ThemeAware

class FeedbackComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ThemeAware by ThemeAware.ThemeHolder(context) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * This baseline is what the first bind diffs against, so a first model with, for example, an
     * empty title leaves the layout's own text in place.
     */
    private var model = FeedbackModel(
        image = 0,
        title = "",
        description = "",
        operationTitle = "",
        cardInfoTitle = "",
        primaryAction = "",
        secondaryAction = "",
        type = FeedbackType.DEBIT,
        timeTitle = ""
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.feedback, this, true)
    }

    fun bind(
        model: FeedbackModel,
        action: FeedbackActions
    ) {
        // setType replaces the theme subscription on every bind; earlier ones are disposed first.
        setType(model.type)

        val btnFinish: PrimaryButtonComponent = findViewById(R.id.btn_finish)
        val btnSecondary: GhostButtonComponent = findViewById(R.id.btn_secondary)

        // setOnClickListener replaces any earlier listener, so only the latest action receives
        // clicks.
        btnFinish.setOnClickListener {
            action.onPrimaryAction()
        }

        btnSecondary.setOnClickListener {
            action.onSecondaryAction()
        }

        // Fields are compared with the last bound model; binding title "Done" twice writes the
        // text only once.
        if (model.image != this.model.image) {
            val img: ImageView = findViewById(R.id.img_success)
            img.setImageResource(model.image)
        }

        if (model.title != this.model.title) {
            val title: TextView = findViewById(R.id.txt_title)
            title.text = model.title
        }

        if (model.description != this.model.description) {
            val description: TextView = findViewById(R.id.txt_description)
            description.text = model.description
        }

        if (model.operationTitle != this.model.operationTitle) {
            val operationTitle: TextView = findViewById(R.id.txt_operation_title)
            operationTitle.text = model.operationTitle
        }

        if (model.operation != this.model.operation) {
            val operation: TextView = findViewById(R.id.txt_operation_value)
            operation.text = model.operation
        }

        if (model.cardInfoTitle != this.model.cardInfoTitle) {
            val cardInfoTitle: TextView = findViewById(R.id.txt_operation_credit_title)
            cardInfoTitle.text = model.cardInfoTitle
        }

        if (model.cardInfo != this.model.cardInfo) {
            val cardInfo: TextView = findViewById(R.id.txt_operation_credit_value)
            cardInfo.text = model.cardInfo
        }

        if (model.timeTitle != this.model.timeTitle) {
            val timeTitle: TextView = findViewById(R.id.txt_operation_time_title)
            timeTitle.text = model.timeTitle
        }

        if (model.time != this.model.time) {
            val time: TextView = findViewById(R.id.txt_operation_time_value)
            time.text = model.time
        }

        if (model.primaryAction != this.model.primaryAction) {
            btnFinish.text = model.primaryAction
        }

        if (model.secondaryAction != this.model.secondaryAction) {
            btnSecondary.text = model.secondaryAction
        }

        // Recomputed on every bind regardless of the diff: a null, empty or whitespace-only
        // secondaryAction hides the button.
        btnSecondary.isVisible = !model.secondaryAction.isNullOrBlank()

        // This must stay last so that every comparison above sees the previous model.
        this.model = model
    }

    override fun onDetachedFromWindow() {
        // After this, theme changes no longer recolour the text until bind runs again.
        disposables.clear()

        super.onDetachedFromWindow()
    }

    private fun setType(type: FeedbackType) {
        val creditValue: TextView = findViewById(R.id.txt_operation_credit_value)
        // Disposing the earlier theme subscription first leaves exactly one colouring the text;
        // clear keeps the composite usable for the add below.
        disposables.clear()
        // Any other type adds no subscription, so the text keeps whatever colour it last had.
        when (type) {
            FeedbackType.DEBIT -> {
                // Each theme emission recolours the text, and stream errors are passed to
                // LogUtil.e.
                disposables.add(observeTheme().subscribe({ theme ->
                    creditValue.applyDebitColor(theme)
                }, LogUtil::e))
            }

            FeedbackType.CREDIT -> {
                disposables.add(observeTheme().subscribe({ theme ->
                    creditValue.applyCreditColor(theme)
                }, LogUtil::e))
            }

            else -> Unit
        }
    }

    private fun TextView.applyDebitColor(theme: Theme) {
        setTextColor(theme.supportSlot3)
    }

    private fun TextView.applyCreditColor(theme: Theme) {
        setTextColor(theme.grayscaleSlot6)
    }

    /**
     * Implementers must supply only onPrimaryAction.
     */
    interface FeedbackActions {
        fun onPrimaryAction()

        // Falls back to the primary action unless overridden
        fun onSecondaryAction() {
            onPrimaryAction()
        }
    }
}
