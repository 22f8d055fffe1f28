/*
 * Gson model of an error reply carrying text, a code, a message and nested content codes.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import java.util.List;

public class ReviewPurchaseErrorPayload {
    public String error;
    public int code;
    public String message;

    public List<Content> content;


    public static class Content {
        public int code;
    }
}
