/*
 * Contract for the review submission screen. It gathers validation feedback, error reporting,
 * submit toggling and loading display from its parent interfaces, and adds hooks for loaded
 * characteristics, a finished submission and a store-review prompt.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.views;

import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface ProductReviewSubmissionView extends ReviewValidationFeedbackView, ReviewSubmissionErrorReporterView,
        SubmissionEnablerView, RxLoadingView {


    /**
     * Each hook is a function that turns the given stream into a Subscription, which the caller
     * keeps.
     */
    Func1<Observable<ProductCharacteristicViewModel>, Subscription> onCharacteristicsLoaded();

    Func1<Observable<Unit>, Subscription> onReviewSubmissionSuccess();

    Func1<Observable<Unit>, Subscription> askForStoreReview();
}
