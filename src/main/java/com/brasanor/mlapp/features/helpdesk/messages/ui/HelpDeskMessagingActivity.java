/*
 * Shows the helpdesk thread for the order product passed in the launch intent and forwards every
 * user action to the injected presenter. Each call is keyed by the order's customer, order, sku,
 * seller and product position. The presenter drives the screen back through the view methods, each
 * of which returns a function that subscribes a stream of values to one UI action through RxUi.
 * Dialog choices arrive as EventBus events and are received only between onStart and onStop. The
 * presenter is bound in onCreate after injection and unbound in onDestroy, and the list changes
 * only when displayResults attaches the adapter that a load or send has filled.
 */
package com.brasanor.mlapp.features.helpdesk.messages.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.CancellationActivity;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnCancellationOrExchangeClicked;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.HelpDeskMessagesPresenter;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.HelpDeskMessagesStreamView;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.HelpDeskEventViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.ui.events.OnMediationChoosed;
import com.brasanor.mlapp.features.helpdesk.messages.ui.events.OnRequireMediation;
import com.brasanor.mlapp.features.helpdesk.messages.ui.events.OnSellerFeedbackClicked;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.activities.ReviewCustomerServiceSellerActivity;
import com.brasanor.mlapp.legacy.ui.fragments.ComplaintWarningDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ExchangeOrCancellationDialogFragment;
import com.brasanor.mlapp.utils.Unit;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Helpdesk thread between the customer and the seller about one product of an order: lists the
 * events, sends messages, asks for mediation and opens the exchange or cancellation request.
 */
public class HelpDeskMessagingActivity extends BaseActivity implements HelpDeskMessagesStreamView {

    /**
     * Key under which launchFrom stores the order info and onCreate reads it back as a
     * Serializable.
     */
    public static final String EXTRA_ORDER_INFO = "extra.order.info";

    @Inject HelpDeskMessagesPresenter presenter;

    View emptyStateContainer;
    Toolbar toolbar;
    RecyclerView messagesRecyclerView;
    ProgressBar loading;
    SwipeRefreshLayout refreshLayout;
    EditText messageInput;
    AppBarLayout appBar;
    View complaintButton;
    TextView productNameLabel;

    /**
     * Read once in onCreate. Every presenter call and every launched screen takes its ids from it,
     * so it must be set before retrieveMessages runs.
     */
    private OrderInfoCustomerService orderInfo;
    /**
     * The adapter being filled by the current load or send. Only displayResults attaches it to the
     * list, so items added here stay hidden until then.
     */
    private HelpDeskEventsAdapter adapter;

    public static Intent launchFrom(Context context, OrderInfoCustomerService orderInfo) {
        Intent intent = new Intent(context, HelpDeskMessagingActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_helpdesk_messaging;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The launching intent must carry the extra set by launchFrom, because orderInfo is
        // dereferenced below without a null check.
        orderInfo = (OrderInfoCustomerService) getIntent().getSerializableExtra(EXTRA_ORDER_INFO);

        // Injection must come before bind, since presenter stays null until this call fills it.
        MLApplication.get().coreComponent().inject(this);
        presenter.bind(this);

        setupToolbar();
        productNameLabel.setText(orderInfo.productDescription());
        messagesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This first adapter is empty and only keeps the list attached until a load with results
        // replaces it.
        adapter = new HelpDeskEventsAdapter();
        messagesRecyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.lochmara);
        refreshLayout.setOnRefreshListener(HelpDeskMessagingActivityLambda19.lambdaFactory$(this));

        // The first load starts at once, and the presenter answers through the view functions
        // below.
        retrieveMessages();
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(orderInfo.sellerName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The registration is not sticky, so dialog events posted while the screen is stopped are
        // never delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bind in onCreate, so the presenter stays bound for the whole life of the
        // activity, not only while it is visible.
        presenter.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up just closes this screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by onCreate and by the retry action of reportNetworkError, in both cases with the
     * same order info.
     */
    final void retrieveMessages() {
        presenter.fetchMessages(orderInfo.customerId(), orderInfo.orderId(), orderInfo.sku(),
                orderInfo.sellerId(), productOffset());
    }

    private int productOffset() {
        // productPosition may be null, and the thread then uses position 0. A null position and a
        // position of 0 therefore address the same thread.
        return orderInfo.productPosition() == null ? 0 : orderInfo.productPosition();
    }

    /**
     * Send button: the typed text leaves the input at once and comes back through
     * restoreNotSentMessage if sending fails.
     */
    void onClick() {
        String message = messageInput.getText().toString();
        messageInput.setText("");
        presenter.sendNewMessage(orderInfo.customerId(), orderInfo.orderId(), orderInfo.sku(),
                productOffset(), orderInfo.sellerId(), message);
    }

    void requestExchangeOrCancellation(View view) {
        // The dialog gets only the product's image and description. The cancellation screen takes
        // this activity's order info in the OnCancellationOrExchangeClicked handler.
        ExchangeOrCancellationDialogFragment
                .newInstance(orderInfo.productImage(), orderInfo.productDescription())
                .show(getSupportFragmentManager(), "exchange_or_cancellation");
    }

    public void onEvent(OnCancellationOrExchangeClicked event) {
        // The cancellation screen gets the event's type together with the order info this screen
        // was launched with.
        startActivity(CancellationActivity.launchWith(this, event.getType(), orderInfo));
    }

    public void onEvent(OnRequireMediation event) {
        // Asking for mediation first shows a warning naming the seller. Nothing goes to the
        // presenter until OnMediationChoosed arrives.
        ComplaintWarningDialogFragment.create(orderInfo.sellerName())
                .show(getSupportFragmentManager(), "complaint_warning");
    }

    public void onEvent(OnMediationChoosed event) {
        // Here and in sendNewMessage the product position comes before the seller id, unlike the
        // argument order of fetchMessages.
        presenter.userRequiredMediation(orderInfo.customerId(), orderInfo.orderId(), orderInfo.sku(),
                productOffset(), orderInfo.sellerId());
    }

    public void onEvent(OnSellerFeedbackClicked event) {
        startActivity(ReviewCustomerServiceSellerActivity.launchWith(this, orderInfo));
    }

    /**
     * Every load brings the whole thread again, so each one fills a new adapter that replaces the
     * shown one when the load completes.
     */
    @Override
    public Func1<Observable<HelpDeskEventViewModel>, Subscription> onMessagesLoaded() {
        // The swap happens when the presenter asks for the function. Anything already added to the
        // previous adapter but not yet shown is dropped.
        adapter = new HelpDeskEventsAdapter();
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda3.lambdaFactory$(this),
                HelpDeskMessagingActivityLambda4.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<HelpDeskEventViewModel>, Subscription> messageSent() {
        // Sending also starts from an empty adapter, so after a send displayResults shows only
        // what this stream emitted.
        adapter = new HelpDeskEventsAdapter();
        return RxUi.uiFunction(event -> addResult(event),
                HelpDeskMessagingActivityLambda2.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<String>, Subscription> restoreNotSentMessage() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda5.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> enableComplaintOption() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda6.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> disableComplaintOption() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda7.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showEmptyState() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda8.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideEmptyState() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda9.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showLoading() {
        return RxUi.uiFunction(unit -> loading.setVisibility(View.VISIBLE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideLoading() {
        return RxUi.uiFunction(unit -> loading.setVisibility(View.GONE));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> showRefreshing() {
        // These toggle the swipe layout's spinner and whether the swipe gesture is accepted. They
        // are separate from the progress bar that showLoading controls.
        return RxUi.uiFunction(unit -> refreshLayout.setRefreshing(true));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> hideRefreshing() {
        return RxUi.uiFunction(unit -> refreshLayout.setRefreshing(false));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> enableRefresh() {
        return RxUi.uiFunction(unit -> refreshLayout.setEnabled(true));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> disableRefresh() {
        return RxUi.uiFunction(unit -> refreshLayout.setEnabled(false));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkError() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda16.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkUnavailable() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda17.lambdaFactory$(this));
    }

    @Override
    public Func1<Observable<Unit>, Subscription> networkSlow() {
        return RxUi.uiFunction(HelpDeskMessagingActivityLambda18.lambdaFactory$(this));
    }

    final void addResult(HelpDeskEventViewModel event) {
        // Only fills the adapter, so the list does not change until displayResults attaches it.
        adapter.addItem(event);
    }

    /**
     * A load that brought nothing (such as one ended by a network error) keeps the thread on
     * screen.
     */
    final void displayResults() {
        // For example, a load of 12 events attaches the new adapter and scrolls to position 11,
        // the newest. A load of 0 leaves the old list in place.
        if (messagesRecyclerView != null && adapter.getItemCount() > 0) {
            messagesRecyclerView.setAdapter(adapter);
            messagesRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    void _lambda$messageSent$0() {
        displayResults();
    }

    void _lambda$restoreNotSentMessage$1(String message) {
        messageInput.setText(message);
        // Puts the cursor after the restored text so the user can keep typing where the failed
        // message ended.
        messageInput.setSelection(message.length());
    }

    void _lambda$enableComplaintOption$2(Unit unit) {
        complaintButton.setVisibility(View.VISIBLE);
    }

    void _lambda$disableComplaintOption$3(Unit unit) {
        complaintButton.setVisibility(View.GONE);
    }

    void _lambda$showEmptyState$4(Unit unit) {
        emptyStateContainer.setVisibility(View.VISIBLE);
    }

    void _lambda$hideEmptyState$5(Unit unit) {
        emptyStateContainer.setVisibility(View.GONE);
    }

    /**
     * The three network cases differ only in their message, and all of them offer the same retry.
     */
    void _lambda$networkError$12(Unit unit) {
        reportNetworkError(R.string.error_networking);
    }

    void _lambda$networkUnavailable$13(Unit unit) {
        reportNetworkError(R.string.error_no_internet);
    }

    void _lambda$networkSlow$14(Unit unit) {
        reportNetworkError(R.string.error_slow_networking);
    }

    private void reportNetworkError(int message) {
        // LENGTH_INDEFINITE keeps the snackbar up until the user acts, so the retry stays
        // available however long the network is down.
        final Snackbar snackbar = Snackbar.make(refreshLayout, message, Snackbar.LENGTH_INDEFINITE);
        // Retry dismisses the snackbar first and then fetches the thread again with the same order
        // info, just like the first load.
        snackbar.setAction(R.string.try_again, view -> {
            snackbar.dismiss();
            retrieveMessages();
        });
        snackbar.show();
    }
}
