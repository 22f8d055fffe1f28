/*
 * Tests the basket both through its screens and through BasketRequester. basketWithATv walks from
 * home through departments and the TV list to a product page and its add-to-cart.
 * putTwoProductsInTheBasket logs in and adds two products by request before the app launches.
 * chooseFromProductMenu, changeQuantity and totalsText drive a row's popup menu, the quantity
 * dialog and the totals row. Waits go through Screens.untilDrawn, since the basket changes only
 * after its requests return and its rows appear as the screen draws.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.common.CheckoutActivity;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The basket shows the product put in it, changes each product's quantity,
 * quotes the shipping for a zip code (and says so when none is typed, or when the zip code is restricted), adds an
 * extended warranty chosen on its screen, and removes the product.
 */
@RunWith(BackendTestRunner.class)
public class BasketActivityTest {

    /**
     * Matched by prefix, so the row may show more text after the name.
     */
    private static final String TV = "Smart TV LED 43\" Full HD";

    private static BasketActivity basketWithATv(AppDriver app) {
        ProductActivity list = Screens.openSubcategory(app, "TV e Vídeo", "TVs LED");
        Screens.tapFirstRow((GridView) list.findViewById(R.id.grid_view));
        // The activity the tap opens first is not used; follow() is expected to give the product
        // page.
        app.next();
        ProductDetailActivity detail = app.follow();
        Screens.click(detail, detail.getString(R.string.product_add_to_cart));
        BasketActivity basket = app.next();
        // Waits until the product's row is drawn, so callers start from a filled basket.
        Screens.untilDrawn(basket, () -> Screens.showsTextStarting(basket, TV));
        return basket;
    }

    private static void chooseFromProductMenu(View more, int item) {
        more.performClick();
        // The latest popup is the one the click just opened.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is called directly instead of tapping the shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        // Settles so that whatever the menu item starts, a dialog or a request, has run before the
        // caller goes on.
        AppIdle.settle();
    }

    private static void changeQuantity(View more, int quantity) {
        chooseFromProductMenu(more, R.id.action_quantity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first NumberPicker is set, and the positive button applies it.
        Screens.first(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(quantity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text shown in the basket's totals row (scrolled into view), or null. */
    private static TextView totalsText(BasketActivity basket, int text) {
        RecyclerView rows = (RecyclerView) basket.findViewById(R.id.recycler_products);
        // Only shown views are found, so the row at itemCount − 2 is brought into view first: with
        // 4 items, that is position 2.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 2);
        return Screens.shownText(basket, basket.getString(text));
    }

    @Test
    public void theBasketChangesTheQuantityQuotesShippingAndRemovesTheProduct() {
        AppDriver app = AppDriver.launch();
        BasketActivity basket = basketWithATv(app);

        // no zip code yet: the shipping is still to be calculated
        assertTrue(basket.findViewById(R.id.zipcode_button).isShown());
        // The dialog this button opens is the latest one, used for both OK taps below.
        basket.findViewById(R.id.zipcode_button).performClick();
        Dialog zipcode = ShadowDialog.getLatestDialog();
        // OK with an empty field shows the empty-zip-code toast, and the test goes on typing into
        // the same dialog.
        zipcode.findViewById(R.id.button_ok).performClick();
        assertEquals(basket.getString(R.string.basket_empty_zipcode), ShadowToast.getTextOfLatestToast());
        ((EditText) zipcode.findViewById(R.id.edit_zipcode)).setText("90010150");
        // This zip code must come out restricted: the restriction text shows and free delivery
        // does not.
        zipcode.findViewById(R.id.button_ok).performClick();
        Screens.untilDrawn(basket, () -> totalsText(basket, R.string.basket_restriction_zipcode) != null);
        assertNull(totalsText(basket, R.string.basket_free_delivery));

        // The edit icon opens a new zip code dialog, fetched afresh.
        basket.findViewById(R.id.image_edit).performClick();
        zipcode = ShadowDialog.getLatestDialog();
        ((EditText) zipcode.findViewById(R.id.edit_zipcode)).setText("01310100");
        zipcode.findViewById(R.id.button_ok).performClick();
        // A deliverable zip code shows a delivery estimate, matched by its prefix.
        Screens.untilDrawn(basket, () -> Screens.showsTextStarting(basket, "Entrega em até"));

        // With one product in the basket, the first menu_more found belongs to it.
        changeQuantity(basket.findViewById(R.id.menu_more), 2);
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, "Quantidade: 2") != null);

        // Removing the only product leaves the empty-basket text.
        chooseFromProductMenu(basket.findViewById(R.id.menu_more), R.id.action_remove);
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, basket.getString(R.string.basket_empty)) != null);
    }

    @Test
    public void eachQuantityChangeIsForItsOwnProduct() {
        // The products are added by request before launch, so the basket opens already holding
        // two.
        putTwoProductsInTheBasket();
        AppDriver app = AppDriver.launch();
        // Opens the basket from home's cart menu item.
        shadowOf((Activity) app.current()).clickMenuItem(R.id.action_cart);
        BasketActivity basket = app.next();
        RecyclerView rows = (RecyclerView) basket.findViewById(R.id.recycler_products);
        Screens.untilDrawn(basket, () -> Screens.showsTextStarting(basket, "Smartphone"));

        // Rows are picked by position, so each change goes to its own row's menu. The second wait
        // needs both quantities, so it fails if the second change replaced the first.
        changeQuantity(rows.getChildAt(0).findViewById(R.id.menu_more), 3);
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, "Quantidade: 3") != null);
        changeQuantity(rows.getChildAt(1).findViewById(R.id.menu_more), 2);
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, "Quantidade: 3") != null
                && Screens.shownText(basket, "Quantidade: 2") != null);
    }

    @Test
    public void continuingWithASoldOutProductAndNoZipCodeOpensTheCheckout() {
        putTwoProductsInTheBasket();
        // Every offer of product 1000003 is set to zero stock in the backend state after the
        // product was added.
        for (JsonElement offer : TestBackend.state().products.get("1000003").getAsJsonArray("offers")) {
            offer.getAsJsonObject().addProperty("stock", 0);
        }
        AppDriver app = AppDriver.launch();
        shadowOf((Activity) app.current()).clickMenuItem(R.id.action_cart);
        BasketActivity basket = app.next();
        RecyclerView rows = (RecyclerView) basket.findViewById(R.id.recycler_products);
        Screens.untilDrawn(basket, () -> Screens.showsTextStarting(basket, "Smartphone"));
        // Scrolls to the last row so the continue text is on screen for the click.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);

        Screens.click(basket, basket.getString(R.string.basket_continue));
        // Despite the sold-out product and the missing zip code, the next activity is the
        // checkout.
        assertEquals(CheckoutActivity.class, app.next().getClass());
    }

    private static void putTwoProductsInTheBasket() {
        TestLogin.seededCustomer();
        ApplicationStore.saveBasketId(RuntimeEnvironment.getApplication(), "two-products");
        BasketRequester requester = new BasketRequester(MLApplication.get().coreComponent().apigee());
        // Each add settles before the next, so both products land in the same basket in order; the
        // second is added with null as its third argument.
        requester.addProductToBasket("two-products", "100000100", "brasanor");
        AppIdle.settle();
        requester.addProductToBasket("two-products", "100000300", null);
        AppIdle.settle();
    }

    @Test
    public void anExtendedWarrantyChosenOnItsScreenJoinsTheProduct() {
        AppDriver app = AppDriver.launch();
        BasketActivity basket = basketWithATv(app);

        // Clicking the offer in the basket opens the warranty screen.
        Screens.click(basket, "Adicionar Garantia Estendida");
        WarrantyServiceActivity warranty = app.next();
        Screens.untilDrawn(warranty, () -> Screens.shownText(warranty, "Garantia Estendida 12 meses") != null);
        ((RadioButton) Screens.shownText(warranty, "Garantia Estendida 12 meses")).setChecked(true);
        // With the 12-month radio button checked, going back returns to the basket.
        app.back();
        // Both the section text and the chosen option must show in the basket.
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, "Garantia Estendida") != null
                && Screens.shownText(basket, "Garantia Estendida 12 meses") != null);
    }
}
