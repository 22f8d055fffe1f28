/*
 * Runs the review submission validator on view models built with only the four fields it checks.
 * Each step fixes one more field, which shows that a given problem is reported ahead of the ones
 * checked after it. A null model gives MISSING_DATA.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.presenters;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewValidation;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ImmutableWriteProductReviewViewModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** What a review needs before it is sent, and which problem is reported first. */
public class ReviewSubmissionRulesTest {

    private static final String COMMENT_50 = "Chegou rapido, imagem muito boa e som bem razoavel";

    @Test
    public void termsThenScoreThenTitleThenACommentOfFiftyCharacters() {
        // Guards the constant, because the lines below rely on 50 characters passing and 49
        // failing.
        assertEquals(50, COMMENT_50.length());

        assertEquals(ProductReviewValidation.TERMS_MUST_BE_ACCEPTED, validate(false, 0, "", ""));
        assertEquals(ProductReviewValidation.INVALID_GENERAL_SCORE, validate(true, 0, "", ""));
        assertEquals(ProductReviewValidation.INVALID_TITLE, validate(true, 5, "", ""));
        // substring(1) drops one character, leaving 49, which fails the comment rule.
        assertEquals(ProductReviewValidation.INVALID_COMMENT, validate(true, 5, "Boa", COMMENT_50.substring(1)));
        // A score of 1 already passes, while 0 failed above.
        assertEquals(ProductReviewValidation.ALL_VALID, validate(true, 1, "Boa", COMMENT_50));
        assertEquals(ProductReviewValidation.MISSING_DATA,
                ProductReviewSubmissionValidator.create().validate(null).toBlocking().single());
    }

    private static ProductReviewValidation validate(boolean terms, int score, String title, String comment) {
        // Uses a new validator on each call and blocks for the single value its observable emits.
        return ProductReviewSubmissionValidator.create().validate(ImmutableWriteProductReviewViewModel.builder()
                .conformantWithTerms(terms)
                .generalScore(score)
                .title(title)
                .comment(comment)
                .build()).toBlocking().single();
    }
}
