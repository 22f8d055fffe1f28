/*
 * Drives the FAQ screen. Once a FAQView is bound, fetchQuestions pulls FAQItem values from the
 * FAQSource and passes them through the network-error and loading transformers. Each item is then
 * mapped to a FAQViewModel, and the stream goes to the view's onQuestionsLoaded. bind must be
 * called before fetchQuestions.
 */
package com.brasanor.mlapp.features.faq.presentation;

import com.brasanor.mlapp.features.faq.domain.FAQItem;
import com.brasanor.mlapp.features.faq.domain.FAQSource;
import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import rx.Observable;

public class FAQPresenter extends ReactivePresenter<FAQView> {

  private FAQSource source;
  private FAQViewModelMapper mapper;
  private NetworkErrorFeedback<FAQItem> networkErrorFeedback;
  private LoadingWhileFetching<FAQItem> loadingWhileFetching;

  public FAQPresenter(FAQSource source, NetworkErrorFeedback networkErrorFeedback,
      LoadingWhileFetching loadingIndication) {
    this.source = source;
    this.mapper = FAQViewModelMapper.create();
    this.networkErrorFeedback = networkErrorFeedback;
    this.loadingWhileFetching = loadingIndication;
  }

  @Override
  public void bind(FAQView view) {
    super.bind(view);
    // These bindings are added to the presenter's subscription, tying them to this bound view.
    subscription().add(loadingWhileFetching.bindLoadingContent(view));
    subscription().add(networkErrorFeedback.bindNetworkingReporter(view));
    subscription().add(networkErrorFeedback.bindBlankAssigner(view));
  }

  public void fetchQuestions() {
    // Without a bound view the call does nothing, and no request is made.
    if (isBinded()) {
      RxUi.bind(executionPipeline(), view().onQuestionsLoaded());
    }
  }

  private Observable<FAQViewModel> executionPipeline() {
    // Both transformers are composed before the map, so they see FAQItem values, which matches
    // their type parameters.
    return source.getFAQ()
        .compose(networkErrorFeedback)
        .compose(loadingWhileFetching)
        .map(it -> mapper.mappedFaqItem(it));
  }
}
