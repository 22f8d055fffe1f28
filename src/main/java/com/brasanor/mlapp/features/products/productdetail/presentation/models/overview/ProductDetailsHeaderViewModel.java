/*
 * Immutable data for the top row of the product detail list (type 1): image URLs, a video link and
 * caption, the page URL, the product id and a recommendation tracking URL.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsHeaderViewModel implements ProductDetailsViewModel {
    public abstract List<String> images();

    public abstract String videoUrl();

    public abstract String videoDesc();

    public abstract String url();

    public abstract String productId();

    public abstract String asRecommendationTrackURL();

    @Override
    public int displayType() {
        return 1;
    }

}
