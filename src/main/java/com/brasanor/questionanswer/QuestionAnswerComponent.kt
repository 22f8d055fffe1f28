/*
 * A FrameLayout that inflates its own layout and shows a question as an icon, a styled title and a
 * list of answers. Each answer click is published on output as an AnswerSelected event. Nothing is
 * shown until bind runs. Each bind installs a fresh adapter built from the model's answers and
 * selected answer, and its click callback is tied to that model's questionType. Child views are
 * looked up by id on each access, so the inflate in init must happen before any of them is used.
 */
package com.brasanor.questionanswer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mz.dimens.dp
import mz.extensions.orDefault
import mz.extensions.toStyledText
import mz.questionanswer.Answer
import mz.questionanswer.AnswerSelection
import mz.questionanswer.QuestionAnswerAdapter
import mz.questionanswer.QuestionAnswerIds
import mz.questionanswer.QuestionAnswerLayouts
import mz.questionanswer.QuestionAnswerModel
import mz.questionanswer.QuestionAnswerOutput
import mz.recyclerview.addItemDecorationInSpace
import com.jakewharton.rxrelay2.PublishRelay
import mz.accessibility.setAccessibilityText

class QuestionAnswerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A PublishRelay keeps no past values, so a subscriber gets only the selections made after it
     * subscribes.
     */
    val output: PublishRelay<QuestionAnswerOutput> = PublishRelay.create()

    init {
        // Attaching to this view makes the inflated children findable through findViewById on this
        // component.
        LayoutInflater.from(context).inflate(QuestionAnswerLayouts.question_answer, this, true)

        recyclerView.apply {
            addItemDecorationInSpace(rightSpace = 24.dp, orientation = 0)
        }
    }

    fun bind(model: QuestionAnswerModel) = with(model) {
        icon.setImageResource(iconRes)
        with(title) {
            text = questionTitle.toStyledText()
            // The accessibility text is the plain string of the styled title, so it follows the
            // text just set.
            setAccessibilityText(text.toString())
        }
        // Replacing the adapter on every bind drops the previous model's answers and callback.
        val fullChosenViaAnswerUi = QuestionAnswerAdapter(answers, selectedAnswer) { chosenViaAnswer ->
            emitAnswer(questionType, chosenViaAnswer)
        }
        recyclerView.adapter = fullChosenViaAnswerUi
    }

    private fun emitAnswer(questionType: String, answer: Answer) {
        // A null answer value is replaced by orDefault's fallback, so the selection always carries
        // a value.
        output.accept(
            QuestionAnswerOutput.AnswerSelected(
                AnswerSelection(questionType, answer.id, answer.value.orDefault())
            )
        )
    }

    /**
     * These getters call findViewById on every access and keep no reference to the view.
     */
    private val icon: ImageView
        get() = findViewById(QuestionAnswerIds.icon)
    private val title: TextView
        get() = findViewById(QuestionAnswerIds.title)
    private val recyclerView: RecyclerView
        get() = findViewById(QuestionAnswerIds.questions_answers)
}
