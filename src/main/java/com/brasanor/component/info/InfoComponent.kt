/*
 * Shows an optional header and an optional body text, binding them from an InfoModel and
 * recoloring both whenever the theme emits. bind must set the title before updating padding,
 * because the padding choice reads the header's visibility. The body is either parsed as HTML or,
 * when spans are supplied, shown as plain text carrying per-range color, alignment, style and
 * click spans.
 */
package com.brasanor.component.info

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.theme.model.Theme
import mz.info.InfoModel
import mz.info.InfoSpan
import mz.info.R
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.dimens.dp
import mz.utils.fromHtml
import mz.dd.disposeWith
import mz.views.hide
import mz.view.isVisible
import mz.view.setPaddings
import mz.views.show

class InfoComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {
    private val themeStore = ThemeAware.ThemeHolder(context)

    private val infoHeader: TextView
        get() = findViewById(R.id.info_header)

    private val infoBody: TextView
        get() = findViewById(R.id.info_body)

    override fun observeTheme() = themeStore.observeTheme()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_layout_info, this, true)

        // The theme subscription is tied to this view through disposeWith, and errors are only
        // logged.
        observeTheme()
            .subscribe(::updateTheme, LogUtil::e)
            .disposeWith(this)
    }

    fun bind(model: InfoModel) {
        setTitle(model.header)
        setBody(model.body, model.spans)
        updatePadding(model)
    }

    private fun setTitle(title: String?) {
        if (title != null) {
            infoHeader.text = title
            infoHeader.show()
        } else {
            infoHeader.hide()
        }
    }

    private fun setBody(body: String?, spans: List<InfoSpan>?) {
        if (body != null) {
            // HTML is parsed only in this branch; with spans present any markup in the body is
            // shown literally and the span offsets index the raw string.
            if (spans.isNullOrEmpty()) {
                infoBody.text = body.fromHtml(true)
            } else {
                applyStyles(body, spans)
            }
            infoBody.show()
        } else {
            infoBody.hide()
        }
    }

    private fun applyStyles(text: String, styles: List<InfoSpan>) {
        val spannable = SpannableString(text)

        styles.forEach { span ->
            with(span) {
                if (onClick != null) {
                    // Ranges use start and end on the unparsed text; setSpan throws if they fall
                    // outside it.
                    spannable.setSpan(createClickableSpan(span), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                color?.let {
                    spannable.setSpan(ForegroundColorSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // Alignment and style are applied for every span, while click and color spans are
                // added only when their values are present.
                spannable.setSpan(AlignmentSpan.Standard(alignment), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan
        // ranges.
        infoBody.movementMethod = LinkMovementMethod.getInstance()
        infoBody.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    private fun createClickableSpan(data: InfoSpan) = ActionSpan(data)

    private fun updatePadding(model: InfoModel) {
        // Padding is 32dp left and right with 12dp top only when the header is visible and the
        // model asks for it; otherwise every side is reset to zero.
        if (infoHeader.isVisible() && model.hasPadding) {
            infoBody.setPaddings(
                32.dp,
                12.dp,
                32.dp,
                0.dp
            )
        } else {
            infoBody.setPaddings(0.dp, 0.dp, 0.dp, 0.dp)
        }
    }

    private fun updateTheme(theme: Theme) {
        infoHeader.setTextColor(theme.baseSlot1)
        infoBody.setTextColor(theme.grayscaleSlot6)
    }

    private class ActionSpan(private val span: InfoSpan) : ClickableSpan() {
        override fun onClick(widget: View) { span.onClick?.invoke() }

        /**
         * super is not called, so the span keeps the body's text color instead of the link color
         * and is underlined only when span.underline is true.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = span.underline
        }
    }
}
