/*
 * Shows a banner made of a title, a top text button and a container holding one image, and reports
 * clicks on it as BannerAction events through output. In init the layout is inflated and a theme
 * subscription is started; it recolours the title and button and is disposed with this view. Each
 * bind call sets the title and button text, empties the container, sets this view's margins from
 * the model, and adds a fresh aspect-ratio image view loaded from the model's URL. It then
 * replaces both click listeners so that they use the latest model.
 */
package com.brasanor.foundation.component.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.brasanor.foundation.component.aspectratioimageview.AspectRatioImageView
import com.brasanor.theme.model.Theme
import mz.accessibility.setAccessibilityText
import mz.accessibility.setOptionalText
import mz.banner.Banner
import mz.banner.BannerAction
import mz.banner.BannerButton
import mz.banner.BannerDimens
import mz.banner.BannerIds
import mz.banner.BannerLayouts
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.dimens.dp
import mz.image.request
import mz.image.ImageRequest
import mz.logging.LogUtil
import mz.resources.getDimensionPixelSize
import mz.theme.ThemeAware
import mz.views.consume
import mz.dd.disposeWith
import mz.views.textChanges

class BannerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ThemeAware {

    /**
     * Source of the theme stream that observeTheme returns. The init subscription passes each
     * theme to applyTheme.
     */
    private val themeHolder = ThemeAware.ThemeHolder(context)

    val output: PublishSubject<BannerAction> = PublishSubject.create()

    private val bannerTitle by lazy {
        findViewById<TextView>(BannerIds.banner_title)
    }

    private val topButton by lazy {
        findViewById<TextView>(BannerIds.linked_action)
    }

    private val containerBanner by lazy {
        findViewById<ViewGroup>(BannerIds.container_banner)
    }

    /**
     * Inflation comes before the theme subscription because applyTheme reaches the lazily found
     * views. If a theme arrived before inflation, those views could not be found.
     */
    init {
        LayoutInflater.from(context)
            .inflate(BannerLayouts.banner_layout, this, true)
        observeTheme()
            .subscribe(::applyTheme, LogUtil::e)
            .disposeWith(this)
    }

    private fun updateMargins(model: Banner) {
        // For example, an inset banner that is not flush to the bottom gets the default margin on
        // the left, right and bottom. Nothing changes unless the current layout params are
        // MarginLayoutParams.
        val inSideMargin = if (model.isInset) context.getDimensionPixelSize(BannerDimens.default_rithm_material) else 0
        val bottomSideMargin = if (model.isFlushBottom()) 0 else context.getDimensionPixelSize(BannerDimens.default_rithm_material)
        val params = layoutParams as? MarginLayoutParams
        params?.let {
            it.setMargins(inSideMargin, 0, inSideMargin, bottomSideMargin)
            layoutParams = it
        }
    }

    private fun clearContainer() {
        containerBanner.children
            .forEach { imageView ->
                containerBanner.removeView(imageView)
            }
    }

    /**
     * The image view adds itself to the container. It also gives the container, which is the click
     * target, the banner's content description.
     */
    private fun createImageView(model: Banner) =
        AspectRatioImageView(context).apply {
            aspectRatio = model.aspectRatio()
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            containerBanner.addView(this)
            containerBanner.contentDescription = model.contentDescription()
        }

    private fun addImageBanner(model: Banner) {
        val imageView = createImageView(model)
        val spacing = model.resolveImageSpacing()
        imageView.request {
            url(model.imageUrl())
            fadeIn()
            centerCrop()
            // Rounds the image corners only when there is spacing around it
            if (spacing > 0) {
                transform(ImageRequest.Transformation.RoundedCorners(transformation(), spacing.dp, 3.dp))
            }
        }
    }

    private fun bindTopButton(button: BannerButton?) {
        // The lambda tests whether the button has non-empty text. A content description is
        // applied, both as the view's description and as accessibility text, only when the button
        // provides one.
        topButton
            .textChanges { !button?.text().isNullOrEmpty() }
            .consume { textView ->
                textView.text = button?.text()
                button?.let {
                    it.contentDescription()?.let { contentDescription ->
                        textView.contentDescription = contentDescription
                        textView.setAccessibilityText(contentDescription)
                    }
                }
            }
    }

    /**
     * A blank title such as a single space counts as missing here, whereas the button only checks
     * for empty text.
     */
    private fun bindTitle(title: String?) {
        bannerTitle
            .textChanges { !title.isNullOrBlank() }
            .consume { textView ->
                textView.text = title
                // A null title is passed on as an empty string.
                textView.setOptionalText(title ?: "")
            }
    }

    /**
     * Worked values: an imageSpacing of 6 gives 6. Zero spacing on an inset banner gives 1.dp.
     * Otherwise the result is 0, which skips corner rounding.
     */
    private fun Banner.resolveImageSpacing(): Int =
        when {
            imageSpacing() > 0 -> imageSpacing()
            isInset -> 1.dp
            else -> 0
        }

    private fun applyTheme(theme: Theme) {
        bannerTitle.setTextColor(theme.grayscaleSlot6)
        topButton.setTextColor(theme.interactionSlot1)
    }

    /**
     * The container is cleared before addImageBanner so that a rebind replaces the old image
     * rather than stacking a second one.
     */
    fun bind(model: Banner) {
        bindTitle(model.title())
        bindTopButton(model.button())
        clearContainer()
        updateMargins(model)
        addImageBanner(model)

        containerBanner.setOnClickListener { onContainerClick(model, it) }
        topButton.setOnClickListener { onTopButtonClick(it) }
    }

    /**
     * Emits the model that the last bind captured in the listener.
     */
    private fun onContainerClick(model: Banner, view: View) {
        output.onNext(BannerAction.Clicked(banner = model))
    }

    /**
     * This event carries no banner, unlike the container click.
     */
    private fun onTopButtonClick(view: View) {
        output.onNext(BannerAction.TopButtonClicked)
    }

    override fun observeTheme(): Observable<Theme> = themeHolder.observeTheme()
}
