/*
 * Translates a throwable from the review-purchase call into a ReviewPurchaseMappedError carrying a
 * ReviewPurchaseError. map first sorts by exception type: unknown host and socket timeout become
 * network errors, Retrofit's HttpException is routed by HTTP status, and anything else becomes
 * UNKNOWN. For statuses 409 and 404, the JSON error body is parsed with Gson, and the code of its
 * first content entry selects a specific error. Unrecognised codes, parse failures and all other
 * statuses fall through to defaultError, which still recognises the promocode code and an
 * empty-cart 400 before settling on UNKNOWN.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.google.gson.Gson;
import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseMappedError;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseError;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseErrorPayload;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import static com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseError.*;
import static com.brasanor.mlapp.utils.Preconditions.notNullOrEmpty;

public class ReviewErrorsMapper {

    /**
     * Only these two statuses have their own business-code tables.
     */
    private static final int HTTP_CODE_CONFLICT = 409;
    private static final int HTTP_CODE_NOT_FOUND = 404;
    /**
     * Business codes come from the first content entry of the error body. Codes 1–3 and 5 are
     * matched only under 404, and codes 4 and 6–9 only under 409. Code 10 is matched under 409
     * and, through defaultError, under any status.
     */
    private static final int ERROR_BILLING_ADDRESS = 1;
    private static final int ERROR_SHIPPING_ADDRESS = 2;
    private static final int ERROR_NO_CREDITCARD_AVAILABLE = 3;
    private static final int ERROR_PRODUCT_NOT_AVAILABLE_ON_REGION = 4;
    private static final int ERROR_INVALID_PAYMENT_METHOD = 5;
    private static final int ERROR_PAYMENT_METHOD_NOT_ACCEPTED_MARKETPLACE = 6;
    private static final int ERROR_DELIVERY_TYPE_UNAVAILABLE_FOR_PACKAGE = 7;
    private static final int ERROR_PACKAGE_INVALID = 8;
    private static final int ERROR_PAYMENT_METHOD_INVALID_MARKETPLACE = 9;
    private static final int ERROR_INVALID_PROMOCODE = 10;

    /**
     * Every branch returns a new mapped error and nothing is rethrown. Any other Throwable,
     * including a plain IOException, becomes UNKNOWN.
     */
    public static Throwable map(final Throwable error) {
        return (error instanceof UnknownHostException) ? ReviewPurchaseMappedError.with(NETWORK_UNAVAILABLE)
                : (error instanceof SocketTimeoutException) ? ReviewPurchaseMappedError.with(NETWORKING_TIMETOUT)
                : (error instanceof HttpException) ? mapUsingProvidedErrorCode((HttpException) error)
                : ReviewPurchaseMappedError.with(ReviewPurchaseError.UNKNOWN);
    }

    /**
     * Every status other than 409 and 404, for example 400 or 500, goes straight to defaultError.
     */
    private static Throwable mapUsingProvidedErrorCode(final HttpException error) {
        final int statusCode = error.code();
        return (statusCode == HTTP_CODE_CONFLICT) ? parseConflictError(error)
                : (statusCode == HTTP_CODE_NOT_FOUND) ? parseNotFoundError(error)
                : defaultError(error);
    }

    private static Throwable parseConflictError(final HttpException error) {
        // Any exception while reading or parsing the body is caught, so the method falls back to
        // defaultError. This includes a NullPointerException when Gson yields a null payload.
        try {
            final ReviewPurchaseErrorPayload payload = buildErrorPayload(error);
            if (notNullOrEmpty(payload.content)) {
                // Only the first entry is consulted. For example, content [{code:8},{code:4}]
                // yields INVALID_SHIPPING_PACKAGE.
                final int providedCode = payload.content.get(0).code;
                switch (providedCode) {
                    case ERROR_PRODUCT_NOT_AVAILABLE_ON_REGION:
                        return ReviewPurchaseMappedError.with(PRODUCT_NOT_AVAILABLE_ON_REGION);
                    case ERROR_PAYMENT_METHOD_NOT_ACCEPTED_MARKETPLACE:
                        return ReviewPurchaseMappedError.with(PAYMENT_METHOD_NOT_ACCEPTED_MARKETPLACE);
                    case ERROR_DELIVERY_TYPE_UNAVAILABLE_FOR_PACKAGE:
                        return ReviewPurchaseMappedError.with(INVALID_DELIVERY_TYPE_FOR_PACKAGE);
                    case ERROR_PAYMENT_METHOD_INVALID_MARKETPLACE:
                        return ReviewPurchaseMappedError.with(INVALID_PAYMENT_METHOD_MARKETPLACKE);
                    case ERROR_PACKAGE_INVALID:
                        return ReviewPurchaseMappedError.with(INVALID_SHIPPING_PACKAGE);
                    case ERROR_INVALID_PROMOCODE:
                        return ReviewPurchaseMappedError.with(INVALID_PROMOCODE);
                }
            }
        } catch (Exception e) {
            // could not parse, do nothing and let the error end on the default state
        }
        // Reached for an empty content list, for an unmatched code such as 1 under 409, or after a
        // parse failure.
        return defaultError(error);
    }

    private static Throwable parseNotFoundError(final HttpException error) {
        try {
            final ReviewPurchaseErrorPayload payload = buildErrorPayload(error);
            if (notNullOrEmpty(payload.content)) {
                // For example, a 404 whose first entry has code 3 maps to MISSING_CREDITCARD. Code
                // 4 under 404 is not in this table, so it goes to defaultError and ends as
                // UNKNOWN.
                final int providedCode = payload.content.get(0).code;
                switch (providedCode) {
                    case ERROR_BILLING_ADDRESS:
                        return ReviewPurchaseMappedError.with(MISSING_BILLING_ADDRESS);
                    case ERROR_SHIPPING_ADDRESS:
                        return ReviewPurchaseMappedError.with(MISSING_SHIPPING_ADDRESS);
                    case ERROR_NO_CREDITCARD_AVAILABLE:
                        return ReviewPurchaseMappedError.with(MISSING_CREDITCARD);
                    case ERROR_INVALID_PAYMENT_METHOD:
                        return ReviewPurchaseMappedError.with(INVALID_PAYMENT_METHOD);
                }
            }
        } catch (Exception e) {
            // could not parse, do nothing and let the error end on the default state
        }
        return defaultError(error);
    }

    /**
     * Reads the raw error body text and deserialises it with a new Gson instance. A read
     * IOException propagates to the callers, each of which catches it.
     */
    private static ReviewPurchaseErrorPayload buildErrorPayload(final HttpException error) throws IOException {
        final String json = error.response().errorBody().string();
        final Gson gson = new Gson();
        return gson.fromJson(json, ReviewPurchaseErrorPayload.class);
    }

    /**
     * Last resort shared by all HTTP paths; it parses the body again. When content has entries,
     * only code 10 is recognised. When content is null or empty, only a top-level code 400 with
     * the message "cart is empty", in any letter case, is recognised.
     */
    private static Throwable defaultError(final HttpException error) {
        try {
            final ReviewPurchaseErrorPayload payload = buildErrorPayload(error);
            if (notNullOrEmpty(payload.content)) {
                final int providedCode = payload.content.get(0).code;
                switch (providedCode) {
                    case ERROR_INVALID_PROMOCODE:
                        return ReviewPurchaseMappedError.with(INVALID_PROMOCODE);
                }
            } else {
                // A null message here throws NullPointerException, which the catch below turns
                // into UNKNOWN.
                if (payload.code == 400 && payload.message.equalsIgnoreCase("cart is empty")) {
                    return ReviewPurchaseMappedError.with(CART_EMPTY);
                }
            }
        } catch (Exception exception) {
            // could not parse, so let it be UNKNOWN
        }
        // Also reached when content holds any first code other than 10, or when the top-level code
        // or message does not match.
        return ReviewPurchaseMappedError.with(ReviewPurchaseError.UNKNOWN);
    }
}
