/*
 * Drives the checkout end to end under Robolectric against a test backend whose state the tests
 * both seed and read. The setup logs in a seeded customer, fills a basket through the app's
 * requesters, then launches the app and walks from home's cart to the checkout. Each test then
 * works on the review list, finding its rows by a view id or by shown text. Screen changes go
 * through the app driver, and most actions are followed by AppIdle.until or AppIdle.settle because
 * answers come back asynchronously. The row helpers scroll position by position and force a fixed
 * layout, so that holders exist for rows that would be off screen.
 */
package com.brasanor.mlapp.features.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.features.checkout.deliverytypes.ui.DeliveryTypeActivity;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity;
import com.brasanor.mlapp.features.orders.ui.OrdersHistoryActivity;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.legacy.bean.PaymentListItemSavedCard;
import com.brasanor.mlapp.legacy.bean.PaymentListItemType;
import com.brasanor.mlapp.legacy.ui.activities.CardAddActivity;
import com.brasanor.mlapp.legacy.ui.activities.CompletePurchaseErrorActivity;
import com.brasanor.mlapp.legacy.ui.activities.PopupEditActivity;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.legacy.events.OnAddressSelected;
import com.brasanor.mlapp.legacy.ui.fragments.PickupStoresDialogFragment;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.legacy.ui.adapters.PaymentsListAdapter;
import com.brasanor.mlapp.testing.TestBackend;
import com.google.gson.JsonObject;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;
import com.brasanor.mlapp.legacy.ui.activities.ConfirmOrderActivity;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreReviewActivity;
import com.brasanor.mlapp.networking.payloads.output.UpdateServiceBody;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.networking.requesters.ProductAddonRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From a basket with two items through the checkout (address, delivery, payment) to the placed order
 * (and a pickup order's detail).
 */
@RunWith(BackendTestRunner.class)
public class CheckoutJobTest {

    /**
     * Shared by every test to reach the activity an action just opened (next), the one on top
     * (current) and to step back (back).
     */
    private AppDriver app;
    /**
     * Every review helper searches this activity's recycler_review, so a test that opens a fresh
     * checkout must assign it again, as anAddressChosenBeforeTheCheckoutOpensIsTakenByIt does.
     */
    private CheckoutActivity checkout;

    /**
     * Runs before each test, so every test begins at a loaded review of the same two-item basket
     * with one warranty.
     */
    @Before
    public void basketWithTwoItemsOpensTheReview() {
        Context context = RuntimeEnvironment.getApplication();
        TestLogin.seededCustomer();
        String basketId = "order-basket";
        // Saving the id lets the app's cart load the same basket the requesters fill below.
        ApplicationStore.saveBasketId(context, basketId);
        BasketRequester basket = new BasketRequester(MLApplication.get().coreComponent().apigee());
        basket.addProductToBasket(basketId, "100000100", "brasanor");
        // the server holds the first item before the second is sent, so the packages keep this order
        AppIdle.until(() -> TestBackend.state().baskets.containsKey(basketId) && !TestBackend.state().baskets.get(basketId).items.isEmpty());
        basket.addProductToBasket(basketId, "100000300", null);
        AppIdle.settle();
        // Only the first product gets a warranty. theReviewListsOnlyTheChosenServices relies on
        // this when it expects one service under "Smart TV" and none under "Smartphone".
        new ProductAddonRequester(MLApplication.get().coreComponent().apigee())
                .addWarranty(basketId, "100000100", new UpdateServiceBody(11, "brasanor"));
        // The backend must hold the warranty before the app launches and reads the basket.
        AppIdle.settle();

        // from the app's start, home's cart
        app = AppDriver.launch();
        HomeActivity home = app.current();
        // The shadow fires the cart menu item as a tap on the toolbar would.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_cart);
        RecyclerView products = (RecyclerView) ((BasketActivity) app.next()).findViewById(R.id.recycler_products);
        // row() returns null until the basket has loaded and a row holds the continue button, so
        // polling on it waits for the load.
        AppIdle.until(() -> row(products, R.id.button_continue) != null);
        row(products, R.id.button_continue).findViewById(R.id.button_continue).performClick();
        checkout = app.next();
        // The total row appears only once the review is filled, which marks the starting point of
        // every test.
        AppIdle.until(() -> reviewRow(R.id.label_total_value) != null);
    }

    @Test
    public void reviewVoucherInstallmentsAndPurchase() {
        // The product summary ends with the count of the two items added in the setup.
        assertTrue(text(reviewRow(R.id.label_product), R.id.label_product).endsWith("(2)"));

        // voucher
        click(reviewRow(R.id.button_add_or_change), R.id.button_add_or_change);
        // dialog() takes the newest showing dialog fragment, here the voucher prompt opened by the
        // click.
        AlertDialog voucher = dialog(checkout);
        ((EditText) voucher.findViewById(R.id.input_voucher_code)).setText("BEMVINDO10");
        voucher.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row can exist while its value is hidden, so both presence and visibility are
        // awaited.
        AppIdle.until(() -> reviewRow(R.id.label_voucher_value) != null
                && reviewRow(R.id.label_voucher_value).findViewById(R.id.label_voucher_value).isShown());
        assertEquals("BEMVINDO10", text(reviewRow(R.id.label_voucher_title), R.id.label_voucher_title));

        // installments
        click(reviewRow(R.id.text_installments), R.id.text_installments);
        AppIdle.settle();
        RecyclerView plans = (RecyclerView) fragmentDialog(checkout).findViewById(R.id.recycler_plans);
        // The dialog's list is never laid out in the test, and without this no view holders would
        // exist to click.
        layout(plans);
        // Position 2 is the plan the next assertion reads as "2x". buyInOneInstallment takes
        // position 1 for 1x.
        plans.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppIdle.settle();
        assertTrue(text(reviewRow(R.id.text_installments), R.id.text_installments).contains("2x"));

        // the purchase
        ((EditText) reviewRow(R.id.edit_cvv).findViewById(R.id.edit_cvv)).setText("123");
        // The review's last row is the purchase button, and the CVV typed above must already be
        // set when it is tapped.
        lastRow().performClick();
        ConfirmOrderActivity confirmation = app.next();
        // The order number is filled only when the order's answer arrives.
        AppIdle.until(() -> !text(confirmation, R.id.label_order_number).isEmpty());

        // leaving, the customer is asked once to rate the app; "no" goes home and is not asked again
        confirmation.onBackPressed();
        AppIdle.settle();
        dialog(confirmation).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(app.next() instanceof HomeActivity);
        // The stored flag is cleared, which is what keeps the rating question from coming back.
        assertFalse(ApplicationStore.getMustShowPlayDialog(confirmation));
    }

    @Test
    public void theReviewListsOnlyTheChosenServices() {
        assertEquals(1, servicesListed("Smart TV"));
        assertEquals(0, servicesListed("Smartphone"));
    }

    /**
     * Finds the first review row whose name contains the product and counts its services. A hidden
     * services list counts as 0 whatever its adapter holds, and the product's row must be in the
     * review.
     */
    private int servicesListed(String product) {
        RecyclerView services = (RecyclerView) reviewRowShowing(R.id.label_name, product).findViewById(R.id.recycler_services);
        return services.getVisibility() == View.VISIBLE ? services.getAdapter().getItemCount() : 0;
    }

    @Test
    public void aWrongVoucherShowsWhyItWasRefused() {
        click(reviewRow(R.id.button_add_or_change), R.id.button_add_or_change);
        AlertDialog voucher = dialog(checkout);
        ((EditText) voucher.findViewById(R.id.input_voucher_code)).setText("NAOEXISTE");
        voucher.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The prompt stays open on refusal, so the same dialog is polled. String.valueOf turns a
        // not-yet-set error into "null", which keeps the condition false until the message
        // arrives.
        AppIdle.until(() -> voucher.findViewById(R.id.text_input_layout_voucher) != null
                && "Cupom inválido".equals(String.valueOf(((android.support.design.widget.TextInputLayout)
                voucher.findViewById(R.id.text_input_layout_voucher)).getError())));
    }

    @Test
    public void scheduledDeliveryOnADateAndPeriod() {
        DeliveryTypeActivity types = openDeliveryTypes();
        // Clicks every option whose label contains the text, then confirms, which opens the
        // schedule screen taken next.
        chooseDeliveryType(types, "agendada");
        ScheduledDeliveryActivity schedule = app.next();
        // The extras and the hidden progress bar together show that the available dates have
        // loaded.
        AppIdle.until(() -> !schedule.getIntent().getExtras().isEmpty()
                && schedule.findViewById(R.id.progress_dates).getVisibility() == View.GONE);
        com.prolificinteractive.materialcalendarview.MaterialCalendarView calendar =
                (com.prolificinteractive.materialcalendarview.MaterialCalendarView) schedule.findViewById(R.id.calendarView);
        // The presenter is read through reflection to get the first offered date.
        org.threeten.bp.LocalDate first = ((com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduledDeliveriesPresenter)
                field(schedule, "presenter")).getLocalDates().get(0);
        // The int form of CalendarDay.from takes a zero-based month while LocalDate gives 1 to 12,
        // so for example March, value 3, is passed as 2.
        calendar.setDateSelected(com.prolificinteractive.materialcalendarview.CalendarDay.from(
                first.getYear(), first.getMonthValue() - 1, first.getDayOfMonth()), true);
        // The screen's own callback is called by hand so that it acts as it would on a tapped day.
        schedule.onDateSelected(calendar, calendar.getSelectedDate(), true);
        schedule.findViewById(R.id.container_pickup_period).performClick();
        AppIdle.settle();
        // choose() matches the period list's item exactly, unlike the delivery type's contains
        // match.
        choose(fragmentDialog(schedule), "tarde");
        AppIdle.settle();
        schedule.findViewById(R.id.btn_schedule_done).performClick();
        // Two steps back pass the delivery types and return to the checkout.
        app.back();
        app.back();
        // The review's delivery row showing the period proves that the schedule was taken.
        AppIdle.until(() -> reviewRowShowing(R.id.label_delivery_type_and_time, "tarde") != null);
    }

    @Test
    public void pickupInAStoreFromTheList() {
        PickupStoreActivity stores = openTheTvsPickupStores();
        // The stores list has no id used here, so the first RecyclerView in the window is taken.
        RecyclerView list = firstRecycler(stores.getWindow().getDecorView());
        layout(list);
        assertTrue(Screens.showsTextStarting(stores, "Segunda das "));
        // Only holders already laid out by the call above are tried, and the first clickable one
        // is chosen.
        clickFirstStore(list);
        PickupStoreReviewActivity store = app.next();
        assertTrue(text(store, R.id.label_schedules).startsWith("Segunda das "));
        // Kept to compare with the order detail's address at the end.
        String street = text(store, R.id.label_street);
        ((EditText) store.findViewById(R.id.edit_name)).setText("Ana Souza");
        ((EditText) store.findViewById(R.id.edit_document)).setText("12345678909");
        store.findViewById(R.id.button_save).performClick();
        // Three steps back pass the store review, the store list and the delivery types, landing
        // on the checkout.
        app.back();
        app.back();
        app.back();
        AppIdle.until(() -> reviewRowShowing(R.id.label_title_address, "Retirar na loja") != null);
        // the pickup row as first drawn (the scans recycle the conventional address's row into it)
        RecyclerView review = (RecyclerView) checkout.findViewById(R.id.recycler_review);
        // View type 9 is taken as the pickup row's type. A freshly created holder is bound at the
        // pickup row's current position, so the check sees a first binding.
        RecyclerView.ViewHolder pickup = review.getAdapter().createViewHolder(review, 9);
        review.getAdapter().bindViewHolder(pickup, review.getChildAdapterPosition(reviewRowShowing(R.id.label_title_address, "Retirar na loja")));
        assertEquals(View.GONE, pickup.itemView.findViewById(R.id.view_restriction_zipcode).getVisibility());

        // then someone else is to pick it up
        click(reviewRowShowing(R.id.label_title_address, "Retirar na loja"), R.id.img_edit_recipient);
        PickupStoreReviewActivity recipient = app.next();
        ((android.widget.CompoundButton) recipient.findViewById(R.id.switch_other_person)).setChecked(true);
        ((EditText) recipient.findViewById(R.id.edit_name)).setText("Bruno Lima");
        ((EditText) recipient.findViewById(R.id.edit_document)).setText("987654321");
        recipient.findViewById(R.id.button_save).performClick();
        app.back();
        // The recipient's name replacing the customer's in the pickup row proves the change was
        // saved.
        AppIdle.until(() -> reviewRowShowing(R.id.label_name, "Bruno Lima") != null);

        // bought, the order's detail shows the store's address
        buyInOneInstallment("123");
        ConfirmOrderActivity confirmation = app.next();
        AppIdle.until(() -> !text(confirmation, R.id.label_order_number).isEmpty());
        confirmation.findViewById(R.id.label_orders).performClick();
        RecyclerView orders = (RecyclerView) ((OrdersHistoryActivity) app.next()).findViewById(R.id.recycler_orders);
        // The history's adapter is set only once the orders load, so both its presence and its
        // count are awaited before a layout creates position 0's holder.
        AppIdle.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        layout(orders);
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView detail = (RecyclerView) ((OrderDetailActivity) app.next()).findViewById(R.id.recycler_order_details);
        AppIdle.until(() -> row(detail, R.id.label_delivery_address) != null);
        assertEquals("Endereço da loja", text(row(detail, R.id.label_delivery_address), R.id.label_delivery_address));
        // The detail must show the same street the store review showed before the purchase.
        assertEquals(street, text(row(detail, R.id.label_delivery_address), R.id.label_address));
    }

    @Test
    public void pickupStoresFoundWhileTheAppIsAwayShowOnReturn() {
        chooseDeliveryType(openDeliveryTypes(deliveryTypeRowOf("Smart TV")), "Retirar");
        // Robolectric records the started intent. getNextStartedActivity then takes it off the
        // queue, so this test builds the stores screen itself with a controller instead of through
        // the driver.
        AppIdle.until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PickupStoreActivity> controller;
        // the app goes to the background before the stand-in answers the first search
        synchronized (TestBackend.get()) {
            // The monitor of the backend object is held across creation, pause, stop and state
            // saving, and the first search is answered only after the block ends.
            controller = Robolectric.buildActivity(PickupStoreActivity.class, intent).setup();
            controller.pause().stop().saveInstanceState(new Bundle());
        }
        PickupStoreActivity stores = controller.get();
        // The progress bar is polled while the screen is stopped, so the stores arrive while it is
        // in the background.
        AppIdle.until(() -> stores.findViewById(R.id.progress_pickup_stores).getVisibility() == View.GONE);
        controller.restart().resume();
        layout(firstRecycler(stores.getWindow().getDecorView()));
        // After restart and resume, and a forced layout, the schedules must be on screen without a
        // new search.
        assertTrue(Screens.showsTextStarting(stores, "Segunda das "));
    }

    @Test
    public void deliveryToAnotherAddress() {
        click(reviewRowShowing(R.id.label_title_address, "Endereço de entrega"), R.id.img_address_edit);
        PopupEditActivity edit = app.next();
        ListView addresses = (ListView) edit.findViewById(R.id.list_addresses);
        // Both of the customer's addresses must be listed before one is picked.
        AppIdle.until(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        for (int i = 0; i < addresses.getAdapter().getCount(); i++) {
            // Every address with that zipcode is clicked, and the review is expected to show its
            // city afterwards.
            if ("30130010".equals(((Address) addresses.getAdapter().getItem(i)).getZipcode())) {
                addresses.performItemClick(addresses.getAdapter().getView(i, null, addresses), i, i);
            }
        }
        app.back();
        AppIdle.until(() -> reviewRowShowing(R.id.label_village_city_state, "Belo Horizonte") != null);
    }

    @Test
    public void anAddressChosenBeforeTheCheckoutOpensIsTakenByIt() {
        // Finishing the checkout leaves the basket on top, which back() returns.
        checkout.finish();
        BasketActivity basket = app.back();
        // Only the id is set, so the city shown later must come from the address the app resolves
        // for that id.
        Address address = new Address();
        address.setId("12");
        // picked in another screen while no checkout was open
        EventBus.getDefault().postSticky(new OnAddressSelected(address));
        RecyclerView products = (RecyclerView) basket.findViewById(R.id.recycler_products);
        AppIdle.until(() -> row(products, R.id.button_continue) != null);
        row(products, R.id.button_continue).findViewById(R.id.button_continue).performClick();
        checkout = app.next();
        // The new checkout shows the city of address 12.
        AppIdle.until(() -> reviewRowShowing(R.id.label_village_city_state, "Belo Horizonte") != null);
        // The checkout removes the sticky event once it has taken it, so a later checkout does not
        // apply it again.
        assertNull(EventBus.getDefault().getStickyEvent(OnAddressSelected.class));
    }

    @Test
    public void aStoresSheetKeepsItsStoreWhenTheScreenIsRecreated() {
        PickupStoreActivity stores = openTheTvsPickupStores();
        @SuppressWarnings("unchecked")
        PickupStoreViewModel store = ((List<PickupStoreViewModel>) field(stores, "stores")).get(0);
        // the store sheet as the map shows it, then the screen recreated as on a turn
        PickupStoresDialogFragment sheet = PickupStoresDialogFragment.newInstance();
        // The store is handed to the sheet before it is shown, as the map does.
        sheet.updateStore(store);
        sheet.show(stores.getSupportFragmentManager(), PickupStoresDialogFragment.TAG);
        AppIdle.settle();

        // After recreation the activity is a new instance, so the dialog is looked up on
        // app.current() rather than on stores.
        stores.recreate();
        AppIdle.settle();
        Dialog recreated = fragmentDialog(app.current());
        // The sheet formats the street as "street, number", and the recreated sheet must still
        // show the same store.
        assertEquals(store.street() + ", " + store.number(), ((TextView) recreated.findViewById(R.id.label_street)).getText().toString());
        recreated.findViewById(R.id.button_select_store).performClick();
        PickupStoreReviewActivity review = app.next();
        assertEquals(store.street() + ", " + store.number(), text(review, R.id.label_street));
    }

    @Test
    public void paysWithACardTypedInTheCheckout() {
        payWithATypedCard("5555555555554444");
        ConfirmOrderActivity confirmation = app.next();
        AppIdle.until(() -> !text(confirmation, R.id.label_order_number).isEmpty());
        // The backend's last order is the one just placed. Its recorded last digits "4444" are the
        // typed number's final four.
        JsonObject order = TestBackend.state().orders.get(TestBackend.state().orders.size() - 1);
        assertEquals("4444", order.getAsJsonObject("payment").get("card_last_digits").getAsString());
    }

    @Test
    public void aCardTheIssuerRefusesLeadsToTheErrorScreen() {
        // the brand's pattern matches, the check digit does not
        payWithATypedCard("5555555555554445");
        CompletePurchaseErrorActivity refused = app.next();
        refused.findViewById(R.id.view_payment_methods).performClick();
        // From the error screen, the payment methods link leads back to the payments list.
        assertTrue(app.next() instanceof PopupEditActivity);
    }

    @Test
    public void aSavedCardChosenStaysSelectedWhenThePaymentsOpenAgain() {
        // A copy of the seeded customer's first card is added to the backend with id 22, not
        // default. It is added before the payments open, which is when the list is read.
        for (JsonObject customer : TestBackend.state().customers.values()) {
            if ("ana@example.com".equals(customer.get("email").getAsString())) {
                JsonObject second = customer.getAsJsonArray("creditcards").get(0).getAsJsonObject().deepCopy();
                second.addProperty("id", "22");
                second.addProperty("card_number", "5555555555554444");
                second.addProperty("is_default", false);
                customer.getAsJsonArray("creditcards").add(second);
            }
        }
        savedCardRow("22").performClick();
        app.back();
        // Reopening the payments must still mark card 22 as selected rather than the default card.
        assertEquals(View.VISIBLE, savedCardRow("22").findViewById(R.id.line_selected).getVisibility());
    }

    /** Opens the checkout's payments and returns the row of the saved card with that id, once listed. */
    private View savedCardRow(String id) {
        click(reviewRowShowing(R.id.label_title, "Forma de pagamento"), R.id.img_edit);
        RecyclerView options = (RecyclerView) ((PopupEditActivity) app.next()).findViewById(R.id.list_payments);
        PaymentsListAdapter adapter = (PaymentsListAdapter) options.getAdapter();
        // The wait ends once a saved card sits at position 1, which shows that the saved cards
        // have joined the list.
        AppIdle.until(() -> adapter.getItemCount() > 1 && adapter.getItemAt(1).getType() == PaymentListItemType.SAVED_CREDITCARD);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemAt(i) instanceof PaymentListItemSavedCard
                    && id.equals(((PaymentListItemSavedCard) adapter.getItemAt(i)).getCreditCard().getId())) {
                return rowAt(options, i);
            }
        }
        // A missing card fails the test with its id, rather than returning null to the caller.
        throw new AssertionError("no saved card " + id);
    }

    /** Types a new card in the checkout's payments (not saved), picks 1x, gives the CVV and buys. */
    private void payWithATypedCard(String number) {
        click(reviewRowShowing(R.id.label_title, "Forma de pagamento"), R.id.img_edit);
        PopupEditActivity payments = app.next();
        RecyclerView options = (RecyclerView) payments.findViewById(R.id.list_payments);
        PaymentsListAdapter adapter = (PaymentsListAdapter) options.getAdapter();
        // the saved card is listed once the cards and the payment methods came
        AppIdle.until(() -> adapter.getItemAt(0).getType() == PaymentListItemType.SAVED_CREDITCARD);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every new-card row is tapped, and the card form that opens is taken next.
            if (adapter.getItemAt(i).getType() == PaymentListItemType.NEW_CREDITCARD) {
                rowAt(options, i).performClick();
            }
        }
        CardAddActivity card = app.next();
        ((EditText) card.findViewById(R.id.text_card_number)).setText(number);
        ((EditText) card.findViewById(R.id.text_card_month)).setText("11");
        ((EditText) card.findViewById(R.id.text_card_year)).setText("2031");
        ((EditText) card.findViewById(R.id.text_card_name)).setText("ANA SOUZA");
        ((android.widget.CompoundButton) card.findViewById(R.id.switch_save_card)).setChecked(false);
        card.findViewById(R.id.button_continue).performClick();
        // Two steps back pass the card form and the payments list, returning to the checkout.
        app.back();
        app.back();
        // For a 16-digit number, substring(12) is the last four, for example "5555555555554444"
        // gives "4444". The review's card row showing them confirms the card was taken.
        AppIdle.until(() -> reviewRowShowing(R.id.label_creditcard_number, number.substring(12)) != null);
        buyInOneInstallment("321");
    }

    /** Picks 1x, gives the CVV and buys. */
    private void buyInOneInstallment(String cvv) {
        click(reviewRow(R.id.text_installments), R.id.text_installments);
        // click() has already settled, so the plans dialog is showing here.
        RecyclerView plans = (RecyclerView) fragmentDialog(checkout).findViewById(R.id.recycler_plans);
        layout(plans);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppIdle.settle();
        ((EditText) reviewRow(R.id.edit_cvv).findViewById(R.id.edit_cvv)).setText(cvv);
        lastRow().performClick();
    }

    // ---- helpers ----

    private DeliveryTypeActivity openDeliveryTypes() {
        // Uses the first review row that has a delivery type edit icon.
        return openDeliveryTypes(reviewRow(R.id.img_edit_delivery_type));
    }

    /** Pickup in a store for the TV's package, the basket's first (the review lists its packages in no set order). */
    private PickupStoreActivity openTheTvsPickupStores() {
        chooseDeliveryType(openDeliveryTypes(deliveryTypeRowOf("Smart TV")), "Retirar");
        PickupStoreActivity stores = app.next();
        AppIdle.until(() -> stores.findViewById(R.id.progress_pickup_stores).getVisibility() == View.GONE);
        return stores;
    }

    private DeliveryTypeActivity openDeliveryTypes(View row) {
        click(row, R.id.img_edit_delivery_type);
        DeliveryTypeActivity types = app.next();
        // The radio options are added when the delivery types arrive, so an empty group means they
        // have not loaded yet.
        AppIdle.until(() -> ((RadioGroup) types.findViewById(R.id.group_delivery_types)).getChildCount() > 0);
        return types;
    }

    private static void chooseDeliveryType(DeliveryTypeActivity types, String label) {
        RadioGroup group = (RadioGroup) types.findViewById(R.id.group_delivery_types);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton option = (RadioButton) group.getChildAt(i);
            // Any option containing the label is clicked. In a RadioGroup the last click wins, and
            // done is pressed even if none matched.
            if (option.getText().toString().contains(label)) option.performClick();
        }
        types.findViewById(R.id.btn_delivery_type_done).performClick();
    }

    private View reviewRow(int viewId) {
        return row((RecyclerView) checkout.findViewById(R.id.recycler_review), viewId);
    }

    /** The list's row holding the view, scrolled into place. */
    private static View row(RecyclerView list, int viewId) {
        // Returning null instead of failing lets callers poll on it inside AppIdle.until before
        // the list loads.
        if (list == null || list.getAdapter() == null) return null;
        // Positions are tried in adapter order, so the first row holding the view wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && row.findViewById(viewId) != null) return row;
        }
        return null;
    }

    /** The list's row at the position, scrolled into place; null when none is laid out there. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a scroll. The forced layout carries it out, so that a
        // holder exists for the position.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private View reviewRowShowing(int viewId, String text) {
        RecyclerView list = (RecyclerView) checkout.findViewById(R.id.recycler_review);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            View view = row == null ? null : row.findViewById(viewId);
            // Matches by contains on the first row whose view with that id shows the text. The
            // view is read as a TextView.
            if (view != null && ((TextView) view).getText().toString().contains(text)) return row;
        }
        return null;
    }

    /** The delivery type row of the package that holds the product. */
    private View deliveryTypeRowOf(String product) {
        RecyclerView list = (RecyclerView) checkout.findViewById(R.id.recycler_review);
        // The flag turns true at the product's name row and stays true, so the first delivery type
        // row at or after it is returned. For rows [TV name, TV delivery, phone name, phone
        // delivery] and "Smart TV", index 1 is returned.
        boolean seen = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            TextView name = (TextView) row.findViewById(R.id.label_name);
            seen |= name != null && name.getText().toString().contains(product);
            if (seen && row.findViewById(R.id.img_edit_delivery_type) != null) return row;
        }
        return null;
    }

    private View lastRow() {
        RecyclerView list = (RecyclerView) checkout.findViewById(R.id.recycler_review);
        // The last adapter position is the row holding the purchase button.
        return rowAt(list, list.getAdapter().getItemCount() - 1);
    }

    private static void layout(View view) {
        // The views are never laid out otherwise in the test. An exact 480 by 800 measure followed
        // by layout at the origin makes a RecyclerView create holders for the rows in that area.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void click(View row, int viewId) {
        row.findViewById(viewId).performClick();
        // Settling after every click lets the screen or dialog the click opens be present when the
        // caller looks for it.
        AppIdle.settle();
    }

    private static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static AlertDialog dialog(FragmentActivity activity) {
        return (AlertDialog) fragmentDialog(activity);
    }

    private static Dialog fragmentDialog(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Scanning from the end finds the most recently added dialog fragment first. Fragments
        // without a dialog are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment && ((DialogFragment) fragments.get(i)).getDialog() != null) {
                return ((DialogFragment) fragments.get(i)).getDialog();
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    private static void choose(Dialog dialog, String label) {
        android.widget.ListView list = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by their string form and must equal the label exactly. Each
            // matching item is clicked.
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    private static RecyclerView firstRecycler(View root) {
        // The search is depth first in child order and returns the first RecyclerView met, or null
        // if the tree holds none.
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void clickFirstStore(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows that are not clickable are skipped, so the first clickable laid-out row is
            // taken as a store.
            if (holder != null && holder.itemView.isClickable()) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no store to choose");
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses. Any
            // reflection failure becomes an AssertionError carrying the cause.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
