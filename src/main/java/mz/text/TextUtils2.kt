/*
 * Validates email and CPF text, and turns chosen words of a text into clickable spans, setting up
 * the TextView so those spans receive taps.
 */
package mz.text

import android.util.Patterns

/** Text checks of the contact screen. */
object TextUtils2 {
    /**
     * Null and empty text are rejected before the platform email pattern is matched against the
     * whole string.
     */
    @JvmStatic
    fun isEmail(text: String?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** A CPF, with or without its mask, whose check digits hold (the register screen's prefill). */
    @JvmStatic
    fun isCpf(text: String?): Boolean = !text.isNullOrEmpty() && text.matches(Regex("\\d{3}\\.?\\d{3}\\.?\\d{3}-?\\d{2}")) &&
        com.brasanor.mlapp.legacy.util.validators.CPFValidator().validate(text.filter { it.isDigit() })

    /**
     * The text with each of the [spans]' words made a link that runs its action, in [color] (underlined when
     * [underline]); [textView] is made to pass the taps on.
     */
    @JvmStatic
    fun linkify(
        text: String, color: Int, underline: Boolean, spans: Map<String, () -> Unit>, textView: android.widget.TextView
    ): CharSequence {
        val linked = android.text.SpannableString(text)
        spans.forEach { (word, action) ->
            val start = text.indexOf(word)
            // Only the first case-sensitive occurrence of each word is linked; a word that is not
            // found is skipped.
            if (start < 0) return@forEach
            linked.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: android.view.View) = action()
                override fun updateDrawState(paint: android.text.TextPaint) {
                    paint.color = color
                    paint.isUnderlineText = underline
                }
            }, start, start + word.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would ignore taps.
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        return linked
    }
}
