/*
 * Defines the integer view-type codes that tag each row of the checkout review list, and the
 * single viewType() method a row model implements to report its code.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

public interface ReviewCheckoutViewModel {

    int TYPE_SUMMARY = 0;
    int TYPE_VOUCHER = 1;
    int TYPE_PAYMENT_TITLE = 2;
    int TYPE_PAYMENT = 3;
    int TYPE_ORDER_TITLE = 4;
    int TYPE_HEADER_CARD_VIEW = 5;
    int TYPE_PACKAGE_TITLE = 6;
    int TYPE_PRODUCT = 7;
    int TYPE_DELIVERY_TYPE = 8;
    int TYPE_ADDRESS = 9;
    int TYPE_FOOTER_CARD_VIEW = 10;
    int TYPE_ABOUT_DELIVERY_TIME = 11;
    int TYPE_COMPLETE_PURCHASE = 12;
    int TYPE_ORDER = 13;
    int TYPE_PICKUP_STORE_AVAILABLE = 14;

    int viewType();
}
