/*
 * Requests a basket review together with the basket's payment methods and splits the combined
 * result: the review's success or error goes out on the EventBus, and the payment methods are
 * stored in MLApplication.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.events.OnReviewLoadError;
import com.brasanor.mlapp.legacy.events.OnReviewLoadSuccess;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.ReviewZipResultPayload;
import com.brasanor.mlapp.networking.payloads.output.ReviewBody;
import com.brasanor.mlapp.networking.rx.ReviewResultsZipper;
import com.brasanor.mlapp.networking.rx.RxUtils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import rx.Observable;
import rx.Observer;

/**
 * Zips {@link ApiGee#requestReview(String, ReviewBody)} with the payment methods call. A failure of
 * the zipped stream is replaced by {@link RxUtils#nullable()}.
 */
public class ReviewRequester {

    /**
     * Passed to retry, so the payment methods call is resubscribed once after a failure.
     */
    private static final int PAYMENT_METHOD_RETRYS = 1;

    private ApiGee apiGee;

    public ReviewRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void requestReview(String basketId, ReviewBody reviewBody) {

        // Built before zipping; a null or empty basket ID yields an empty query.
        final HashMap<String, Object> query = getBasketQueryArgs(basketId);

        // zip emits only after both calls have emitted, and ReviewResultsZipper folds the two
        // replies into one ReviewZipResultPayload.
        Observable.zip(apiGee.requestReview(basketId, reviewBody).compose(RxUtils.applyErrorHandler()),
                apiGee.getPaymentMethods(query).retry(PAYMENT_METHOD_RETRYS).compose(RxUtils.applyErrorHandler()),
                new ReviewResultsZipper())
                .compose(RxUtils.applySchedulers())
                .onErrorResumeNext(throwable -> RxUtils.nullable())
                .subscribe(new Observer<ReviewZipResultPayload>() {

                    @Override
                    public void onCompleted() {
                        //nothing to do here
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ReviewZipResultPayload result) {
                        // A review error takes precedence over a review payload; when both are
                        // null, no review event is posted.
                        if (result.getReviewError() != null) {
                            EventBus.getDefault().post(new OnReviewLoadError(result.getReviewError()));
                        } else if (result.getReviewPayload() != null) {
                            EventBus.getDefault().post(new OnReviewLoadSuccess(result.getReviewPayload()));
                        }

                        // Payment methods are stored whatever the review outcome was.
                        if (result.getPaymentMethodPayload() != null) {
                            MLApplication.setPaymentMethods(result.getPaymentMethodPayload().getObjects());
                        }
                    }
                });
    }

    /**
     * Leaves out basket_id when the ID is null or empty, so the payment methods request then
     * carries no query arguments.
     */
    private HashMap<String, Object> getBasketQueryArgs(String basket) {
        HashMap<String, Object> map = new HashMap<>();
        if (!Preconditions.isNullOrEmpty(basket)) {
            map.put("basket_id", basket);
        }
        return map;
    }
}
