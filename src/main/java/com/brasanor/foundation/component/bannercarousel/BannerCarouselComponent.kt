/*
 * Shows a titled, horizontally paged list of banners with a page indicator, and publishes carousel
 * actions on a subject that callers read through getOutput. Each render call binds the title,
 * relabels the banners for accessibility and builds a new BannerAdapter that shares that subject.
 * It then reattaches paging and restores the page. The snap listener calls back into the view
 * itself, passed as a function from page to Unit, which stores the page, emits an action and
 * animates the indicator. The stored page outlives later renders, so new data keeps the user on
 * the page they were on.
 */
package com.brasanor.foundation.component.bannercarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.foundation.component.carouselindicator.IndicatorView
import com.brasanor.theme.model.Theme
import mz.cj.ScrollListener
import mz.dd.RecyclerViewDecorations
import mz.dd.disposeWith
import mz.dd.subscribe
import mz.dd.visibilityWhen
import mz.dj.RecyclerSnapUtils
import mz.fj.IndicatorAnimator
import mz.theme.ThemeAware
import mz.banner.Banner
import mz.qi.BannerAdapter
import mz.qi.CarouselAction
import mz.qi.CarouselModel
import mz.qi.R
import mz.qi.SizeMode
import mz.logging.LogUtil
import mz.accessibility.TextViewHelper
import mz.dimension.DimensionUtils

class BannerCarouselComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ThemeAware, (Int) -> Unit {

    /**
     * Supplies the theme stream; init subscribes to it for the life of the view through
     * disposeWith.
     */
    private val themeProvider = ThemeAware.ThemeHolder(context)
    private val carouselTitle: TextView by lazy { findViewById(R.id.carousel_title) }
    private val carousel: RecyclerView by lazy { findViewById(R.id.list) }
    private val carouselPageIndicator: IndicatorView by lazy { findViewById(R.id.indicator) }

    /**
     * Handed to every BannerAdapter built in setupCarousel and also fed by onPageChanged, so both
     * end up on one stream.
     */
    private val output: io.reactivex.subjects.PublishSubject<CarouselAction> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Holds NO_POSITION until the first render; after that it holds the last snapped page, which
     * restoreScrollPosition scrolls back to.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Kept so the next attachSnapHelper can remove it, so that repeated renders do not stack
     * listeners.
     */
    private var scrollListener: ScrollListener? = null

    fun getOutput(): io.reactivex.subjects.PublishSubject<CarouselAction> = output

    init {
        LayoutInflater.from(context).inflate(R.layout.banner_carousel, this, true)
        observeTheme().subscribe(::setTheme, LogUtil::e).disposeWith(this)
    }

    /**
     * The label combines the title, the 1-based index and the count: of three banners, the second
     * gets its title with 2 and 3. mapIndexed returns a new list of copies.
     */
    private fun withAccessibilityLabels(banners: List<Banner>): List<Banner> {
        return banners.mapIndexed { index, banner ->
            banner.copy(
                label = context.getString(
                    R.string.banner_carousel_accessibility,
                    banner.title,
                    index + 1,
                    banners.size
                )
            )
        }
    }

    private fun emitBannerClick(position: Int, adapter: BannerAdapter) {
        val banner = adapter.bannerAt(position)
        output.onNext(CarouselAction.BannerClicked(position, banner))
    }

    private fun setupCarousel(model: CarouselModel): RecyclerView {
        val banners = withAccessibilityLabels(model.banners)
        val adapter = BannerAdapter(banners, output)

        carousel.adapter = adapter
        carousel.isNestedScrollingEnabled = false

        // Paging is wired before the scroll restore, so the indicator already has this adapter
        // when its position is set.
        attachSnapHelper(carousel, adapter)
        restoreScrollPosition(carousel, adapter)
        applySizeMode(carousel, model.sizeMode)
        TextViewHelper.reset(carousel)

        return carousel
    }

    private fun restoreScrollPosition(recycler: RecyclerView, adapter: BannerAdapter) {
        if (selectedPosition == RecyclerView.NO_POSITION) {
            // Only the first render asks RecyclerSnapUtils for a starting page; later renders
            // reuse the stored page.
            selectedPosition = RecyclerSnapUtils.initialPosition(recycler, adapter)
        }
        recycler.scrollToPosition(selectedPosition)
        // The indicator takes the adapter's mapped position, not the raw recycler position.
        carouselPageIndicator.setCurrentPosition(adapter.indicatorPositionOf(selectedPosition))
    }

    private fun applySizeMode(recycler: RecyclerView, sizeMode: SizeMode) {
        // Other size modes leave the recycler's decorations and padding as they already are.
        if (sizeMode != SizeMode.CARD) return

        val peek = DimensionUtils.pixelSize(recycler.context, R.dimen.peek_banner_margin)
        val between = DimensionUtils.pixelSize(recycler.context, R.dimen.between_banner_margin)

        // Cleared first so that only the margins set here apply after a re-render.
        RecyclerViewDecorations.clear(recycler)
        RecyclerViewDecorations.setMargins(recycler, between, right = between)
        recycler.setPadding(peek, 0, peek, 0)
    }

    private fun bindTitle(model: CarouselModel) {
        carouselTitle
            .visibilityWhen { !model.title.isNullOrBlank() }
            .subscribe { view: TextView ->
                view.text = model.title
                // A null title gives an empty description.
                TextViewHelper.setDescription(view, model.title ?: "")
            }
    }

    private fun attachSnapHelper(recycler: RecyclerView, adapter: BannerAdapter) {
        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set, so the
        // one left by a previous render is cleared first.
        recycler.onFlingListener = null

        val helper = PagerSnapHelper().apply { attachToRecyclerView(recycler) }

        scrollListener?.let { recycler.removeOnScrollListener(it) }

        // Passing this registers invoke, which forwards each new page to onPageChanged.
        scrollListener = RecyclerSnapUtils.attachSnapListener(
            snapHelper = helper,
            recycler = recycler,
            onPageChanged = this
        )

        carouselPageIndicator.setAdapter(adapter)
    }

    fun onPageChanged(position: Int) {
        selectedPosition = position
        // Before the first render there is no BannerAdapter, so only the page is stored.
        val adapter = carousel.adapter as? BannerAdapter ?: return
        val bannerIndex = adapter.indicatorPositionOf(position)
        // The action carries the mapped indicator index and the banner the adapter returns for
        // that index.
        emitBannerClick(bannerIndex, adapter)
        IndicatorAnimator.animateTo(carouselPageIndicator, bannerIndex)
    }

    fun render(model: CarouselModel) {
        bindTitle(model)
        setupCarousel(model)
    }

    private fun setTheme(theme: Theme) {
        // Only the title colour follows the theme.
        carouselTitle.setTextColor(theme.grayscaleSlot6)
    }

    override fun observeTheme(): io.reactivex.Observable<Theme> {
        return themeProvider.observeTheme()
    }

    // Page changes reported by the snap scroll listener.
    override fun invoke(position: Int) {
        onPageChanged(position)
    }
}
