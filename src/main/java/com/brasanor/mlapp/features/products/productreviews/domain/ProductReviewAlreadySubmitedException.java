/*
 * Unchecked exception marking a product review as already submitted; create returns a new instance
 * with no message.
 */
package com.brasanor.mlapp.features.products.productreviews.domain;

public class ProductReviewAlreadySubmitedException extends RuntimeException {

  public static ProductReviewAlreadySubmitedException create() {
    return new ProductReviewAlreadySubmitedException();
  }

}
