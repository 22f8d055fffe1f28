/*
 * Shows a product image in an inflated layout and overlays up to four badge images, each pinned to
 * an edge, corner or side of a ConstraintLayout root. bind passes the request to loadProductImage,
 * which attaches the error drawable read from XML attributes, loads the main image, then shows or
 * hides the badges. The same four badge ImageViews are reused on every bind. showBadges hides them
 * all, filters the badge list and hands each remaining badge an index that placeBadge maps to one
 * of the views, rewriting its constraints and loading its URL. Badge size comes from badgeRatio,
 * which is set once at construction.
 */
package com.brasanor.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.brasanor.product.Badge
import mz.image.ImageRequest
import mz.image.load
import shared.log.log
import shared.model.BadgePosition
import shared.ui.R
import mz.views.hide
import mz.views.show

class ProductImageView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Null when the view is built without attributes; otherwise the styled errorLoadImage value,
     * falling back to the product placeholder drawable.
     */
    private var errorImageRes: Int? = null
    /**
     * Fraction of the root container's width that each badge takes; see placeBadge.
     */
    private var badgeRatio = 0.3F
    private var badgeMargin = 0
    /**
     * Root of the inflated layout, assigned in initView before any lookup; every findViewById in
     * this class goes through it.
     */
    private lateinit var view: View

    /**
     * Runs after the property initializers above, so initView can read badgeRatio's 0.3 default as
     * its fallback.
     */
    init {
        initView(attrs)
    }

    fun bind(request: ImageRequest, badges: List<Badge> = emptyList()) {
        loadProductImage(request, badges)
    }

    private fun loadProductImage(request: ImageRequest, badges: List<Badge>) {
        // The error drawable is set on the request before load so that it applies to this load.
        request.setErrorRes(errorImageRes)
        load(getProductImageView(), request)
        // An empty list hides every badge left over from a previous bind.
        if (badges.isNotEmpty()) showBadges(badges) else clearBadges()
    }

    private fun initView(attrs: AttributeSet?) {
        view = View.inflate(context, R.layout.product_image_view, this)

        if (attrs != null) {
            val size = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ProductImageView, 0, 0
            )
            try {
                errorImageRes = size.getResourceId(
                    R.styleable.ProductImageView_errorLoadImage, R.drawable.img_placeholder_product_selection
                )
                // With attributes present an unset badgeRatio keeps the 0.3 field
                // default.
                badgeRatio = size.getFloat(R.styleable.ProductImageView_badgeRatio, badgeRatio)
                badgeMargin = size.getDimension(R.styleable.ProductImageView_badgeMargin, 0.0F).toInt()
            } catch (e: Exception) {
                log(e, e.localizedMessage)
            } finally {
                // recycle runs in finally, so the TypedArray is released even when reading an
                // attribute throws and the exception is only logged.
                size.recycle()
            }
        }
    }

    private fun getProductImageView(): ImageView =
        view.findViewById(R.id.shared_views_product_image_view)

    private fun showBadges(badges: List<Badge>) {

        // When two badges share a position nothing changes, not even clearBadges, so whatever
        // badges the previous bind showed stay visible.
        if (hasDuplicateBadges(badges)) return

        clearBadges()

        // Keeps badges that have a non-blank URL, container "image" and a known position, then one
        // per position; list order decides which of the four views each badge gets.
        val parsedBadges = badges
            .filter {
                it.imageUrl.isNotBlank()
                        && it.container == "image"
                        && BadgePosition.fromValue(it.position) != BadgePosition.UNDEFINED
            }
            .groupBy { it.position }
            .map { it.value.first() }

        // Index 0..3 maps to badge1..badge4; a fifth kept badge finds no view, and placeBadge
        // returns without placing it.
        for ((index, badge) in parsedBadges.withIndex()) {
            placeBadgeOrNothing(
                url = badge.imageUrl,
                position = BadgePosition.fromValue(badge.position),
                childIndex = index
            )
        }
    }

    private fun placeBadgeOrNothing(url: String, position: BadgePosition, childIndex: Int) {
        if (url.isNotEmpty()) {
            placeBadge("[$position]", position, url, childIndex)
        }
    }

    private fun placeBadge(
        positionName: String,
        position: BadgePosition,
        url: String,
        childIndex: Int
    ) {

        val badge = getBadgeImageViews().getOrNull(childIndex) ?: return

        // The tag is the position's string form wrapped in brackets, built in placeBadgeOrNothing.
        badge.tag = positionName
        badge.scaleType = ImageView.ScaleType.CENTER_INSIDE
        badge.adjustViewBounds = true

        val root = getRootContainer()
        val constraint = ConstraintSet()

        // Cloning copies the current layout, and clearing the badge id drops the constraints from
        // an earlier bind, because the views are reused and would otherwise keep both the old and
        // the new anchors.
        constraint.clone(root)
        constraint.clear(badge.id)
        // The else branch pins to bottom-left; showBadges already drops UNDEFINED positions before
        // this point.
        when (position) {
            BadgePosition.TOP -> constrainTop(constraint, badge.id)
            BadgePosition.TOP_LEFT -> constrainTopLeft(constraint, badge.id)
            BadgePosition.TOP_RIGHT -> constrainTopRight(constraint, badge.id)
            BadgePosition.BOTTOM_LEFT -> constrainBottomLeft(constraint, badge.id)
            BadgePosition.BOTTOM_RIGHT -> constrainBottomRight(constraint, badge.id)
            BadgePosition.BOTTOM -> constrainBottom(constraint, badge.id)
            BadgePosition.LEFT -> constrainLeft(constraint, badge.id)
            BadgePosition.RIGHT -> constrainRight(constraint, badge.id)
            else -> constrainBottomLeft(constraint, badge.id)
        }
        // Ratio 1 with height 0 (match constraint) makes the badge square, its height following
        // its width; with a 300 px wide root and badgeRatio 0.3 the badge is 90 by 90 px.
        constraint.setDimensionRatio(badge.id, "1")
        constraint.constrainHeight(badge.id, 0)
        constraint.constrainPercentWidth(badge.id, badgeRatio)
        // applyTo writes the edited set back to the root, replacing the constraints of its
        // children.
        constraint.applyTo(root)
        load(badge, ImageRequest.builder().url(url).build())
        badge.show()
    }

    // Logs and reports true when more than one badge targets the same position.
    private fun hasDuplicateBadges(badges: List<Badge>): Boolean =
        badges.groupBy { it.position }
            .any { it.value.size > 1 }
            .also { duplicated ->
                if (duplicated) {
                    val e = ProductImageDuplicatedBadgeException()
                    log(e, e.message)
                }
            }

    private fun getRootContainer(): ConstraintLayout =
        view.findViewById(R.id.root_container)

    /**
     * Hides all four badge views, whatever was shown before.
     */
    private fun clearBadges() = getBadgeImageViews().forEach { it.hide() }

    private fun getBadgeImageViews(): List<ImageView> =
        listOf(
            view.findViewById(R.id.badge1),
            view.findViewById(R.id.badge2),
            view.findViewById(R.id.badge3),
            view.findViewById(R.id.badge4)
        )

    private fun constrainBottomLeft(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.BOTTOM, R.id.root_container, ConstraintSet.BOTTOM)
        set.connect(id, ConstraintSet.LEFT, R.id.root_container, ConstraintSet.LEFT)
    }

    private fun constrainBottomRight(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.BOTTOM, R.id.root_container, ConstraintSet.BOTTOM)
        set.connect(id, ConstraintSet.RIGHT, R.id.root_container, ConstraintSet.RIGHT)
    }

    private fun constrainTopLeft(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.TOP, R.id.root_container, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.LEFT, R.id.root_container, ConstraintSet.LEFT)
    }

    private fun constrainTopRight(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.TOP, R.id.root_container, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.RIGHT, R.id.root_container, ConstraintSet.RIGHT)
    }

    /**
     * Anchoring both left and right centres the badge horizontally along the top edge;
     * constrainBottom does the same along the bottom.
     */
    private fun constrainTop(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.TOP, R.id.root_container, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.RIGHT, R.id.root_container, ConstraintSet.RIGHT)
        set.connect(id, ConstraintSet.LEFT, R.id.root_container, ConstraintSet.LEFT)
    }

    private fun constrainBottom(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.BOTTOM, R.id.root_container, ConstraintSet.BOTTOM)
        set.connect(id, ConstraintSet.RIGHT, R.id.root_container, ConstraintSet.RIGHT)
        set.connect(id, ConstraintSet.LEFT, R.id.root_container, ConstraintSet.LEFT)
    }

    /**
     * Anchoring both top and bottom centres the badge vertically on the left side; constrainRight
     * mirrors this on the right.
     */
    private fun constrainLeft(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.TOP, R.id.root_container, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.BOTTOM, R.id.root_container, ConstraintSet.BOTTOM)
        set.connect(id, ConstraintSet.LEFT, R.id.root_container, ConstraintSet.LEFT)
    }

    private fun constrainRight(set: ConstraintSet, id: Int) {
        set.connect(id, ConstraintSet.TOP, R.id.root_container, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.BOTTOM, R.id.root_container, ConstraintSet.BOTTOM)
        set.connect(id, ConstraintSet.RIGHT, R.id.root_container, ConstraintSet.RIGHT)
    }
}
