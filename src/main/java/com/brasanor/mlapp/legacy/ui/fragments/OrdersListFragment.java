/*
 * Lists the current customer's orders in a refreshable list, gated by the remote config flag
 * order_history_enabled. When the flag is on, onViewCreated sets up the swipe layout and recycler
 * view and asks OrderRequester for the orders. Results arrive as EventBus events, handled while
 * the fragment is started, and each handler switches which of the progress, list, error and
 * empty-state views is visible. Retry and pull-to-refresh both go through requestOrders. When the
 * flag is off, only the disabled-orders view is shown and no request is made.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnOrdersError;
import com.brasanor.mlapp.legacy.events.OnOrdersSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.adapters.OrdersRecyclerAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.OrdersDecoration;
import com.brasanor.mlapp.networking.requesters.OrderRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrdersListFragment extends BaseFragment {

    @Bind(R.id.recyclerview_orders) RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.progress_orders) ProgressBar progress;
    @Bind(R.id.connection_error_view) View errorView;
    @Bind(R.id.empty_state_view) View emptyStateView;
    @Bind(R.id.view_disable_orders) View viewDisableOrders;

    private OrdersRecyclerAdapter ordersAdapter;

    /**
     * The adapter is given this same list, so the success handler replaces its contents in place
     * instead of assigning a new list.
     */
    private List<Order> orderList = new ArrayList<Order>();

    /**
     * Package-private and used by requestOrders; it has to be set before onViewCreated runs with
     * the flag on.
     */
    OrderRequester orderRequester;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_orders_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TrackerManager.getInstance().trackScreen(getActivity(), "Seu Espaço - Pedidos");

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // activateFetched applies values fetched earlier and does not fetch itself, so the flag
        // below reflects the last completed fetch or the default.
        firebaseRemoteConfig.activateFetched();

        // The list stays hidden until a success event shows it.
        swipeRefreshLayout.setVisibility(View.GONE);

        // With the flag off, setupViews is skipped, so neither the refresh listener nor the
        // adapter is created.
        if (firebaseRemoteConfig.getBoolean("order_history_enabled")) {
            setupViews();

            requestOrders();
        } else {
            viewDisableOrders.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(OnOrdersSuccess event) {
        // Clearing before adding means a refresh shows only the latest orders, never duplicates of
        // earlier ones.
        orderList.clear();

        orderList.addAll(event.getOrders());

        ordersAdapter.notifyDataSetChanged();

        progress.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        // Stops the pull-to-refresh spinner when the result came from a swipe.
        swipeRefreshLayout.setRefreshing(false);

    }

    public void onEvent(OnOrdersError event) {
        // An error leaves orderList and the swipe layout's visibility unchanged; only the progress
        // bar is hidden and the empty-state view shown.
        Toast.makeText(getActivity(), R.string.personal_load_orders_error, Toast.LENGTH_LONG).show();
        swipeRefreshLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the connection error view, whose retry image leads to onTryAgain.
     */
    public void onEvent(OnNetworkError event) {
        progress.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the views to the same loading state setupViews starts in, then requests again.
     */
    @OnClick(R.id.image_try) void onTryAgain(View view) {
        progress.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        requestOrders();
    }

    private void setupViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.lochmara);
        // A swipe calls requestOrders directly, and the result comes back through the same onEvent
        // handlers.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrders();
            }
        });

        // The progress bar is shown while the first request is pending; a success or error event
        // hides it.
        progress.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        ordersAdapter = new OrdersRecyclerAdapter(getActivity(), orderList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setAdapter(ordersAdapter);
        recyclerView.setLayoutManager(layoutManager);

        OrdersDecoration decoration = new OrdersDecoration(getActivity());
        recyclerView.addItemDecoration(decoration);
    }

    final void requestOrders() {
        // Assumes a logged-in user: getCurrentUser() and getCustomer() are dereferenced with no
        // check.
        Customer customer = UserManager.instance().getCurrentUser().getCustomer();

        // Nothing is returned here; this fragment learns of the outcome through the onEvent
        // handlers above.
        orderRequester.getOrders(customer.getId());
    }
}
