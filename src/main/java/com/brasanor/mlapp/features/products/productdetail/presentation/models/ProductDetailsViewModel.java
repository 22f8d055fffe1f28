package com.brasanor.mlapp.features.products.productdetail.presentation.models;

import java.io.Serializable;

/**
 * Each model reports one DETAILS_* constant from displayType(). The PRICE_* constants start at
 * 101, so they never overlap the DETAILS_* range of 1 to 16.
 */
public interface ProductDetailsViewModel extends Serializable {
    int PRICE_UNAVAILABLE = 101;
    int PRICE_ONLY = 102;
    int PRICE_CASH_DISCOUNT = 103;
    int PRICE_INSTALMENTS = 104;
    int PRICE_DISCOUNT = 105;
    int PRICE_DROPPED_INSTALMENTS = 106;
    int PRICE_CASH_DISCOUNT_AND_DROPPED_INSTALMENTS = 107;
    int PRICE_INSTALMENTS_CASH_DISCOUNT = 108;

    int DETAILS_HEADER = 1;
    int DETAILS_DESCRIPTION = 2;
    int DETAILS_RATING_FAVORITE_AND_SHARE = 3;
    int DETAILS_MARKETPLACE = 4;
    int DETAILS_PRICING = 5;
    int DETAILS_COLORS = 6;
    int DETAILS_VOLTAGES = 7;
    int DETAILS_SPECIFICATIONS = 8;
    int DETAILS_ACTIONS = 9;
    int DETAILS_SELLERS = 10;
    int DETAILS_SELLER_ITEM = 11;
    int DETAILS_SEE_MORE_SELLERS = 12;
    int DETAILS_STORE = 13;
    int DETAILS_SUGGESTIONS = 14;
    int DETAILS_VARIATIONS = 15;
    int DETAILS_MORE_SELLERS_FOOTER = 16;

    int displayType();
}
