/*
 * Opens the two cash-in screens by class name under the wallet package and checks them against the
 * test backend. For the store screen it checks the texts. For the bank screen it makes a deposit
 * below the minimum that shows its message, then one that succeeds. deposit() types an amount in
 * cents, waits for confirm to be enabled and taps it; the bank test calls it twice on the same
 * screen, the second time after the error.
 */
package com.brasanor.magalupay.cashinbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.magalupay.home.view.WalletHomeJobTest;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** Job: the cash-in screens show the server's data; a bank transfer adds money (below the minimum, its message). */
@RunWith(BackendTestRunner.class)
public class CashInJobTest {

    @Test
    public void theStoreCashInShowsHowToAddMoneyAtAStore() {
        android.app.Activity store = open("cashinstore.CashInStoreActivity");
        TextView title = store.findViewById(R.id.cashin_store_title);
        AppIdle.until(() -> "Adicione dinheiro em uma loja".equals(title.getText().toString()));
        assertEquals("Ver lojas", ((TextView) store.findViewById(R.id.cashin_store_primary)).getText().toString());
    }

    @Test
    public void aBankTransferAddsTheAmountAndABelowMinimumOneSaysWhy() {
        android.app.Activity bank = open("cashinbank.CashInBankActivity");
        TextView disclaimer = bank.findViewById(R.id.cashin_bank_disclaimer);
        AppIdle.until(() -> disclaimer.getText().toString().startsWith("Transfira de uma conta no seu nome"));
        bank.findViewById(R.id.cashin_bank_start_continue).performClick();

        // "1000" cents is R$ 10,00, under the R$ 20,00 minimum.
        deposit(bank, "1000");
        TextView error = bank.findViewById(R.id.cashin_bank_amount_error);
        AppIdle.until(error::isShown);
        // Currency formatting can put a non-breaking space after "R$", so it is turned into a
        // plain space before comparing.
        assertEquals("O valor mínimo é R$ 20,00.", error.getText().toString().replace('\u00a0', ' '));

        deposit(bank, "5000");
        TextView title = bank.findViewById(R.id.cashin_bank_success_title);
        AppIdle.until(title::isShown);
        assertEquals("Dinheiro adicionado", title.getText().toString());
        // "5000" cents adds R$ 50,00: 150_000 + 5_000 = 155_000 cents.
        assertEquals(150_000 + 5_000, TestBackend.state().wallet.balanceCents);
        assertTrue(WalletHomeJobTest.statement().contains("Dinheiro adicionado"));
    }

    private static android.app.Activity open(String screen) {
        return AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.brasanor.magalupay." + screen)).current();
    }

    private static void deposit(android.app.Activity bank, String cents) {
        ((EditText) bank.findViewById(R.id.cashin_bank_amount)).setText(cents);
        // Confirm turns enabled after the typed amount is taken in, and the test waits for that so
        // the tap follows it.
        AppIdle.until(() -> bank.findViewById(R.id.cashin_bank_confirm).isEnabled());
        bank.findViewById(R.id.cashin_bank_confirm).performClick();
    }
}
