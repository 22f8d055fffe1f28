/*
 * Decides whether a product detail payload is complete enough to use, returning false at the first
 * missing required field. validate descends from the helper payload to the product, then to its
 * attributes and each variation, and from each variation to its media, sellers, attributes,
 * bundles and fact sheets, down to nested fact sheet elements. Required lists (variations,
 * sellers) fail when null or empty. Optional lists (attributes, variation attributes, bundles,
 * fact sheets, elements) pass when absent, but every present entry must be valid. Sellers are
 * lenient: one valid seller is enough.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure;

import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetElementPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetHierarchyPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.FactSheetPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductAttributesForSellerPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailAttributePayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailHelperPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailVariationBundlePayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailVariationMediaPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailVariationPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductVariationAttributePayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.SellerDetailBestInstallmentPlanPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

public class ProductDetailHelperValidations {

    /**
     * Only source.product is examined to reach the result.
     */
    public static boolean validate(ProductDetailHelperPayload source) {
        return source != null && (validateProduct(source.product));
    }

    /**
     * All five text fields must be non-empty. Attributes may be absent, but at least one variation
     * is required.
     */
    private static boolean validateProduct(ProductDetailPayload product) {
        return product != null &&
                !Preconditions.isNullOrEmpty(product.id) &&
                !Preconditions.isNullOrEmpty(product.title) &&
                !Preconditions.isNullOrEmpty(product.description) &&
                !Preconditions.isNullOrEmpty(product.reference) &&
                !Preconditions.isNullOrEmpty(product.brand) &&
                hasValidAttributes(product.attributes) &&
                hasValidVariations(product.variations);
    }

    private static boolean hasValidVariations(List<ProductDetailVariationPayload> variations) {
        // A product without variations is rejected, unlike the optional attribute list.
        if (Preconditions.isNullOrEmpty(variations)) {
            return false;
        }
        // Every variation must pass, so one bad variation rejects the whole product. For example,
        // with two variations where the second has null media, the result is false.
        for (ProductDetailVariationPayload variation : variations) {
            // The || chain short-circuits, so the later list checks run only while the earlier
            // checks have found nothing wrong.
            if (Preconditions.isNullOrEmpty(variation.id) ||
                    hasInvalidMedia(variation.media) ||
                    hasInvalidSellers(variation.sellers) ||
                    !hasValidVariationAttributes(variation.attributes) ||
                    hasInvalidBundles(variation.bundles) ||
                    hasInvalidFactsheet(variation.factsheet)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasInvalidBundles(List<ProductDetailVariationBundlePayload> bundles) {
        // A null list means no bundles and passes. An empty list also passes, since the loop never
        // runs.
        if (bundles != null) {
            for (ProductDetailVariationBundlePayload bundle: bundles) {
                // Each bundle needs sku, seller, title, reference, both prices and media. Any gap
                // in one bundle marks the whole list invalid.
                if (Preconditions.isNullOrEmpty(bundle.sku) ||
                    Preconditions.isNullOrEmpty(bundle.seller) ||
                    (bundle.priceFrom == null) ||
                    (bundle.priceTo == null) ||
                    Preconditions.isNullOrEmpty(bundle.title) ||
                    Preconditions.isNullOrEmpty(bundle.reference) ||
                    hasInvalidMedia(bundle.media)) {
                        return true;
                    }
            }
        }

        return false;
    }

    private static boolean hasInvalidSellers(List<ProductAttributesForSellerPayload> sellers) {
        // Invalid when there are no sellers, or when none of them passes sellerIsValid. Invalid
        // sellers beside a valid one are tolerated, so [bad, good] is accepted.
        return Preconditions.isNullOrEmpty(sellers) ||
                !hasAtLeastOneValidSeller(sellers);
    }

    private static boolean hasAtLeastOneValidSeller(List<ProductAttributesForSellerPayload> sellers) {
        // Returns at the first valid seller, so later entries are not inspected.
        for (ProductAttributesForSellerPayload seller : sellers) {
            if (sellerIsValid(seller))
                return true;
        }
        return false;
    }

    private static boolean hasInvalidMedia(ProductDetailVariationMediaPayload media) {
        // Only presence is checked; the media contents are not validated.
        return media == null;
    }

    private static boolean hasValidAttributes(List<ProductDetailAttributePayload> attributes) {
        // Null or empty attribute lists are accepted. Only the attributes that are listed must be
        // complete.
        if (!Preconditions.isNullOrEmpty(attributes)) {
            for (ProductDetailAttributePayload attribute : attributes) {
                if (!attributeIsValid(attribute)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean attributeIsValid(ProductDetailAttributePayload attribute) {
        return attribute != null &&
                !Preconditions.isNullOrEmpty(attribute.name) &&
                !Preconditions.isNullOrEmpty(attribute.values) &&
                !Preconditions.isNullOrEmpty(attribute.label);
    }

    /**
     * The amounts and the quantity are only compared against null, so zero values pass.
     */
    private static boolean sellerInstallmentsIsValid(SellerDetailBestInstallmentPlanPayload bestInstallmentPlan) {
        return bestInstallmentPlan != null &&
                bestInstallmentPlan.installmentAmount != null &&
                bestInstallmentPlan.installmentQuantity != null &&
                bestInstallmentPlan.interestAmount != null &&
                bestInstallmentPlan.totalAmount != null &&
                !Preconditions.isNullOrEmpty(bestInstallmentPlan.paymentMethodDescription) &&
                !Preconditions.isNullOrEmpty(bestInstallmentPlan.paymentMethodId);
    }

    /**
     * A seller counts only with a complete best installment plan, in addition to its own text
     * fields and both prices.
     */
    private static boolean sellerIsValid(ProductAttributesForSellerPayload seller) {
        return seller != null &&
                sellerInstallmentsIsValid(seller.bestInstallmentPlanPayload) &&
                !Preconditions.isNullOrEmpty(seller.description) &&
                !Preconditions.isNullOrEmpty(seller.id) &&
                !Preconditions.isNullOrEmpty(seller.sku) &&
                seller.priceFrom != null &&
                seller.priceTo != null;
    }

    private static boolean hasValidVariationAttributes(List<ProductVariationAttributePayload> attributes) {
        // Same optional-list rule as hasValidAttributes: a null or empty list passes.
        if (!Preconditions.isNullOrEmpty(attributes)) {
            for (ProductVariationAttributePayload attribute : attributes) {
                if (!variationAttributeIsValid(attribute)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean variationAttributeIsValid(ProductVariationAttributePayload attribute) {
        return attribute != null &&
                !Preconditions.isNullOrEmpty(attribute.name) &&
                !Preconditions.isNullOrEmpty(attribute.value);
    }

    private static boolean hasInvalidFactsheet(List<FactSheetPayload> factSheet) {
        // Fact sheets are optional. Each present entry needs a sku and a non-empty sheet list
        // whose hierarchies are all valid.
        if (!Preconditions.isNullOrEmpty(factSheet)) {
            for (FactSheetPayload fsPayload : factSheet) {
                if (Preconditions.isNullOrEmpty(fsPayload.sheet) ||
                        Preconditions.isNullOrEmpty(fsPayload.sku) ||
                        Preconditions.isNullOrEmpty(fsPayload.sheet) ||
                        hasInvalidSheets(fsPayload.sheet)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasInvalidSheets(List<FactSheetHierarchyPayload> sheet) {
        // Reached only after the caller has confirmed the list is non-empty.
        for (FactSheetHierarchyPayload hierarchy: sheet) {
            // A hierarchy needs a title, and its element tree is checked recursively.
            if (Preconditions.isNullOrEmpty(hierarchy.title) ||
                    hasInvalidElements(hierarchy.elements))
                return true;
        }
        return false;
    }

    private static boolean hasInvalidElements(List<FactSheetElementPayload> elements) {
        // Recursion ends at elements whose child list is null or empty, so a leaf passes when it
        // has a keyName. If a child lacks a keyName, the inner call returns true and that result
        // propagates up through every ancestor.
        if (!Preconditions.isNullOrEmpty(elements)) {
            for (FactSheetElementPayload element : elements) {
                if (Preconditions.isNullOrEmpty(element.keyName) ||
                        hasInvalidElements(element.elements)) {
                    return true;
                }
            }
        }
        return false;
    }
}
