/*
 * Drives the cancellation-reasons screen: bind attaches the view and wires loading and
 * network-error feedback to it, and fetchCancellationReasons then loads the reasons. Each fetch
 * builds a fresh pipeline in which source items pass through the error-feedback and loading
 * transformers and are mapped to view models. RxUi.bind then hands that pipeline to the view's
 * onReasonsLoaded function. Fetches must come after bind, because a fetch on an unbound presenter
 * does nothing.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.presentation;

import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonItem;
import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonsSource;
import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class CancellationReasonsPresenter extends ReactivePresenter<CancellationReasonsView> {

    private CancellationReasonsSource source;
    private CancellationReasonsModelMapper mapper = CancellationReasonsModelMapper.create();
    private LoadingWhileFetching<CancellationReasonItem> loadingWhileFetching;
    private NetworkErrorFeedback<CancellationReasonItem> networkErrorFeedback;

    public CancellationReasonsPresenter(final CancellationReasonsSource source,
                                        final NetworkErrorFeedback networkErrorFeedback,
                                        final LoadingWhileFetching loadingIndication) {
        this.source = source;
        this.networkErrorFeedback = networkErrorFeedback;
        this.loadingWhileFetching = loadingIndication;
    }

    /**
     * super.bind runs before the feedback subscriptions are added to subscription(), and these
     * bindings are created once per bind, not once per fetch.
     */
    @Override
    public void bind(CancellationReasonsView view) {
        super.bind(view);

        subscription().add(loadingWhileFetching.bindLoadingContent(view));
        subscription().add(networkErrorFeedback.bindNetworkingReporter(view));
        subscription().add(networkErrorFeedback.bindBlankAssigner(view));
    }

    /**
     * Returns silently when no view is bound, since view() supplies onReasonsLoaded; every other
     * call builds a new pipeline from the source.
     */
    public void fetchCancellationReasons() {
        if (!isBinded()) {
            return;
        }

        Observable<CancellationReasonsViewModel> executionPipeline = executionPipeline();
        Func1<Observable<CancellationReasonsViewModel>, Subscription> onReasonsLoaded = view().onReasonsLoaded();

        RxUi.bind(executionPipeline, onReasonsLoaded);
    }

    /**
     * Error feedback and loading indication wrap the raw domain stream, and mapping to view models
     * comes last, so both transformers operate on CancellationReasonItem as their type parameters
     * require.
     */
    private Observable<CancellationReasonsViewModel> executionPipeline() {
        return source.getCancellationReasons()
                .compose(networkErrorFeedback)
                .compose(loadingWhileFetching)
                .map(result -> mapper.mapped(result));
    }
}
