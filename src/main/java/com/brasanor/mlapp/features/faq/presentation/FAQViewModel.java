/*
 * A question-and-answer value shown by the FAQ view; Immutables supplies
 * ImmutableFAQViewModel.with(question, answer), which rejects nulls.
 */
package com.brasanor.mlapp.features.faq.presentation;

import org.immutables.value.Value;

@Value.Immutable(builder = false, copy = false)
@Value.Style(allParameters = true, jdkOnly = true, of = "with")
public interface FAQViewModel {
  String question();
  String answer();
}
