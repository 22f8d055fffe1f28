/*
 * Renders a ChipGroupModel as an optional title above a wrapping grid of chips, and republishes
 * chip events through output. The layout is inflated and a theme subscription is started in init,
 * so the title colour follows the current theme from construction on. render() drives the title
 * and then setList(), which trims the item list and hands it to a single lazily built adapter.
 * Both adapter delegates push their events into the same output subject, so callers subscribe once
 * to receive every chip event.
 */
package com.brasanor.component.chip.group

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.brasanor.theme.model.Theme
import mz.chip.ChipClickDelegate
import mz.chip.ChipGroupEvent
import mz.chip.ChipGroupModel
import mz.chip.ChipItem
import mz.chip.ChipThemeDelegate
import mz.chipgroup.R
import mz.logging.LogUtil
import mz.theme.ThemeAware
import common.extensions.bindText
import mz.view.bindToAndDispose
import mz.views.hide

class ChipGroupComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ThemeAware by ThemeAware.ThemeHolder(context) {

    private val txtTitle by lazy { findViewById<TextView>(R.id.txt_title) }
    private val rvChips by lazy { findViewById<RecyclerView>(R.id.rv_chips) }

    /**
     * Built on first access from setList(); the click delegate and the theme-aware delegate share
     * this one adapter and both forward events to output.
     */
    private val adapter by lazy {
        com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter(
            ChipClickDelegate().withEventListener { output.onNext(it) },
            ChipThemeDelegate(observeTheme()).setEventListener { output.onNext(it) })
    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.chip_component_group_layout, this, true)
        // observeTheme() comes from the ThemeHolder delegate; the subscription passes through
        // bindToAndDispose before being kept in disposables, and errors go to LogUtil.e.
        observeTheme()
            .subscribe(::setTheme, LogUtil::e)
            .also { disposables.add(it.bindToAndDispose(this)) }
    }

    val output: io.reactivex.subjects.PublishSubject<ChipGroupEvent> = io.reactivex.subjects.PublishSubject.create()

    // The counter is only shown once two or more items are selected
    private fun updateTitle(title: String, selectedItemsCounter: Int) {
        // Example: title "Sizes" with counter 3 gives "Sizes (3)", while a counter of 1 or 0 gives
        // just "Sizes".
        if (selectedItemsCounter >= 2) {
            txtTitle.bindText("$title ($selectedItemsCounter)")
        } else txtTitle.bindText(title)
    }

    private fun setList(model: ChipGroupModel) {
        // Copying into a new mutable list keeps the subList and add below from changing
        // model.items.
        var list = model.items.toMutableList()

        // Keeps only the first maxItems chips and appends a "show more" chip
        if (list.size > model.maxItems) {
            // Example: 7 items with maxItems 5 keep the first 5 and add one ShowMore chip, giving
            // 6 entries; with 5 or fewer items the list is left as is.
            list = list.subList(0, model.maxItems)
            list.add(ChipItem.ShowMore(model))
        }
        // A fresh FlexboxLayoutManager is set on every render, while the adapter instance is
        // reused and only gets a new list.
        rvChips.layoutManager = FlexboxLayoutManager(context)
        rvChips.adapter = adapter
        adapter.setItems(list)
    }

    fun render(model: ChipGroupModel) {
        // The content description is only updated when the title is shown.
        if (model.showTitle) {
            setComponentContentDescription(model.contentDescription)
            updateTitle(model.title, model.selectedItemsCounter)
        } else {
            txtTitle.hide()
        }

        setList(model)
    }

    private fun setComponentContentDescription(contentDescription: String) {
        setContentDescription(contentDescription)
    }

    private fun setTheme(theme: Theme) {
        txtTitle.setTextColor(theme.grayscaleSlot6)
    }
}
