package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.Screens;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9 (basket) and 9a (a service): the basket shows the product put in it, changes its quantity, quotes the
 * shipping for a zip code (and says so when none is typed), adds an extended warranty chosen on its screen, and
 * removes the product.
 */
@RunWith(BackendTestRunner.class)
public class BasketActivityTest {

    private static final String TV = "Smart TV LED 43\" Full HD";

    private static BasketActivity basketWithATv(AppDriver app) {
        ProductActivity list = Screens.openSubcategory(app, "TV e Vídeo", "TVs LED");
        Screens.tapFirstRow((GridView) list.findViewById(R.id.grid_view));
        app.next();
        ProductDetailActivity detail = app.follow();
        Screens.click(detail, detail.getString(R.string.product_add_to_cart));
        BasketActivity basket = app.next();
        Screens.untilDrawn(basket, () -> Screens.showsTextStarting(basket, TV));
        return basket;
    }

    private static void chooseFromProductMenu(BasketActivity basket, int item) {
        basket.findViewById(R.id.menu_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        AppIdle.settle();
    }

    @Test
    public void theBasketChangesTheQuantityQuotesShippingAndRemovesTheProduct() {
        AppDriver app = AppDriver.launch();
        BasketActivity basket = basketWithATv(app);

        chooseFromProductMenu(basket, R.id.action_quantity);
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.first(quantity.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, "Quantidade: 2") != null);

        basket.findViewById(R.id.zipcode_button).performClick();
        Dialog zipcode = ShadowDialog.getLatestDialog();
        zipcode.findViewById(R.id.button_ok).performClick();
        assertEquals(basket.getString(R.string.basket_empty_zipcode), ShadowToast.getTextOfLatestToast());
        ((EditText) zipcode.findViewById(R.id.edit_zipcode)).setText("01310100");
        zipcode.findViewById(R.id.button_ok).performClick();
        Screens.untilDrawn(basket, () -> Screens.showsTextStarting(basket, "Entrega em até"));

        chooseFromProductMenu(basket, R.id.action_remove);
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, basket.getString(R.string.basket_empty)) != null);
    }

    @Test
    public void anExtendedWarrantyChosenOnItsScreenJoinsTheProduct() {
        AppDriver app = AppDriver.launch();
        BasketActivity basket = basketWithATv(app);

        Screens.click(basket, "Adicionar Garantia Estendida");
        WarrantyServiceActivity warranty = app.next();
        Screens.untilDrawn(warranty, () -> Screens.shownText(warranty, "Garantia Estendida 12 meses") != null);
        ((RadioButton) Screens.shownText(warranty, "Garantia Estendida 12 meses")).setChecked(true);
        app.back();
        Screens.untilDrawn(basket, () -> Screens.shownText(basket, "Garantia Estendida") != null
                && Screens.shownText(basket, "Garantia Estendida 12 meses") != null);
    }
}
