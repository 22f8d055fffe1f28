/*
 * Declares the data operations the product detail domain needs, each taking one
 * ProductDetailHelperParameters and returning an RxJava Observable that callers subscribe to;
 * RetrieveProductDetailHelper forwards its calls to an implementation of it.
 */
package com.brasanor.mlapp.features.products.productdetail.domain;

import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailHelperParameters;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Store;

import rx.Observable;

public interface ProductDetailHelperSource {

    public abstract Observable<ProductDetail> getProductDetail(ProductDetailHelperParameters parameters);

    /**
     * Shares its element type with getCrossSelling, so both produce RecommendedProduct streams and
     * differ only in which operation the implementation runs.
     */
    public abstract Observable<RecommendedProduct> getSimilar(ProductDetailHelperParameters parameters);

    public abstract Observable<RecommendedProduct> getCrossSelling(ProductDetailHelperParameters parameters);

    public abstract Observable<Store> getStores(ProductDetailHelperParameters parameters);

}
