/*
 * Shows one order's detail as tabs over a ViewPager, then asks for recommendations based on its
 * priciest product. onCreate reads the client id and order id from the intent and sends the detail
 * request. Results arrive as EventBus events, which the three onEvent methods handle only between
 * onStart and onStop. showLoading, hideLoadingIfNeeded and onStop share the loading dialog and the
 * isLoading flag, and together they let a request cut off by a stop be sent again on the next
 * start.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.bean.OrderDelivery;
import com.brasanor.mlapp.legacy.bean.OrderProduct;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnOrderDetailError;
import com.brasanor.mlapp.legacy.events.OnOrderDetailSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.adapters.pager.OrderDetailsPagerAdapter;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.OrderRequester;
import com.brasanor.mlapp.networking.requesters.RecommendationsRequester;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. The client id is only shown as the toolbar title, while the numeric order
     * id is what requestDetail sends.
     */
    public static final String ORDER_CLIENT_ID_ARG = "order_client_id";

    public static final String ORDER_ID_ARG = "order_id";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.connection_error_view)
    FrameLayout frameConnectionError;

    @Bind(R.id.tab_layout)
    TabLayout tableLayoutTabs;

    OrderRequester orderRequester;

    RecommendationsRequester recommendationRequester;

    private ProgressDialogFragment progressDialogFragment;

    /**
     * True from showLoading until any of the three result events arrives; onStop copies it into
     * stoppedWhileLoading.
     */
    private boolean isLoading;

    private boolean stoppedWhileLoading;

    private int orderId;

    private String orderClientId;

    private OrderDetailsPagerAdapter pagerAdapter;

    private Order order;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fields must be bound here, before frameConnectionError and toolbar are used below.
        ButterKnife.bind(this);

        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        orderRequester = new OrderRequester(apigee);
        recommendationRequester = new RecommendationsRequester(apigee);

        TrackerManager.getInstance().trackScreen(this, "Detalhe pedidos");

        frameConnectionError.setVisibility(View.GONE);

        // Must run before requestDetail, because its showLoading call shows this dialog fragment.
        initProgressDialogFragment();

        // Without the extras the title is null, and orderId keeps its default of 0, which is still
        // sent in the request.
        if (getIntent().hasExtra(ORDER_CLIENT_ID_ARG)) {
            orderClientId = getIntent().getStringExtra(ORDER_CLIENT_ID_ARG);
        }

        if (getIntent().hasExtra(ORDER_ID_ARG)) {
            orderId = getIntent().getIntExtra(ORDER_ID_ARG, 0);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(orderClientId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The icon is null when the toolbar has none, and tinting is then skipped.
        Drawable iconNavigation = toolbar.getNavigationIcon();
        if (iconNavigation != null) {
            iconNavigation = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            toolbar.setNavigationIcon(iconNavigation);
        }

        requestDetail();
    }

    /**
     * Called only after a non-null order has arrived; it sends the current user's customer id with
     * the chosen product's id.
     */
    private void requestSuggestions() {
        OrderProduct prod = getMostExpensive(order.getDeliveries());
        if (prod != null) {
            Customer customer = UserManager.instance().getCurrentUser().getCustomer();
            String customerId = customer.getId();
            recommendationRequester.getWhoBoughtAlsoBought(
                customerId,
                prod.getId());
        }
    }

    /**
     * Starts from the first product of the first delivery that has products, then switches to any
     * product with a strictly higher price, so a tie goes to the earlier product. Example:
     * deliveries holding [], [A 10, B 25] and [C 25] start at A, switch to B, and keep B over C.
     * Returns null when no delivery has a product, and requestSuggestions then sends nothing.
     */
    private OrderProduct getMostExpensive(List<OrderDelivery> deliveries) {
        OrderProduct product = null;
        for (OrderDelivery delivery : deliveries) {
            if (product == null && delivery.getProducts() != null && delivery.getProducts().size() > 0) {
                product = delivery.getProducts().get(0);
            }
            // A delivery whose product list is null is skipped.
            if (delivery.getProducts() == null) {
                continue;
            }
            for (OrderProduct p : delivery.getProducts()) {
                if (p.getPrice() > product.getPrice()) {
                    product = p;
                }
            }
        }
        return product;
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
        // Events are delivered only between onStart and onStop; a response arriving while stopped
        // is dropped, so a detail request still loading at onStop is sent again here.
        EventBus.getDefault().register(this);
        if (stoppedWhileLoading) {
            // The flag is cleared before resending, so a later start with no pending load does not
            // request again.
            stoppedWhileLoading = false;
            requestDetail();
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        stoppedWhileLoading = isLoading;
        super.onStop();
    }

    /**
     * Hides the error frame and resends. showLoading reopens the dialog because the result event
     * that came before has cleared isLoading.
     */
    @OnClick(R.id.image_try)
    void onTryAgain(View v) {
        frameConnectionError.setVisibility(View.GONE);
        requestDetail();
    }

    /**
     * A success event with a null order builds no tabs and asks for no suggestions; it only
     * dismisses the dialog.
     */
    public void onEvent(OnOrderDetailSuccess event) {
        order = event.getOrder();
        if (order != null) {
            showOrderDetails();
            requestSuggestions();
        }
        hideLoadingIfNeeded();
    }

    /**
     * The error frame holds the retry image that calls onTryAgain.
     */
    public void onEvent(OnOrderDetailError event) {
        frameConnectionError.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.personal_load_order_detail_error, Toast.LENGTH_LONG).show();
        hideLoadingIfNeeded();
    }

    public void onEvent(OnNetworkError event) {
        hideLoadingIfNeeded();
        frameConnectionError.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the current customer's id with orderId; the outcome arrives later as an onEvent call.
     */
    private void requestDetail() {
        showLoading();
        Customer customer = UserManager.instance().getCurrentUser().getCustomer();
        orderRequester.getOrderDetail(customer.getId(), orderId);
    }

    private void initProgressDialogFragment() {
        isLoading = false;
        String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);
    }

    /**
     * The guard stops a second call from showing the same fragment again while it is already up.
     */
    private void showLoading() {
        if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    /**
     * Clears the flag in every case. dismissAllowingStateLoss lets the dismissal go through even
     * after the activity state has been saved.
     */
    private void hideLoadingIfNeeded() {
        isLoading = false;
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * A new adapter is built on each success, and setupWithViewPager fills the tabs from the
     * adapter's pages.
     */
    private void showOrderDetails() {
        pagerAdapter = new OrderDetailsPagerAdapter(
            this.getSupportFragmentManager(),
            order);

        viewPager.setAdapter(pagerAdapter);
        tableLayoutTabs.setupWithViewPager(viewPager);
    }
}
