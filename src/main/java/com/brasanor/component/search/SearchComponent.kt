/*
 * Wraps an AppCompat SearchView, publishing each change of the query text through output and
 * painting its parts with a ColorScheme. Themes from the theme holder pass through themeAdapter to
 * become that scheme. When a scheme arrives after a model was bound, bind runs again to repaint.
 * bind must run before any painting, because it is what sets the lateinit searchView. The theme
 * subscription lives in disposables, which are cleared on detach.
 */
package com.brasanor.component.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.R as AppcompatR
import androidx.appcompat.widget.SearchView
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import mz.theme.ThemeAware
import mz.search.ColorScheme
import mz.search.R
import mz.search.SearchModel
import mz.search.ThemeAdapter
import mz.logging.LogUtil
import app.drawable.DrawableLoader

class SearchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ThemeAware {

    private lateinit var searchView: SearchView

    private val themeHolder = ThemeAware.ThemeHolder(context)
    private val disposables = CompositeDisposable()

    /**
     * Assigning a new adapter calls refreshTheme, which asks the theme holder to refresh; the
     * field initializer does not go through this setter.
     */
    var themeAdapter: ThemeAdapter = ThemeAdapter.Default()
        set(value) {
            field = value
            refreshTheme()
        }

    val output: io.reactivex.subjects.PublishSubject<String>
        get() = queryRelay

    private var colorScheme: ColorScheme = ColorScheme()
    private var searchModel: SearchModel? = null
    private val queryRelay: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()

    /**
     * This block runs after the properties above are initialised, so colorScheme and queryRelay
     * already exist if a theme is emitted during subscribeTheme. Placing it above them would leave
     * them null at that point.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.uicomponent_search_searchcomponent, this, true)
        subscribeTheme()
    }

    private fun subscribeTheme() {
        observeTheme()
            .map { themeAdapter.adapt(it) }
            .subscribe({
                colorScheme = it
                // Before the first bind searchModel is null, so the scheme is only stored here and
                // applied later when bind runs.
                searchModel?.let { model -> bind(model) }
            }, LogUtil::e)
            .also { disposables.add(it) }
    }

    fun bind(model: SearchModel) {
        // The view is looked up on every bind, and this is also what sets the lateinit field that
        // applyColors relies on.
        searchView = findViewById(R.id.searchcomponent_search_view)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(query: String): Boolean {
                // Every text change is sent to output, one emission per change.
                output.onNext(query)
                return true
            }

            // The query was already published as it was typed, so a submit publishes nothing more
            // and leaves the stream open for the text typed after it.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        })

        searchModel = model
        searchView.queryHint = model.queryHint

        applyColors()
    }

    private fun applyColors() {
        searchView.background = DrawableLoader.load(
            resources,
            R.drawable.uicomponent_search_background_searchview,
            colorScheme.backgroundColor
        )

        // The icons are looked up by AppCompat's ids; if one is absent, the safe call skips it
        // instead of failing.
        searchView.findViewById<ImageView>(AppcompatR.id.search_mag_icon)?.let {
            it.setImageDrawable(
                DrawableLoader.load(
                    resources,
                    R.drawable.uicomponent_search_ic_search,
                    colorScheme.iconColor
                )
            )
        }

        searchView.findViewById<ImageView>(AppcompatR.id.search_close_btn)?.let {
            it.setImageDrawable(
                DrawableLoader.load(
                    resources,
                    R.drawable.uicomponent_search_ic_close,
                    colorScheme.iconColor
                )
            )
        }

        // Unlike the icons, the text field is not null-checked, so this id must exist inside the
        // SearchView.
        searchView.findViewById<SearchView.SearchAutoComplete>(AppcompatR.id.search_src_text).apply {
            setTextColor(colorScheme.textColor)
            setHintTextColor(colorScheme.hintColor)
        }

        findViewById<FrameLayout>(R.id.uicomponent_search_root)
            .setBackgroundColor(colorScheme.rootColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The theme subscription made in init is dropped on detach and made again on reattach.
        if (disposables.size() == 0) subscribeTheme()
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun observeTheme(): Observable<Theme> = themeHolder.observeTheme()

    override fun refreshTheme() {
        themeHolder.refresh()
    }
}
