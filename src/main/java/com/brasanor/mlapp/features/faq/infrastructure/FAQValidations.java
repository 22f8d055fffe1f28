/*
 * Decides whether a raw FAQ entry is usable: it must not be null, and Preconditions.isNullOrEmpty
 * must return false for both its question and its answer.
 */
package com.brasanor.mlapp.features.faq.infrastructure;

import com.brasanor.mlapp.features.faq.infrastructure.model.FAQItemPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class FAQValidations {

  public static boolean validate(FAQItemPayload payload) {
    // The null check comes first, and && short-circuits, so the getters are never called on a null
    // payload.
    return !isNull(payload) &&
        hasQuestion(payload) &&
        hasAnswer(payload);
  }

  private static boolean hasQuestion(FAQItemPayload faqItem) {
    return !Preconditions.isNullOrEmpty(faqItem.getQuestion());
  }

  private static boolean hasAnswer(FAQItemPayload faqItem) {
    return !Preconditions.isNullOrEmpty(faqItem.getAnswer());
  }

  private static boolean isNull(FAQItemPayload faqItem) {
    return faqItem == null;
  }
}
