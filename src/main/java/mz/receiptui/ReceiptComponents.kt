/*
 * Builds receipt lines in code as LinearLayouts holding a label TextView and a value TextView. The
 * base class lays them out and fills them from a ReceiptFieldModel through field. Subclasses only
 * restyle the line, hide the value, hide the whole line when there is no model, or keep the value
 * as an address whose taps they report through an Rx stream.
 */
package mz.receiptui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** A line of a receipt: what it is and its value. */
data class ReceiptFieldModel(val label: String, val value: String)

/** What a download line reports: it was tapped, with the address it holds. */
sealed class ReceiptDownloadEvent {
    data class Click(val value: String) : ReceiptDownloadEvent()
}

/** The receipt's lines: a label over (or beside) its value, made in code. */
abstract class ReceiptLineComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, orientation: Int = VERTICAL
) : LinearLayout(context, attrs) {

    protected val label = TextView(context)
    protected val value = TextView(context)

    init {
        // The constructor argument shadows the LinearLayout property, so this. is needed to set
        // the property.
        this.orientation = orientation
        val padding = dp(16)
        setPadding(padding, dp(6), padding, dp(6))
        // In a row, the label's zero width and weight 1 make it take the space the value, sized to
        // its text, leaves.
        addView(label, LayoutParams(if (orientation == HORIZONTAL) 0 else LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    }

    /**
     * A null model clears both texts.
     */
    open fun field(model: ReceiptFieldModel?) {
        label.text = model?.label.orEmpty()
        value.text = model?.value.orEmpty()
    }

    /**
     * Rounds down: 6 at density 2.75 gives 16.5, so 16 pixels.
     */
    protected fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}

/** A section's title. */
class ReceiptSectionTitleComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ReceiptLineComponent(context, attrs) {

    init {
        // Only the label shows; field still sets the hidden value.
        value.visibility = View.GONE
        label.setTypeface(label.typeface, Typeface.BOLD)
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Replaces the base padding, with more space above the title.
        setPadding(dp(16), dp(16), dp(16), dp(4))
    }

    fun title(text: String) {
        label.text = text
    }
}

/** A main line: its value in bold under its label. */
class ReceiptInfoComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ReceiptLineComponent(context, attrs) {

    init {
        value.setTypeface(value.typeface, Typeface.BOLD)
    }
}

/** A detail line: label and value on one row. */
class ReceiptDetailComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ReceiptLineComponent(context, attrs, HORIZONTAL)

/** A note: small text; with no field it shows nothing. */
class ReceiptNoteComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ReceiptLineComponent(context, attrs) {

    override fun field(model: ReceiptFieldModel?) {
        super.field(model)
        // super runs first, so a null model both clears the texts and hides the line.
        visibility = if (model == null) View.GONE else View.VISIBLE
    }
}

/** A line whose value is an address to download; tapping it reports the address. */
class ReceiptDownloadComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ReceiptLineComponent(context, attrs) {

    /**
     * Taps reach only those subscribed at that moment; none are replayed.
     */
    private val clicks = PublishSubject.create<ReceiptDownloadEvent>()
    private var address: String = ""

    val output: Observable<ReceiptDownloadEvent> get() = clicks

    init {
        // Reports the address from the last field call, which is empty before any call.
        setOnClickListener { clicks.onNext(ReceiptDownloadEvent.Click(address)) }
    }

    override fun field(model: ReceiptFieldModel?) {
        // Sets the same texts as the base class and also keeps the value as the address.
        label.text = model?.label.orEmpty()
        value.text = model?.value.orEmpty()
        address = model?.value.orEmpty()
    }
}
