/*
 * Unchecked exception that builds its message from a BasketStatus error code, so callers get
 * readable text when a basket status reports an error.
 */
package com.brasanor.checkout.infrastructure

import com.brasanor.checkout.model.BasketStatus
import com.brasanor.checkout.model.BasketStatus.ErrorCode.*

class BasketErrorStatusException(private val errorStatus: BasketStatus) : RuntimeException() {

    // Recomputed on every read from the stored status, since no message is passed to the
    // superclass constructor.
    override val message: String
        get() {
            return describeStatus(errorStatus)
        }

    private fun describeStatus(status: BasketStatus): String {
        return when (status.errorCode) {
            BASKET_NOT_FOUND -> "${status.errorCode.value} - basket not found"
            INVALID_CUSTOMER_DATA -> "${status.errorCode.value} - invalid customer data on basket"
            INVALID_CUSTOMER_ID -> "${status.errorCode.value} - invalid customer ID on basket"
            INVALID_PATH -> "${status.errorCode.value} - invalid path"
            BASKET_SHIPMENT_ZIPCODE_NOT_FOUND -> "${status.errorCode.value} zipcode not found"
            // Unlike the codes above, these two messages and the fallback leave out the numeric
            // code value.
            ITEM_OUT_OF_STOCK -> "item out of stock"
            MAX_DIFFERENT_ITEMS_EXCEEDED -> "max different items exceeded"
            else -> "basket error not mapped"
        }
    }
}
