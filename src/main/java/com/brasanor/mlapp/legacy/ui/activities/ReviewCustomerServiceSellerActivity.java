/*
 * Lets a customer rate a seller's customer service with a star bar and submit that rating.
 * onCreate builds the requester, binds the order-info extra, registers on the default EventBus and
 * installs the rating listener, which updates the label text and the send button's enabled state
 * on every change. sendReview posts a body built from the order and the current user; the reply
 * comes back as EventBus events whose handlers hide the progress bar, clear isLoading and then
 * either finish or show an error toast. The bus registration made in onCreate is released in
 * onDestroy.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.ItemsProductReviewSeller;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.legacy.bean.ReviewCustomerServiceBody;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnReviewCustomerServiceError;
import com.brasanor.mlapp.legacy.events.OnReviewCustomerServiceSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.ReviewCustomerServiceRequester;

import de.greenrobot.event.EventBus;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class ReviewCustomerServiceSellerActivity extends BaseActivity {

    /**
     * Set when a submission starts and cleared by the success and error handlers; while set,
     * sendReview does nothing.
     */
    private boolean isLoading;
    /**
     * Label strings indexed by star count minus one, loaded in onCreate from a resource array.
     */
    private String[] listReviews;
    ReviewCustomerServiceRequester requester;

    @BindExtra(EXTRA_ORDER_INFO) OrderInfoCustomerService orderInfo;
    @Bind(R.id.label_review)                            TextView labelReview;
    @Bind(R.id.rating_customer_service)                 RatingBar ratingBar;
    @Bind(R.id.toolbar)                                 Toolbar toolbar;
    @Bind(R.id.button_send_review)                      Button buttonSend;
    @Bind(R.id.progress)                                ProgressBar progress;

    /**
     * Must stay equal to the literal the intent adapter reads, or binding the extras throws at
     * startup.
     */
    public static final String EXTRA_ORDER_INFO = "order.info";

    public static Intent launchWith(Context context, OrderInfoCustomerService orderInfo) {
        Intent intent = new Intent(context, ReviewCustomerServiceSellerActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_review_customer_service_seller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        this.requester = new ReviewCustomerServiceRequester(apigee);
        // Must run before anything reads orderInfo; it throws if the launching intent lacks the
        // order extra.
        PocketKnife.bindExtras(this);
        // Registration happens before any request can be sent, so no response event is missed.
        EventBus.getDefault().register(this);
        setupToolbar();
        // The array needs at least as many entries as the rating bar has stars, because the
        // listener indexes it by star count minus one.
        listReviews = getResources().getStringArray(R.array.rating_seller_customer_service);
        ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener());
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.evaluate_customer_service);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private RatingBar.OnRatingBarChangeListener onRatingBarChangeListener(){
        // Trace: 3.0 stars shows listReviews[2] and enables the button; 0 hides the label and
        // disables the button; 2.5 truncates to 2 and shows listReviews[1].
        return (RatingBar ratingBar, float rating, boolean fromUser) -> {
            if (rating == 0) {
                labelReview.setVisibility(View.INVISIBLE);
                buttonSend.setEnabled(false);
            } else {
                TrackerManager.getInstance()
                        .trackEvent(this, "SAC - Lojistas", "Avaliar Atendimento", "Estrelas - " + (int) rating);

                labelReview.setVisibility(View.VISIBLE);
                buttonSend.setEnabled(true);
            }
            // At 0 stars the index is clamped to 0 so the lookup stays in range even though the
            // label is hidden.
            labelReview.setText(listReviews[(int) rating > 0 ? (int) rating - 1 : 0]);
        };
    }

    @OnClick(R.id.button_send_review)
    void sendReview() {
        if (!isLoading) {
            // The rating is truncated, so anything below one whole star counts as no rating and
            // only shows a toast.
            if ((int) ratingBar.getRating() > 0) {
                TrackerManager.getInstance().trackEvent(this, "SAC - Lojistas", "Avaliar Atendimento", "Enviar");
                isLoading = true;
                ItemsProductReviewSeller itemsProductReviewSeller = new ItemsProductReviewSeller(
                        orderInfo.productPosition(),
                        orderInfo.sku(),
                        orderInfo.sellerId());
                // The customer id comes from the signed-in user held by UserManager.
                String customerId = UserManager.instance().getCurrentUser().getCustomer().getId();
                ReviewCustomerServiceBody reviewBody = new ReviewCustomerServiceBody(
                        customerId,
                        (int) ratingBar.getRating(),
                        itemsProductReviewSeller);
                progress.setVisibility(View.VISIBLE);
                // Nothing is returned here; the outcome arrives later through one of the onEvent
                // handlers.
                requester.submitReviewCustomerService(reviewBody, orderInfo.orderId());
            } else {
                Toast.makeText(this, R.string.select_review_seller, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On success the flag is cleared and the screen closes, returning to whichever screen launched
     * it.
     */
    public void onEvent(OnReviewCustomerServiceSuccess event) {
        progress.setVisibility(View.GONE);
        isLoading = false;
        Toast.makeText(this, R.string.review_seller_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * On a review error the screen stays open with the rating kept, so the user can send again.
     */
    public void onEvent(OnReviewCustomerServiceError event) {
        progress.setVisibility(View.GONE);
        isLoading = false;
        Toast.makeText(this, R.string.review_seller_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only reports the connection problem; it leaves the progress bar and isLoading as they are.
     */
    public void onEvent(OnNetworkError event) {
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, and the item is still passed to the base class.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
