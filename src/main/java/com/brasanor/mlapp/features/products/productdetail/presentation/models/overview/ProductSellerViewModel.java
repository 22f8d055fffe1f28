/*
 * Immutable, serializable summary of one seller's offer: seller name and id, an installment text,
 * a float price and a boolean flag. It has no display type, so it is not a list row.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductSellerViewModel implements Serializable {

    public abstract boolean isMagazineLuiza();

    public abstract String sellerName();

    public abstract String sellerId();

    public abstract String instalmentPrice();

    public abstract float price();
}
