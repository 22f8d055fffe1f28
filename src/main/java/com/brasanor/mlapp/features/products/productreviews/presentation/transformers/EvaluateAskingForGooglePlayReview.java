/*
 * Decides, for each item passing through, whether to ask the user for a store review instead of
 * letting the item continue. The decision reads the review set through with(): a five-star score
 * plus a comment containing any keyword counts. In that case a signal goes out on askForReview to
 * the view connected by bind(), and the item is dropped from the stream. Otherwise the item is
 * passed on unchanged.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.transformers;

import com.brasanor.mlapp.features.products.productreviews.presentation.models.WriteProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.views.ProductReviewSubmissionView;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class EvaluateAskingForGooglePlayReview<T> implements Observable.Transformer<T,T> {

    private static final String[] EVALUATION_KEYWORDS = {
            "magazine luiza",
            "atendimento",
            "entrega",
            "preço",
            "site",
            "app",
            "aplicativo",
            "obrigado",
            "fácil"};

    private WriteProductReviewViewModel submissionInfo;
    /**
     * A PublishSubject does not replay, so signals sent before bind() is called never reach the
     * view.
     */
    private PublishSubject<Unit> askForReview = PublishSubject.create();
    private boolean strongCandidate = false;

    public Subscription bind(ProductReviewSubmissionView view) {
        return RxUi.bind(askForReview, view.askForStoreReview());
    }

    /**
     * Only the latest value is read, and it is read again for each upstream item. While it is
     * null, every item passes through.
     */
    public void with(WriteProductReviewViewModel submissionInfo) {
        this.submissionInfo = submissionInfo;
    }

    @Override
    public Observable<T> call(Observable<T> upstream) {
        return upstream.flatMap(t -> {
            strongCandidate = evalute();
            // Passes just the current item through.
            Observable<T> result = Observable.just(t);
            // A strong candidate ends this inner stream empty, so downstream sees no item for it.
            // For example, with score 5 and comment "Entrega rápida", the item is swallowed and
            // the view is asked.
            if (strongCandidate) {
                askForReview.onNext(Unit.instance());
                result = Observable.empty();
            }
            return result;
        });
    }

    // A five-star review whose comment mentions one of the keywords is a strong candidate
    private boolean evalute() {
        boolean result = false;
        if (submissionInfo != null) {
            boolean happy = submissionInfo.generalScore() == 5;
            boolean matched = searchForKeywords(submissionInfo.comment());
            result = happy && matched;
        }
        return result;
    }

    private boolean searchForKeywords(String comment) {
        boolean found = false;
        for (String keyword : EVALUATION_KEYWORDS) {
            // Both sides are uppercased, so matching ignores case and looks for substrings. For
            // example, "happy" becomes "HAPPY", which contains "APP", so it matches the keyword
            // "app".
            if (comment.toUpperCase().contains(keyword.toUpperCase())) {
                found = true;
                break;
            }
        }
        return found;
    }
}
