/*
 * Wraps infrastructure.getProductObservable as an RxJava Func1, capturing the infrastructure at
 * creation so each List passed to call is forwarded to it.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure;

import java.util.List;

import rx.functions.Func1;

final class ProductDetailHelperInfrastructureLambda8 implements Func1 {

    private final ProductDetailHelperInfrastructure infrastructure;

    private ProductDetailHelperInfrastructureLambda8(ProductDetailHelperInfrastructure infrastructure) {
        this.infrastructure = infrastructure;
    }

    /**
     * Each call builds a new instance because the function holds a reference to the given
     * infrastructure.
     */
    public static Func1 create(ProductDetailHelperInfrastructure infrastructure) {
        return new ProductDetailHelperInfrastructureLambda8(infrastructure);
    }

    @Override
    public Object call(Object params) {
        // The raw List cast accepts any list, and element types are not checked here.
        return infrastructure.getProductObservable((List) params);
    }
}
