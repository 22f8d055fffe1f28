/*
 * Copies each count and total from the domain purchase summary into an immutable view model, field
 * by field with no calculation; the domain accessors totalAmmount and totalAmmountInCash feed
 * totalAmount and totalAmountInCash.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.PurchaseSummary;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ImmutablePurchaseSummaryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PurchaseSummaryViewModel;

public class PurchaseSummaryModelMapper {

    /**
     * A null summary throws NullPointerException on the first accessor call.
     */
    public static PurchaseSummaryViewModel map(PurchaseSummary purchaseSummary){

        return ImmutablePurchaseSummaryViewModel.builder()
                .productsCount(purchaseSummary.productsCount())
                .servicesCount(purchaseSummary.servicesCount())
                .totalAmountForProducts(purchaseSummary.totalAmountForProducts())
                .totalAmountForServices(purchaseSummary.totalAmountForServices())
                .shippingCost(purchaseSummary.shippingCost())
                .totalAmount(purchaseSummary.totalAmmount())
                .totalAmountInCash(purchaseSummary.totalAmmountInCash())
                .totalAmountDiscount(purchaseSummary.totalDiscountAmount())
                .build();
    }
}
