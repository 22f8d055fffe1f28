/*
 * Converts validated home entries into domain SpecialOffer values. A banner entry becomes a
 * single-product or selection banner, and a selection entry becomes a titled list of product
 * offers. Type strings are compared without regard to case, and banner sizes map to an enum that
 * falls back to MEDIUM. Product image URLs use a fixed 400 by 400 size, either by filling
 * placeholders in a complete URL or by joining a legacy path and file name.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.mappers;

import com.brasanor.mlapp.features.products.promotions.domain.BannerDisplay;
import com.brasanor.mlapp.features.products.promotions.domain.BannerSize;
import com.brasanor.mlapp.features.products.promotions.domain.ImmutableProductOffer;
import com.brasanor.mlapp.features.products.promotions.domain.ImmutableProductsOfferList;
import com.brasanor.mlapp.features.products.promotions.domain.ImmutableProductsSelectionBanner;
import com.brasanor.mlapp.features.products.promotions.domain.ImmutableSingleProductBanner;
import com.brasanor.mlapp.features.products.promotions.domain.ProductOffer;
import com.brasanor.mlapp.features.products.promotions.domain.ProductsOfferList;
import com.brasanor.mlapp.features.products.promotions.domain.SpecialOffer;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.BannerDisplayPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.HomeObjectPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.ProductOfferPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.ProductsSelectionPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class HomePromotionsPayloadMapper {

    /**
     * Both dimensions are put into image URLs as text, so they are kept as strings.
     */
    private static final String FIXED_IMAGE_WIDTH = "400";
    private static final String FIXED_IMAGE_HEIGHT = "400";

    /**
     * Returns null for any type other than banner or selection, but through fetchPromotions the
     * validator has already rejected such types, so null is not emitted there. The type must be
     * non-null because toLowerCase is called on it.
     */
    public static SpecialOffer map(HomeObjectPayload payload) {

        SpecialOffer offer;

        switch (payload.type.toLowerCase()) {
            case "banner":
                offer = mapBanner(payload.banner);
                break;
            case "selection":
                offer = mapListProductsOffer(payload.selection);
                break;
            default:
                offer = null;
        }

        return offer;
    }

    private static BannerDisplay mapBanner(BannerDisplayPayload bannerPayload) {

        // Only a type equal to product, ignoring case, gives a single-product banner whose value
        // is the product id. Every other type, for example selection, gives a selection banner
        // that uses value as the selection id and carries the title, which the validator does not
        // require.
        return bannerPayload.type.equalsIgnoreCase("product")

                ? ImmutableSingleProductBanner.builder()
                .productId(bannerPayload.value)
                .imageURL(bannerPayload.image)
                .size(defineBannerSize(bannerPayload.size))
                .build()

                : ImmutableProductsSelectionBanner.builder()
                .selectionId(bannerPayload.value)
                .imageURL(bannerPayload.image)
                .providedScreenTitle(bannerPayload.title)
                .size(defineBannerSize(bannerPayload.size))
                .build();
    }

    private static BannerSize defineBannerSize(String size) {
        BannerSize bannerSize;
        // Example: SMALL and Small both give SMALL, large gives LARGE, and medium, huge or any
        // other text gives MEDIUM. A null size would throw here, and the banner validator prevents
        // that.
        switch (size.toLowerCase()) {
            case "small":
                bannerSize = BannerSize.SMALL;
                break;
            case "large":
                bannerSize = BannerSize.LARGE;
                break;
            default:
                bannerSize = BannerSize.MEDIUM;
        }
        return bannerSize;
    }

    private static ProductsOfferList mapListProductsOffer(ProductsSelectionPayload productsPayload) {
        return ImmutableProductsOfferList.builder()
                .title(productsPayload.title)
                .addAllProductsOffer(mapProductsOffer(productsPayload.objects))
                .build();
    }

    /**
     * Maps every non-null payload in the list that has id, title, price and installment values;
     * validation only requires at least one valid offer.
     */
    private static List<ProductOffer> mapProductsOffer(List<ProductOfferPayload> productsListPayload) {
        List<ProductOffer> listProductsOffer = new ArrayList<>();

        // The list must be non-null; the selection validator ensures a non-empty list before this
        // runs.
        for (ProductOfferPayload product : productsListPayload) {
            if (product == null || product.id == null || product.title == null
                    || product.price == null || product.installmentQuantity == null
                    || product.installmentPrice == null) {
                continue;
            }
            listProductsOffer.add(ImmutableProductOffer.builder()
                    .productName(product.title)
                    .productId(product.id)
                    .price(product.price)
                    .installmentQuantity(product.installmentQuantity)
                    .installmentPrice(product.installmentPrice)
                    .imageUrl(defineImageUrlForProduct(product))
                    .recommendationURL(product.recommendationTrackURL)
                    .build());
        }

        return listProductsOffer;
    }

    /**
     * A complete URL that passes notNullOrEmpty wins, so a payload that has both forms uses only
     * the complete one.
     */
    private static String defineImageUrlForProduct(ProductOfferPayload productPayload) {
        String completeImageUrl = productPayload.completeImageUrl;

        return Preconditions.notNullOrEmpty(completeImageUrl)
                ? normalizeImageWithOutSize(completeImageUrl)
                : buildLegacyImageUrl(productPayload);
    }

    /**
     * Example: img/{w}x{h}.jpg becomes img/400x400.jpg. Every occurrence of each placeholder is
     * replaced, and a URL without placeholders comes back unchanged.
     */
    private static String normalizeImageWithOutSize(String completeImageUrl) {
        return completeImageUrl
                .replace("{w}", FIXED_IMAGE_WIDTH)
                .replace("{h}", FIXED_IMAGE_HEIGHT);
    }

    /**
     * Example: imagePath p and image a.jpg give p/400x400/a.jpg.
     */
    private static String buildLegacyImageUrl(ProductOfferPayload productPayload) {
        return productPayload.imagePath
                + "/" + FIXED_IMAGE_WIDTH
                + "x" + FIXED_IMAGE_HEIGHT
                + "/" + productPayload.image;
    }
}
