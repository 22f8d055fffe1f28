/*
 * Zips a review response and a payment-method response into one result. A successful review stores
 * its body. A failed one has its error body parsed with Gson into a ReviewError. If reading that
 * body throws IOException, the trace is printed and neither review field is set. The payment
 * method is set only on success. Both responses must be non-null, since isSuccessful is called on
 * each without a check.
 */
package com.brasanor.mlapp.networking.rx;

import com.google.gson.Gson;
import com.brasanor.mlapp.legacy.bean.ReviewError;
import com.brasanor.mlapp.networking.payloads.PaymentMethodPayload;
import com.brasanor.mlapp.networking.payloads.ReviewPayload;
import com.brasanor.mlapp.networking.payloads.ReviewZipResultPayload;

import java.io.IOException;

import retrofit2.Response;

import rx.functions.Func2;

public class ReviewResultsZipper implements Func2<Response<ReviewPayload>, Response<PaymentMethodPayload>, ReviewZipResultPayload> {

    @Override
    public ReviewZipResultPayload call(Response<ReviewPayload> reviewPayloadResponse, Response<PaymentMethodPayload> paymentMethodPayloadResponse) {

        ReviewZipResultPayload zipResultPayload = new ReviewZipResultPayload();

        if (reviewPayloadResponse.isSuccessful()) {
            zipResultPayload.setReviewPayload(reviewPayloadResponse.body());
        } else {

            try {
                // The error body is read as a whole string before being parsed.
                String errorJson = reviewPayloadResponse.errorBody().string();

                ReviewError reviewError = new Gson().fromJson(errorJson, ReviewError.class);
                zipResultPayload.setReviewError(reviewError);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (paymentMethodPayloadResponse.isSuccessful()) {
            zipResultPayload.setPaymentMethodPayload(paymentMethodPayloadResponse.body());
        }

        return zipResultPayload;
    }
}
