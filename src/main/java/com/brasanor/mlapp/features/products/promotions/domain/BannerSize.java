/*
 * The three sizes a banner can be shown in.
 */
package com.brasanor.mlapp.features.products.promotions.domain;

/**
 * Size in which a home banner is shown.
 */
public enum BannerSize {
    SMALL,
    MEDIUM,
    LARGE
}
