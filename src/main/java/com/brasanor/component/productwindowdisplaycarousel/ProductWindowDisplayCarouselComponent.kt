/*
 * Shows a titled carousel of items with an optional action button and a page indicator, and
 * reports user interaction through the output relay. Calling bind fills the title, the action and
 * the list. The list gets a new adapter, a PagerSnapHelper and a snap listener whose callback is
 * this component itself, through invoke. currentPosition outlives each bind, so a later bind
 * scrolls back to the last snapped position instead of working out a new start. Theme colours come
 * from a stream that init subscribes to, and that subscription is attached to the view.
 */
package com.brasanor.component.productwindowdisplaycarousel

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.brasanor.component.GhostButtonComponent
import com.brasanor.foundation.component.carouselindicator.IndicatorView
import com.brasanor.theme.model.Theme
import mz.accessibility.TextViewHelper
import mz.indicator.animateTo
import mz.logging.LogUtil
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import mz.scrolling.SnapScrollListener
import mz.snapping.attachSnapScrollListener
import mz.snapping.initialPosition
import mz.theme.ThemeAware
import mz.dimens.Dimens
import mz.viewext.applyPadding
import mz.viewext.attachDisposable
import mz.viewext.resetDecorations
import mz.viewext.subscribeTo
import mz.view.visibleWhen
import mz.qi.CarouselAction
import mz.windowdisplay.CarouselAdapter
import mz.qi.CarouselModel
import mz.windowdisplay.R

class ProductWindowDisplayCarouselComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), (Int) -> Unit, ThemeAware {

    /**
     * Supplies the theme stream that observeTheme exposes and init subscribes to.
     */
    private val themeProvider = ThemeAware.ThemeHolder(context)

    private val title by lazy { findViewById<TextView>(R.id.carousel_title) }

    private val action by lazy { findViewById<GhostButtonComponent>(R.id.carousel_action) }

    private val carousel by lazy { findViewById<RecyclerView>(R.id.list) }

    private val carouselPageIndicator by lazy { findViewById<IndicatorView>(R.id.indicator) }

    /**
     * Emits ItemSelected on each snap and ActionClicked from the button, and is also given to the
     * adapter as its CTA click sink, so all three paths share one stream.
     */
    val output = PublishRelay.create<CarouselAction>()

    /**
     * Holds NO_POSITION until the first bind works out a start position, and is then updated on
     * every snap.
     */
    private var currentPosition = RecyclerView.NO_POSITION

    /**
     * Kept so that a rebind can remove the previous snap listener; otherwise each bind would add
     * another, and invoke would run once per listener on every snap.
     */
    private var scrollListener: SnapScrollListener? = null

    init {
        // The view is attached to this layout, which the lazy findViewById lookups above rely on.
        LayoutInflater.from(context)
            .inflate(R.layout.product_window_display_carousel, this, true)

        // Errors in the theme stream are logged rather than thrown.
        observeTheme()
            .subscribe(this::renderTheme, LogUtil::e)
            .attachDisposable(this)
    }

    private fun announcePage(page: Int, adapter: CarouselAdapter) {
        // Adds one to the zero-based page, so page 0 of a 5-item adapter is read out with 1 and 5.
        TextViewHelper.announce(
            context,
            context.getString(
                R.string.window_display_carousel_announcement_page,
                page + 1,
                adapter.itemCount()
            )
        )
    }

    private fun notifyItemSelected(position: Int, adapter: CarouselAdapter) {
        val item = adapter.itemAt(position)
        output.accept(CarouselAction.ItemSelected(position, item))
    }

    private fun bindCarousel(model: CarouselModel) =
        carousel.let { recyclerView ->
            val adapter = CarouselAdapter(
                items = model.items,
                onCtaClicked = output
            )
            // A new adapter is created on every bind, which replaces the old list contents.
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false

            applyCarouselPadding(recyclerView)

            // The snap helper binds the indicator to the adapter before scrollToCurrentPosition
            // sets the indicator position.
            attachSnapHelper(recyclerView, adapter)
            scrollToCurrentPosition(recyclerView, adapter)

            TextViewHelper.configureAccessibility(recyclerView)
        }

    private fun bindAction(model: CarouselModel) =
        action.visibleWhen { model.actionText?.isNotBlank() ?: false }
            .subscribeTo { button ->
                val actionContentDescription = context.getString(
                    R.string.window_display_carousel_action_content_description,
                    model.title
                )
                button.text = model.actionText
                button.contentDescription = actionContentDescription
                TextViewHelper.setAccessibilityText(button, actionContentDescription)
                button.setOnClickListener {
                    output.accept(CarouselAction.ActionClicked)
                }
            }

    private fun scrollToCurrentPosition(
        carouselList: RecyclerView,
        adapter: CarouselAdapter
    ) = if (currentPosition == RecyclerView.NO_POSITION) {
        // initialPosition is asked only on the first bind. Later binds reuse the stored position
        // even if the new model has different items.
        currentPosition = initialPosition(carouselList, adapter)
        carouselList.scrollToPosition(currentPosition)
        carouselPageIndicator.currentPosition = adapter.toPageIndex(currentPosition)
    } else {
        carouselList.scrollToPosition(currentPosition)
        carouselPageIndicator.currentPosition = adapter.toPageIndex(currentPosition)
    }

    private fun applyCarouselPadding(carouselList: RecyclerView) {
        val padding = Dimens.dp(4)
        // Decorations are cleared before padding is applied, so repeated binds do not pile them
        // up.
        carouselList.resetDecorations()
        carouselList.applyPadding(padding, right = padding)
    }

    private fun renderTheme(theme: Theme) {
        title.setTextColor(theme.grayscaleSlot6)
        action.setTextColor(theme.interactionSlot1)
        action.iconTint = ColorStateList.valueOf(theme.interactionSlot1)
    }

    private fun bindTitle(model: CarouselModel) =
        title.visibleWhen { model.title?.isNotBlank() ?: false }
            .subscribeTo {
                it.text = model.title
                TextViewHelper.setCarouselTitleDescription(this, model.title.orEmpty())
            }

    private fun attachSnapHelper(
        carouselList: RecyclerView,
        adapter: CarouselAdapter
    ) {
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so
        // clearing it lets a second bind attach a new helper.
        carouselList.onFlingListener = null
        val helper: SnapHelper = PagerSnapHelper()
        helper.attachToRecyclerView(carouselList)
        // Removes the listener from an earlier bind before attaching a new one.
        scrollListener?.let { carouselList.removeOnScrollListener(it) }
        scrollListener = helper.attachSnapScrollListener(
            carouselList,
            onSnapped = this
        )
        carouselPageIndicator.bindAdapter(adapter)
    }

    // Receives the adapter position the carousel snapped to.
    override fun invoke(position: Int) {
        // Stores the raw adapter position, while the steps below work with the page index derived
        // from it.
        currentPosition = position

        val adapter = carousel.adapter as? CarouselAdapter
        adapter?.apply {
            val pageIndex = adapter.toPageIndex(position)
            // The page index is passed as the position, so itemAt and ItemSelected both receive
            // the page index.
            notifyItemSelected(pageIndex, adapter)
            announcePage(pageIndex, adapter)
            carouselPageIndicator.animateTo(pageIndex)
        }
    }

    /**
     * Can be called again with a new model. The carousel then keeps its last snapped position.
     */
    fun bind(model: CarouselModel) {
        bindTitle(model)
        bindAction(model)
        bindCarousel(model)
    }

    override fun observeTheme(): Observable<Theme> = themeProvider.observeTheme()
}
