/*
 * Models the sold-by and delivered-by component: the two parties, flags for its icons, badges and
 * layout, an optional text colour, and the one action it reports.
 */
package mz.model

/** Who sells or delivers a product. */
data class SoldDeliveredByParty(val id: String, val name: String)

/** The one colour all of the component's texts take (null: labels lighter than names). */
enum class SoldDeliveredByColor {
    Grayscale5,
    Grayscale6
}

/**
 * isSameSellerAndDeliverer uses data-class equality, so parties with the same id but different
 * names give two lines.
 */
data class ProductSoldDeliveredByModel(
    val seller: SoldDeliveredByParty,
    val deliverer: SoldDeliveredByParty,
    /** Delivered by the store's own logistics (its own icon). */
    val isOwnDelivery: Boolean = false,
    /** Delivered by a partner carrier. */
    val isPartnerDelivery: Boolean = false,
    val isTrustedSeller: Boolean = false,
    val isSellerClickable: Boolean = false,
    val showIcons: Boolean = true,
    val breakSellerAndDeliverAreTheSame: Boolean = false,
    val hasTopMargin: Boolean = false,
    val color: SoldDeliveredByColor? = null
) {
    /** One line ("sold and delivered by") when the seller delivers too. */
    val isSameSellerAndDeliverer: Boolean
        get() = seller == deliverer
}

/**
 * The only action is a tap on the seller's name.
 */
sealed class ProductSoldDeliveredByAction {
    object SellerNameClicked : ProductSoldDeliveredByAction()
}
