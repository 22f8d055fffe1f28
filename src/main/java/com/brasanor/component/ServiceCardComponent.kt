/*
 * Shows a service card with a title, description and icon, and reports taps along with the bound
 * model. Init inflates the layout and subscribes to theme updates that recolor the title and
 * description. Detaching clears that subscription. bind rewires the tap and updates only the views
 * whose model field changed since the last bind.
 */
package com.brasanor.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.theme.model.Theme
import kotlinx.android.synthetic.main.service_card.view.description
import kotlinx.android.synthetic.main.service_card.view.icon
import kotlinx.android.synthetic.main.service_card.view.root
import kotlinx.android.synthetic.main.service_card.view.title
import io.reactivex.Observable
import mz.logging.LogUtil
import mz.model.ServiceCardModel
import mz.pixres.LayoutRes
import mz.theme.ThemeAware
import mz.theme.ThemeAware.ThemeHolder

class ServiceCardComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {
    private val themeSource = ThemeHolder(context)
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The last bound model, compared field by field in bind; a first bind whose fields equal these
     * initial values leaves those views as inflated.
     */
    private var model = ServiceCardModel(0, "", "")

    init {
        LayoutInflater.from(context).inflate(LayoutRes.service_card, this, true)
        disposables.add(observeTheme().subscribe(::applyTheme, LogUtil::e))
    }

    override fun onDetachedFromWindow() {
        // The subscription is made only in init, so once it is cleared no further theme updates
        // reach this card.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun observeTheme(): Observable<Theme> = themeSource.observeTheme()

    private fun applyTheme(theme: Theme) {
        title.setTextColor(theme.grayscaleSlot6)
        description.setTextColor(theme.grayscaleSlot6)
    }

    fun bind(newModel: ServiceCardModel, output: ((ServiceCardModel) -> Unit)?) {
        // Each bind replaces the listener, so a tap sends the latest model; with a null output,
        // taps do nothing.
        root.setOnClickListener { output?.invoke(newModel) }

        if (newModel.title != model.title) {
            title.text = newModel.title
        }
        if (newModel.description != model.description) {
            description.text = newModel.description
        }
        if (newModel.icon != model.icon) {
            icon.setImageResource(newModel.icon)
        }

        this.model = newModel
    }
}
