/*
 * Discount text for an installment plan, given as lists of disclaimer lines and topic lines.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import java.util.List;

public class DiscountDescriptionPayload {

    public List<String> disclaimer;
    public List<String> topics;

}
