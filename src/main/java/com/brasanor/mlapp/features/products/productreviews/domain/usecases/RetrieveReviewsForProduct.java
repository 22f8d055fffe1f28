/*
 * Passes each review query straight to the injected reviews source and returns its observables
 * unchanged: individual reviews, the summary and the per-characteristic ratings for a product
 * under a sorting criterion. The Singleton annotation asks the injector to share one instance
 * within its scope.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.usecases;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewsSource;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductIndividualReview;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewSummary;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ReviewsSortingCriteria;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class RetrieveReviewsForProduct {
    /**
     * Set once by the injecting constructor. Every query method reads it without a null check, so
     * a null source only fails when a query runs.
     */
    private ProductReviewsSource repository;

    @Inject
    public RetrieveReviewsForProduct(ProductReviewsSource repository) {
        this.repository = repository;
    }

    public Observable<ProductIndividualReview> reviews(String productId, ReviewsSortingCriteria criteria) {
        return repository.reviewsForProduct(productId, criteria);
    }

    public Observable<ProductReviewSummary> summaryForProduct(String productId, ReviewsSortingCriteria criteria) {
        return repository.summaryForProduct(productId, criteria);
    }

    public Observable<ProductCharacteristcsRating> ratingsForProduct(String productId, ReviewsSortingCriteria criteria) {
        return repository.ratingsForProduct(productId, criteria);
    }
}
