/*
 * Displays a title and a list of quick-filter items, and forwards the actions that the list's
 * adapter emits through output. No adapter exists until the theme stream emits. Each theme
 * emission builds a new adapter from output and that theme, then installs it on the recycler.
 * render pushes the title and items into the current adapter and scrolls to the first selected
 * item. The theme subscription is kept in disposables, which disposeOnDetach ties to the view's
 * detach.
 */
package com.brasanor.component.quickfilters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme
import mz.extensions.orZero
import mz.logging.LogUtil
import mz.quickfilter.QuickFilterAction
import mz.quickfilter.QuickFilterAdapterFactory
import mz.quickfilter.QuickFilterIds
import mz.quickfilter.QuickFilterItem
import mz.quickfilter.QuickFilterLayouts
import mz.quickfilter.QuickFilterModel
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import mz.theme.ThemeAware
import mz.view.disposeOnDetach

class QuickFilterComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ThemeAware by ThemeAware.ThemeHolder(context) {
    /**
     * Every adapter built in setTheme gets this same subject, so subscribers keep receiving item
     * actions after a theme change replaces the adapter.
     */
    val output: io.reactivex.subjects.PublishSubject<QuickFilterAction> = io.reactivex.subjects.PublishSubject.create()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(QuickFilterIds.recycler_view) }
    private val title: TextView by lazy { findViewById<TextView>(QuickFilterIds.title) }

    /**
     * Null until the first theme emission, and until then render only updates the title.
     */
    private var adapter: ListDelegationAdapter<List<QuickFilterItem>>? = null

    init {
        LayoutInflater.from(context).inflate(QuickFilterLayouts.quick_filters, this, true)

        disposables.add(observeTheme().subscribe(::setTheme, LogUtil::e))
        disposables.disposeOnDetach(this)
    }

    private fun updateScrollPosition() {
        val selectedIndex = adapter
            ?.items
            ?.indexOfFirst { it.isSelected }
        // selectedIndex is null while there is no adapter and -1 when no item is selected, and it
        // goes through orZero before the scroll.
        recyclerView.scrollToPosition(selectedIndex.orZero())
    }

    private fun setTheme(theme: Theme) {
        // A new adapter starts with no items, so after a theme change the list shows items only
        // from the next render call.
        adapter = QuickFilterAdapterFactory(output, theme).create()
        recyclerView.adapter = adapter
    }

    fun render(model: QuickFilterModel) {
        title.text = model.title
        adapter?.setItems(model.items)
        adapter?.notifyDataSetChanged()
        updateScrollPosition()
    }
}
