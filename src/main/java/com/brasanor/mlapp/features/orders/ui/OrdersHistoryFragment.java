/*
 * Shows the current user's order history as a list and acts as the view side of
 * OrdersHistoryPresenter. When the view is created, it injects and binds the presenter, reads the
 * customer id, wires pull-to-refresh and starts a fetch. The presenter changes the UI through the
 * Func1 methods, each of which passes its lambdas to RxUi.uiFunction and returns a function from
 * an Observable to a Subscription. Orders are added one at a time to a fresh adapter, which
 * displayResult attaches to the list.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.dagger.components.PresentersInjector;
import com.brasanor.mlapp.features.orders.presentation.OrderHistoryType;
import com.brasanor.mlapp.features.orders.presentation.OrdersHistoryPresenter;
import com.brasanor.mlapp.features.orders.presentation.OrdersHistoryView;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.BaseFragment;
import com.brasanor.mlapp.utils.Unit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class OrdersHistoryFragment extends BaseFragment implements OrdersHistoryView {

    public static final String EXTRA_CUSTOMER_ID = "extra.customer.id";

    @Bind(R.id.recycler_orders)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.progress_orders)
    ProgressBar progress;
    @Bind(R.id.empty_state_view)
    View emptyStateView;
    @Bind(R.id.view_root)
    View viewRoot;

    @Inject
    OrdersHistoryPresenter presenter;

    private OrderHistoryAdapter adapter;

    private PresentersInjector injector;
    private String customerId;
    private boolean refreshingActionEnabled = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Unbinds the presenter while the view fields are still set, then drops the injector
        // before the base class tears the view down.
        presenter.unbind();
        injector = null;
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_orders_history;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here rather than in onCreate, so presenter stays null until the view
        // exists; fetchOrders checks for that.
        injector = MLApplication.getInstance().coreComponent().presenters();
        injector.inject(this);

        // Must follow inject, since presenter is null before it.
        presenter.bind(this);

        // Requires a current user with a customer; the id is read once per view creation and
        // reused by every fetch, including retries from the error snackbar.
        customerId = UserManager.instance().getCurrentUser().getCustomer().getId();

        swipeRefreshLayout.setColorSchemeResources(R.color.lochmara);
        // Pull-to-refresh and the initial load both go through fetchOrders, so both use the same
        // customer id and the same presenter check.
        swipeRefreshLayout.setOnRefreshListener(this::fetchOrders);
        fetchOrders();
    }

    @Override
    public Func1<Observable<OrderHistoryType>, Subscription> results() {
        // Each call builds a new layout manager and an empty adapter, so a new results stream
        // fills a new list rather than appending to the old one.
        setupRecyclerView();

        // Each order is appended to the adapter; the list only shows the adapter once
        // displayResult sets it on the RecyclerView.
        return RxUi.uiFunction(o -> addResult(o),
                () -> displayResult());
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showEmptyState() {
        return RxUi.uiFunction(unit -> emptyStateView.setVisibility(View.VISIBLE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideEmptyState() {
        return RxUi.uiFunction(unit -> emptyStateView.setVisibility(View.GONE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showLoading() {
        return RxUi.uiFunction(unit -> progress.setVisibility(View.VISIBLE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideLoading() {
        return RxUi.uiFunction(unit -> progress.setVisibility(View.GONE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkError() {
        // Network errors, unavailability and slowness all show the same retry snackbar.
        return RxUi.uiFunction(unit -> reportNetworkError());
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkUnavailable() {
        return RxUi.uiFunction(unit -> reportNetworkError());
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkSlow() {
        return RxUi.uiFunction(unit -> reportNetworkError());
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showRefreshing() {
        return RxUi.uiFunction(unit -> {
            // hideRefreshing disables the layout again, so pull-to-refresh stays off until
            // enableRefresh or this function runs.
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
        });
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideRefreshing() {
        return RxUi.uiFunction(unit -> {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public Func1<Observable<Unit>, Subscription> enableRefresh() {
        return RxUi.uiFunction(unit -> swipeRefreshLayout.setEnabled(true));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> disableRefresh() {
        return RxUi.uiFunction(unit -> swipeRefreshLayout.setEnabled(false));
    }

    final void fetchOrders() {
        // Calls made before onViewCreated injects the presenter are ignored.
        if (presenter != null) {
            presenter.fetchOrders(customerId);
        }
    }

    final void addResult(OrderHistoryType order) {
        // Depends on results() having run first, because that call creates adapter.
        adapter.addItem(order);
    }

    final void displayResult() {
        // recyclerView is null after unbind, so a completion that arrives late is skipped.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void reportNetworkError() {
        // The indefinite length keeps the message shown until the user taps the action, which
        // dismisses it and fetches again for the same customer.
        Snackbar snackbar = Snackbar.make(viewRoot, R.string.error_networking, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.try_again, v -> {
            snackbar.dismiss();
            fetchOrders();
        });
        snackbar.show();
    }

    private void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new OrderHistoryAdapter(getContext());
    }

}
