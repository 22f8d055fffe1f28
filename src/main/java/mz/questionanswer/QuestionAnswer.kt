/*
 * Holds the models and a RecyclerView adapter for a question whose answers are chips. The adapter
 * keeps the chosen answer id itself, starting from the one passed in. On each tap it rebinds every
 * chip so only the tapped one is selected, then reports the answer through its callback. The
 * choice is never written back into QuestionAnswerModel.
 */
package mz.questionanswer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

/** One answer a question offers. */
data class Answer(val id: String, val label: String, val value: String?)

/** A question with its answers: the one chosen so far is [selectedAnswer]'s id. */
data class QuestionAnswerModel(
    @DrawableRes val iconRes: Int,
    val questionTitle: String?,
    val questionType: String,
    val answers: List<Answer>,
    val selectedAnswer: String?
)

/** The answer the user chose for a question of [questionType]. */
data class AnswerSelection(val questionType: String, val answerId: String, val value: String)

/**
 * The one event a question emits: an answer was chosen.
 */
sealed class QuestionAnswerOutput {
    data class AnswerSelected(val selection: AnswerSelection) : QuestionAnswerOutput()
}

/** The answers as chips in a row; the chosen one is selected, a tap chooses another. */
class QuestionAnswerAdapter(
    private val answers: List<Answer>,
    private var selected: String?,
    private val onAnswer: (Answer) -> Unit
) : RecyclerView.Adapter<QuestionAnswerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(QuestionAnswerIds.answer_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(QuestionAnswerLayouts.item_question_answer, parent, false))

    override fun getItemCount() = answers.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val answer = answers[position]
        holder.label.text = answer.label
        // isSelected sets the view's selected state, which state-list drawables and colours can
        // react to. A null selected id matches no answer.
        holder.label.isSelected = answer.id == selected
        holder.itemView.setOnClickListener {
            selected = answer.id
            // Rebinds every row, so the chip chosen before is unselected. Tapping the chip that is
            // already chosen still calls onAnswer.
            notifyDataSetChanged()
            onAnswer(answer)
        }
    }
}
