/*
 * The test starts the seller-review screen directly, with an order built in the test and a
 * customer seeded beforehand, and checks both outcomes of sending. With no rating the screen shows
 * the selection toast and stays open. With a rating of 4 it finishes and shows the success toast.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.widget.RatingBar;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.ImmutableOrderInfoCustomerService;
import com.brasanor.mlapp.legacy.bean.OrderInfoCustomerService;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/** Rate the seller's customer service of an order's product, as the helpdesk thread opens it. */
@RunWith(BackendTestRunner.class)
public class ReviewCustomerServiceSellerActivityTest {

    @Test
    public void ratesTheSellersService() {
        // Runs before the activity starts, so the screen opens with a customer already set up.
        TestLogin.seededCustomer();
        // The order is built in place rather than fetched, so the test depends only on the review
        // screen and on the backend's answer to the send.
        OrderInfoCustomerService order = ImmutableOrderInfoCustomerService.builder()
                .orderId("5001").sellerName("EletroShop").sellerId("eletroshop").customerId("1")
                .sku("100000300").productDescription("Smartphone").productImage("").productPosition(1).build();
        ReviewCustomerServiceSellerActivity review = AppDriver.start(
                ReviewCustomerServiceSellerActivity.launchWith(RuntimeEnvironment.getApplication(), order)).current();

        Screens.tap(review, R.id.button_send_review);
        AppIdle.until(() -> Screens.toasted(review, R.string.select_review_seller));
        // Without a rating the screen must stay open.
        assertFalse(review.isFinishing());

        ((RatingBar) review.findViewById(R.id.rating_customer_service)).setRating(4);
        Screens.tap(review, R.id.button_send_review);
        // Finishing is the first sign of success; the success toast is checked only after it.
        AppIdle.until(review::isFinishing);
        AppIdle.until(() -> Screens.toasted(review, R.string.review_seller_success));
    }
}
