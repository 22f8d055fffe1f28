/*
 * Immutable offer row of type 11 for one seller: prices, SKU, installment terms and totals, plus
 * an optional delivery note.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsSellerItemViewModel implements ProductDetailsViewModel {

    public abstract String id();

    public abstract String description();

    public abstract float priceTo();

    public abstract float priceFrom();

    public abstract String sku();

    public abstract int installmentQuantity();

    public abstract float installmentAmount();

    public abstract float totalAmount();

    public abstract float interestAmount();

    /**
     * Only this attribute may be null; Immutables rejects null for all the others when building.
     */
    @Nullable
    public abstract String deliveryAvailability();

    @Override
    public int displayType() {
        return 11;
    }

    /**
     * Matches id against a fixed seller id, ignoring case. Calling equalsIgnoreCase on the literal
     * means a null id gives false instead of throwing.
     */
    public boolean isMagazineLuiza(){
        return "magazineluiza".equalsIgnoreCase(id());
    }
}
