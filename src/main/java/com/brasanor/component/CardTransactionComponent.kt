/*
 * Shows a transaction card: the constructor inflates its layout into this ConstraintLayout and
 * subscribes to the theme stream, so the title and indicator text colors follow each emitted
 * Theme, while bindModel fills in the title text. The subscription lasts until the view is
 * detached from the window.
 */
package com.brasanor.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import shared.addressres.IdRes2
import mz.pixres.LayoutRes
import mz.component.TitleModel
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.theme.ThemeAware.ThemeHolder

class CardTransactionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ThemeAware {

    private val themeStore = ThemeHolder(context)
    private val disposables = CompositeDisposable()

    private fun setTheme(theme: Theme) {
        findViewById<TextView>(IdRes2.title).setTextColor(theme.grayscaleSlot6)
        findViewById<TextView>(IdRes2.indicator).setTextColor(theme.baseSlot1)
    }

    init {
        LayoutInflater.from(context).inflate(LayoutRes.card_transaction, this, true)

        // Both text views can be found here only because the inflate above has already attached
        // the layout to this view. Errors from the stream are logged, not thrown.
        disposables.add(observeTheme().subscribe(this::setTheme, LogUtil::e))
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun observeTheme(): Observable<Theme> = themeStore.observeTheme()

    fun bindModel(model: TitleModel) {
        findViewById<TextView>(IdRes2.title).text = model.title
    }
}
