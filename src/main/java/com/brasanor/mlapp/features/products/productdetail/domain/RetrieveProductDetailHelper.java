/*
 * Forwards each of four product detail queries, with the same parameters unchanged, to a
 * ProductDetailHelperSource received through its injected constructor. When that source is null,
 * each method returns an empty Observable instead of delegating, so subscribers get only a
 * completion signal rather than a NullPointerException.
 */
package com.brasanor.mlapp.features.products.productdetail.domain;

import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailHelperParameters;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Store;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RetrieveProductDetailHelper {

    /**
     * Assigned once in the constructor and never reassigned afterwards; it may be null, which
     * every method below checks before delegating.
     */
    private ProductDetailHelperSource repository;

    @Inject
    public RetrieveProductDetailHelper(ProductDetailHelperSource repository) {
        this.repository = repository;
    }

    public Observable<ProductDetail> getProductDetail(final ProductDetailHelperParameters parameters) {
        // Example: with a null repository, a subscriber receives no items and no error, just
        // onCompleted.
        return repository == null ? Observable.<ProductDetail>empty() : this.repository.getProductDetail(parameters);
    }

    public Observable<RecommendedProduct> getSimilar(final ProductDetailHelperParameters parameters) {
        return repository == null ? Observable.<RecommendedProduct>empty() : this.repository.getSimilar(parameters);
    }

    public Observable<RecommendedProduct> getCrossSelling(final ProductDetailHelperParameters parameters) {
        return repository == null ? Observable.<RecommendedProduct>empty() : this.repository.getCrossSelling(parameters);
    }

    public Observable<Store> getStores(final ProductDetailHelperParameters parameters) {
        return repository == null ? Observable.<Store>empty() : this.repository.getStores(parameters);
    }
}
