/*
 * A themed top bar view that inflates its own layout and recolors the title and background each
 * time the theme emits. bindModel fills in the title, logo and menu button from a TopBar.Model and
 * attaches click listeners. Menu and back clicks are then pushed into output as TopBar.Command
 * values for subscribers. Until bindModel is called, neither button has a listener.
 */
package com.brasanor.magalupay.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.component.imageview.view.ImageViewComponent
import com.brasanor.component.model.ModuleAction
import com.brasanor.theme.model.Theme
import mz.common.R
import mz.extensions.disposeWhenDetached
import mz.views.hide
import mz.extensions.setVisibilityIf
import mz.views.show
import mz.logging.LogUtil
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import mz.theme.ThemeAware
import mz.topbar.TopBar

class TopBarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), ThemeAware {
    private val themeHelper = ThemeAware.ThemeHolder(context)
    /**
     * Each lazy lookup runs on first use, after init has already inflated the layout into this
     * view.
     */
    private val root by lazy { findViewById<ConstraintLayout>(R.id.toolbar_container) }
    private val menuButton by lazy { findViewById<ImageViewComponent>(R.id.menu_item) }
    private val backButton by lazy { findViewById<ImageButton>(R.id.btn_back) }
    private val title by lazy { findViewById<TextView>(R.id.title) }
    private val logo by lazy { findViewById<ImageView>(R.id.img_logo) }

    /**
     * Subscribers get only the commands emitted after they subscribe.
     */
    val output = PublishRelay.create<TopBar.Command>()

    init {
        LayoutInflater.from(context).inflate(R.layout.topbar, this, true)
        // Theme errors are logged rather than thrown, and the subscription is disposed when this
        // view detaches.
        observeTheme()
            .subscribe(::updateTheme, LogUtil::e)
            .also { it.disposeWhenDetached(this) }
    }

    override fun observeTheme(): Observable<Theme> = themeHelper.observeTheme()

    private fun updateTheme(theme: Theme) {
        title.setTextColor(theme.grayscaleSlot6)
        root.setBackgroundColor(theme.baseSlot1)
    }

    private fun setImage(model: TopBar.Model) {
        // The logo shows only when menuEnabled is exactly true, so null hides it. The menu button
        // shows only when menuModel is non-null.
        logo.setVisibilityIf { model.menuEnabled == true }
        model.menuModel?.also {
            menuButton.setModel(it)
            menuButton.show()
        } ?: menuButton.hide()
    }

    private fun setListeners(model: TopBar.Model) {
        // The lambda captures this model, so binding again replaces the listener and later clicks
        // use the newest model's action.
        menuButton.setOnClickListener { onMenuClick(model, it) }
        backButton.setOnClickListener { onBackClick(it) }
    }

    private fun setTitle(text: String?) {
        text?.also {
            title.text = it
            title.show()
        } ?: title.hide()
    }

    fun bindModel(model: TopBar.Model) {
        setTitle(model.title)
        setImage(model)
        setListeners(model)
    }

    private fun onMenuClick(model: TopBar.Model, view: View) =
        output.accept(TopBar.Command.MenuClick(action = model.action ?: ModuleAction.NoneAction))

    private fun onBackClick(view: View) = output.accept(TopBar.Command.BackClick)

    fun setMenuVisible(show: Boolean) =
        menuButton.setVisibilityIf { show }

    fun enableBackButton(enabled: Boolean) {
        backButton.isEnabled = enabled
    }
}
