/*
 * Renders a product action control that shows either a labelled action button or a quantity
 * stepper, styled and wired from a ButtonModel. bind first clears the subscriptions, then sets
 * text and tag, enabled state, click listener, basket icon and style in that order, picks button
 * or stepper, and records the model. Clicks are published as Action values on the output relay.
 * Theme colors arrive through observeTheme and are kept in fields that setStyle reads, so they
 * only take effect on the next styling pass.
 */
package com.brasanor.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brasanor.theme.model.Theme
import kotlinx.android.synthetic.main.product_action_button_layout.view.*
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import mz.logging.LogUtil
import mz.productbutton.Action
import mz.productbutton.ActionKind
import mz.productbutton.ButtonModel
import mz.productbutton.ButtonStyle
import mz.productbutton.ContainerType
import mz.productbutton.ProductActionButton
import com.jakewharton.rxrelay2.PublishRelay
import mz.resources.R
import mz.theme.ThemeAware
import mz.dimens.dp
import mz.viewextensions.active
import mz.viewextensions.hasDrawable
import mz.views.hide
import mz.view.setPaddings
import mz.views.show

/**
 * Theme handling is delegated to a ThemeHolder built from the same context, which supplies
 * observeTheme.
 */
class ProductActionButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ThemeAware by ThemeAware.ThemeHolder(context), ProductActionButton {

    /**
     * Assigned only at the end of bind, so it is null until the first bind and then holds the
     * model the views are showing.
     */
    var lastComponentModel: ButtonModel? = null

    /**
     * Starts from resource colors so styling works before any theme emission; applyTheme
     * overwrites both fields.
     */
    private var supportSlot3Color = ContextCompat.getColor(context, R.color.support_slot_3)
    private var grayscaleSlot1Color = ContextCompat.getColor(context, R.color.grayscale_slot_1)

    /**
     * Property initializers run before the init block, so this is read before the layout is
     * inflated or any style is applied.
     */
    private val baseElevation = elevation

    /**
     * A click on btn_action with a supported action kind pushes one Action here; PublishRelay does
     * not replay earlier clicks to late subscribers.
     */
    override val output: PublishRelay<Action> = PublishRelay.create<Action>()

    /**
     * Resolves the synthetic view on first access, after init has inflated the layout.
     */
    private val stepperLazy = lazy {
        quantity_stepper
    }

    val stepper: ProductQuantityStepperComponent
        get() = stepperLazy.value

    /**
     * Holds the theme subscription; it is cleared at the start of every bind and on detach.
     */
    private val disposables = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.product_action_button_layout, this, true)
        // Errors from the theme stream are logged, not thrown.
        disposables += observeTheme().subscribe(this::applyTheme, LogUtil::e)
    }

    /**
     * Only stores the colors; views that are already styled keep their old colors until setStyle
     * runs again.
     */
    private fun applyTheme(theme: Theme) {
        supportSlot3Color = theme.supportSlot3
        grayscaleSlot1Color = theme.grayscaleSlot1
    }

    private fun showActionButton() {
        btn_action.show()
        quantity_stepper.hide()
    }

    private fun showStepper() {
        btn_action.hide()
        quantity_stepper.show()
    }

    override fun setShown(boolean: Boolean) {
        // GONE also removes the component from layout measurement, unlike INVISIBLE.
        visibility = if (boolean) View.VISIBLE else View.GONE
    }

    override fun bind(model: ButtonModel) {
        disposables.clear()
        text_product_action.text = model.text

        val actionKind: ActionKind? = model.action
        val actionButtonStyle: ButtonStyle? = model.style

        // The tag carries the action's value, or an empty string when the model has no action.
        btn_action.tag = actionKind?.value ?: ""

        updateClickability(actionKind, actionButtonStyle, model)
        setOnClickListener(actionKind)
        // This must run before setStyle, because applyCompactLayout checks ic_basket.hasDrawable
        // after this icon update.
        updateBasketIcon(actionButtonStyle, actionKind)
        setStyle(actionButtonStyle)

        if (model.isQuantityVisible)
            showStepper()
        else
            showActionButton()

        lastComponentModel = model
    }

    /**
     * A null or unlisted style falls to else and changes nothing, so layout, background and text
     * color from the previous bind stay. The grayscale styles skip applyElevation, leaving
     * elevation as it was.
     */
    private fun setStyle(style: ButtonStyle?) {
        when (style) {
            ButtonStyle.BTN_OUTLINE_LARGE_SUPPORT_SLOT_3 -> {
                applyLargeLayout()
                applyElevation()
                setBackgroundResource(R.drawable.bg_outline_support_slot_3)
                text_product_action.setTextColor(supportSlot3Color)
            }
            ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3 -> {
                applyLargeLayout()
                applyElevation()
                setBackgroundResource(R.drawable.bg_support_slot_3)
                text_product_action.setTextColor(grayscaleSlot1Color)
            }
            ButtonStyle.BTN_SOLID_LARGE_INTERACTION_SLOT_1 -> {
                applyLargeLayout()
                applyElevation()
                setBackgroundResource(R.drawable.bg_interaction_slot_1)
                text_product_action.setTextColor(grayscaleSlot1Color)
            }
            ButtonStyle.BTN_SOLID_MINI_SUPPORT_SLOT_3 -> {
                applyCompactLayout()
                applyElevation()
                setBackgroundResource(R.drawable.bg_support_slot_3)
                text_product_action.setTextColor(grayscaleSlot1Color)
            }
            ButtonStyle.BTN_SOLID_LARGE_GRAYSCALE_SLOT_3 -> {
                applyLargeLayout()
                setBackgroundResource(R.drawable.bg_grayscale_slot_3)
                text_product_action.setTextColor(grayscaleSlot1Color)
            }
            ButtonStyle.BTN_SOLID_MINI_GRAYSCALE_SLOT_3 -> {
                applyCompactLayout()
                setBackgroundResource(R.drawable.bg_grayscale_slot_3)
                text_product_action.setTextColor(grayscaleSlot1Color)
            }
            else -> Unit
        }
    }

    private fun applyElevation() {
        // Converts the elevation read at construction from dp to pixels, so repeated binds give
        // the same result.
        elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, baseElevation, resources.displayMetrics
        )
    }

    /**
     * Each bind replaces btn_action's listener; the else branch installs a no-op so a listener
     * from an earlier bind, such as ADD_TO_CART, cannot fire for PRODUCT_UNAVAILABLE or a null
     * action.
     */
    private fun setOnClickListener(actionKind: ActionKind?) {
        when (actionKind) {
            ActionKind.ADD_TO_CART -> {
                btn_action.setOnClickListener { output.accept(Action.AddToCart) }
            }

            ActionKind.ADD_TO_CART_GO_TO_CART -> {
                btn_action.setOnClickListener { output.accept(Action.AddToCartGoToCart) }
            }

            ActionKind.ONE_CLICK -> {
                btn_action.setOnClickListener { output.accept(Action.OneClick) }
            }

            ActionKind.PICKUP_STORE -> {
                btn_action.setOnClickListener { output.accept(Action.PickupStore) }
            }

            else -> {
                btn_action.setOnClickListener {
                    // no actions
                }
            }
        }
    }

    private fun updateBasketIcon(componentStyle: ButtonStyle?, actionKind: ActionKind?) {
        // The icon gets true only for the three support-slot-3 styles; grayscale styles and a null
        // style give false.
        ic_basket.active {
            componentStyle in listOf(
                ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3,
                ButtonStyle.BTN_SOLID_MINI_SUPPORT_SLOT_3,
                ButtonStyle.BTN_OUTLINE_LARGE_SUPPORT_SLOT_3
            )
        }

        when {
            // Example: BTN_SOLID_MINI_SUPPORT_SLOT_3 with PICKUP_STORE matches no branch, so
            // ic_basket keeps the image from an earlier bind.
            componentStyle == ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3
                    && actionKind == ActionKind.ONE_CLICK ->
                ic_basket.setImageResource(R.drawable.ic_basket_fast_grayscale_slot_1)

            componentStyle in listOf(
                ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3,
                ButtonStyle.BTN_SOLID_MINI_SUPPORT_SLOT_3
            ) && actionKind in listOf(
                ActionKind.ADD_TO_CART_GO_TO_CART,
                ActionKind.ADD_TO_CART
            ) ->
                ic_basket.setImageResource(R.drawable.ic_basket_grayscale_slot_1)

            componentStyle == ButtonStyle.BTN_OUTLINE_LARGE_SUPPORT_SLOT_3 ->
                ic_basket.setImageResource(R.drawable.ic_basket_support_slot_3)
        }
    }

    private fun updateClickability(
        actionKind: ActionKind?,
        style: ButtonStyle?,
        model: ButtonModel
    ) {
        // PRODUCT_UNAVAILABLE counts as clickable here, although setOnClickListener gives it a
        // no-op listener.
        val clickable = actionKind == ActionKind.ADD_TO_CART
                || actionKind == ActionKind.ADD_TO_CART_GO_TO_CART
                || actionKind == ActionKind.PRODUCT_UNAVAILABLE

        // Example: ONE_CLICK in a LIST container gives clickable false, so enabled is false; the
        // same action in another container type with a non-null style gives true. A null action or
        // style always gives false.
        val enabled = actionKind != null && style != null &&
                !(model.containerType == ContainerType.LIST && !clickable)

        this.active { enabled }
    }

    /**
     * Sets the compact height, guideline, padding and text size; the large styles set the layout's
     * own values back through applyLargeLayout.
     */
    private fun applyCompactLayout() {
        setupNewHeight(main_layout)
        // The extra left padding is added only when the icon holds a drawable.
        if (ic_basket.hasDrawable()) {
            text_product_action.setPaddings(dp(20), dp(0), dp(0), dp(0))
        }
        text_product_action.textSize = 14f
    }

    private fun setupNewHeight(view: View) {
        view.main_layout.layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40))
        adjustGuideline()
    }

    private fun adjustGuideline() {
        // Compact layouts move the guideline to 30 percent, against 20 percent in
        // applyLargeLayout.
        guideline_btn.layoutParams =
            (guideline_btn.layoutParams as LayoutParams).apply { guidePercent = 0.30f }
    }

    private fun applyLargeLayout() {
        main_layout.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
        guideline_btn.layoutParams = (guideline_btn.layoutParams as LayoutParams).apply { guidePercent = 0.2f }
        // Clears any left padding a previous compact bind added, since the same views are reused
        // across binds.
        text_product_action.setPaddings(0, 0, 0, 0)
        text_product_action.textSize = 16f
    }

    override fun onDetachedFromWindow() {
        // Disposes the theme subscription before the view leaves the window.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
