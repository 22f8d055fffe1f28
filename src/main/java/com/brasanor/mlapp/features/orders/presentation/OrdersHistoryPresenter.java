/*
 * Drives the order-history screen. bind attaches each of the five shared stream transformers to
 * the view and keeps the subscriptions they return. fetchOrders then runs a search through those
 * same transformer objects and sends the mapped rows to the view. bind must come first, since
 * fetchOrders does nothing until a view is bound.
 */
package com.brasanor.mlapp.features.orders.presentation;

import com.brasanor.mlapp.features.orders.domain.ImmutableOrdersHistorySearchCriteria;
import com.brasanor.mlapp.features.orders.domain.OrderInfo;
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySearchCriteria;
import com.brasanor.mlapp.features.orders.domain.OrdersHistorySource;
import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.transformers.CoordinateRefreshWhenLoadingContent;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.features.shared.transformers.NetworkErrorFeedback;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptyStateWhenMissingData;
import com.brasanor.mlapp.features.shared.transformers.ShowEmptystateAtError;

import rx.Observable;

public class OrdersHistoryPresenter
        extends ReactivePresenter<OrdersHistoryView> {

    private OrdersHistorySource source;
    /**
     * Used three times: as one pipeline stage, and in bind for two separate view bindings, the
     * networking reporter and the blank assigner.
     */
    private NetworkErrorFeedback<OrderInfo> networkErrorFeedback;
    private LoadingWhileFetching<OrderInfo> loadingWhileFetching;
    private CoordinateRefreshWhenLoadingContent<OrderInfo> coordinateRefresh;
    private ShowEmptyStateWhenMissingData<OrderInfo> emptyStateWhenMissingData;
    private ShowEmptystateAtError<OrderInfo> emptystateAtError;

    public OrdersHistoryPresenter(OrdersHistorySource source,
            NetworkErrorFeedback networkErrorFeedback,
            LoadingWhileFetching loadingWhileFetching,
            CoordinateRefreshWhenLoadingContent coordinateRefresh,
            ShowEmptyStateWhenMissingData emptyStateWhenMissingData,
            ShowEmptystateAtError emptystateAtError) {
        this.source = source;
        this.networkErrorFeedback = networkErrorFeedback;
        this.loadingWhileFetching = loadingWhileFetching;
        this.coordinateRefresh = coordinateRefresh;
        this.emptyStateWhenMissingData = emptyStateWhenMissingData;
        this.emptystateAtError = emptystateAtError;
    }

    @Override
    public void bind(OrdersHistoryView view) {
        super.bind(view);

        // Each returned subscription is added to subscription(), so the presenter holds all six
        // bindings together.
        subscription().add(
                loadingWhileFetching.bindLoadingContent(view));

        subscription().add(
                networkErrorFeedback.bindNetworkingReporter(view));

        subscription().add(
                networkErrorFeedback.bindBlankAssigner(view));

        subscription().add(
                coordinateRefresh.bindRefreshableView(view));

        subscription().add(
                emptyStateWhenMissingData.bindEmptyStateView(view));

        subscription().add(
                emptystateAtError.bindEmptyStateView(view));
    }

    public void fetchOrders(String customerId) {
        // With no bound view there is nowhere to deliver results, so the call is dropped without
        // any effect.
        if (isBinded()) {
            // The search criteria carry only the customer id.
            OrdersHistorySearchCriteria criteria =
                    ImmutableOrdersHistorySearchCriteria
                            .of(customerId);

            // RxUi.bind receives the pipeline together with the view's results() target.
            RxUi.bind(executionPipeline(criteria),
                    view().results());
        }
    }

    private Observable<OrderHistoryType> executionPipeline(
            OrdersHistorySearchCriteria criteria) {
        // Every OrderInfo from the source passes through the five transformers in the order
        // listed. toList then waits for the stream to complete and gathers the orders into one
        // list, because the mapper works on the whole list at once. flatMap re-emits each
        // resulting row as its own item. The view therefore gets no rows until the search
        // completes, and an order whose status matches no case in the mapper yields no row.
        return source
                .search(criteria)
                .compose(networkErrorFeedback)
                .compose(loadingWhileFetching)
                .compose(coordinateRefresh)
                .compose(emptyStateWhenMissingData)
                .compose(emptystateAtError)
                .toList()
                .map(OrdersHistoryViewModelMapper::map)
                .flatMap(Observable::from);
    }
}
