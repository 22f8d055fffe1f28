/*
 * Shows one highlighted product and reports taps as actions. The layout is inflated in init, and
 * each child view is looked up lazily on first use, which comes after inflation. bind copies the
 * model into image, badge, texts, wishlist icon and accessibility descriptions, and wires click
 * listeners that capture that model. Taps on the product area and on the wishlist icon are pushed
 * to output. setWishlisted can be called later to change only the icon state, using the icon ids
 * kept from the last bind.
 */
package com.brasanor.component.productwindowdisplay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasanor.foundation.component.aspectratioimageview.AspectRatioImageView

import core.accessibility.brandContentDescription
import core.accessibility.priceContentDescription
import core.accessibility.setAccessibilitySelected
import core.accessibility.setUpAccessibilityGroup
import mz.image.request
import core.productwindowdisplay.ProductWindowDisplayAction
import core.productwindowdisplay.ProductWindowDisplayModel
import core.productwindowdisplay.R
import mz.viewext.visibleIf
import core.view.withView
import io.reactivex.subjects.PublishSubject

/**
 * Component responsible to display a Highlight product info.
 */
class ProductWindowDisplayComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * PublishSubject does not replay, so a subscriber receives only clicks made after it
     * subscribes.
     */
    val output: PublishSubject<ProductWindowDisplayAction> = PublishSubject.create()

    private val productImage by lazy {
        findViewById<AspectRatioImageView>(R.id.product_image)
    }
    private val imageBadge by lazy { findViewById<ImageView>(R.id.badge) }

    private val labelTitle by lazy { findViewById<TextView>(R.id.product_title) }
    private val highlightPrice by lazy { findViewById<TextView>(R.id.product_highlight_price) }
    private val labelCash by lazy { findViewById<TextView>(R.id.label_cash) }
    private val labelBrand by lazy { findViewById<TextView>(R.id.product_brand) }

    private val productLayout by lazy { findViewById<ConstraintLayout>(R.id.layout_product) }
    private val wishlistIcon by lazy { findViewById<ImageView>(R.id.ic_wishlist) }

    /**
     * Zero means no icon; both ids stay zero until bind, so calling setWishlisted before bind
     * hides the icon.
     */
    private var selectedIconResId: Int = 0
    private var unselectedIconResId: Int = 0
    private var isWishlisted: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.product_window_display, this, true)
    }

    private fun loadBadge(imageUrl: String?) {
        imageBadge.visibleIf { !imageUrl.isNullOrEmpty() }
        // Only null skips the request; an empty string fails the visibility condition but is still
        // requested.
        imageUrl?.also {
            imageBadge.request { url(it) }
        }
    }

    private fun loadImage(imageUrl: String, aspectRatio: Float) {
        productImage.setAspectRatio(aspectRatio)

        productImage.request {
            url(imageUrl)
            centerInside()
            placeholder()
            crossFade()
        }
    }

    private fun setUpAccessibility(model: ProductWindowDisplayModel) {
        val price = priceContentDescription(model.price(), context)
        highlightPrice.contentDescription = price

        val brandAccessibility = brandContentDescription(model.brand(), context)
        labelBrand.contentDescription = brandAccessibility

        productLayout.setUpAccessibilityGroup()
    }

    private fun setUpProductInfo(model: ProductWindowDisplayModel) {
        labelTitle.text = model.title()
        highlightPrice.text = model.price()

        // The cash text is set only when visibleIf returns a non-null view; otherwise the label
        // keeps whatever text it had before.
        labelCash.visibleIf { model.showCashLabel() }?.withView {
            it.text = model.cashLabel()
        }

        labelBrand.text = model.brand()
    }

    private fun setUpProductInteraction(model: ProductWindowDisplayModel) {
        // The listeners capture this model, so a later bind replaces them and later clicks report
        // the new model.
        productLayout.setOnClickListener { onProductClick(model, it) }
        wishlistIcon.setOnClickListener { onWishlistClick(model, it) }
    }

    fun bind(model: ProductWindowDisplayModel) {
        // The icon ids are stored before setWishlisted runs, because it reads them to decide
        // whether to show the icon.
        selectedIconResId = model.selectedIcon()
        unselectedIconResId = model.unselectedIcon()

        loadImage(model.imageUrl(), model.imageAspectRatio())
        loadBadge(model.badgeUrl())
        setWishlisted(model.isWishlisted())
        setUpProductInfo(model)
        setUpProductInteraction(model)
        setUpAccessibility(model)
    }

    fun setWishlisted(wishlisted: Boolean) {
        isWishlisted = wishlisted
        // Both ids must be non-zero; for example, a selected id with an unselected id of 0 hides
        // the icon, though its image and selected state are still updated.
        val shouldShowIcon = selectedIconResId != 0 && unselectedIconResId != 0

        wishlistIcon.visibleIf { shouldShowIcon }
        wishlistIcon.setImageResource(if (isWishlisted) selectedIconResId else unselectedIconResId)
        wishlistIcon.setAccessibilitySelected(isWishlisted)
    }

    private fun onProductClick(model: ProductWindowDisplayModel, view: View) {
        output.onNext(ProductWindowDisplayAction.ProductClick(model))
    }

    private fun onWishlistClick(model: ProductWindowDisplayModel, view: View) {
        output.onNext(ProductWindowDisplayAction.WishlistClick(model))
    }
}
