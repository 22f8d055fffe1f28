/*
 * Lists one group of banks in a RecyclerView with a title and an empty state, and narrows the list
 * as the user searches. bind stores the click callback, installs a fresh PixBankAdapter,
 * subscribes to the theme for that model and submits all banks. filter later picks a subset of the
 * stored banks and switches between the list and the empty state. Theme changes redraw the title
 * and empty texts from the model captured at the latest bind.
 */
package com.brasanor.component.pix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.views.hide
import mz.views.show
import mz.pixbank.PixBankAdapter
import mz.pixbank.PixBankGroupModel
import mz.pixbank.PixBankGroupType
import mz.pixbank.PixBankModel
import io.reactivex.disposables.CompositeDisposable
import mz.theme.ThemeAware
import shared.addressres.IdRes2
import mz.pixres.LayoutRes
import mz.logging.LogUtil
import mz.textext.normalize

class PixBankCardGroupComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeObserver = ThemeAware.ThemeHolder(context)
    private val disposables = CompositeDisposable()

    // Full list from the last bind; every search filters from it
    private var banks: List<PixBankModel> = emptyList()

    /**
     * The RecyclerView is looked up once, on first use, and reused by every later access.
     */
    private val banksListLazy = lazy {
        findViewById<RecyclerView>(IdRes2.banks_list)
    }

    /**
     * Set only by bind; reading it earlier throws because it is lateinit.
     */
    lateinit var output: (PixBankModel) -> Unit

    init {
        LayoutInflater.from(context).inflate(LayoutRes.pix_bank_card_group, this, true)
    }

    private fun onThemeChanged(model: PixBankGroupModel, theme: Theme) {
        renderTitle(theme, model)
        renderEmptyState(theme, model)
    }

    private fun renderEmptyState(theme: Theme, model: PixBankGroupModel) {
        findViewById<TextView>(IdRes2.uicomponents_pix_bank_empty_title).apply {
            text = model.emptyTitle()
            setTextColor(theme.grayscaleSlot6)
        }
        findViewById<TextView>(IdRes2.uicomponents_pix_bank_empty_content).apply {
            text = model.emptyContent()
            setTextColor(theme.grayscaleSlot6)
        }
    }

    private fun renderTitle(theme: Theme, model: PixBankGroupModel) {
        findViewById<TextView>(IdRes2.title).apply {
            text = model.title()
            // LIGHT groups get grayscaleSlot6 for the title; every other type gets grayscaleSlot1.
            val textColor = when (model.type()) {
                PixBankGroupType.LIGHT -> theme.grayscaleSlot6
                else -> theme.grayscaleSlot1
            }
            setTextColor(textColor)
        }
    }

    private fun setEmptyVisible(visible: Boolean) {
        findViewById<View>(IdRes2.empty).apply {
            // The empty state and the content are exclusive: true shows only the empty view and
            // hides the title, the group view and the list, and false does the reverse.
            if (visible) show() else hide()
        }
        findViewById<View>(IdRes2.title).apply {
            if (visible) hide() else show()
        }
        findViewById<View>(IdRes2.group).apply {
            if (visible) hide() else show()
        }
        banksList.apply {
            if (visible) hide() else show()
        }
    }

    fun filter(search: String) {
        // With no stored banks, such as before any bind, the search changes nothing and the empty
        // state is not shown.
        if (banks.isEmpty()) {
            return
        }

        // A blank search such as three spaces restores the full list. Otherwise the search is
        // normalized and matched, ignoring case, as a substring of each bank's searchText.
        val result = if (search.isBlank()) {
            banks
        } else {
            banks.filter { bank ->
                bank.searchText().contains(normalize(search), true)
            }
        }
        setEmptyVisible(result.isEmpty())
        setItems(result)
    }

    fun bind(model: PixBankGroupModel?, output: (PixBankModel) -> Unit) {
        // A null model is ignored and leaves the previous banks, adapter and subscription in
        // place.
        if (model == null) {
            return
        }
        this.output = output

        banksList.adapter = PixBankAdapter(output)

        // Each bind replaces the theme subscription of the previous model.
        disposables.clear()
        disposables.add(
            observeTheme().subscribe(
                { onThemeChanged(model, it) },
                { LogUtil.e(it) }
            )
        )

        banks = model.banks()
        (banksList.adapter as PixBankAdapter).submitList(model.banks())
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private val banksList: RecyclerView
        get() = banksListLazy.value

    private fun setItems(items: List<PixBankModel>) {
        (banksList.adapter as PixBankAdapter).submitList(items)
    }

    override fun observeTheme(): Observable<Theme> = themeObserver.observeTheme()
}
