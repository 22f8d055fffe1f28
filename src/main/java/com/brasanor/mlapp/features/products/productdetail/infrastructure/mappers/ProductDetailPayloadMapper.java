/*
 * Builds the immutable ProductDetail domain model from a product detail payload. map copies the
 * top-level fields, delegates the identity fields to mapProduct and turns each nested list into a
 * domain list through a builder method of its own, keeping payload order. Each variation in turn
 * gathers media, sellers with their best installment plan, bundles, attributes and fact sheets,
 * the last handed to FactsheetPayloadMapper. Only the bundle list and the four media lists are
 * checked for null; the other nested lists, the media object, seller prices and installment plans
 * are read without checks and must be present.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers;

import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheet;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductAttributesForSeller;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductDetailAttribute;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductDetailVariation;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductDetailVariationAttribute;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductDetailVariationBundle;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProductDetailVariationMedia;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableSellerDetailBestInstallment;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Product;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductAttributesForSeller;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailAttribute;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariation;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationAttribute;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationBundle;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationMedia;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.SellerDetailBestInstallment;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductAttributesForSellerPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailAttributePayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailVariationBundlePayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailVariationMediaPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailVariationPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductVariationAttributePayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.SellerDetailBestInstallmentPlanPayload;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPayloadMapper {
    /**
     * The product block is built first, then attributes and variations; an exception in any nested
     * mapping aborts the whole call, so no partial ProductDetail is returned.
     */
    public static ProductDetail map(final ProductDetailPayload payload) {
        return ImmutableProductDetail.builder()
                .product(mapProduct(payload))
                .isDeliveryAvailable(payload.isDeliveryAvailable)
                .addAllAttributes(buildAttributesWith(payload.attributes))
                .addAllVariations(buildVariationsWith(payload.variations))
                .description(payload.description)
                .build();
    }

    /**
     * Only the five identity fields go into Product; RecommendedProductPayloadMapper builds the
     * same shape from its own payload.
     */
    private static Product mapProduct(final ProductDetailPayload payload) {
        return ImmutableProduct.builder()
                .brand(payload.brand)
                .id(payload.id)
                .reference(payload.reference)
                .title(payload.title)
                .url(payload.url)
                .build();
    }

    /**
     * One domain variation per payload variation, in the same order; an empty list gives a detail
     * with no variations.
     */
    private static List<ProductDetailVariation> buildVariationsWith(final List<ProductDetailVariationPayload> variations) {
        List<ProductDetailVariation> variationList = new ArrayList<>();
        // The variations list is iterated directly, so a null list throws rather than producing an
        // empty result.
        for (ProductDetailVariationPayload v : variations) {
            variationList.add(
                    ImmutableProductDetailVariation.builder()
                            .id(v.id)
                            .reviewCount(v.reviewCount)
                            .reviewScore(v.reviewScore)
                            .ean(v.ean)
                            .media(buildMediaWith(v.media))
                            .sellers(buildSellersWith(v.sellers))
                            .bundles(buildBundles(v.bundles))
                            .addAllFactSheets(buildFactsheets(v.factsheet))
                            .addAllAttributes(buildVariationAttributesWith(v.attributes))
                            .build()
            );
        }
        return variationList;
    }

    /**
     * Result order matches the order of the sheets in the payload; an empty list gives a variation
     * with no fact sheets.
     */
    private static List<FactSheet> buildFactsheets(final List<FactSheetPayload> factsheetsPayload) {
        List<FactSheet> sheets = new ArrayList<>();

        for (FactSheetPayload payload : factsheetsPayload) {
            sheets.add(FactsheetPayloadMapper.map(payload));
        }

        return sheets;
    }

    /**
     * Plain name/value copy per entry; duplicate names and empty values pass through unchanged.
     */
    private static List<ProductDetailVariationAttribute> buildVariationAttributesWith(final List<ProductVariationAttributePayload> attributes) {
        List<ProductDetailVariationAttribute> attributeList = new ArrayList<>();
        for (ProductVariationAttributePayload attribute : attributes) {
            attributeList.add(
                    ImmutableProductDetailVariationAttribute.builder()
                            .name(attribute.name)
                            .value(attribute.value)
                            .build()
            );
        }
        return attributeList;
    }

    /**
     * The payload's id and description become sellerId and sellerDescription on the domain side;
     * all other fields keep their names.
     */
    private static List<ProductAttributesForSeller> buildSellersWith(final List<ProductAttributesForSellerPayload> sellers) {
        List<ProductAttributesForSeller> sellerList = new ArrayList<>();
        for (ProductAttributesForSellerPayload seller : sellers) {
            sellerList.add(
                    ImmutableProductAttributesForSeller.builder()
                            .sellerId(seller.id)
                            .sellerDescription(seller.description)
                            .sku(seller.sku)
                            .deliveryAvailability(seller.deliveryAvailability)
                            .priceFrom(seller.priceFrom.floatValue())
                            .priceTo(seller.priceTo.floatValue())
                            .bestInstallment(buildBestInstallment(seller.bestInstallmentPlanPayload))
                            .build()
            );
        }
        return sellerList;
    }

    /**
     * Copies the six plan fields unchanged; nothing is recalculated, so totalAmount is whatever
     * the server sent, not installmentAmount times installmentQuantity.
     */
    private static SellerDetailBestInstallment buildBestInstallment(SellerDetailBestInstallmentPlanPayload payload) {
        return ImmutableSellerDetailBestInstallment.builder()
                .installmentAmount(payload.installmentAmount)
                .installmentQuantity(payload.installmentQuantity)
                .interestAmount(payload.interestAmount)
                .paymentMethodDescription(payload.paymentMethodDescription)
                .paymentMethodId(payload.paymentMethodId)
                .totalAmount(payload.totalAmount)
                .build();
    }

    /**
     * Each of the four lists is replaced by an empty list when null, so the domain media always
     * holds four lists; shared by variations and bundles.
     */
    private static ProductDetailVariationMedia buildMediaWith(final ProductDetailVariationMediaPayload media) {
        return ImmutableProductDetailVariationMedia.builder()
                .addAllAudios(media.audios != null ? media.audios : new ArrayList<String>())
                .addAllImages(media.images != null ? media.images : new ArrayList<String>())
                .addAllPodCasts(media.podCasts != null ? media.podCasts : new ArrayList<String>())
                .addAllVideos(media.videos != null ? media.videos : new ArrayList<String>())
                .build();
    }

    /**
     * Unlike variation attributes, which carry one value, each top-level attribute can carry
     * several values plus a label.
     */
    private static List<ProductDetailAttribute> buildAttributesWith(final List<ProductDetailAttributePayload> attributes) {
        List<ProductDetailAttribute> attributeList = new ArrayList<>();
        for (ProductDetailAttributePayload attribute : attributes) {
            attributeList.add(
                    ImmutableProductDetailAttribute.builder()
                            .name(attribute.name)
                            .addAllValues(attribute.values)
                            .label(attribute.label)
                            .build()
            );
        }
        return attributeList;
    }

    /**
     * A null bundle list is treated like an empty one, giving an empty result rather than an
     * error.
     */
    private static List<ProductDetailVariationBundle> buildBundles(final List<ProductDetailVariationBundlePayload> bundlePayloads) {
        List<ProductDetailVariationBundle> bundles = new ArrayList<>();
        ProductDetailVariationBundle bundle;
        if (bundlePayloads != null) {
            for (ProductDetailVariationBundlePayload payload : bundlePayloads) {
                // Each bundle reuses buildMediaWith, so bundle media follow the same null-to-empty
                // rule and must themselves be non-null.
                bundle = ImmutableProductDetailVariationBundle.builder()
                        .media(buildMediaWith(payload.media))
                        .priceFrom(payload.priceFrom)
                        .priceTo(payload.priceTo)
                        .quantity(payload.quantity)
                        .reference(payload.reference)
                        .seller(payload.seller)
                        .sku(payload.sku)
                        .stockCount(payload.stockCount)
                        .title(payload.title)
                        .build();

                bundles.add(bundle);
            }
        }
        return bundles;
    }

}
