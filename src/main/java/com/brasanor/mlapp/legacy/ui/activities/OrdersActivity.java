/*
 * Lists the current customer's orders in a RecyclerView inside a pull-to-refresh layout. When the
 * remote config flag order_history_enabled is off, only a disabled notice is shown instead. The
 * orders request is sent from onCreate, from a pull or from a retry tap, and its outcome comes
 * back through the three onEvent methods, which are registered with EventBus from onStart to
 * onStop. Those handlers switch between a progress bar, the list, and an error view with a retry
 * image.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brasanor.mlapp.MLApplication;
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
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.requesters.OrderRequester;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrdersActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.recyclerview_orders)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.connection_error_view)
    View errorView;

    @Bind(R.id.progress_orders)
    ProgressBar progress;

    @Bind(R.id.view_disable_orders)
    View viewDisableOrders;

    OrderRequester orderRequester;

    /**
     * Handed to the adapter in setupRecyclerView and refilled in place on success, after which the
     * adapter is notified.
     */
    private List<Order> orderList;

    private OrdersRecyclerAdapter ordersAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderRequester = new OrderRequester(MLApplication.get().coreComponent().apigee());

        TrackerManager.getInstance().trackScreen(this, "Seu Espaço - Pedidos");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_my_orders));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            iconNavigation = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(iconNavigation);
        }

        // A pull sends the request without showing the progress bar. The refresh spinner is
        // stopped by the success event or the orders-error event.
        swipeRefreshLayout.setColorSchemeResources(R.color.lochmara);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrders();
            }
        });

        // Starting state: only the progress bar shows until an event arrives.
        progress.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        orderList = new ArrayList<>();

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Makes values fetched earlier active before the flag is read. If the key has no value or
        // default, getBoolean gives false and the disabled branch runs.
        firebaseRemoteConfig.activateFetched();

        boolean isEnableHistoryOrder = firebaseRemoteConfig.getBoolean("order_history_enabled");
        if (isEnableHistoryOrder) {
            setupRecyclerView();
            requestOrders();
        } else {
            progress.setVisibility(View.GONE);
            viewDisableOrders.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        ordersAdapter = new OrdersRecyclerAdapter(this, orderList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setAdapter(ordersAdapter);
        recyclerView.setLayoutManager(layoutManager);
        OrdersDecoration decoration = new OrdersDecoration(this);
        recyclerView.addItemDecoration(decoration);
    }

    private void requestOrders() {
        Customer customer = UserManager.instance().getCurrentUser().getCustomer();
        orderRequester.getOrders(customer.getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Replaces the whole list with the received orders, then shows it and hides both the progress
     * bar and the error view.
     */
    public void onEvent(OnOrdersSuccess event) {
        orderList.clear();
        orderList.addAll(event.getOrders());
        ordersAdapter.notifyDataSetChanged();

        progress.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows a toast and stops both loading indicators, but leaves the visibility of the list and
     * the error view as it was.
     */
    public void onEvent(OnOrdersError event) {
        Toast.makeText(this, getResources().getString(R.string.personal_load_orders_error),
            Toast.LENGTH_LONG).show();
        swipeRefreshLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
    }

    /**
     * Switches to the error view, whose retry image calls onTryAgain.
     */
    public void onEvent(OnNetworkError event) {
        progress.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the starting state before resending, so the progress bar shows until the next
     * event.
     */
    @OnClick(R.id.image_try)
    void onTryAgain(View v) {
        progress.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        requestOrders();
    }


}
