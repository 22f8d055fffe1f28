package com.brasanor.mlapp.checkout.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.receipt.ui.ReceiptActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The other-version checkout (started by its launch intent: nothing in the app opens it): the basket reviewed,
 * edited through its popup (payment, address), paid by bank slip to the receipt; a product without its seller.
 */
@RunWith(BackendTestRunner.class)
public class NewerCheckoutJobTest {

    @Test
    public void paidByBankSlipFromThePopupToTheReceipt() {
        AppDriver app = AppDriver.start(checkoutOf("k4c2-basket-1"));
        CheckoutActivity checkout = app.current();
        AppIdle.until(() -> shows(checkout, "visa"));

        row(checkout, checkout.getString(R.string.review_payment_k4c2)).performClick();
        PopupEditActivity popup = app.next();
        AppIdle.until(() -> row(popup, "Boleto bancário") != null);
        row(popup, "Boleto bancário").performClick();
        app.back();
        AppIdle.until(() -> shows(checkout, "Boleto bancário"));

        checkout.findViewById(R.id.review_buy).performClick();
        ReceiptActivity receipt = app.next();
        AppIdle.until(() -> AppDriver.texts(receipt).stream().anyMatch(t -> t.startsWith("Pedido ")));
        assertTrue(AppDriver.texts(receipt).contains("Boleto bancário"));
    }

    @Test
    public void thePopupChangesTheDeliveryAddress() {
        AppDriver app = AppDriver.start(checkoutOf("k4c2-basket-2"));
        CheckoutActivity checkout = app.current();
        AppIdle.until(() -> row(checkout, "01310100") != null);

        row(checkout, "01310100").performClick();
        PopupEditActivity popup = app.next();
        AppIdle.until(() -> row(popup, "30130010") != null);
        row(popup, "30130010").performClick();
        app.back();
        AppIdle.until(() -> row(checkout, "30130010") != null);
    }

    @Test
    public void aProductWithoutItsSellerIsRefused() {
        Intent intent = checkoutOf("k4c2-basket-3").putExtra("extra.product.id", "100000100");
        Activity checkout = AppDriver.start(intent).current();
        assertTrue(checkout.isFinishing());
        assertEquals(checkout.getString(R.string.error_checkout_missing_seller_id), ShadowToast.getTextOfLatestToast());
    }

    /** The signed-in customer's basket with one product, at the checkout. */
    private static Intent checkoutOf(String basketId) {
        TestLogin.seededCustomer();
        new BasketRequester(MLApplication.get().coreComponent().apigee()).addProductToBasket(basketId, "100000100", "brasanor");
        AppIdle.settle();
        return new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("extra.basket.id", basketId);
    }

    private static boolean shows(Activity activity, String text) {
        return row(activity, text) != null;
    }

    /** The row (a direct child of a list of rows) showing a text that contains [text]; null when none does. */
    public static View row(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, null);
    }

    private static View find(View view, String text, View row) {
        View candidate = view.getParent() instanceof LinearLayout && view.isClickable() ? view : row;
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
