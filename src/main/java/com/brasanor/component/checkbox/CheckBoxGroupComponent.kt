/*
 * Shows a titled list of checkboxes in a RecyclerView and turns each item selection into a Select
 * action on the output subject. Theme emissions from the theme holder are mapped through the
 * replaceable themeAdapter into a view state. When a model is already bound, that model is rebound
 * so the title color follows the theme. bindModel stores the model, sets the title's text, margins
 * and color, and submits the items to the adapter.
 */
package com.brasanor.component.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.dimens.Dimens
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.view.ViewUtils

class CheckBoxGroupComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ThemeAware {

    private val themeHolder = ThemeAware.ThemeHolder(context)
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.uicomponent_checkboxgroup_items)
    }
    /**
     * The adapter receives onSelectItem as its callback, so each item tap reaches the output
     * subject as a Select carrying that item's id.
     */
    private val adapter = CheckBoxGroupAdapter(::onSelectItem)
    private val actions: io.reactivex.subjects.PublishSubject<CheckBoxGroup.Action> = io.reactivex.subjects.PublishSubject.create()
    var themeAdapter: CheckBoxGroupThemeAdapter = CheckBoxGroupThemeAdapter.Default()
        set(value) {
            field = value
            // Replacing the adapter asks the theme holder to refresh, and any theme it then emits
            // passes through the new adapter in the init subscription.
            this.refresh()
        }
    /**
     * Holds the last adapted theme state; until a theme arrives, bindTitle reads titleColor from
     * this default state.
     */
    private var viewState = CheckBoxGroupThemeState()
    /**
     * Kept so that a later theme change can rebind the same model with the new colors.
     */
    private var currentModel: CheckBoxGroupModel? = null

    val output: io.reactivex.subjects.PublishSubject<CheckBoxGroup.Action> get() = actions

    init {
        LayoutInflater.from(context).inflate(R.layout.uicomponent_checkbox_checkboxgroup, this, true)

        recyclerView.adapter = adapter

        val subscription = observeTheme()
            .map { themeAdapter.adapt(it) }
            .subscribe(
                { state ->
                    viewState = state
                    // Before the first bindModel the new state is only stored, and bindModel uses
                    // it later.
                    currentModel?.let { bindModel(it) }
                },
                LogUtil::e
            )
        disposables.add(subscription)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the theme subscription created in init.
        disposables.clear()
    }

    override fun observeTheme(): Observable<Theme> = themeHolder.observeTheme()

    override fun refresh() {
        themeHolder.refresh()
    }

    fun setBottomPadding(padding: Int) {
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            recyclerView.paddingBottom + padding
        )
        invalidate()
    }

    fun bindModel(model: CheckBoxGroupModel) {
        currentModel = model
        bindTitle(
            text = model.title,
            margin = model.titleMargin
        )
        setItems(model)
    }

    private fun bindTitle(text: String, margin: Int) {
        val tvTitle = findViewById<TextView>(R.id.uicomponent_checkboxgroup_title)

        tvTitle.text = text
        tvTitle.let {
            // Left and right margins are fixed at 16dp, the top margin is 0, and the bottom margin
            // is the model's titleMargin converted from dp.
            ViewUtils.setMargins(
                it,
                Dimens.dpToPx(16),
                0,
                Dimens.dpToPx(16),
                Dimens.dpToPx(margin)
            )
        }
        tvTitle.setTextColor(viewState.titleColor)
    }

    companion object

    private fun onSelectItem(model: CheckBox.ComponentModel) {
        actions.onNext(CheckBoxGroup.Action.Select(model.id))
    }

    private fun setItems(items: CheckBoxGroupModel) {
        adapter.submitList(items.items)
    }
}
