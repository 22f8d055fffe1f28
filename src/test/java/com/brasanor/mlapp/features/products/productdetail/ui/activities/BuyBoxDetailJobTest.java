/*
 * Opens product 1000001 through its app link with the buy box flag set in the backend's remote
 * config, and waits until the detail's overview list has items. Each test then reads that list or
 * one of its tabs, locating rows by the texts they show. Taps move through the sellers, login,
 * basket and map screens via the app driver. Wishlist tests confirm each tap on the backend's
 * per-customer wishlist and on the app's local wishlist.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.Screens;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;
import com.brasanor.mlapp.legacy.ui.activities.LoginActivity;
import com.brasanor.mlapp.legacy.ui.activities.MapActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;
import com.brasanor.mlapp.testing.TestLogin;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * With the remote-config flag for the buy box on: a product link opens ProductDetailActivity2, which
 * shows every seller's offer, the specifications and similar products; "all sellers" lists the sellers and buys
 * from the one chosen; one-click buy (after a guest logs in), the heart, the nearby stores row and "compre junto"
 * do their work.
 */
@RunWith(BackendTestRunner.class)
public class BuyBoxDetailJobTest {

    /**
     * Gives each test the activity an action opened (next), the one on top (current) and a way
     * back.
     */
    private AppDriver app;
    /**
     * The product detail's overview list, set in the setup once the first screen is known to be
     * the buy box detail.
     */
    private RecyclerView overview;

    @Before
    public void openTheProductWithTheBuyBox() {
        // The flag goes into the backend before launch, so the app already has it when it opens
        // the link.
        TestBackend.state().remoteConfig.put("product_detail_buy_box_enabled", "true");
        app = AppDriver.launch("com.brasanor.mlapp://produto/1000001");
        assertTrue(app.current() instanceof ProductDetailActivity2);
        overview = (RecyclerView) app.current().findViewById(R.id.recycler_product_details);
        AppIdle.until(() -> overview.getAdapter() != null && overview.getAdapter().getItemCount() > 0);
    }

    @Test
    public void showsEachSellersOfferTheSpecificationsAndSimilarProducts() {
        Screens.row(overview, "Brasanor", "R$ 1.799,00", "R$ 179,90 em 10x");
        Screens.row(overview, "EletroShop", "R$ 1.849,00", "R$ 184,90 em 10x");
        // The similar products arrive after the offers, so their row is awaited.
        AppIdle.until(() -> Screens.row(overview, "Produtos similares", "Smart TV LED 55\" 4K UHD") != null);

        TabLayout tabs = (TabLayout) app.current().findViewById(R.id.tab_layout);
        // Tab 1 holds the specifications sheet, which has its own list.
        tabs.getTabAt(1).select();
        AppIdle.settle();
        RecyclerView sheet = (RecyclerView) app.current().findViewById(R.id.recycler_technical);
        Screens.row(sheet, "Tela", "43 polegadas");
    }

    @Test
    public void allSellersListsThemAndBuysFromTheOneChosen() {
        Screens.row(overview, "Ver todas as lojas (2)").performClick();
        SellersByProductActivity sellers = app.next();
        RecyclerView list = (RecyclerView) sellers.findViewById(R.id.recycler_sellers);
        Screens.row(list, "Brasanor", "R$ 1.799,00");

        // Buying from the second seller's row must put that seller's offer in the basket, which
        // the basket text then shows.
        Screens.row(list, "EletroShop", "R$ 1.849,00").findViewById(R.id.view_button_buy).performClick();

        View basket = ((BasketActivity) app.next()).getWindow().getDecorView();
        AppIdle.until(() -> Screens.text(basket, "Smart TV LED 43\" Full HD - 43S5300") != null);
        // The failure message lists every text on screen, to show what the basket held instead.
        assertTrue(AppDriver.texts(app.current()).toString(), Screens.text(basket, "EletroShop") != null
                && Screens.text(basket, "Quantidade: 1") != null);
    }

    @Test
    public void oneClickBuyLogsAGuestInAndFillsTheBasket() {
        Screens.row(overview, "Compra com 1 clique").findViewById(R.id.button_one_click).performClick();
        LoginActivity login = app.next();
        ((EditText) login.findViewById(R.id.edit_email)).setText(TestLogin.EMAIL);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(TestLogin.PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        // After the login, stepping back lets the one-click flow go on to the basket.
        app.back();

        View basket = ((BasketActivity) app.next()).getWindow().getDecorView();
        AppIdle.until(() -> Screens.text(basket, "Smart TV LED 43\" Full HD - 43S5300") != null);
    }

    @Test
    public void theHeartAddsTheProductToTheWishlistAndTheNextTapTakesItOut() {
        // The current customer's id keys the backend's wishlists.
        String customer = UserManager.instance().getCurrentUser().getCustomer().getId();
        Screens.row(overview, "4.5(2)").findViewById(R.id.image_favorite).performClick();
        // The backend's wishlist is checked because the request completes asynchronously.
        AppIdle.until(() -> TestBackend.state().wishlists.get(customer).contains("1000001"));

        Screens.row(overview, "4.5(2)").findViewById(R.id.image_favorite).performClick();
        AppIdle.until(() -> !TestBackend.state().wishlists.get(customer).contains("1000001"));
        // The app's local wishlist must drop the product as well.
        assertFalse(WishlistManager.instance().hasProduct("1000001"));
    }

    @Test
    public void theStoresRowOpensTheMapOfTheStoresWithTheProduct() {
        Screens.row(overview, "Consultar lojas próximas").performClick();
        MapActivity map = app.next();
        assertEquals("Smart TV LED 43\" Full HD", ((TextView) map.findViewById(R.id.product_header_name)).getText().toString());
    }

    @Test
    public void compreJuntoAddsTheProductShownAndTheChosenOnesEachFromItsSeller() {
        RecyclerView suggestions = compreJunto();
        // The first suggestion row is the product being viewed.
        assertEquals("Smart TV LED 43\" Full HD", name(suggestions.getChildAt(0)));
        ((CheckBox) Screens.row(suggestions, "Sofá 3 Lugares Retrátil").findViewById(R.id.checkbox)).setChecked(true);
        // The fixed button bar adds the shown product and each checked suggestion.
        app.current().findViewById(R.id.container_buttons_fixed).performClick();

        View basket = ((BasketActivity) app.next()).getWindow().getDecorView();
        AppIdle.until(() -> Screens.text(basket, "Smart TV LED 43\" Full HD - 43S5300") != null
                && Screens.text(basket, "Sofá 3 Lugares Retrátil - SF300") != null);
        List<String> shown = AppDriver.texts(app.current());
        int sofa = shown.indexOf("Sofá 3 Lugares Retrátil - SF300");
        // Texts come in screen order, so splitting at the sofa's name checks that "Brasanor"
        // appears among the lines before it and "Casa Forte Móveis" among the lines from it
        // onward.
        assertTrue(shown.toString(), shown.subList(0, sofa).contains("Brasanor")
                && shown.subList(sofa, shown.size()).contains("Casa Forte Móveis"));
    }

    @Test
    public void compreJuntoLabelsTheProductShownAndTheLowerCashPrices() {
        RecyclerView suggestions = compreJunto();
        View shown = Screens.row(suggestions, "Este produto", "Smart TV LED 43\" Full HD", "R$ 1.799,00");
        // The shown product's row carries no cash-price label, while the sofa's row does.
        assertTrue(Screens.text(shown, "à vista") == null);
        Screens.row(suggestions, "Sofá 3 Lugares Retrátil", "R$ 1.424,05", "à vista");
    }

    @Test
    public void aCompreJuntoRowsHeartAddsItsProductToTheWishlistAndTheNextTapTakesItOut() {
        // Here the customer id comes from the seeded login.
        String customer = TestLogin.seededCustomer().getId();
        RecyclerView suggestions = compreJunto();
        Screens.row(suggestions, "Smart TV LED 43\" Full HD").findViewById(R.id.image_favorite).performClick();
        AppIdle.until(() -> TestBackend.state().wishlists.get(customer).contains("1000001"));
        assertTrue(WishlistManager.instance().hasProduct("1000001"));

        Screens.row(suggestions, "Smart TV LED 43\" Full HD").findViewById(R.id.image_favorite).performClick();
        AppIdle.until(() -> !TestBackend.state().wishlists.get(customer).contains("1000001"));
        assertFalse(WishlistManager.instance().hasProduct("1000001"));
    }

    @Test
    public void aCompreJuntoRowOpensItsProduct() {
        RecyclerView suggestions = compreJunto();
        Screens.row(suggestions, "Sofá 3 Lugares Retrátil").performClick();

        ProductDetailActivity2 sofa = app.next();
        AppIdle.until(() -> AppDriver.texts(sofa).toString().contains("Sofá 3 Lugares Retrátil - SF300"));
    }

    /** Opens the compre junto tab and waits for its first rows. */
    private RecyclerView compreJunto() {
        ((TabLayout) app.current().findViewById(R.id.tab_layout)).getTabAt(3).select();
        AppIdle.settle();
        RecyclerView suggestions = (RecyclerView) app.current().findViewById(R.id.recycler_suggestions);
        // More than one child means at least one suggestion besides the shown product's row.
        AppIdle.until(() -> suggestions.getChildCount() > 1);
        return suggestions;
    }

    private static String name(View suggestion) {
        return ((TextView) suggestion.findViewById(R.id.text_prod_name)).getText().toString();
    }
}
