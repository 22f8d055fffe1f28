/*
 * A question-and-answer value; Immutables supplies ImmutableFAQItem.of(question, answer), which
 * rejects nulls.
 */
package com.brasanor.mlapp.features.faq.domain;

import org.immutables.value.Value;

@Value.Immutable(builder = false, copy = false)
@Value.Style(allParameters = true, jdkOnly = true)
public interface FAQItem {
  String question();
  String answer();
}
