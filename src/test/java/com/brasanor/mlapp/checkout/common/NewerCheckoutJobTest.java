/*
 * Launches the checkout activity directly on a basket that a seeded customer has filled through
 * the basket requester. Most tests interact with it through rows found by their visible text. Each
 * tapped row opens a sub-screen: the edit popup, the scheduled-delivery calendar or the
 * pickup-store list. AppDriver.next and back follow the activity stack, and AppIdle waits for the
 * async reloads in between. Results are read from the backend's stored orders and baskets, not
 * only from the screen. The row finder walks the view tree and returns the clickable LinearLayout
 * child that encloses the matching text.
 */
package com.brasanor.mlapp.checkout.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.checkout.pickupstore.ui.activities.PickupStoreReviewActivity;
import com.brasanor.mlapp.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.receipt.ui.ReceiptActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import mz.ta0.PeriodPickerDialog;

/**
 * The checkout.common checkout (started by its launch intent: nothing in the app opens it): the basket reviewed,
 * edited through its popup (payment, address), paid by bank slip or by card to the receipt, delivered on a scheduled
 * day or picked up in a store; one product bought on its own, or refused without its seller.
 */
@RunWith(BackendTestRunner.class)
public class NewerCheckoutJobTest {

    @Test
    public void paidByBankSlipFromThePopupToTheReceipt() {
        AppDriver app = AppDriver.start(checkoutOf("checkout-basket-1"));
        CheckoutActivity checkout = app.current();
        // The review has loaded once the card brand "visa" is on screen.
        AppIdle.until(() -> shows(checkout, "visa"));

        row(checkout, checkout.getString(R.string.review_payment)).performClick();
        PopupEditActivity popup = app.next();
        AppIdle.until(() -> row(popup, "Boleto bancário") != null);
        row(popup, "Boleto bancário").performClick();
        // Leaving the popup makes the checkout reload, and the new payment shows after that.
        app.back();
        AppIdle.until(() -> shows(checkout, "Boleto bancário"));

        checkout.findViewById(R.id.review_buy).performClick();
        ReceiptActivity receipt = app.next();
        // The receipt is ready when some text begins with "Pedido ".
        AppIdle.until(() -> AppDriver.texts(receipt).stream().anyMatch(t -> t.startsWith("Pedido ")));
        assertTrue(AppDriver.texts(receipt).contains("Boleto bancário"));
    }

    @Test
    public void thePopupChangesTheDeliveryAddress() {
        AppDriver app = AppDriver.start(checkoutOf("checkout-basket-2"));
        CheckoutActivity checkout = app.current();
        // Address rows are recognised by their postal code.
        AppIdle.until(() -> row(checkout, "01310100") != null);

        row(checkout, "01310100").performClick();
        PopupEditActivity popup = app.next();
        AppIdle.until(() -> row(popup, "30130010") != null);
        row(popup, "30130010").performClick();
        app.back();
        AppIdle.until(() -> row(checkout, "30130010") != null);
    }

    @Test
    public void aScheduledDayAndTheCardWithItsSecurityCodeReachTheOrder() {
        AppDriver app = AppDriver.start(checkoutOf("checkout-basket-4"));
        CheckoutActivity checkout = app.current();
        AppIdle.until(() -> shows(checkout, "visa"));

        row(checkout, checkout.getString(R.string.review_delivery_scheduled)).performClick();
        ScheduledDeliveryActivity schedule = app.next();
        AppIdle.until(() -> schedule.findViewById(R.id.progress_dates).getVisibility() == View.GONE);
        // The first day the presenter highlights is a day on which delivery is offered.
        LocalDate day = schedule.presenter.highlightedDays().get(0);
        // This CalendarDay factory takes a zero-based month, so LocalDate's month is shifted down:
        // May (5) becomes 4.
        schedule.onDateSelected(schedule.findViewById(R.id.calendar_view),
                CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()), true);
        schedule.findViewById(R.id.container_pickup_period).performClick();
        // Lets the period dialog attach before its fragment is looked up by tag.
        AppIdle.settle();
        ListView periods = ((AlertDialog) ((DialogFragment) schedule.getSupportFragmentManager()
                .findFragmentByTag(PeriodPickerDialog.TAG)).getDialog()).getListView();
        // Builds the view for position 1 so the click can be made; that period is later stored as
        // "afternoon".
        periods.performItemClick(periods.getAdapter().getView(1, null, periods), 1, 1);
        schedule.findViewById(R.id.btn_schedule_done).performClick();
        app.back();
        // LocalDate prints as yyyy-MM-dd, which is the form the row must contain.
        AppIdle.until(() -> shows(checkout, "Entrega agendada " + day));

        ((EditText) checkout.findViewById(R.id.review_security_code)).setText("123");
        checkout.findViewById(R.id.review_buy).performClick();
        assertTrue(app.next() instanceof ReceiptActivity);
        JsonObject order = lastOrder();
        // Deliveries in the order are keyed by seller; type "3" is asserted for a scheduled day
        // and "2" for a store pickup.
        JsonObject delivery = order.getAsJsonObject("deliveries").getAsJsonObject("brasanor");
        assertEquals("3", delivery.get("type").getAsString());
        assertTrue(delivery.get("scheduled_date").getAsString().startsWith(day.toString()));
        assertEquals("afternoon", delivery.get("time_slot").getAsString());
        assertEquals("1111", order.getAsJsonObject("payment").get("card_last_digits").getAsString());
    }

    @Test
    public void aStoreChosenInTheListAndWhoPicksItUpReachTheOrder() {
        AppDriver app = AppDriver.start(checkoutOf("checkout-basket-5"));
        CheckoutActivity checkout = app.current();
        AppIdle.until(() -> shows(checkout, "visa"));

        row(checkout, checkout.getString(R.string.review_delivery_pickup)).performClick();
        PickupStoreActivity stores = app.next();
        // The list has no id to find it by, so it is searched for in the view tree.
        AppIdle.until(() -> firstRecycler(stores.getWindow().getDecorView()) != null);
        RecyclerView list = firstRecycler(stores.getWindow().getDecorView());
        AppIdle.until(() -> list.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass no view holders are bound, and firstStore would find
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(firstStore(list)).itemView.performClick();
        // This is the legacy review screen, a different class from the checkout.pickupstore one
        // imported above.
        com.brasanor.mlapp.legacy.ui.activities.PickupStoreReviewActivity store = app.next();
        ((EditText) store.findViewById(R.id.edit_name)).setText("Ana Souza");
        ((EditText) store.findViewById(R.id.edit_document)).setText("12345678909");
        store.findViewById(R.id.button_save).performClick();
        // Two steps back: from the store review, then from the store list, to the checkout.
        app.back();
        app.back();
        String chosen = checkout.getString(R.string.review_delivery_pickup) + ": ";
        AppIdle.until(() -> shows(checkout, chosen));

        // the chosen store's row opens its review: someone else picks it up
        row(checkout, chosen).performClick();
        PickupStoreReviewActivity recipient = app.next();
        ((EditText) recipient.findViewById(R.id.edit_name)).setText("Bruno Lima");
        recipient.findViewById(R.id.button_save).performClick();
        app.back();
        // The recipient change is stored under delivery "1" of the basket's checkout data in the
        // backend.
        AppIdle.until(() -> "Bruno Lima".equals(TestBackend.state().baskets.get("checkout-basket-5").checkout
                .getAsJsonObject("deliveries").getAsJsonObject("1").getAsJsonObject("recipient").get("name").getAsString()));

        AppIdle.until(() -> shows(checkout, chosen));
        ((EditText) checkout.findViewById(R.id.review_security_code)).setText("123");
        checkout.findViewById(R.id.review_buy).performClick();
        assertTrue(app.next() instanceof ReceiptActivity);
        assertEquals("2", lastOrder().getAsJsonObject("deliveries").getAsJsonObject("brasanor").get("type").getAsString());
    }

    @Test
    public void oneProductIsBoughtOnItsOwn() {
        TestLogin.seededCustomer();
        // A product id plus a seller id makes a single-product checkout of the given basket.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("extra.basket.id", "checkout-basket-6")
                .putExtra("extra.product.id", "100000300").putExtra("extra.product.seller.id", "brasanor");
        CheckoutActivity checkout = AppDriver.start(intent).current();
        AppIdle.until(() -> shows(checkout, "Smartphone Galaxy A15 128GB"));
    }

    @Test
    public void aProductWithoutItsSellerIsRefused() {
        // The product id is given without the seller extra.
        Intent intent = checkoutOf("checkout-basket-3").putExtra("extra.product.id", "100000100");
        Activity checkout = AppDriver.start(intent).current();
        // Without the seller the activity finishes at once and reports it with a toast.
        assertTrue(checkout.isFinishing());
        assertEquals(checkout.getString(R.string.error_checkout_missing_seller_id), ShadowToast.getTextOfLatestToast());
    }

    /** The signed-in customer's basket with one product, at the checkout. */
    private static Intent checkoutOf(String basketId) {
        // Seeds the sign-in and adds product 100000100 from the seller, then settles so the
        // backend has the basket before the activity asks for it.
        TestLogin.seededCustomer();
        new BasketRequester(MLApplication.get().coreComponent().apigee()).addProductToBasket(basketId, "100000100", "brasanor");
        AppIdle.settle();
        return new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("extra.basket.id", basketId);
    }

    private static JsonObject lastOrder() {
        // The order stored most recently is the one at the end of the backend's list.
        return TestBackend.state().orders.get(TestBackend.state().orders.size() - 1);
    }

    /** The first (support library) list in the view. */
    private static RecyclerView firstRecycler(View view) {
        // A depth-first search in child order. Only the support-library RecyclerView class
        // matches, so an androidx list would be skipped.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The position of the list's first store (its rows that can be tapped). */
    private static int firstStore(RecyclerView list) {
        // Only positions with a bound holder count, so the list must already be laid out; rows
        // that are not clickable, such as headers, are passed over.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.isClickable()) return i;
        }
        throw new AssertionError("no store to choose");
    }

    private static boolean shows(Activity activity, String text) {
        return row(activity, text) != null;
    }

    /** The row (a direct child of a list of rows) showing a text that contains [text]; null when none does. */
    public static View row(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, null);
    }

    private static View find(View view, String text, View row) {
        // A clickable view inside a LinearLayout becomes the row for its whole subtree; any other
        // view inherits the row of its parent.
        View candidate = view.getParent() instanceof LinearLayout && view.isClickable() ? view : row;
        // Matching text outside any row is ignored and the search goes on, so the first matching
        // text in child order that sits inside a row decides the result.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && candidate != null) {
            return candidate;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, candidate);
                if (found != null) return found;
            }
        }
        return null;
    }
}
