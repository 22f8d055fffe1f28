/*
 * Shows one address card. bind copies a ComponentModel's address, description and label visibility
 * into the inflated views, and a root click pushes that model to the subject returned by
 * getOutput. A theme subscription colors the texts. Detaching clears that subscription and swaps
 * the click listener for a no-op, and attaching restores both.
 */
package com.brasanor.component.address

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.theme.model.Theme
import mz.address.ComponentModel
import io.reactivex.Observable
import mz.component.R
import io.reactivex.subjects.PublishSubject
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.view.bindVisibility

class CardSelectAddressComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ThemeAware {

    private val themeHelper = ThemeAware.ThemeHolder(context)
    private val outputSubject: PublishSubject<ComponentModel> = PublishSubject.create()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * These getters call findViewById on every access instead of caching, so they resolve only
     * after the init inflate has run.
     */
    private val address: TextView get() = findViewById(R.id.card_select_address)
    private val description: TextView get() = findViewById(R.id.card_select_description)
    private val label: TextView get() = findViewById(R.id.main_label)
    private val root: ViewGroup get() = findViewById(R.id.root)
    /**
     * This is null until bind runs, and while it is null onAttachedToWindow leaves the root
     * listener unchanged.
     */
    private var boundModel: ComponentModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.card_select_address, this, true)
        disposables.add(observeTheme().subscribe(this::setTheme, LogUtil::e))
    }

    private fun setTheme(theme: Theme) {
        address.setTextColor(theme.grayscaleSlot6)
        description.setTextColor(theme.grayscaleSlot6)
        label.setTextColor(theme.grayscaleSlot1)
    }

    fun bind(model: ComponentModel) {
        boundModel = model
        // The listener captures this model, so a later bind replaces it and clicks emit only the
        // newest model.
        root.setOnClickListener { onModelClick(model, it) }
        address.text = model.address()
        description.text = model.description()
        label.bindVisibility { model.labelVisible() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        boundModel?.let { model -> root.setOnClickListener { onModelClick(model, it) } }
        // The size check stops the first attach from doubling the init subscription. Init leaves
        // one disposable, so size is 1 and nothing is added. After a detach clears it, size is 0
        // and a new subscription is made.
        if (disposables.size() == 0) disposables.add(observeTheme().subscribe(this::setTheme, LogUtil::e))
    }

    override fun onDetachedFromWindow() {
        // The theme subscription is made again on attach.
        disposables.clear()
        // Replaces the listener while detached; it is restored from the bound model on attach
        root.setOnClickListener(::ignoreClick)
        super.onDetachedFromWindow()
    }

    private fun ignoreClick(view: View) {}

    private fun onModelClick(model: ComponentModel, view: View) {
        outputSubject.onNext(model)
    }

    override fun observeTheme(): Observable<Theme> {
        return themeHelper.observeTheme()
    }

    /**
     * Because this is a PublishSubject, each click goes only to observers subscribed at that
     * moment, and earlier clicks are not replayed.
     */
    fun getOutput(): PublishSubject<ComponentModel> {
        return outputSubject
    }
}
