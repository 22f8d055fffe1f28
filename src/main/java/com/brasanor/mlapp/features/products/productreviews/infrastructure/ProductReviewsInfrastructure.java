/*
 * Fetches product reviews through the ApiGee client, shapes them into domain streams, and submits
 * new reviews. The rating, review and summary queries each turn their sort criteria into a query
 * string. Each then makes sure one shared, replayed fetch exists for that product and query, and
 * maps the cached payload into its own type. Because the cache fields are shared, a call for
 * another product or sort order replaces the fetch that earlier streams were built on. Submission
 * maps the body, posts it on the io scheduler, and turns a duplicate-submission server error into
 * a domain exception.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewAlreadySubmitedException;
import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewsSource;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ImmutableProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ImmutableProductReviewSummary;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.NewProductReviewInformation;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductIndividualReview;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewSummary;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ReviewsSortingCriteria;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.NewProductReviewBody;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductReviewPayload;
import com.brasanor.mlapp.networking.ApiGee;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Scheduler;
import rx.observables.ConnectableObservable;

public class ProductReviewsInfrastructure implements ProductReviewsSource {

  private ApiGee apiGee;
  private Scheduler ioScheduler;
  /**
   * Replayed fetch shared by the three read streams. It is connected when created, so the request
   * starts before anyone subscribes and late subscribers still get the stored payload.
   */
  private ConnectableObservable<ProductReviewPayload> cachedConnection;
  /**
   * Written from the io thread by doOnError and read in setupCacheIfNeeded, hence volatile. A true
   * value makes the next read call fetch again.
   */
  private volatile boolean cachedConnectionFailed;

  /**
   * These two fields form the key of the current cache and are compared against each call's
   * product id and query.
   */
  private String currentProductId = "current.product";
  private String currentSortCriteria = "sort.criteria";

  public ProductReviewsInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
    this.apiGee = apiGee;
    this.ioScheduler = ioScheduler;
  }

  @Override
  public Observable<Void> submitNewProductReview(String productId, NewProductReviewInformation reviewInformation) {
    NewProductReviewBody payload = NewProductReviewBodyMapper.map(reviewInformation);
    return Observable.just(payload)
        .debounce(400, TimeUnit.MILLISECONDS)
        .flatMap(body -> {
          // Only the first seven characters of the product id are sent, so the id must be at least
          // seven characters long or substring throws.
          return apiGee.submitProductReview(productId.substring(0, 7), body)
              .subscribeOn(ioScheduler)
              .onErrorResumeNext(this::mapSubmissionError);
        });
  }

  @Override
  public Observable<ProductCharacteristcsRating> ratingsForProduct(String productId,
      ReviewsSortingCriteria sortingCriteria) {
    String query = queryFrom(sortingCriteria);
    setupCacheIfNeeded(productId, query);
    return attributeRatings();
  }

  @Override
  public Observable<ProductIndividualReview> reviewsForProduct(String productId,
      ReviewsSortingCriteria sortingCriteria) {
    String query = queryFrom(sortingCriteria);
    setupCacheIfNeeded(productId, query);
    return reviews();
  }

  @Override
  public Observable<ProductReviewSummary> summaryForProduct(String productId,
      ReviewsSortingCriteria sortingCriteria) {
    String query = queryFrom(sortingCriteria);
    setupCacheIfNeeded(productId, query);
    return summary();
  }

  /**
   * Flattens the rating's attribute list into one item per attribute and drops those that fail
   * validation. An error in the shared fetch reaches the subscriber.
   */
  private Observable<ProductCharacteristcsRating> attributeRatings() {
    return cachedConnection
        .map(productReview -> productReview.getRating().getAttributePayloads())
        .flatMap(attributes -> Observable.from(attributes))
        .filter(productRatingByAttributePayload ->
                    ProductReviewValidations
                        .valideProductRatingByAttributePayload(productRatingByAttributePayload))
        .map(productRatingByAttributePayload ->
                 ImmutableProductCharacteristcsRating.create(
                     productRatingByAttributePayload.getId(),
                     productRatingByAttributePayload.getName(),
                     productRatingByAttributePayload.getScore()
                 ));
  }

  private Observable<ProductIndividualReview> reviews() {
    // A failed fetch becomes an empty list here, so this stream completes with no reviews instead
    // of erroring, unlike the other two streams.
    return cachedConnection
        .map(productReview -> productReview.getReviewsByUsers())
        .onErrorReturn(throwable -> Collections.emptyList())
        .flatMap(productReviewByUserPayloads -> Observable.from(productReviewByUserPayloads))
        .filter(productReviewByUserPayload -> ProductReviewValidations.validateUserReview(productReviewByUserPayload))
        .map(productReviewByUserPayload ->
                 new ProductIndividualReview.Builder()
                     .recommendedByReviewer(productReviewByUserPayload.getRecommendedByReviewer())
                     .reviewerName(productReviewByUserPayload.getReviewerUsername())
                     .userScore(productReviewByUserPayload.getReviewScore())
                     .reviewTitle(productReviewByUserPayload.getReviewTitle())
                     .reviewText(productReviewByUserPayload.getReviewText())
                     .reviewDate(productReviewByUserPayload.getReviewDateTime())
                     .build()
        );
  }

  private Observable<ProductReviewSummary> summary() {
    // Emits at most one summary. If the rating fails validation, the stream completes empty.
    return cachedConnection
        .map(productReview -> productReview.getRating())
        .filter(productRatingPayload -> ProductReviewValidations.validateRating(productRatingPayload))
        .map(productRatingPayload ->
                 ImmutableProductReviewSummary.create(
                     productRatingPayload.getProductAverageRating(),
                     productRatingPayload.getTotalReviews()
                 ));
  }

  /**
   * Three review streams share one replayed fetch per product and sort query. Asking with a
   * different product or query drops the old connection and starts a new request. Asking again
   * with the same pair reuses what was already fetched, unless that fetch failed.
   */
  private void setupCacheIfNeeded(String productId, String query) {
    if (!withSameCache(productId, query)) {
      // A different product or query unsubscribes the old connection so its request no longer
      // feeds anyone, then clears it so a new fetch is made below.
      if (cachedConnection != null) {
        cachedConnection.connect().unsubscribe();
      }
      currentProductId = productId;
      currentSortCriteria = query;
      cachedConnection = null;
    }
    // This branch also runs on the first call, since cachedConnection starts null. For example, a
    // failed fetch sets the flag, so the next call with the same product and query rebuilds and
    // reconnects.
    if (cachedConnection == null || cachedConnectionFailed) {
      cachedConnectionFailed = false;
      cachedConnection =
          apiGee.fetchReviewsForProduct(currentProductId.substring(0, 7), currentSortCriteria)
              .subscribeOn(ioScheduler)
              .doOnError(throwable -> cachedConnectionFailed = true)
              .replay();
      // connect() starts the request now; subscribers added later receive the replayed payload.
      cachedConnection.connect();
    }
  }

  private boolean withSameCache(String productId, String query) {
    // Both parts must match exactly. Asking with DATE ("recent") after RELEVANCE ("relevant") for
    // the same product counts as different and refetches.
    return currentProductId.contentEquals(productId) && currentSortCriteria.contentEquals(query);
  }

  private String queryFrom(ReviewsSortingCriteria sortingCriteria) {
    String query;
    switch (sortingCriteria) {
      case RELEVANCE:
        query = "relevant";
        break;
      case UTILITY:
        query = "helpfulness";
        break;
      case DATE:
        query = "recent";
        break;
      case ASCENDING_SCORE:
        query = "rating_positive";
        break;
      case DESCENDING_SCORE:
        query = "rating_negative";
        break;
      // Any value not listed above falls back to the same query as RELEVANCE.
      default:
        query = "relevant";
    }
    return query;
  }

  /**
   * Reads the HTTP error body and maps a body containing the duplicate-submission marker to
   * ProductReviewAlreadySubmitedException. Other HTTP errors, non-HTTP errors and bodies that
   * cannot be read are passed on unchanged.
   */
  final Observable<Void> mapSubmissionError(Throwable throwable) {
    if (throwable instanceof HttpException) {
      HttpException error = (HttpException) throwable;
      try {
        if (error.response().errorBody().string().contains("ERROR_DUPLICATE_SUBMISSION")) {
          return Observable.error(ProductReviewAlreadySubmitedException.create());
        }
      } catch (IOException e1) {
        // A failed body read is only printed; control falls through to re-emit the original error.
        e1.printStackTrace();
      }
    }
    return Observable.error(throwable);
  }
}
