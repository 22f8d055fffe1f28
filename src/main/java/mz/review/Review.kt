/*
 * Models the data a transaction review shows and draws one of its lines as a row: a caller builds
 * a [TransactionItem] per line and hands it to a [TransactionItemComponent] through bind.
 */
package mz.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import mz.cardreview.R

/** A line of a transaction's review: what (key) and how much or to whom (value). */
data class TransactionItem(val key: String, val value: String)

/**
 * A transaction under review: a header (title and subtitle), its lines and a footer (key and
 * value, e.g. the total); a header or footer missing a text is not shown.
 */
data class CardReviewModel(
    val title: String? = null,
    val subtitle: String? = null,
    val items: List<TransactionItem>? = null,
    val footerKey: String? = null,
    val footerValue: String? = null
)

/** One [TransactionItem] as a row: the key on the left, the value on the right. */
class TransactionItemComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this
     * LinearLayout, so bind finds them with its own findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.transaction_item, this, true)
    }

    /**
     * Looks both views up on every call; the inflated layout must hold both ids, or the text
     * assignment fails on a missing view.
     */
    fun bind(item: TransactionItem) {
        findViewById<TextView>(R.id.transaction_item_key).text = item.key
        findViewById<TextView>(R.id.transaction_item_value).text = item.value
    }
}
