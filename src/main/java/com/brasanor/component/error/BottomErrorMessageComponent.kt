/*
 * Shows an error message with an icon, colouring the text from the current theme. The theme
 * subscription is created in render() rather than at construction, so no theme colour is applied
 * before the first render. Detaching from the window clears the subscription, and the next render
 * starts a new one.
 */
package com.brasanor.component.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.brasanor.theme.model.Theme
import mz.error.ErrorMessageModel
import mz.errormessage.R
import mz.logging.LogUtil
import mz.theme.ThemeAware

class BottomErrorMessageComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ThemeAware by ThemeAware.ThemeHolder(context) {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val textMessage by lazy {
        findViewById<AppCompatTextView>(R.id.textMessage)
    }

    private val icon by lazy {
        findViewById<ImageView>(R.id.icon)
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.bottom_error_message_text, this, true)
    }

    fun render(model: ErrorMessageModel) {
        // Each render replaces the theme subscription of the previous one.
        disposables.clear()
        observeTheme()
            .subscribe(::applyTheme, LogUtil::e)
            .also { disposables.add(it) }

        textMessage.text = model.message
        // iconRes is used as a drawable resource id and loaded through the view's context.
        icon.setImageDrawable(context.getDrawable(model.iconRes))
    }

    override fun onDetachedFromWindow() {
        // Clearing here stops theme updates while detached; the CompositeDisposable stays usable,
        // so a later render can subscribe again.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun applyTheme(theme: Theme){
        // Only the message text is themed; the icon keeps its drawable's own colours.
        textMessage.setTextColor(theme.supportSlot2)
    }
}
