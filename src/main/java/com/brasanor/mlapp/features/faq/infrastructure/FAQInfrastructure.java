/*
 * Fetches the FAQ through ApiGee on the I/O scheduler and turns the response into a stream of
 * FAQItem values, one for each entry that passes FAQValidations.
 */
package com.brasanor.mlapp.features.faq.infrastructure;

import com.brasanor.mlapp.features.faq.domain.FAQItem;
import com.brasanor.mlapp.features.faq.domain.FAQSource;
import com.brasanor.mlapp.features.faq.domain.ImmutableFAQItem;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingErrorTransformer;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class FAQInfrastructure implements FAQSource {

  private ApiGee apiGee;
  private Scheduler ioScheduler;

  public FAQInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
    this.apiGee = apiGee;
    this.ioScheduler = ioScheduler;
  }

  @Override
  public Observable<FAQItem> getFAQ() {
    // The order matters: flatMap splits the payload list into single entries, filter drops entries
    // that fail FAQValidations, and only then does map build ImmutableFAQItem, which throws on a
    // null question or answer.
    return apiGee.fetchFAQ()
        .subscribeOn(ioScheduler)
        .compose(NetworkingErrorTransformer.useDefault())
        .flatMap(faqPayload -> Observable.from(faqPayload.getFaqItems()))
        .filter(faqItemPayload -> FAQValidations.validate(faqItemPayload))
        .map(faqItemPayload -> ImmutableFAQItem.of(faqItemPayload.getQuestion(),
            faqItemPayload.getAnswer()));
  }
}
