/*
 * Adapts ProductDetailPayloadMapper.map to the RxJava Func1 interface so it can be passed to an
 * Observable operator. The function holds no state, so create hands out one shared instance
 * instead of allocating a new one per call.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure;

import com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers.ProductDetailPayloadMapper;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailPayload;

import rx.functions.Func1;

final class ProductDetailHelperInfrastructureLambda4 implements Func1 {

    private static final ProductDetailHelperInfrastructureLambda4 instance = new ProductDetailHelperInfrastructureLambda4();

    private ProductDetailHelperInfrastructureLambda4() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object productDetailPayload) {
        // The raw cast throws ClassCastException if the stream emits anything other than a
        // ProductDetailPayload.
        return ProductDetailPayloadMapper.map((ProductDetailPayload) productDetailPayload);
    }
}
