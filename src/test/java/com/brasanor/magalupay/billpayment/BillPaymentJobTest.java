/*
 * Pays a bill by typing its barcode line into the bill screen, then checks the review, the
 * receipt, the backend balance and the statement; a second test alters one digit and checks that
 * the screen refuses it. open() waits for the input group before handing the screen over.
 * typeBarcode settles after typing, so the barcode has been judged before any check.
 */
package com.brasanor.magalupay.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.magalupay.home.view.WalletHomeJobTest;
import com.brasanor.mlapp.backend.WalletOps;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** Job: pay a bill by its typed barcode (no camera here: the typed line opens), see the receipt. */
@RunWith(BackendTestRunner.class)
public class BillPaymentJobTest {

    @Test
    public void paysTheBillWhoseBarcodeIsTyped() {
        BillPaymentActivity bill = open();
        typeBarcode(bill, WalletOps.SEED_BILL);
        View pay = bill.findViewById(R.id.bill_barcode_continue);
        // The continue button is enabled only after the typed barcode is accepted, which happens
        // after typing, so it is polled.
        AppIdle.until(pay::isEnabled);
        pay.performClick();

        TextView favored = bill.findViewById(R.id.bill_review_favored);
        // Waits for the review to show the payee for this barcode before paying.
        AppIdle.until(() -> favored.isShown() && "Energia Exemplo S.A.".equals(favored.getText().toString()));
        bill.findViewById(R.id.bill_review_pay).performClick();

        TextView title = bill.findViewById(R.id.bill_success_title);
        AppIdle.until(() -> title.isShown());
        assertEquals("Pagamento realizado", title.getText().toString());
        // The seeded balance of 150_000 cents less the bill's 15_000 leaves 135_000.
        assertEquals(150_000 - 15_000, TestBackend.state().wallet.balanceCents);
        assertTrue(WalletHomeJobTest.statement().contains("Boleto pago"));
    }

    @Test
    public void aWrongCheckDigitSaysTheBarcodeIsInvalid() {
        BillPaymentActivity bill = open();
        char[] digits = WalletOps.SEED_BILL.toCharArray();
        // Adds one to the tenth digit, wrapping 9 to 0: '4' becomes '5' and '9' becomes '0', so
        // the digit always differs from the valid one.
        digits[9] = (char) ('0' + (digits[9] - '0' + 1) % 10); // the first field's check digit
        typeBarcode(bill, new String(digits));

        TextView error = bill.findViewById(R.id.bill_barcode_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Código de barras inválido. Confira os números digitados.", error.getText().toString());
        // A refused barcode keeps the way to payment closed.
        assertFalse(bill.findViewById(R.id.bill_barcode_continue).isEnabled());
    }

    private static BillPaymentActivity open() {
        AppDriver app = AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.brasanor.magalupay.billpayment.BillPaymentActivity"));
        BillPaymentActivity bill = app.current();
        AppIdle.until(() -> bill.findViewById(R.id.bill_input_group).isShown());
        return bill;
    }

    private static void typeBarcode(BillPaymentActivity bill, String barcode) {
        ((EditText) bill.findViewById(R.id.bill_barcode_input)).setText(barcode);
        AppIdle.settle();
    }
}
