/*
 * Drives the product detail through AppDriver from a deep link, opens its reviews tab and checks
 * the listed reviews, the sorting dialog and the review-writing screen against the TestBackend
 * seed. openReviewsOf sets a remote-config flag, launches the app and waits for the tab's list to
 * fill. It stores the driver and that list in the app and reviews fields, which the other helpers
 * and the tests read afterwards, so it must run first in every test that uses them. sort taps a
 * sorting row and hands off to choose, which clicks an option in the latest dialog Robolectric
 * recorded. top compares row positions to prove order.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * On the buy-box detail's reviews tab: the reviews are listed and sorted; from the tab's one "write a
 * review" button, a logged-in customer rates the product and its characteristics, writes a review (a missing title
 * is told first) and finds it listed.
 */
@RunWith(BackendTestRunner.class)
public class ReviewsJobTest {

    /**
     * Null until openReviewsOf runs; later screens are reached through it with next, current and
     * back.
     */
    private AppDriver app;
    /**
     * The reviews tab's list as openReviewsOf found it; after a recreate the test looks the list
     * up again instead of using this field.
     */
    private RecyclerView reviews;

    @Test
    public void reviewsAreListedAndSortedByTheOptionChosen() {
        openReviewsOf("1000001");
        Screens.row(reviews, "4.5", "2 avaliações");
        Screens.row(reviews, "Qualidade da imagem", "4.5");
        // Only the sorting row's view is kept, because it is the one tapped next.
        View sorting = Screens.row(reviews, "Ordenar por : Mais relevantes");

        // Position 3 in the dialog's list; the label waited on below shows which option that
        // position selects.
        sort(sorting, 3);

        AppIdle.until(() -> Screens.text(reviews, "Ordenar por : Avaliações positivas") != null);
        // A smaller top means the row lies higher in the laid-out list, so "Ótima imagem" must
        // come before "Boa" under this sorting.
        assertTrue(top(reviews, "Ótima imagem") < top(reviews, "Boa"));
        // The sorting row is found again by its new label rather than reusing the earlier view.
        sort(Screens.row(reviews, "Ordenar por : Avaliações positivas"), 4);
        // Polled with AppIdle.until rather than asserted once, so a reorder that lands after
        // choose's settle still counts.
        AppIdle.until(() -> top(reviews, "Boa") < top(reviews, "Ótima imagem"));
    }

    @Test
    public void reviewsAnsweredBeforeTheTabAsksForThemAreListed() {
        // The reviews request then runs on the caller's thread, so its answer is in before the tab subscribes.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            openReviewsOf("1000001");
            Screens.row(reviews, "4.5", "2 avaliações");
            Screens.row(reviews, "Boa");
        } finally {
            // Resetting in finally keeps the immediate IO scheduler from carrying over into later
            // tests, whether or not the checks above pass.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void aLoggedInCustomerWritesAReviewAndFindsItListed() {
        // Signing in happens before launch, so the app starts with the customer already logged in.
        TestLogin.seededCustomer();
        openReviewsOf("1000001");
        Activity detail = app.current();
        // Counts how often the button's text appears among all texts on the detail screen: exactly
        // once.
        assertEquals(1, Collections.frequency(AppDriver.texts(detail), detail.getString(R.string.product_detail_write_review)));
        detail.findViewById(R.id.btn_write_review).performClick();
        WriteProductReviewActivity write = app.next();
        RecyclerView characteristics = (RecyclerView) write.findViewById(R.id.recyclerview_product_characteristics);
        // The form is only used once its characteristics list has bound the product's first
        // characteristic.
        AppIdle.until(() -> Screens.row(characteristics, "Qualidade da imagem") != null);

        ((RatingBar) write.findViewById(R.id.ratingbar_general_score)).setRating(5);
        // First submission has a score and the agreement ticked but no title; the screen must show
        // the missing-title message, and the same form is then completed below.
        write.findViewById(R.id.checkbox_agreement).performClick();
        write.findViewById(R.id.btn_summit_review).performClick();
        AppIdle.until(() -> AppDriver.texts(write).contains("Dê um título à sua avaliação"));

        ((RatingBar) Screens.row(characteristics, "Qualidade da imagem").findViewById(R.id.ratingbar_characteristic_score)).setRating(5);
        ((RatingBar) Screens.row(characteristics, "Som").findViewById(R.id.ratingbar_characteristic_score)).setRating(4);
        ((EditText) write.findViewById(R.id.input_review_title)).setText("Recomendo a todos");
        ((EditText) write.findViewById(R.id.input_review_comment)).setText("Chegou antes do prazo, imagem excelente e som muito bom.");
        ((EditText) write.findViewById(R.id.input_user_location)).setText("Campinas - SP");
        // Not recommended is clicked first and recommended last, so the last click decides; the
        // backend check at the end reads which value was sent.
        write.findViewById(R.id.radiobutton_not_recommended).performClick();
        write.findViewById(R.id.radiobutton_is_recommended).performClick();
        write.findViewById(R.id.btn_summit_review).performClick();

        // Back on the detail, whose reviews field still holds the tab's list.
        app.back();
        // Option 2 is chosen from the row still labelled "Mais relevantes"; the new review must
        // then appear with the customer's name, above "Boa".
        sort(Screens.row(reviews, "Ordenar por : Mais relevantes"), 2);
        AppIdle.until(() -> Screens.row(reviews, "Recomendo a todos", "Ana Souza") != null);
        assertTrue(top(reviews, "Recomendo a todos") < top(reviews, "Boa"));
        // The recommendation sent is the option checked last.
        List<JsonObject> written = TestBackend.state().reviews.get("1000001");
        // The last entry the backend stored for the product is taken as the review this test sent.
        assertEquals(true, written.get(written.size() - 1).get("is_recommended").getAsBoolean());
    }

    @Test
    public void aSortingOptionChosenAfterTheScreenIsRebuiltSortsTheReviews() {
        openReviewsOf("1000001");
        // The dialog is opened before the rebuild, so it is already showing on the recreated
        // screen.
        Screens.row(reviews, "Ordenar por : Mais relevantes").performClick();
        AppIdle.settle();
        // recreate rebuilds the detail activity while the dialog is open; the list and its adapter
        // are looked up afresh afterwards.
        app.current().recreate();
        AppIdle.settle();
        RecyclerView rebuilt = (RecyclerView) app.current().findViewById(R.id.recyclerview_reviews);

        // choose alone, not sort: no row is tapped on the rebuilt screen, only the option in the
        // dialog.
        choose(3);

        // The dialog must close once an option is picked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Read through sortingLabel because the rebuilt list's rows are not laid out to be found
        // on screen.
        AppIdle.until(() -> "Ordenar por : Avaliações positivas".equals(sortingLabel(rebuilt)));
    }

    @Test
    public void aCharacteristicRowReusedForAnotherShowsThatOnesScore() {
        TestLogin.seededCustomer();
        openReviewsOf("1000001");
        app.current().findViewById(R.id.btn_write_review).performClick();
        WriteProductReviewActivity write = app.next();
        RecyclerView characteristics = (RecyclerView) write.findViewById(R.id.recyclerview_product_characteristics);
        // A score of 5 goes on the first characteristic's row, then that same holder is bound to
        // position 1; the row must then show "Som" with a score of 0, not the 5 left from before.
        View image = Screens.row(characteristics, "Qualidade da imagem");
        ((RatingBar) image.findViewById(R.id.ratingbar_characteristic_score)).setRating(5);

        // As the list does when it reuses a row for another characteristic.
        characteristics.getAdapter().bindViewHolder(characteristics.getChildViewHolder(image), 1);

        assertEquals("Som", ((TextView) image.findViewById(R.id.txt_characteristic_name)).getText().toString());
        // A delta of 0f makes this an exact float comparison.
        assertEquals(0f, ((RatingBar) image.findViewById(R.id.ratingbar_characteristic_score)).getRating(), 0f);
    }

    private void openReviewsOf(String productId) {
        // The buy-box flag must be set before launch, since the detail screen reads the remote
        // config when it starts.
        TestBackend.state().remoteConfig.put("product_detail_buy_box_enabled", "true");
        app = AppDriver.launch("com.brasanor.mlapp://produto/" + productId);
        Activity detail = app.current();
        // getTabAt(2) is the third tab and would be null before it exists, hence the wait for more
        // than two tabs.
        AppIdle.until(() -> ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabCount() > 2);
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppIdle.settle();
        reviews = (RecyclerView) detail.findViewById(R.id.recyclerview_reviews);
        // Ready once the adapter is set and has at least one item; tests read rows straight after
        // this returns.
        AppIdle.until(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() > 0);
    }

    /** Taps the sorting row and chooses the option at that position of the dialog. */
    private static void sort(View sortingRow, int option) {
        // settle lets the dialog open before choose looks for it.
        sortingRow.performClick();
        AppIdle.settle();
        choose(option);
    }

    /** Chooses the option at that position of the sorting dialog shown. */
    private static void choose(int option) {
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the item's view, so the adapter builds one for that position; the
        // position is also passed as the item id.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        // Lets the work started by the choice finish before the caller checks the list.
        AppIdle.settle();
    }

    /**
     * The sorting row's label as the list's adapter binds it; the rebuilt screen leaves the reviews page unlaid
     * under Robolectric, so its rows are bound here.
     */
    @SuppressWarnings("unchecked")
    private static String sortingLabel(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter skips the loop and returns null, which the caller's equals check treats
        // as not ready yet.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // View type 3 is the type whose row holds txt_sorting_options; the first such item is
            // used.
            if (adapter.getItemViewType(i) == 3) {
                // A fresh holder is created and bound off-screen, so its text is exactly what the
                // adapter binds, with no layout needed.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 3);
                adapter.bindViewHolder(row, i);
                return ((TextView) row.itemView.findViewById(R.id.txt_sorting_options)).getText().toString();
            }
        }
        return null;
    }

    private static int top(RecyclerView list, String text) {
        // Pixel top of the row showing the text; only meaningful against another row from the same
        // layout pass.
        return Screens.row(list, text).getTop();
    }
}
