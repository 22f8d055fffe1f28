/*
 * Fetches one combined product-detail response and splits it into four streams: the product
 * itself, similar products, cross-selling products and stores. Every public getter first calls
 * setupCacheIfNeeded, which keeps one replaying connection per product id, so the four streams
 * share one request and each gets the items already received. The connection is rebuilt when the
 * product id changes or after the previous request failed. Each stream then validates the payload,
 * picks its part, turns errors into an empty fallback and maps payload models to domain models.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure;

import com.brasanor.mlapp.features.products.productdetail.domain.ProductDetailHelperSource;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailHelperParameters;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Store;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers.ProductDetailPayloadMapper;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers.RecommendedProductPayloadMapper;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers.StorePayloadMapper;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.ProductDetailHelperPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.RecommendedProductPayload;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.StoreItemPayload;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;
import rx.observables.ConnectableObservable;

public class ProductDetailHelperInfrastructure implements ProductDetailHelperSource {

  private ApiGee apigee;
  private String currentProductId;
  private Scheduler ioScheduler;
  /**
   * Replaying, already-connected request for currentProductId, shared by all four getters until
   * the id changes or a failure is recorded.
   */
  private ConnectableObservable<ProductDetailHelperPayload> cachedConnection;
  /**
   * Volatile because doOnError sets it on the ioScheduler thread, while setupCacheIfNeeded reads
   * it on the caller's thread.
   */
  private volatile boolean cachedConnectionFailed;

  public ProductDetailHelperInfrastructure(ApiGee apigee, Scheduler ioScheduler) {
    this.apigee = apigee;
    this.ioScheduler = ioScheduler;
  }

  @Override
  public Observable<ProductDetail> getProductDetail(final ProductDetailHelperParameters productDetailHelperParameters) {
    setupCacheIfNeeded(productDetailHelperParameters);

    // The error is swapped for an empty payload before validation, so a failed request reaches
    // subscribers as that empty payload going through the same filter instead of as onError.
    return cachedConnection
      .onErrorReturn(error -> new ProductDetailHelperPayload())
      .filter(item -> ProductDetailHelperValidations.validate(item))
      .map(payload -> payload.product)
      .map(productDetailPayload -> ProductDetailPayloadMapper.map(productDetailPayload));
  }

  @Override
  public Observable<RecommendedProduct> getSimilar(ProductDetailHelperParameters productDetailHelperParameters) {
    setupCacheIfNeeded(productDetailHelperParameters);

    return cachedConnection
      .filter(item -> ProductDetailHelperValidations.validate(item))
      .map(payload -> payload.similar)
      .onErrorReturn(error -> Collections.emptyList())
      .flatMap(productPayloads -> getProductObservable(productPayloads))
      .filter(item -> RecommendedProductValidation.validate(item))
      .map(item -> RecommendedProductPayloadMapper.map(item));
  }

  @Override
  public Observable<RecommendedProduct> getCrossSelling(ProductDetailHelperParameters productDetailHelperParameters) {
    setupCacheIfNeeded(productDetailHelperParameters);

    return cachedConnection
      .filter(item -> ProductDetailHelperValidations.validate(item))
      .map(payload -> payload.crossSelling)
      .onErrorReturn(error -> Collections.emptyList())
      .flatMap(productPayloads -> getProductObservable(productPayloads))
      .filter(item -> RecommendedProductValidation.validate(item))
      .map(item -> RecommendedProductPayloadMapper.map(item));
  }

  @Override
  public Observable<Store> getStores(ProductDetailHelperParameters productDetailHelperParameters) {
    setupCacheIfNeeded(productDetailHelperParameters);

    return cachedConnection
      .filter(item -> ProductDetailHelperValidations.validate(item))
      .map(payload -> payload.stores)
      .flatMap(storePayload -> getStoreObservable(storePayload))
      .onErrorReturn(error -> new StoreItemPayload())
      .filter(item -> StoreValidation.validate(item))
      .map(item -> StorePayloadMapper.map(item));
  }

  final Observable<RecommendedProductPayload> getProductObservable(List<RecommendedProductPayload> recommendedProductPayloads) {
    // Null and empty lists both become an empty Observable, so the callers' flatMap never passes
    // null to Observable.from.
    return Preconditions.isNullOrEmpty(recommendedProductPayloads) ?
            Observable.empty() : Observable.from(recommendedProductPayloads);
  }

  final Observable<StoreItemPayload> getStoreObservable(List<StoreItemPayload> storeRecommendedProductPayloads) {
    return Preconditions.isNullOrEmpty(storeRecommendedProductPayloads) ?
      Observable.empty() : Observable.from(storeRecommendedProductPayloads);
  }

  private void setupCacheIfNeeded(final ProductDetailHelperParameters productDetailHelperParameters) {
    // For example, calls for "A", then "A", then "B": the first finds no current id and builds;
    // the second reuses the replay; the third disconnects A's replay and builds one for B.
    if (!withSameCache(productDetailHelperParameters)) {
      if (cachedConnection != null) {
        // connect() on the replay returns its connection subscription, and unsubscribing it ends
        // the previous product's request before the reference is dropped.
        cachedConnection.connect().unsubscribe();
      }

      currentProductId = productDetailHelperParameters.productId();
      cachedConnection = null;
    }

    // A failed replay would replay the same error to every later subscriber, so it is rebuilt here
    // on the next call.
    if (cachedConnection == null || cachedConnectionFailed) {
      cachedConnectionFailed = false;
      cachedConnection = apigee.getProductDetailHelper(productDetailHelperParameters.productId(), buildQueryMap(productDetailHelperParameters))
        .subscribeOn(ioScheduler)
        .doOnError(throwable -> cachedConnectionFailed = true)
        .replay();

      // Connecting at once starts the request before any subscriber arrives. replay() keeps every
      // emitted item, so getters called later still receive the response.
      cachedConnection.connect();
    }
  }

  private boolean withSameCache(ProductDetailHelperParameters productDetailHelperParameters) {
    // Null parameters or an empty id on either side count as a different product, which forces a
    // fresh request.
    return productDetailHelperParameters != null &&
            !Preconditions.isNullOrEmpty(productDetailHelperParameters.productId()) &&
            !Preconditions.isNullOrEmpty(currentProductId) &&
            productDetailHelperParameters.productId().contentEquals(currentProductId);
  }

  private Map<String, Object> buildQueryMap(ProductDetailHelperParameters productDetailHelperParameters) {
    final Map<String, Object> queryMap = new HashMap<>();
    queryMap.put("show_factsheet", true);
    queryMap.put("show_bundle", true);

    if (productDetailHelperParameters != null) {
      // partner_id is put even when partnerId() is null, while customer_id is left out when it is
      // null or empty.
      queryMap.put("partner_id", productDetailHelperParameters.partnerId());

      if (!Preconditions.isNullOrEmpty(productDetailHelperParameters.customerId())) {
        queryMap.put("customer_id", productDetailHelperParameters.customerId());
      }

      // Location filters are sent only when both coordinates are present. A lone latitude or
      // longitude adds none of the four entries.
      if (productDetailHelperParameters.latitude() != null && productDetailHelperParameters.longitude() != null) {
        queryMap.put("latitude", productDetailHelperParameters.latitude());
        queryMap.put("longitude", productDetailHelperParameters.longitude());
        queryMap.put("radius", 5000);
        queryMap.put("type_id", 1);
      }
    }
    return queryMap;
  }
}
