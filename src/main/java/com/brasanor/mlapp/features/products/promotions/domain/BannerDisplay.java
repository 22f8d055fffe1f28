/*
 * A special offer that is shown as a banner with an image URL and a size.
 */
package com.brasanor.mlapp.features.products.promotions.domain;

/**
 * A home offer shown as a banner image.
 */
public interface BannerDisplay extends SpecialOffer {

    /**
     * Banner image URL to download
     */
    String imageURL();

    /**
     * Which of the three BannerSize values this banner is shown in.
     */
    BannerSize size();
}
