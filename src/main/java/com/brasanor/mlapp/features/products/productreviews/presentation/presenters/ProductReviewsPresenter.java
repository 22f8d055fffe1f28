/*
 * Loads a product's reviews in three chained steps (summary, then ratings, then the review list),
 * each feeding one shared mapper, and shows the combined result on an attached view. Each step
 * starts only from the previous step's completion callback, so a failure at any step stops the
 * chain, logs the error and shows the empty state. fetchReviews resets the mapper and the sort
 * criteria and cancels pending requests, so a new fetch replaces an older one. All results are
 * observed on the UI scheduler. Every view call is skipped while no view is attached.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.presenters;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ReviewsSortingCriteria;
import com.brasanor.mlapp.features.products.productreviews.domain.usecases.RetrieveReviewsForProduct;
import com.brasanor.mlapp.features.products.productreviews.presentation.mappers.ProductReviewsViewModelMapper;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ReviewsSortingOptionViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.views.ProductReviewsView;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.Subscription;

import timber.log.Timber;

@Singleton
public class ProductReviewsPresenter {

    private ProductReviewsView reviewsView;

    /**
     * fetchReviews stores sortingViewModel and criteria because the later ratings and reviews
     * steps read them from callbacks.
     */
    private ReviewsSortingOptionViewModel sortingViewModel;

    private ReviewsSortingCriteria criteria;

    private ProductReviewsViewModelMapper mapper;

    private RetrieveReviewsForProduct retriveReviews;

    private Scheduler uiScheduler;

    /**
     * subscription holds the summary request; stepSubscription holds whichever of the ratings or
     * reviews requests was started last.
     */
    private Subscription subscription;

    private Subscription stepSubscription;

    @Inject
    public ProductReviewsPresenter(UISchedulerFactory factory, RetrieveReviewsForProduct retriveReviews) {
        // The injected constructor builds the UI scheduler from the factory; the other constructor
        // takes a scheduler directly.
        this.uiScheduler = factory.create();
        this.retriveReviews = retriveReviews;
    }

    public ProductReviewsPresenter(Scheduler uiScheduler, RetrieveReviewsForProduct retriveReviews) {
        this.uiScheduler = uiScheduler;
        this.retriveReviews = retriveReviews;
    }

    public void attach(ProductReviewsView view) {
        this.reviewsView = view;
    }

    public void dettach() {
        // With the view cleared, any callback that still arrives skips its UI updates.
        this.reviewsView = null;
        if(subscription != null) subscription.unsubscribe();
    }

    public void fetchReviews(String id, ReviewsSortingOptionViewModel selectedSortCriteria) {
        this.sortingViewModel = selectedSortCriteria;
        // Each fetch gets a fresh mapper so results from earlier fetches do not mix into this one.
        this.mapper = ProductReviewsViewModelMapper.create();
        this.criteria = mapCriteria(selectedSortCriteria);

        if (reviewsView != null) {
            reviewsView.showLoadingContent();
            reviewsView.hideEmptyState();
        }


        // Cancels the previous requests so that an older fetch cannot fill the new mapper.
        if ( subscription != null ) {
            subscription.unsubscribe();
        }
        if ( stepSubscription != null ) {
            stepSubscription.unsubscribe();
        }

        // distinct drops repeated summary items before they reach the mapper; completion of this
        // step starts the ratings step.
        subscription = retriveReviews.summaryForProduct(id, criteria)
          .observeOn(uiScheduler)
          .distinct()
          .subscribe(summary -> mapper.add(summary),
            throwable -> notifyError(throwable),
            () -> addRatings(id));
    }

    // Sorting option codes: 0 relevance, 1 utility, 2 date, 3 ascending score, 4 descending score
    private ReviewsSortingCriteria mapCriteria(ReviewsSortingOptionViewModel selectedSortCriteria) {
        ReviewsSortingCriteria criteria;
        // Codes outside 0 to 4 fall back to RELEVANCE; for example, 7 maps to RELEVANCE just like
        // 0.
        switch (selectedSortCriteria.getSortingCriteria()) {
            case 0:
                criteria = ReviewsSortingCriteria.RELEVANCE;
                break;
            case 1:
                criteria = ReviewsSortingCriteria.UTILITY;
                break;
            case 2:
                criteria = ReviewsSortingCriteria.DATE;
                break;
            case 3:
                criteria = ReviewsSortingCriteria.ASCENDING_SCORE;
                break;
            case 4:
                criteria = ReviewsSortingCriteria.DESCENDING_SCORE;
                break;
            default :
                criteria = ReviewsSortingCriteria.RELEVANCE;
                break;
        }
        return criteria;
    }

    private void addRatings(String id) {
        // This overwrites stepSubscription; at this point the ratings request is the only step
        // request running.
        stepSubscription = retriveReviews.ratingsForProduct(id, criteria)
                .observeOn(uiScheduler)
                .subscribe(ratings -> mapper.add(ratings),
                        throwable -> notifyError(throwable),
                        () -> addReviews(id));
    }

    private void addReviews(String id) {
        // The sorting option goes into the mapper after the ratings and before the first review.
        mapper.addSortingOption(sortingViewModel);
        stepSubscription = retriveReviews.reviews(id, criteria)
                .observeOn(uiScheduler)
                .subscribe(review -> mapper.add(review),
                        throwable -> notifyError(throwable),
                        () -> notifyResults());
    }

    final void notifyResults() {
        if (reviewsView != null) {
            List<ProductReviewViewModel> results = mapper.getModel();
            // A null or empty list shows the empty state instead; the loading indicator is hidden
            // in both cases.
            if (Preconditions.notNullOrEmpty(results)) {
                reviewsView.showReviews(results);
                reviewsView.hideEmptyState();
            } else {
                reviewsView.showEmptyState();
            }
            reviewsView.hideLoading();
        }
    }

    private void notifyError(Throwable throwable) {
        // Only the message is logged, at debug level; the chain ends here because the next step
        // starts only on completion.
        Timber.d(throwable.getMessage());

        if(reviewsView != null) {
            reviewsView.hideLoading();
            reviewsView.showEmptyState();
        }
    }

}
