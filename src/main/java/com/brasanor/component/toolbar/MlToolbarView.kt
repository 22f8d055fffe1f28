/*
 * Themed app bar that builds its toolbar, menu, search bar, header and scroll behaviour from a
 * ToolbarConfig and routes clicks to listener interfaces. configure stores the config, pushes it
 * into configRelay and reruns every setup step. Colours come from combining the theme stream with
 * configRelay, mapping the theme to ToolbarColors through adapter and applying them in
 * updateTheme. Listeners default to whatever the hosting context implements and can be replaced
 * through the setters. A header is measured after layout, and its height is added to or removed
 * from the bar's layout height and tracked in headerHeight.
 */
package com.brasanor.component.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brasanor.theme.model.Theme

import app.drawable.DrawableLoader
import app.drawable.tint
import mz.logging.LogUtil
import app.theme.ThemeMapper
import mz.context.ContextWrapper2
import mz.theme.ThemeAware
import app.themestyle.ToolbarColors
import mz.toolbar.BackNavigationListener
import app.toolbar.BasketBadge
import app.toolbar.BasketClickListener
import app.toolbar.BasketMetaDataSource
import app.toolbar.BasketUpdate
import app.toolbar.R
import app.toolbar.ScrollBehavior
import mz.toolbar.SearchClickListener
import app.toolbar.ShareClickListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarIcon
import mz.toolbar.ToolbarStyle
import app.view.attach
import app.view.bind
import app.view.observeCondition
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import kotlin.math.max

@Suppress("RedundantSamConstructor")
class MlToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppBarLayout(context, attrs), ThemeAware {

    /**
     * The height the current header added to the bar's layout params, kept so it can be subtracted
     * again when the header changes or goes away.
     */
    private var headerHeight: Int = 0
    /**
     * Menu items from the last buildToolbarMenu; each is null when its icon is not configured as
     * MENU_ICON.
     */
    private var searchItem: MenuItem? = null
    private var basketItem: MenuItem? = null
    private var shareItem: MenuItem? = null
    var onBackNavigationClickListener: BackNavigationListener? = null
    var onSearchClickListener: SearchClickListener? = null
    var onBasketClickListener: BasketClickListener? = null
    var onShareClickListener: ShareClickListener? = null
    var onInflated: (() -> Unit)? = null
    /**
     * Read only when the basket menu item is set up, so a source assigned later takes effect at
     * the next setup.
     */
    var basketMetaDataSource: BasketMetaDataSource? = null

    private val themeProvider: ThemeAware.ThemeHolder = ThemeAware.ThemeHolder(context)
    /**
     * Starts as a default config; configure skips all work when handed an equal one.
     */
    private var config: ToolbarConfig = ToolbarConfig()
    /**
     * Holds the basket badge subscription and is cleared on detach.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The theme pipeline waits on this, so no colours are applied before the first configure call.
     */
    private val configRelay: io.reactivex.subjects.PublishSubject<ToolbarConfig> = io.reactivex.subjects.PublishSubject.create()

    var adapter: ThemeMapper = ThemeMapper.Default()
        set(value) {
            // After the mapper is swapped, refresh is called so the theme is mapped again with the
            // new mapper.
            field = value
            refresh()
        }

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.ml_toolbar, this, true)

        // A ContextWrapper2 is unwrapped so that the listener checks see its base context rather
        // than the wrapper.
        if (context is ContextWrapper2) {
            setupListeners(context.baseContext)
        } else {
            setupListeners(context)
        }

        // combineLatest emits only after both a theme and a config have arrived, then again on
        // each new value of either; the config itself is dropped and only re-triggers theme
        // mapping.
        Observable.combineLatest(observeTheme(), configRelay, BiFunction<Theme, ToolbarConfig, Theme> { theme, _ -> theme })
                .map { theme -> mapTheme(theme) }
                .subscribe(::updateTheme, LogUtil::e)
                .attach(this)
    }

    private fun setupSearch() {
        findViewById<TextView>(R.id.search_hint).let {
            it.text = config.searchHint
            // The text hint acts as the search bar only in CUPERTINO style, and tapping it fires
            // the search listener.
            it.visibility = if (config.searchIcon == ToolbarIcon.CUPERTINO) View.VISIBLE else View.GONE

            it.setOnClickListener(::onSearchClick)
        }

        findViewById<ImageView>(R.id.search_icon).let { view ->
            view.observeCondition { config.searchIcon == ToolbarIcon.CUPERTINO }
                    .bind { image ->
                        image.setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ml_toolbar_ic_search)
                        )
                    }
        }
    }

    private fun setupNavigation() {
        findViewById<Toolbar>(R.id.ml_toolbar).apply {
            setNavigationOnClickListener(::onBackNavigationClick)
        }

        // With no outline provider the bar casts no elevation shadow, which is what a flat config
        // asks for.
        if (config.flat) {
            outlineProvider = null
        }
    }

    private fun subscribeBasketBadge() {
        // Does nothing when no source is set; events are fetched on the io scheduler and the badge
        // is updated on the main thread.
        basketMetaDataSource
                ?.basketEvents()
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.let {
                    it.subscribe(::updateBasketBadge, LogUtil::e)
                }
                ?.also(disposables::add)
    }

    private fun updateTheme(model: ToolbarColors) {
        setBackgroundColor(model.background)
        findViewById<TextView>(R.id.title).setTextColor(model.titleColor)

        // The radius is in pixels, so at density 2 it is 64 px.
        val cornerRadius = resources.displayMetrics.density * RATIO_CORNER_RADIUS

        val iconColor = model.iconTint

        findViewById<ImageView>(R.id.search_icon)
                .imageTintList = ColorStateList.valueOf(model.searchColor)

        findViewById<TextView>(R.id.search_hint).let { view ->
            view.setTextColor(model.searchColor)
            // The ripple draws over a rounded rectangle filled with the search background colour;
            // all eight radii (x and y for each corner) share one value.
            view.background = RippleDrawable(
                    ColorStateList.valueOf(model.searchRipple),
                    GradientDrawable().apply {
                        this.shape = GradientDrawable.RECTANGLE
                        this.setColor(model.searchBackground)
                        this.cornerRadius = cornerRadius
                    },
                    // Mask contents to only show ripple under borders
                    ShapeDrawable(RoundRectShape(FloatArray(8) { cornerRadius }, null, null)).apply {
                        paint.color = Color.BLACK
                    }
            )
        }

        findViewById<Toolbar>(R.id.ml_toolbar).apply {
            navigationIcon.tint(iconColor)
            overflowIcon.tint(iconColor)
        }

        // An item is null when its icon is not in the menu, and the basket item's icon is only set
        // later by the posted setupBasketItem.
        searchItem?.icon.tint(iconColor)
        basketItem?.icon.tint(iconColor)
    }

    private fun updateHeader() {
        val header = findViewById<FrameLayout>(R.id.header)
        // Old header views are removed first so that only the config's header remains.
        header.removeAllViews()

        if (config.header == null) {
            header.visibility = View.GONE
            // Without a header the bar shrinks by the height the previous header added, and that
            // height is then reset.
            setNewHeight { it - headerHeight }
            headerHeight = 0
            return
        }

        header.visibility = View.VISIBLE
        header.addView(config.header)
        // Deferred until the header has been laid out, because its height reads as zero before
        // that.
        config.header?.post { adjustHeaderHeight() }
    }

    private fun adjustHeaderHeight() {
        val headerLayoutHeight = findViewById<FrameLayout>(R.id.header).height
        // The inner child can report a taller height than the container, so the larger of the two
        // is used.
        val headerInnerLayoutHeight = (config.header as? ViewGroup)?.getChildAt(0)?.height ?: 0
        val newHeaderHeight = max(headerLayoutHeight, headerInnerLayoutHeight)
        // Example: bar height 200, previous headerHeight 0 and a new header of 120 give 320; a
        // later header of 80 gives 320 + 80 - 120 = 280.
        var headerDiff: (Int) -> Int = { it + newHeaderHeight - headerHeight }

        setNewHeight(headerDiff)

        headerHeight = newHeaderHeight

        // onInflated fires only for a header whose measured height is above zero.
        if (newHeaderHeight > 0) {
            onInflated?.invoke()
        }
    }

    private fun buildToolbarMenu(): Toolbar = findViewById<Toolbar>(R.id.ml_toolbar).apply {
        // Cleared so that repeated configure calls don't stack duplicate items.
        menu.clear()

        shareItem = if (config.shareIcon == ToolbarIcon.MENU_ICON) {
            menu.add(Menu.FIRST, SHARE_ID, 1, R.string.share_title).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                MenuItemCompat.setContentDescription(this, context.getString(R.string.accessibility_share))
                icon = ContextCompat.getDrawable(context, R.drawable.ml_toolbar_ic_share)
            }
        } else {
            null
        }

        searchItem = if (config.searchIcon == ToolbarIcon.MENU_ICON) {
            // The search item's title falls back to an empty string when there is no hint.
            menu.add(Menu.FIRST + 1, SEARCH_ID, 2, config.searchHint?.toString() ?: "").apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                MenuItemCompat.setContentDescription(this, context.getString(R.string.accessibility_search))
                icon = ContextCompat.getDrawable(context, R.drawable.ml_toolbar_ic_search)
            }
        } else {
            null
        }

        basketItem = if (config.basketIcon == ToolbarIcon.MENU_ICON) {
            menu.add(Menu.FIRST + 2, BASKET_ID, 3, R.string.ml_toolbar_action_basket)
                    .apply {
                        MenuItemCompat.setContentDescription(this, context.getString(R.string.accessibility_basket))
                        // The icon and action view are set in a post, after the menu has been
                        // built.
                        this@MlToolbarView.post { setupBasketItem(this) }
                    }
        } else {
            null
        }

        // Custom items get ids and order 101, 102 and so on (CUSTOM_ID + index + 1), which
        // onMenuItemClick maps back to the list index; they always sit in the overflow menu.
        config.menuItems.forEachIndexed { index, menuItem ->
            menu.add(CUSTOM_ID, CUSTOM_ID + index + 1, CUSTOM_ID + index + 1, menuItem.title).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }

        setOnMenuItemClickListener(::onMenuItemClick)
    }

    /**
     * Sets the toolbar height to the value [reducer] returns for the current height.
     */
    @Synchronized
    private fun setNewHeight(reducer: (Int) -> Int) {
        // Reassigning layoutParams makes the view lay out again with the changed height; nothing
        // happens while the view has no layout params.
        layoutParams = layoutParams?.apply {
            height = reducer(height)
        }
    }

    private fun setupListeners(context: Context) {
        // The checks are separate so that a context implementing several interfaces fills every
        // listener it matches.
        when (context) {
            is BackNavigationListener -> {
                onBackNavigationClickListener = context
            }
        }

        when (context) {
            is SearchClickListener -> {
                onSearchClickListener = context
            }
        }

        when (context) {
            is BasketClickListener -> {
                onBasketClickListener = context
            }
        }

        when (context) {
            is ShareClickListener -> {
                onShareClickListener = context
            }
        }
        when (context) {
            is BasketMetaDataSource -> {
                basketMetaDataSource = context
            }
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        // Returns true when that listener is set and its call gives a non-null value such as Unit,
        // and false when no listener is set.
        BASKET_ID -> onBasketClickListener?.onBasketClicked() != null
        SEARCH_ID -> onSearchClickListener?.onSearchClicked() != null
        SHARE_ID -> onShareClickListener?.onShareClicked() != null
        else -> {
            // Example: id 101 gives index 0; an id outside the custom range gives false.
            val index = item.itemId - CUSTOM_ID - 1
            if (index in 0 until config.menuItems.size) {
                config.menuItems[index].onClick()
                true
            } else {
                false
            }
        }
    }

    private fun setupBasketItem(item: MenuItem) {
        item.apply {
            icon = DrawableLoader.load(resources, R.drawable.ml_toolbar_ic_basket, -1)
            setActionView(R.layout.ml_toolbar_menu_badge)
        }.actionView.apply {
            // A custom action view receives its own clicks instead of going through
            // onMenuItemClick, so basket taps are wired here.
            setOnClickListener(::onBasketClick)
            contentDescription = context.getString(R.string.accessibility_basket)
        }.also {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        // The badge subscription starts only once the item exists.
        subscribeBasketBadge()
    }

    private fun updateNavigationIcon() {
        with(findViewById<Toolbar>(R.id.ml_toolbar)) {
            when (config.navigationStyle) {
                ToolbarStyle.PARENT -> {
                    // PARENT screens show no navigation icon.
                    navigationIcon = null
                    navigationContentDescription = ""
                }
                ToolbarStyle.CHILD -> {
                    navigationIcon = ContextCompat.getDrawable(context, R.drawable.ml_toolbar_ic_back)
                    navigationContentDescription = resources.getString(R.string.accessibility_back)
                }
                ToolbarStyle.MODAL -> {
                    navigationIcon = ContextCompat.getDrawable(context, R.drawable.ml_toolbar_ic_close)
                    navigationContentDescription = resources.getString(R.string.accessibility_close)
                }
            }
        }
    }

    private fun updateRainbowView() = findViewById<ImageView>(R.id.rainbow)
            .apply {
                visibility = if (config.rainbowVisible) View.VISIBLE else View.GONE
            }

    private fun setupAppBarScroll() {
        val params = findViewById<CollapsingToolbarLayout>(R.id.scroll_content).layoutParams
                // Returns early if the scroll container's params are not AppBarLayout params.
                as? AppBarLayout.LayoutParams ?: return

        when (config.scrollBehavior) {
            // FOLLOW scrolls the content off until it collapses, while FIXED keeps it pinned.
            ScrollBehavior.FOLLOW -> params.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            ScrollBehavior.FIXED -> {
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        }

        // Assigned back so the changed flags take effect.
        findViewById<CollapsingToolbarLayout>(R.id.scroll_content).layoutParams = params

        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Fades the header from 1 when fully expanded to 0 when fully collapsed; with a range of
        // 200 and offset -50 the alpha is 0.75. A scroll range of 0 keeps the header fully opaque.
        val alpha = if (appBarLayout.totalScrollRange == 0) 1f else (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange
        findViewById<FrameLayout>(R.id.header).alpha = alpha
    }

    fun setTitle(text: CharSequence?) {
        // The title is also stored in config, so later configure equality checks include it.
        config = config.copy(title = text)
        findViewById<TextView>(R.id.title).apply {
            this.text = config.title
            this.contentDescription = context.getString(R.string.ml_toolbar_title_accessibility, config.title)
            // The title is hidden while the CUPERTINO search bar is shown in its place.
            this.visibility = if (config.searchIcon == ToolbarIcon.CUPERTINO) View.GONE else View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear rather than dispose keeps the container usable when the basket is subscribed
        // again.
        disposables.clear()
    }

    fun configure(config: ToolbarConfig): MlToolbarView {
        // An equal config skips the whole rebuild, including the theme refresh.
        if (this.config == config) { return this }

        this.config = config

        // Pushed first so the theme pipeline has a config before the view setup runs.
        configRelay.onNext(config)
        setupNavigation()
        updateNavigationIcon()
        buildToolbarMenu()
        setTitle(this.config.title)
        updateRainbowView()
        setupSearch()
        updateHeader()
        setupAppBarScroll()

        // Runs last so the theme pass it triggers reaches the freshly built menu items and header.
        refresh()

        return this
    }

    private fun onSearchClick(view: View): Unit {
        onSearchClickListener?.onSearchClicked()
    }

    private fun onBackNavigationClick(view: View): Unit {
        onBackNavigationClickListener?.onBackClicked()
    }

    private fun updateBasketBadge(update: BasketUpdate) {
        // The item is looked up on each update, so a rebuilt menu's basket item is used; no badge
        // is drawn if the menu has none.
        findViewById<Toolbar>(R.id.ml_toolbar)
                .menu
                .findItem(BASKET_ID)
                ?.let { item ->
                    BasketBadge.bind(item, update.count())
                }
    }

    /**
     * Uses whichever mapper adapter holds when the theme is emitted.
     */
    private fun mapTheme(theme: Theme): ToolbarColors = adapter.map(theme)

    private fun onBasketClick(view: View) {
        onBasketClickListener?.onBasketClicked()
    }

    override fun refresh() {
        themeProvider.refresh()
    }

    override fun observeTheme(): Observable<Theme> {
        return themeProvider.observeTheme()
    }

    /* The listeners as Kotlin screens set them (Java screens use the properties' setters). */
    @JvmName("listenBackNavigation")
    fun setOnBackNavigationClickListener(listener: BackNavigationListener?) { onBackNavigationClickListener = listener }

    /** The same with a plain function, as the rules list sets it. */
    @JvmName("listenBackNavigationClick")
    fun setOnBackNavigationClickListener(listener: () -> Unit) = setOnBackNavigationClickListener(object : BackNavigationListener {
        override fun onBackNavigationClick() = listener()
    })

    /** [configure], as the rule details name it. */
    fun setup(config: ToolbarConfig) = configure(config)

    @JvmName("listenSearch")
    fun setOnSearchClickListener(listener: SearchClickListener?) { onSearchClickListener = listener }

    @JvmName("listenBasket")
    fun setOnBasketClickListener(listener: BasketClickListener?) { onBasketClickListener = listener }

    @JvmName("listenShare")
    fun setOnShareClickListener(listener: ShareClickListener?) { onShareClickListener = listener }

    @JvmName("listenBasketMetaData")
    fun setBasketMetaDataSource(source: BasketMetaDataSource?) { basketMetaDataSource = source }

    /** The basket counts from a function (a Java screen's method reference). */
    fun setBasketMetaDataSource(source: () -> io.reactivex.Observable<out app.toolbar.BasketUpdate>) {
        // Wraps the function so that each basketEvents call invokes it afresh.
        basketMetaDataSource = object : BasketMetaDataSource {
            override fun basketEvents() = source()
        }
    }

    companion object {

        /**
         * Corner radius in dp, scaled by display density in updateTheme.
         */
        private const val RATIO_CORNER_RADIUS = 32F

        private const val SHARE_ID = 1

        private const val SEARCH_ID = 2

        private const val BASKET_ID = 3

        /**
         * Base for the group and ids of custom items, placed above the three built-in ids.
         */
        private const val CUSTOM_ID = 100
    }
}
