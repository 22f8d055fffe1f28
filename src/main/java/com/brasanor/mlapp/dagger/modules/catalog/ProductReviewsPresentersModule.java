/*
 * Supplies the review-submission presenter and four of its collaborators for a screen-scoped
 * Dagger graph. The four no-argument methods build the feedback, failure-report, toggle and
 * validator objects through their static create() methods, and create() joins them with a
 * WriteProductReviewSource and a LoadingWhileFetching into one ProductReviewSubmissionPresenter.
 * LoadingWhileFetching is not bound in this class, so another module in the graph must supply it.
 * Under @ScreenScope, Dagger keeps one instance of each binding per scoped component, so consumers
 * on the same screen share these objects.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.dagger.modules.commom.UserInterfaceTransformersModule;
import com.brasanor.mlapp.dagger.scopes.ScreenScope;
import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionPresenter;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionValidator;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ProductReviewValidationFeedback;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ReportReviewSubmissionFailure;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ToogleReviewSubmission;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;

import dagger.Module;
import dagger.Provides;

/**
 * Including WriteProductReviewSourceModule means any component that installs this module also gets
 * the WriteProductReviewSource binding that create() needs.
 */
@Module(includes = {
        WriteProductReviewSourceModule.class,
        UserInterfaceTransformersModule.class
})
public class ProductReviewsPresentersModule {
    // Dagger resolves all six parameters from the graph before this runs; four of them come from
    // the provider methods below.
    @ScreenScope
    @Provides
    ProductReviewSubmissionPresenter create(WriteProductReviewSource source, LoadingWhileFetching loadingWhileFetching,
                                            ProductReviewValidationFeedback feedback, ReportReviewSubmissionFailure reviewSubmissionFailure, ToogleReviewSubmission toogleSubmission, ProductReviewSubmissionValidator validator) {
        return new ProductReviewSubmissionPresenter(source, loadingWhileFetching, feedback, reviewSubmissionFailure, toogleSubmission, validator);
    }

    @ScreenScope
    @Provides
    ProductReviewValidationFeedback feedback() {
        return ProductReviewValidationFeedback.create();
    }

    @ScreenScope
    @Provides
    ReportReviewSubmissionFailure reviewSubmissionFailure() {
        return ReportReviewSubmissionFailure.create();
    }

    @ScreenScope
    @Provides
    ToogleReviewSubmission toogleReviewSubmission() {
        return ToogleReviewSubmission.create();
    }

    @ScreenScope
    @Provides
    ProductReviewSubmissionValidator submissionValidator() {
        return ProductReviewSubmissionValidator.create();
    }
}
