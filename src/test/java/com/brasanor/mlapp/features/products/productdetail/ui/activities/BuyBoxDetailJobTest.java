package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.Screens;
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * Jobs 6 and 6c with the remote-config flag for the buy box on: a product link opens ProductDetailActivity2, which
 * shows every seller's offer, the specifications and similar products; "all sellers" lists the sellers and buys
 * from the one chosen.
 */
@RunWith(BackendTestRunner.class)
public class BuyBoxDetailJobTest {

    private AppDriver app;
    private RecyclerView overview;

    @Before
    public void openTheProductWithTheBuyBox() {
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
        AppIdle.until(() -> Screens.row(overview, "Produtos similares", "Smart TV LED 55\" 4K UHD") != null);

        TabLayout tabs = (TabLayout) app.current().findViewById(R.id.tab_layout);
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

        Screens.row(list, "EletroShop", "R$ 1.849,00").findViewById(R.id.view_button_buy).performClick();

        View basket = ((BasketActivity) app.next()).getWindow().getDecorView();
        AppIdle.until(() -> Screens.text(basket, "Smart TV LED 43\" Full HD - 43S5300") != null);
        assertTrue(AppDriver.texts(app.current()).toString(), Screens.text(basket, "EletroShop") != null
                && Screens.text(basket, "Quantidade: 1") != null);
    }
}
