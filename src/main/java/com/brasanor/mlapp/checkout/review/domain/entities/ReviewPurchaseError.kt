/*
 * Defines a closed set of checkout-review failures that can be thrown as unchecked exceptions and
 * matched case by case. Each case is a data class whose message and cause override the Throwable
 * properties and are also passed up to RuntimeException. Only ProductNotAvailable and
 * ProductOutOfStock carry extra data, a zip code.
 */
package com.brasanor.mlapp.checkout.review.domain.entities

/**
 * Because the class is sealed, a when expression over it needs no else branch once every case
 * below is handled. The constructor parameters are not properties, so each subclass must declare
 * its own message and cause overrides.
 */
sealed class ReviewPurchaseError(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    data class MissingBillingAddress(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class MissingShippingAddress(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class InsufficientCreditOrHasCreditAvailable(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class MissingCreditCard(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    /**
     * zipCode is non-null, so this case cannot be built without one. As a data class property it
     * takes part in equals, hashCode and toString along with message and cause.
     */
    data class ProductNotAvailable(
        val zipCode: String,
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    /**
     * Same shape as ProductNotAvailable, so the two differ only by type when matched.
     */
    data class ProductOutOfStock(
        val zipCode: String,
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class InvalidPaymentMethod(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class InvalidPaymentMethodMarketPlaceProduct(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class InvalidCreditCard(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class InvalidDeliveryTypeForPackage(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class InvalidShippingPackage(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class NetworkUnavailable(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class NetworkingTimeout(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
    data class InvalidPromoCode(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)

    data class CartIsEmpty(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)

    data class InvalidCustomerData(
            override val message: String?,
            override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)

    data class InvalidCustomerDataNotEditable(
            override val message: String?,
            override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)

    data class Unknown(
            override val message: String?,
            override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)

    /**
     * Adding a case like this one makes every exhaustive when over ReviewPurchaseError fail to
     * compile until it handles the new case.
     */
    data class InvalidPackagesMustReset(
        override val message: String?,
        override val cause: Throwable?
    ) : ReviewPurchaseError(message, cause)
}
