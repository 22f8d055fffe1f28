/*
 * Shows a titled group of PixTransferOption items. bind stores the item callback, sets the title
 * and gives the items to a new BigGroupAdapter on the RecyclerView. Each theme emission is mapped
 * into a HeaderTheme whose color tints the title. The mapping uses the adapter property, which is
 * a ThemeSlotMapper and not the list adapter. Assigning that mapper and attaching to a window both
 * call refresh, which forwards to themeHelper.
 */
package com.brasanor.component.big

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme
import mz.biggroup.BigGroupAdapter
import mz.biggroup.BigGroupModel
import mz.biggroup.PixTransferOption
import io.reactivex.Observable
import mz.component.R
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.thememapper.ThemeSlotMapper
import mz.themeslot.HeaderTheme
import mz.view.disposeOnDetach

class CardBigGroupComponent @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeHelper = ThemeAware.ThemeHolder(context)
    private val disposables = CompositeDisposable()
    /**
     * This is null until bind runs, and setItems passes whatever is stored here to the list
     * adapter.
     */
    private var itemOutput: ((PixTransferOption) -> Unit)? = null

    var adapter: ThemeSlotMapper = ThemeSlotMapper.ThemeSlotMapperBase()
        set(value) {
            field = value
            refresh()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.card_big_group, this, true)
        // resolveHeader reads the adapter field on each emission, so a newly assigned mapper
        // applies to themes emitted after the assignment.
        val disposable = observeTheme()
                .map(::resolveHeader)
                .subscribe(::setHeader, LogUtil::e)
        disposable.disposeOnDetach(this)
    }

    private fun setItems(model: BigGroupModel) {
        val view = findViewById<RecyclerView>(R.id.group)
        // Each call creates a new list adapter that captures itemOutput as it is now. bind sets
        // the callback first, so the adapter receives the current one.
        val adapter = BigGroupAdapter(itemOutput)
        adapter.submitList(model.items())
        view.adapter = adapter
    }

    fun bind(model: BigGroupModel, output: (PixTransferOption) -> Unit) {
        itemOutput = output
        findViewById<TextView>(R.id.title).text = model.title()
        setItems(model)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun resolveHeader(theme: Theme): HeaderTheme {
        return adapter.map(theme)
    }

    private fun setHeader(model: HeaderTheme) {
        findViewById<TextView>(R.id.title).setTextColor(model.color())
    }

    override fun observeTheme(): Observable<Theme> {
        return themeHelper.observeTheme()
    }

    override fun refresh() {
        themeHelper.refresh()
    }
}
