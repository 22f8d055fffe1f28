/*
 * Converts the domain review information into the network request body through its builder,
 * copying the user, score, title, text, recommendation and region fields one to one. Only the
 * characteristic ratings are changed on the way: ratings scored zero or below are dropped, the
 * rest are truncated to whole numbers, and an empty result is sent as null instead of an empty
 * list.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.NewProductReviewInformation;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.NewProductReviewBody;

import java.util.ArrayList;
import java.util.List;

public class NewProductReviewBodyMapper {

    public static NewProductReviewBody map(NewProductReviewInformation reviewInformation) {

        return NewProductReviewBody.newBuilder()
                .withCustomerId(reviewInformation.customerId())
                .withUserName(reviewInformation.userName())
                .withProductScore(reviewInformation.score())
                .withTitle(reviewInformation.title())
                .withReviewText(reviewInformation.comment())
                .withRecommended(reviewInformation.recommended())
                .withUserRegion(reviewInformation.userRegion())
                .withEvaluations(validateEvaluations(reviewInformation.evaluations()))
                .build();
    }

    /**
     * Iterating throws a NullPointerException if the evaluations list is null, so callers must
     * pass a list, even an empty one.
     */
    private static List<NewProductReviewBody.CharacteristcEvaluationPayload> validateEvaluations(List<ProductCharacteristcsRating> evaluations) {

        List<NewProductReviewBody.CharacteristcEvaluationPayload> payload = new ArrayList<>();
        for ( ProductCharacteristcsRating rating : evaluations ) {
            if (rating.score() > 0f ) {
                // Float.intValue truncates toward zero, so a score of 3.7 is sent as 3, and a
                // score of 0.5 passes the check above yet is sent as 0.
                payload.add( new NewProductReviewBody.CharacteristcEvaluationPayload(rating.characteristicId(), Float.valueOf(rating.score()).intValue()) );
            }
        }

        // Reached with an empty list when every rating was zero or negative or none were given, so
        // the builder then receives null.
        if ( payload.size() == 0 ) {
            payload = null;
        }

        return payload;
    }
}
