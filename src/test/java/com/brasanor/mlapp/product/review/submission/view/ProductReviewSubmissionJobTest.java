/*
 * Drives the review form for one product as the seeded customer. open starts the form with the
 * product id and waits for the characteristics list; fill sets a general rating of 4, a title and
 * a comment and ticks the agreement box; each test then presses submit. The product's stored
 * reviews in TestBackend.state() show whether anything was sent and what. A normal review closes
 * the screen. A five-star one stays open with a snackbar whose action leads through a dialog to
 * the store page. A short comment shows an error and stores nothing.
 */
package com.brasanor.mlapp.product.review.submission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Review form (newer screens): a signed-in customer rates a product and writes a review that the stand-in keeps;
 * a delighted one is offered the store's rating page; a review too short to send is told so and not sent.
 */
@RunWith(BackendTestRunner.class)
public class ProductReviewSubmissionJobTest {

    /**
     * Both the screen's extra and the key under which the backend's reviews are read.
     */
    private static final String PRODUCT = "1000001";

    @Test
    public void aReviewIsWrittenAndSent() {
        ProductReviewSubmissionActivity form = open();
        fill(form, "Chegou antes do prazo e funciona muito bem, recomendo a compra.");
        // The first characteristic gets 5 while the general rating stays 4, so the sent review can
        // show both values apart.
        RecyclerView characteristics = form.findViewById(R.id.recyclerview_product_characteristics);
        ((RatingBar) characteristics.getChildAt(0).findViewById(R.id.ratingbar_characteristic_score)).setRating(5);
        form.findViewById(R.id.btn_summit_review).performClick();

        // With a general rating of 4 the form closes after sending; the five-star test covers the
        // path where it stays open.
        AppIdle.until(form::isFinishing);
        List<JsonObject> reviews = TestBackend.state().reviews.get(PRODUCT);
        // The newest entry in the product's list is taken as the review this test sent.
        JsonObject sent = reviews.get(reviews.size() - 1);
        assertEquals("Recomendo", sent.get("title").getAsString());
        assertEquals(4, sent.get("rating").getAsInt());
        // Any characteristic scoring 5 is accepted, since the test rated whichever row came first
        // and does not name it.
        assertTrue(sent.getAsJsonObject("characteristics").entrySet().stream().anyMatch(e -> e.getValue().getAsInt() == 5));
    }

    @Test
    public void aDelightedReviewIsSentAndAsksForAStoreRating() {
        ProductReviewSubmissionActivity form = open();
        // fill rated 4; the 5 set here replaces it, and the stored rating of 5 below confirms that
        // the latest value is what is sent.
        fill(form, "Entrega muito rápida e o produto é exatamente como anunciado no site.");
        ((RatingBar) form.findViewById(R.id.ratingbar_general_score)).setRating(5);
        form.findViewById(R.id.btn_summit_review).performClick();

        // A five-star review shows the sent snackbar instead of closing the form.
        AppIdle.until(() -> AppDriver.texts(form).contains(form.getString(R.string.snackbar_review_sent)));
        assertTrue(!form.isFinishing());
        List<JsonObject> reviews = TestBackend.state().reviews.get(PRODUCT);
        assertEquals(5, reviews.get(reviews.size() - 1).get("rating").getAsInt());

        // The snackbar action opens a dialog; settle lets it appear before it is read as the
        // latest dialog.
        Screens.click(form, form.getString(R.string.snacbark_action_review_sent));
        AppIdle.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppIdle.settle();
        // The positive button starts a market: URI carrying this app's package, and the form
        // closes afterwards.
        assertEquals("market://details?id=" + form.getPackageName(), shadowOf(form).getNextStartedActivity().getDataString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTooShortReviewIsToldAndNotSent() {
        ProductReviewSubmissionActivity form = open();
        // Counted before anything is filled, so an equal count afterwards proves nothing was
        // added, whatever the backend already held.
        int before = TestBackend.state().reviews.get(PRODUCT).size();
        // A four-character comment, short enough for the form's comment check to refuse it.
        fill(form, "Bom.");
        form.findViewById(R.id.btn_summit_review).performClick();

        AppIdle.until(() -> AppDriver.texts(form).contains(form.getString(R.string.error_write_review_invalid_comment)));
        assertTrue(!form.isFinishing());
        // An unchanged count means no review reached the backend.
        assertEquals(before, TestBackend.state().reviews.get(PRODUCT).size());
    }

    private static ProductReviewSubmissionActivity open() {
        TestLogin.seededCustomer();
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), ProductReviewSubmissionActivity.class)
                .putExtra("extra.product.id", PRODUCT));
        ProductReviewSubmissionActivity form = app.current();
        RecyclerView characteristics = form.findViewById(R.id.recyclerview_product_characteristics);
        // The characteristics load from the backend, and the tests use child 0, which must exist
        // first.
        AppIdle.until(() -> characteristics.getChildCount() > 0);
        return form;
    }

    private static void fill(ProductReviewSubmissionActivity form, String comment) {
        ((RatingBar) form.findViewById(R.id.ratingbar_general_score)).setRating(4);
        ((EditText) form.findViewById(R.id.input_review_title)).setText("Recomendo");
        ((EditText) form.findViewById(R.id.input_review_comment)).setText(comment);
        View agreement = form.findViewById(R.id.checkbox_agreement);
        // performClick toggles the box, so fill must run only once per form or the agreement ends
        // up unticked.
        agreement.performClick();
    }
}
