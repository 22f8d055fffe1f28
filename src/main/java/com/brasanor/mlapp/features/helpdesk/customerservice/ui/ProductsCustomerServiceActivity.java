/*
 * Screen listing the products of one customer-service order. The order arrives as an intent extra,
 * the presenter loads view models for it, and the adapter shows them in a list. A tap on a row
 * comes back as a ProductCustomerServiceClicked event on the default EventBus and opens the
 * help-desk messaging screen for that product. onCreate binds views and extras, registers for
 * events, then injects and attaches the presenter. onStart asks for the products, and onDestroy
 * unregisters and detaches.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.customerservice.presentation.ProductCustomerServiceViewModel;
import com.brasanor.mlapp.features.helpdesk.customerservice.presentation.ProductsCustomerServicePresenter;
import com.brasanor.mlapp.features.helpdesk.customerservice.presentation.ProductsCustomerServiceView;
import com.brasanor.mlapp.features.helpdesk.messages.ui.HelpDeskMessagingActivity;
import com.brasanor.mlapp.legacy.bean.ImmutableOrderInfoCustomerService;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.widget.util.ProductAddonDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class ProductsCustomerServiceActivity extends BaseActivity implements ProductsCustomerServiceView {

    /**
     * The intent adapter reads this same literal key, so changing one means changing the other.
     */
    public static final String EXTRA_ORDER_INFO = "sellerProduct";
    @Inject ProductsCustomerServicePresenter presenter;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.recycler_items) RecyclerView recyclerView;
    @Bind(R.id.progress) ProgressBar progress;
    @BindExtra(EXTRA_ORDER_INFO) OrderInfoCustomerService orderInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_products_customer_service;
    }

    /**
     * Only builds the intent, and the caller starts it. The intent binding requires this extra, so
     * any other way of opening the screen must set it too.
     */
    public static Intent launchWith(Context context, OrderInfoCustomerService orderInfo) {

        Intent intent = new Intent(context, ProductsCustomerServiceActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Fills orderInfo, which onStart later passes to the presenter and setupRecyclerView
        // passes to the adapter.
        PocketKnife.bindExtras(this);
        // greenrobot EventBus finds the handler by its onEvent name. That is why the handler looks
        // unused to the IDE.
        EventBus.getDefault().register(this);

        // Injection sets the presenter field, so it has to run before presenter.attach.
        MLApplication.get().coreComponent().inject(this);
        presenter.attach(this);

        setupToolbar();

    }

    private void setupToolbar() {

        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar has just
        // installed it.
        getSupportActionBar().setTitle(R.string.select_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Runs for every list the presenter delivers and sets a new adapter each time. orderInfo is
     * passed so each row can show the order's product description and image.
     */
    private void setupRecyclerView(List<ProductCustomerServiceViewModel> listProducts) {

        ProductAddonDecoration divider = new ProductAddonDecoration(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(new ProductsCustomerServiceAdapter(this, listProducts, orderInfo));

    }

    private void requestProductsCustomerService() {
        presenter.getProductsCustomerService(orderInfo);
    }

    /**
     * Handles the sticky event posted by a row tap. The order info is copied with the tapped
     * item's position and sent to the messaging screen. The event's description is not used here.
     */
    @SuppressWarnings("unused")
    public void onEvent(ProductCustomerServiceClicked event) {

        OrderInfoCustomerService orderInfoComplete = ImmutableOrderInfoCustomerService.builder()
            .from(orderInfo)
            .productPosition(event.getPosition())
            .build();

        startActivity(HelpDeskMessagingActivity.launchFrom(this, orderInfoComplete));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation closes the screen, and the item still goes on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Because the request is made in onStart, the list reloads each time the screen becomes
        // visible again, for example on return from the messaging screen.
        requestProductsCustomerService();

    }

    @Override
    protected void onDestroy() {

        // Unregistering stops the bus from delivering click events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        presenter.detach();

        super.onDestroy();
    }

    @Override
    public void showProducts(List<ProductCustomerServiceViewModel> listProducts) {
        setupRecyclerView(listProducts);
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideEmptyState() {
    }

    @Override
    public void showLoadingContent() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }
}
