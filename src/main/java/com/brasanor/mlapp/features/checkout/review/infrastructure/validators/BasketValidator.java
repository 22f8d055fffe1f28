/*
 * Decides whether a basket payload is complete enough for review by chaining checks on its id, its
 * amounts and item count, its shipment packages and its shipping address. The checks short-circuit
 * in that order, so a null basket stops before any field is read, and the package and address
 * rules run only after the id and totals pass. Package rules go to ShippingPackagesValidator and
 * address rules go to ShippingAddressValidator.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.validators;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.BasketPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.CustomerAddressPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ShippmentPackagePayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

public class BasketValidator {

    public static boolean validate(BasketPayload basket) {
        // The null check comes first because every later check reads a field of the basket.
        return  basket != null &&
                validId(basket.id) &&
                validTotalizers(basket) &&
                validPackages(basket.shipmentPackages) &&
                validAddress(basket.shippingAddress);
    }

    private static boolean validId(String id) {
        return !Preconditions.isNullOrEmpty(id);
    }

    private static boolean validZipcode(String zipcode) {
        return !Preconditions.isNullOrEmpty(zipcode);
    }

    /**
     * The three amounts arrive as strings and each must be float-convertible as judged by
     * Preconditions; the quantity must be at least 1, so a basket reporting 0 items fails even
     * when its totals parse.
     */
    private static boolean validTotalizers(BasketPayload basket) {
        return  validTotal(basket.total) &&
                validTotalForProducts(basket.totalProductsAmount) &&
                validTotalInCash(basket.totalInCashAmount) &&
                validItemsQuantity(basket.itemQuantity);
    }

    private static boolean validTotal(String total) {
        return Preconditions.isFloatConvertableFromString(total);
    }

    private static boolean validTotalForProducts(String totalProductsAmount) {
        return Preconditions.isFloatConvertableFromString(totalProductsAmount);
    }

    private static boolean validTotalInCash(String totalInCashAmount) {
        return Preconditions.isFloatConvertableFromString(totalInCashAmount);
    }

    private static boolean validItemsQuantity(int itemQuantity) {
        return itemQuantity > 0;
    }

    private static boolean validAddress(CustomerAddressPayload shippingAddress) {
        return ShippingAddressValidator.validate(shippingAddress);
    }

    private static boolean validPackages(List<ShippmentPackagePayload> shipmentPackages) {
        return ShippingPackagesValidator.validate(shipmentPackages);
    }

}
