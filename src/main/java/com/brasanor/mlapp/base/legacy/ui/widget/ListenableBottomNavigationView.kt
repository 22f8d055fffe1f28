/*
 * Sends each item selection to any number of listeners and colours the view from a theme stream.
 * The init block installs the view as its own single framework listener, and
 * setOnNavigationItemSelectedListener appends to the list instead of replacing it. Themes from
 * ThemeHolder pass through the adapter before updateTheme applies item and background colours.
 * Setting a new adapter or attaching to a window calls refresh.
 */
package com.brasanor.mlapp.base.legacy.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import mz.adapter.ThemeAdapter
import app.lifecycle.bindTo
import mz.logging.LogUtil
import mz.state.ThemeState
import mz.theme.ThemeAware
import app.theming.ThemeSection
import app.views.applyItemColors
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
import com.brasanor.theme.model.Theme

/**
 * Bottom navigation view that allows attaching click listeners
 */
class ListenableBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr),
    OnNavigationItemSelectedListener, ThemeAware {

    private val presenter = ThemeAware.ThemeHolder(context, ThemeSection.Navigation.Bottom)
    /**
     * The map in init reads this field at each emission, so a new adapter shapes themes emitted
     * from then on.
     */
    var adapter: ThemeAdapter = ThemeAdapter.Default()
        set(value) {
            field = value
            refresh()
        }
    /**
     * Stores the attached listeners
     */
    private val listeners = mutableListOf<OnNavigationItemSelectedListener>()

    /**
     * Use only single instance of BottomNavigationView.OnNavigationItemSelectedListener
     */
    init {
        // We use only single instance of BottomNavigationView.OnNavigationItemSelectedListener;
        // listeners set later are added to the attached listeners.
        super.setOnNavigationItemSelectedListener(this)
        // Errors in the theme stream are logged through LogUtil.e and not thrown.
        observeTheme().map { theme ->
            adapter.adapt(theme)
        }.subscribe(this::updateTheme, LogUtil::e).bindTo(this)
    }

    private fun updateTheme(theme: ThemeState) {
        applyItemColors(this, theme.itemColor(), theme.selectedItemColor())
        setBackgroundColor(theme.backgroundColor())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every listener is notified before the results are combined
        return listeners.map { listener -> listener.onNavigationItemSelected(item) }.any { it }
    }

    fun addListener(listener: OnNavigationItemSelectedListener) {
        listeners.add(listener)
    }

    /**
     * Finds the position of the selected item by comparing each menu item with it. Example:
     * selecting the third item calls listener(2). Returning false means this listener alone never
     * makes onNavigationItemSelected return true.
     */
    fun addIndexListener(listener: (index: Int) -> Unit) {
        addListener {
            (0 until menu.size()).forEach { index ->
                if (menu.getItem(index) == it)
                    listener(index)
            }
            false
        }
    }

    /**
     * A null listener is ignored; listeners already added can be neither replaced nor removed.
     */
    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        listener?.let(this::addListener)
    }

    override fun observeTheme(): io.reactivex.Observable<Theme> {
        return presenter.observeTheme()
    }

    override fun refresh() {
        presenter.refreshTheme()
    }
}
