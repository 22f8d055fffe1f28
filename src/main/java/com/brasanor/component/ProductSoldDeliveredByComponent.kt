/*
 * Renders a seller and deliverer line for a product and reports taps on the seller name. Init
 * inflates the layout, snapshots its constraints and the sold-by label, and subscribes to theme
 * updates. Those updates only change the stored grayscale colors, which reach the text on the next
 * bind. Each bind either restores the snapshot for a separate deliverer or hides the deliverer row
 * and re-anchors the seller name, then sets colors, badge, names and click handling. Seller-name
 * taps go into a PublishSubject that getOutput and getOutputActions both expose.
 */
package com.brasanor.component

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.dimens.Dimens
import mz.dd.gone
import mz.extensions.setMargin
import mz.extensions.setTextUnderlined
import mz.views.show
import mz.logging.LogUtil
import mz.model.ProductSoldDeliveredByAction
import mz.model.ProductSoldDeliveredByModel
import mz.model.SoldDeliveredByColor
import mz.seller.SellerFilter
import mz.soldby.Colors
import mz.receipt.Drawables
import mz.resources.Ids
import mz.receipt.Layouts
import mz.soldby.Strings
import mz.soldby.Styles
import mz.theme.ThemeAware
import mz.theme.ThemeAware.ThemeHolder

class ProductSoldDeliveredByComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {

    /**
     * Each view is resolved on first use, and every use comes after init has inflated the layout
     * into this view.
     */
    private val imgVerifiedSeller: ImageView by lazy { findViewById<ImageView>(Ids.img_verified_seller) }
    private val imgDeliveredBy: ImageView by lazy { findViewById<ImageView>(Ids.img_delivered_by) }
    private val imgSoldBy: ImageView by lazy { findViewById<ImageView>(Ids.img_sold_by) }
    private val root: ConstraintLayout by lazy { findViewById<ConstraintLayout>(Ids.root) }
    private val txtDeliverName: TextView by lazy { findViewById<TextView>(Ids.txt_deliver_name) }
    private val txtDeliveredBy: TextView by lazy { findViewById<TextView>(Ids.txt_delivered_by) }
    private val txtSellerName: TextView by lazy { findViewById<TextView>(Ids.txt_seller_name) }
    private val txtSoldBy: TextView by lazy { findViewById<TextView>(Ids.txt_sold_by) }

    private val themeSource = ThemeHolder(context)
    /**
     * A hot subject: a seller-name tap reaches only observers subscribed at that moment, and
     * nothing is replayed to later ones.
     */
    private val actions: io.reactivex.subjects.PublishSubject<ProductSoldDeliveredByAction> = io.reactivex.subjects.PublishSubject.create()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Snapshot of the inflated layout's constraints, taken once in init and reapplied to undo
     * setConstraints.
     */
    private val defaultConstraints = ConstraintSet()
    /**
     * Inflated text of txtSoldBy, kept so a separate-deliverer bind can restore it after
     * bindSoldAndDelivered replaces it.
     */
    private var soldByLabel: CharSequence = ""

    /**
     * These start from resource colors; applyTheme replaces the two grayscale values, while
     * baseColor keeps its resource value.
     */
    private var grayscale5Color = ContextCompat.getColor(context, Colors.grayscale_slot_5)
    private var grayscale6Color = ContextCompat.getColor(context, Colors.grayscale_slot_6)
    private var baseColor = ContextCompat.getColor(context, Colors.base_slot_1)

    init {
        LayoutInflater.from(context).inflate(Layouts.product_sold_delivered_by_layout, this, true)
        // Must run after inflate so the snapshot holds the layout's own constraints rather than an
        // empty root.
        defaultConstraints.clone(root)
        soldByLabel = txtSoldBy.text
        val disposable = observeTheme()
            .subscribe(::applyTheme, LogUtil::e)
        // The theme subscription is released in onDetachedFromWindow and made again on attach.
        disposables.add(disposable)
    }

    private fun applyTheme(theme: Theme) {
        grayscale5Color = theme.grayscaleSlot5
        grayscale6Color = theme.grayscaleSlot6
    }

    fun getOutput(): Observable<ProductSoldDeliveredByAction> = getOutputActions()

    fun bind(model: ProductSoldDeliveredByModel) {
        // First, since restoring the layout's constraints also restores its visibilities.
        if (!model.isSameSellerAndDeliverer) bindSeparateDeliverer(model.showIcons)
        // Runs before the click branch, whose clickable case then overrides the seller name color
        // with baseColor.
        applyColorState(model.color)
        bindTrustedSeller(model.isTrustedSeller)
        txtSellerName.text = model.seller.name
        txtDeliverName.text = model.deliverer.name
        // The name is clickable only when the model allows it and SellerFilter does not match the
        // seller id, so isSellerClickable true with a matching id still gives the plain style.
        if (model.isSellerClickable && !SellerFilter.matches(model.seller.id)) {
            txtSellerName.setOnClickListener { onSellerNameClicked() }
            TextViewCompat.setTextAppearance(txtSellerName, Styles.TextStyle_Regular_Mini)
            txtSellerName.setTextUnderlined(Drawables.ic_chevron_rigth, context)
            txtSellerName.setTextColor(baseColor)
        } else {
            txtSellerName.setOnClickListener(null)
            // Needed after the null listener, because View.setOnClickListener marks the view
            // clickable even when given null.
            txtSellerName.isClickable = false
            // Clears only the underline bit and keeps every other paint flag.
            txtSellerName.paintFlags = txtSellerName.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            txtSellerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // A hidden sold-by icon shows again only on a bind with a separate deliverer, which
        // restores the layout first.
        if (!model.showIcons) {
            imgDeliveredBy.gone()
            imgSoldBy.gone()
        }

        when {
            model.isSameSellerAndDeliverer -> bindSoldAndDelivered(model.breakSellerAndDeliverAreTheSame)
            model.isOwnDelivery -> bindDeliveredByIcon(model)
            model.isPartnerDelivery -> bindDeliverIcon(model)
        }
        // Adds a 10 dp top margin converted to pixels; when hasTopMargin is false the current
        // margin stays as it is.
        if (model.hasTopMargin) setMargin(0, Dimens.toPx(10), 0, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribes only when the composite is empty, so the subscription made in init is not
        // doubled on the first attach.
        if (disposables.size() == 0) disposables.add(observeTheme().subscribe(::applyTheme, LogUtil::e))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the subscription but, unlike dispose, leaves the composite usable for the
        // next attach.
        disposables.clear()
    }

    override fun observeTheme(): Observable<Theme> = themeSource.observeTheme()

    private fun onSellerNameClicked() = getOutputActions().onNext(ProductSoldDeliveredByAction.SellerNameClicked)

    /**
     * Returns the subject itself, so callers can also push actions into it; getOutput hands out
     * the same instance typed as Observable.
     */
    fun getOutputActions(): io.reactivex.subjects.PublishSubject<ProductSoldDeliveredByAction> = actions

    private fun bindDeliveredByIcon(model: ProductSoldDeliveredByModel) {
        // Without icons the image is left unchanged, since bind has already hidden it in that
        // case.
        if (model.showIcons) imgDeliveredBy.setImageResource(Drawables.ic_magalu_delivery)
    }

    private fun bindDeliverIcon(model: ProductSoldDeliveredByModel) {
        if (model.showIcons) imgDeliveredBy.setImageResource(Drawables.ic_deliver)
    }

    private fun bindTrustedSeller(isTrustedSeller: Boolean) = imgVerifiedSeller.show { isTrustedSeller }

    /**
     * Any other color value leaves the text colors from the previous bind in place.
     */
    private fun applyColorState(color: SoldDeliveredByColor?) {
        when (color) {
            null -> applyDefaultColors()
            SoldDeliveredByColor.Grayscale5 -> setAllTextColor(grayscale5Color)
            SoldDeliveredByColor.Grayscale6 -> setAllTextColor(grayscale6Color)
            else -> Unit
        }
    }

    private fun setAllTextColor(@ColorInt color: Int) {
        txtSoldBy.setTextColor(color)
        txtDeliveredBy.setTextColor(color)
        txtSellerName.setTextColor(color)
        txtDeliverName.setTextColor(color)
    }

    /**
     * Labels get slot 5 and names get slot 6, whereas setAllTextColor uses one color for all four.
     */
    private fun applyDefaultColors() {
        txtSoldBy.setTextColor(grayscale5Color)
        txtDeliveredBy.setTextColor(grayscale5Color)
        txtSellerName.setTextColor(grayscale6Color)
        txtDeliverName.setTextColor(grayscale6Color)
    }

    /**
     * Only the seller half stays: the label becomes the combined sold-and-delivered text, the
     * deliverer views are hidden, and the layout is re-anchored by setConstraints.
     */
    private fun bindSoldAndDelivered(breakSellerAndDeliverAreTheSame: Boolean) {
        txtSoldBy.text = context.getString(Strings.sold_and_delivered_by)
        txtDeliverName.gone()
        txtDeliveredBy.gone()
        imgDeliveredBy.gone()

        setConstraints(breakSellerAndDeliverAreTheSame)
    }

    private fun bindSeparateDeliverer(showIcons: Boolean) {
        // Undoes any re-anchoring by setConstraints and restores the snapshot's visibilities,
        // after which the next lines force the deliverer row visible.
        defaultConstraints.applyTo(root)
        txtSoldBy.text = soldByLabel
        txtDeliverName.show { true }
        txtDeliveredBy.show { true }
        imgDeliveredBy.show { showIcons }
    }

    // Places the seller name either below the "sold by" label or beside the verified-seller badge.
    private fun setConstraints(breakSellerAndDeliverAreTheSame: Boolean) {
        ConstraintSet().apply {
            // Clones the current state rather than the snapshot, so only the seller name's
            // constraints change.
            clone(root)
            // All four sides are cleared so that no old anchor survives alongside the new ones.
            clear(txtSellerName.id, ConstraintSet.TOP)
            clear(txtSellerName.id, ConstraintSet.START)
            clear(txtSellerName.id, ConstraintSet.END)
            clear(txtSellerName.id, ConstraintSet.BOTTOM)

            if (breakSellerAndDeliverAreTheSame) {
                connect(txtSellerName.id, ConstraintSet.TOP, txtSoldBy.id, ConstraintSet.BOTTOM)
                connect(txtSellerName.id, ConstraintSet.START, txtSoldBy.id, ConstraintSet.START)
            } else {
                // Tying both top and bottom to the badge centers the name vertically against it,
                // starting at the badge's end.
                connect(txtSellerName.id, ConstraintSet.BOTTOM, imgVerifiedSeller.id, ConstraintSet.BOTTOM)
                connect(txtSellerName.id, ConstraintSet.START, imgVerifiedSeller.id, ConstraintSet.END)
                connect(txtSellerName.id, ConstraintSet.TOP, imgVerifiedSeller.id, ConstraintSet.TOP)
            }
            applyTo(root)
        }
    }
}
