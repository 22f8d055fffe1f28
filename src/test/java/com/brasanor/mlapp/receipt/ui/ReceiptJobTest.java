/*
 * Each test first places an order through bankSlipOrder: it signs in the seeded customer, adds a
 * product to a basket under the given id, reviews and purchases it with bank_slip through
 * CheckoutApi, and parses the order from the purchase answer. ScreenRouter turns that receipt into
 * the intent AppDriver starts as ReceiptActivity. The tests then read the receipt list, the
 * clipboard, the DownloadManager shadow and the rating dialog shown on leaving. Every call in the
 * file passes a different basket id.
 */
package com.brasanor.mlapp.receipt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.account.AccountApis;
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity;
import com.brasanor.mlapp.networking.requesters.BasketRequester;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import mz.order.OrderReceipt2;
import mz.rating.RatingDialogFragment;
import mz.router.ScreenRouter;
import mz.service.CheckoutApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The receipt of an order paid by bank slip: what it shows, its barcode and file, the rating on leaving. */
@RunWith(BackendTestRunner.class)
public class ReceiptJobTest {

    @Test
    public void showsTheOrderAndCopiesTheBankSlipBarcode() throws Exception {
        OrderReceipt2 receipt = bankSlipOrder("receipt-basket-1");
        AppDriver app = AppDriver.start(new ScreenRouter().orders().createIntent(context(), receipt));
        ReceiptActivity screen = app.current();
        RecyclerView list = screen.findViewById(R.id.recycler_receipt);
        // Waits until the list has any child, so the screen has bound the receipt.
        AppIdle.until(() -> list.getChildCount() > 0);
        assertTrue(AppDriver.texts(screen).contains("Pedido " + receipt.getOrderId()));

        // Scrolls to the last item, where the barcode and the bank-slip buttons are, and settles
        // before reading texts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppIdle.settle();
        // The expected barcode comes from the parsed order's first item.
        String barcode = receipt.getItems().get(0).getBankslip().getBarcodeNumber();
        assertTrue(AppDriver.texts(screen).contains(barcode));

        screen.findViewById(R.id.button_copy_barcode).performClick();
        AppIdle.settle();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(barcode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy also shows the confirmation toast.
        assertEquals(screen.getString(R.string.confirm_code_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTheBankSlipTheServerServes() throws Exception {
        OrderReceipt2 receipt = bankSlipOrder("receipt-basket-4");
        ReceiptActivity screen = AppDriver.start(new ScreenRouter().orders().createIntent(context(), receipt)).current();
        RecyclerView list = screen.findViewById(R.id.recycler_receipt);
        AppIdle.until(() -> list.getChildCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppIdle.settle();

        // The save button hands the DownloadManager exactly one request; the shadow only records
        // it, so the test fetches that request's URI itself with OkHttp.
        screen.findViewById(R.id.button_save_bankslip).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        String url = ((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads.getRequest(0))).getUri().toString();
        // try-with-resources closes the response and its body.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, file.code());
            // ISO-8859-1 maps each byte to one char, so the binary PDF survives as a string for
            // startsWith and contains.
            String pdf = new String(file.body().bytes(), StandardCharsets.ISO_8859_1);
            // %PDF is the PDF file header; the barcode must also appear in the file's bytes.
            assertTrue(pdf.startsWith("%PDF") && pdf.contains(receipt.getItems().get(0).getBankslip().getBarcodeNumber()));
        }
    }

    @Test
    public void leavingAsksForARatingUntilTheCustomerAnswers() throws Exception {
        AppDriver first = AppDriver.start(new ScreenRouter().orders().createIntent(context(), bankSlipOrder("receipt-basket-2")));
        ReceiptActivity screen = first.current();
        // The first back shows the rating dialog instead of leaving.
        screen.onBackPressed();
        AppIdle.settle();
        DialogFragment rating = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.TAG);
        assertNotNull(rating);
        ((AlertDialog) rating.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(first.next() instanceof HomeActivity);

        AppDriver second = AppDriver.start(new ScreenRouter().orders().createIntent(context(), bankSlipOrder("receipt-basket-3")));
        ((Activity) second.current()).onBackPressed();
        assertTrue(second.next() instanceof HomeActivity);
    }

    @Test
    public void aRatingAnsweredAfterTheScreenIsRebuiltIsHeard() throws Exception {
        AppDriver app = AppDriver.start(new ScreenRouter().orders().createIntent(context(), bankSlipOrder("receipt-basket-5")));
        ((Activity) app.current()).onBackPressed();
        AppIdle.settle();
        ((Activity) app.current()).recreate();
        AppIdle.settle();
        DialogFragment rating = (DialogFragment) ((ReceiptActivity) app.current()).getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.TAG);
        ((AlertDialog) rating.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(app.next() instanceof HomeActivity);
    }

    /** An order of one product paid by bank slip, placed by the signed-in customer. */
    private static OrderReceipt2 bankSlipOrder(String basketId) throws Exception {
        TestLogin.seededCustomer();
        new BasketRequester(MLApplication.get().coreComponent().apigee()).addProductToBasket(basketId, "100000100", "brasanor");
        // Lets the add-to-basket request finish before the checkout calls use the basket.
        AppIdle.settle();
        CheckoutApi api = AccountApis.apigee(CheckoutApi.class);
        JsonObject choice = new JsonObject();
        choice.addProperty("payment_method_id", "bank_slip");
        // The review must succeed before the purchase of the same basket with the same payment
        // choice.
        assertTrue(api.review(basketId, choice).execute().isSuccessful());
        JsonObject answer = api.purchase(basketId, choice).execute().body();
        // The order object inside the purchase answer becomes the receipt the screen is started
        // with.
        return new Gson().fromJson(answer.get("order"), OrderReceipt2.class);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
