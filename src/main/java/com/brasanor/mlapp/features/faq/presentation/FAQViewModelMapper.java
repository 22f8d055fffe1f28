/*
 * Maps FAQItem values to FAQViewModel. mappedFaqItem converts a single item, while add also
 * appends the result to the list returned by getViewModels.
 */
package com.brasanor.mlapp.features.faq.presentation;

import com.brasanor.mlapp.features.faq.domain.FAQItem;

import java.util.ArrayList;
import java.util.List;

public class FAQViewModelMapper {
  private List<FAQViewModel> viewModels = new ArrayList<>();
  public static FAQViewModelMapper create() {
    return new FAQViewModelMapper();
  }

  /**
   * Returns the live list rather than a copy, so later add calls show up in it.
   */
  public List<FAQViewModel> getViewModels() {
    return viewModels;
  }

  public void add(FAQItem item) {
    viewModels.add(mappedFaqItem(item));
  }

  public FAQViewModel mappedFaqItem(FAQItem faqItem) {
    return ImmutableFAQViewModel.with(faqItem.question(), faqItem.answer());
  }
}
