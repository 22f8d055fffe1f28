/*
 * A source of FAQ entries, emitted one FAQItem at a time.
 */
package com.brasanor.mlapp.features.faq.domain;

import rx.Observable;

public interface FAQSource {
  Observable<FAQItem> getFAQ();
}
