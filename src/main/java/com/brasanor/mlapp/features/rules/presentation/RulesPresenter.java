/*
 * Drives the rules screen: it loads RuleItem values from a RulesSource, passes the stream through
 * a loading transformer and a network-error transformer, maps each item to a RuleViewModel and
 * hands the result to the bound view. bind must run before fetchRules, since fetchRules does
 * nothing while no view is bound and bind is where the transformers attach their view
 * subscriptions.
 */
package com.brasanor.mlapp.features.rules.presentation;

import com.brasanor.mlapp.features.rules.domain.RuleItem;
import com.brasanor.mlapp.features.rules.domain.RulesSource;
import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import rx.Observable;

public class RulesPresenter extends ReactivePresenter<RulesView> {

    private RuleViewModelMapper mapper = new RuleViewModelMapper();

    private RulesSource source;
    private LoadingWhileFetching<RuleItem> loadingWhileFetching;
    private NetworkErrorFeedback<RuleItem> networkErrorFeedback;

    public RulesPresenter(
            RulesSource source,
            LoadingWhileFetching loadingWhileFetching,
            NetworkErrorFeedback networkErrorFeedback
    ) {
        this.source = source;
        this.loadingWhileFetching = loadingWhileFetching;
        this.networkErrorFeedback = networkErrorFeedback;
    }

    @Override
    public void bind(RulesView view) {
        super.bind(view);
        // Each of the three view bindings is added to subscription(), so it is held together with
        // the presenter's other subscriptions.
        subscription().add(loadingWhileFetching.bindLoadingContent(view));
        subscription().add(networkErrorFeedback.bindNetworkingReporter(view));
        subscription().add(networkErrorFeedback.bindBlankAssigner(view));
    }

    public void fetchRules() {
        if (isBinded()) RxUi.bind(executionPipeline(), view().onRulesLoaded());
    }

    /**
     * Both transformers are typed on RuleItem, so they must be composed before the map step turns
     * items into view models.
     */
    private Observable<RuleViewModel> executionPipeline() {
        return source
                .getRules()
                .compose(loadingWhileFetching)
                .compose(networkErrorFeedback)
                .map(ruleItem -> mapper.mappedRuleItem(ruleItem));
    }
}
