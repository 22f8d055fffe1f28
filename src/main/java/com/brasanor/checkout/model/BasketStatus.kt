/*
 * Carries one checkout basket error as an enum; each constant keeps a snake_case string that is
 * its own name in lowercase.
 */
package com.brasanor.checkout.model

data class BasketStatus(val errorCode: ErrorCode) {
    enum class ErrorCode(val value: String) {
        BASKET_NOT_FOUND("basket_not_found"),
        INVALID_CUSTOMER_DATA("invalid_customer_data"),
        INVALID_CUSTOMER_ID("invalid_customer_id"),
        INVALID_PATH("invalid_path"),
        BASKET_SHIPMENT_ZIPCODE_NOT_FOUND("basket_shipment_zipcode_not_found"),
        ITEM_OUT_OF_STOCK("item_out_of_stock"),
        MAX_DIFFERENT_ITEMS_EXCEEDED("max_different_items_exceeded"),
        /**
         * UNKNOWN is one more named code, carrying "unknown".
         */
        UNKNOWN("unknown")
    }
}
