package com.brasanor.magalupay.p2p.receipt.view;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.brasanor.magalupay.p2p.confirmation.view.TransferSuccessActivity;
import com.brasanor.magalupay.p2p.pix.view.PixSendMoneyRevisionActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import mz.resources.R;

/** Job: send a Pix to a key and see the receipt — from the sent Pix's outcome to its receipt from the server. */
@RunWith(BackendTestRunner.class)
public class PixReceiptJobTest {

    @Test
    public void theSentPixOutcomeOpensItsReceipt() {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver app = AppDriver.start(new Intent(context, PixSendMoneyRevisionActivity.class)
                .putExtra("pix_key", "joao@example.com")
                .putExtra("pix_key_type", "email")
                .putExtra("pix_recipient_name", "João Lima")
                .putExtra("pix_recipient_bank", "Banco Exemplo")
                .putExtra("pix_value_cents", 2500L));
        PixSendMoneyRevisionActivity review = app.current();
        AppIdle.until(() -> review.findViewById(R.id.next).isShown());
        review.findViewById(R.id.next).performClick();
        TransferSuccessActivity success = app.next();
        AppIdle.until(() -> success.findViewById(R.id.btn_finish).isShown());

        success.findViewById(R.id.btn_finish).performClick();

        PixReceiptActivity receipt = app.next();
        AppIdle.until(() -> receipt.findViewById(R.id.receipt_list).isShown());
        List<String> texts = AppDriver.texts(receipt);
        assertTrue(texts.toString(), texts.contains("Comprovante de Pix"));
        assertTrue(texts.toString(), texts.contains("João Lima"));
        assertTrue(texts.toString(), texts.contains("joao@example.com"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replace('\u00a0', ' ').equals("R$ 25,00")));
    }
}
