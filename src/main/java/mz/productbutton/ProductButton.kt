/*
 * Types a product's action button. The server's action string maps to ActionKind, ButtonModel
 * carries what to draw, and a ProductActionButton reports taps as Action values on its relay.
 */
package mz.productbutton

import com.jakewharton.rxrelay2.PublishRelay

/** What the product's action button does when tapped, as the server names it. */
enum class ActionKind(val value: String) {
    /**
     * Each value is the exact string the server sends, and fromValue matches it case-sensitively.
     */
    ADD_TO_CART("add_to_cart"),
    ADD_TO_CART_GO_TO_CART("add_to_cart_go_to_cart"),
    ONE_CLICK("one_click"),
    PICKUP_STORE("pickup_store"),
    /**
     * The only kind with no tap Action below.
     */
    PRODUCT_UNAVAILABLE("product_unavailable");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ActionKind? = values().firstOrNull { it.value == value }
    }
}

/** The button's look: solid or outlined, large or mini, and its colour slot. */
enum class ButtonStyle {
    BTN_OUTLINE_LARGE_SUPPORT_SLOT_3,
    BTN_SOLID_LARGE_SUPPORT_SLOT_3,
    BTN_SOLID_LARGE_INTERACTION_SLOT_1,
    BTN_SOLID_MINI_SUPPORT_SLOT_3,
    BTN_SOLID_LARGE_GRAYSCALE_SLOT_3,
    BTN_SOLID_MINI_GRAYSCALE_SLOT_3
}

/** Where the button stands: in a product list (card) or on the product's own page. */
enum class ContainerType {
    LIST,
    DETAIL
}

/**
 * action and style are nullable, so a model built from an unrecognised server value can still be
 * bound. By default the quantity is hidden and the container is the detail page.
 */
data class ButtonModel(
    val text: String,
    val action: ActionKind?,
    val style: ButtonStyle?,
    val isQuantityVisible: Boolean = false,
    val containerType: ContainerType = ContainerType.DETAIL
)

/** A tap on the product's action button. */
sealed class Action {
    object AddToCart : Action()
    object AddToCartGoToCart : Action()
    object OneClick : Action()
    object PickupStore : Action()
}

/** A product's action button: bound to a model, shown or not, reporting its taps. */
interface ProductActionButton {
    /**
     * A PublishRelay, so taps made while nothing subscribes are lost.
     */
    val output: PublishRelay<Action>

    fun setShown(boolean: Boolean)

    fun bind(model: ButtonModel)
}
