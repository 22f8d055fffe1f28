package mz.info

import android.graphics.Typeface
import android.text.Layout
import androidx.annotation.ColorInt

/**
 * A range [start, end) of an info's body drawn its own way: colour, alignment, style (a Typeface
 * style), underline, and what a tap on it does.
 */
data class InfoSpan(
    val start: Int,
    val end: Int,
    @ColorInt val color: Int? = null,
    val alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    val style: Int = Typeface.NORMAL,
    val underline: Boolean = false,
    val onClick: (() -> Unit)? = null
)

/** An info block (com.brasanor.component.info.InfoComponent): a header, a body (HTML unless it has spans). */
data class InfoModel(
    val header: String?,
    val body: String?,
    val hasPadding: Boolean = true,
    val spans: List<InfoSpan>? = null
)
