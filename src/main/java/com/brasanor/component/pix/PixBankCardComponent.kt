/*
 * Shows one bank as a tappable card with its name and a coloured indicator, recoloured whenever
 * the theme emits. The theme subscription is made in init and dropped on detach. It is made again
 * on attach when the container is empty, so a card reused after detaching still follows the theme.
 */
package com.brasanor.component.pix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.pixbank.PixBankModel
import io.reactivex.disposables.CompositeDisposable
import mz.theme.ThemeAware
import shared.addressres.IdRes2
import mz.pixres.LayoutRes
import mz.logging.LogUtil

class PixBankCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeObserver = ThemeAware.ThemeHolder(context)
    private val disposables = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(LayoutRes.pix_bank_card, this, true)

        disposables.add(
            observeTheme().subscribe(
                { setTheme(it) },
                { LogUtil.e(it) }
            )
        )
    }

    private fun setTheme(theme: Theme) {
        name.setTextColor(theme.grayscaleSlot6)
        indicator.setBackgroundColor(theme.baseSlot1)
    }

    fun bind(model: PixBankModel, output: ((PixBankModel) -> Unit)?) {
        // Each bind replaces the previous click listener, so a tap reports the model of the latest
        // bind; with a null output the tap does nothing.
        findViewById<View>(IdRes2.root).setOnClickListener {
            output?.invoke(model)
        }
        name.text = model.name()
    }

    /**
     * After detach the cleared container stops the theme updates; a later attach resumes them.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the init subscription is still held, so size is 1 and no second
        // subscription is added.
        if (disposables.size() == 0) disposables.add(observeTheme().subscribe({ setTheme(it) }, { LogUtil.e(it) }))
    }

    override fun observeTheme(): Observable<Theme> = themeObserver.observeTheme()

    private val name
        get() = findViewById<TextView>(IdRes2.name)

    private val indicator
        get() = findViewById<View>(IdRes2.indicator)
}
