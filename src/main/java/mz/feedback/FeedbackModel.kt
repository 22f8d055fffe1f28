/*
 * Describes a feedback screen: its image and texts, its button labels, and whether the operation
 * was a debit or a credit.
 */
package mz.feedback

/** Whether a feedback screen's operation took money out (debit) or brought it in (credit). */
enum class FeedbackType {
    DEBIT,
    CREDIT
}

/** A feedback (receipt-like) screen: image and texts, the operation and card lines, the buttons' labels. */
data class FeedbackModel(
    val image: Int,
    val title: String,
    val description: String,
    val operationTitle: String,
    val cardInfoTitle: String,
    val primaryAction: String,
    val secondaryAction: String,
    val type: FeedbackType,
    val timeTitle: String,
    val operation: String = "",
    val cardInfo: String = "",
    val time: String = ""
)
