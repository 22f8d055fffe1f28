/*
 * Opens the purchase error screen with a fully filled CompletePurchaseError and a basket id, and
 * checks that the error's texts are on screen. It then follows the payment methods link. That link
 * must open PopupEditActivity for the same basket with type 1 and close the error screen, which
 * returns the customer to choosing how to pay.
 */
package com.brasanor.mlapp.checkout.review.ui;

import android.content.Intent;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.checkout.common.PopupEditActivity;
import com.brasanor.mlapp.checkout.review.domain.entities.purchase.CompletePurchaseError;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The newer purchase error: why the payment was refused, and paying another way. */
@RunWith(BackendTestRunner.class)
public class CompletePurchaseErrorActivityTest {

    @Test
    public void showsTheErrorAndOpensTheBasketsPaymentToPayAnotherWay() {
        CompletePurchaseError error = new CompletePurchaseError("Pagamento recusado", "O banco não autorizou a compra",
                new CompletePurchaseError.CardError("Confira a validade do cartão", "Confira o código de segurança"),
                "O valor passa do limite do cartão", "Escolha outra forma de pagamento", "Outro cartão de crédito",
                "Boleto bancário", "Entendi");
        CompletePurchaseErrorActivity screen = AppDriver.start(CompletePurchaseErrorActivity.createIntent(
                RuntimeEnvironment.getApplication(), "purchase-error-basket", error, null)).current();
        // AppDriver.texts collects the screen's texts. The whole list goes into each failure
        // message, so a missing text also shows what was there instead.
        List<String> texts = AppDriver.texts(screen);
        for (String text : new String[]{"Pagamento recusado", "Confira a validade do cartão",
                "O valor passa do limite do cartão", "Outro cartão de crédito", "Boleto bancário", "Entendi"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }

        // The basket id given to createIntent must come back unchanged as basket.arg. Using -1 as
        // the default makes an absent type extra fail the check instead of passing by accident.
        screen.findViewById(R.id.view_payment_methods).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PopupEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("purchase-error-basket", next.getStringExtra("basket.arg"));
        assertEquals(1, next.getIntExtra("type.arg", -1));
        assertTrue(screen.isFinishing());
    }
}
