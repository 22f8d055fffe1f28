/*
 * Starts ProductDetailsOrchestrationActivity with the product.sku extra built by open and waits,
 * through AppIdle, for texts served by the backend seed. A known SKU shows its name and best
 * price, and its all-sellers button opens SellersByProductActivity listing two sellers with a
 * price; an unknown SKU shows the empty state and not the error state. The third test needs no
 * screen: it writes a RewardBottomSheet to a byte array with Java serialization, reads it back and
 * compares with equals.
 */
package com.brasanor.mlapp.productdetail.orchestration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.productdetail.buybox.view.SellersByProductActivity;
import com.brasanor.mlapp.productdetail.rewardprogram.bottomsheetcomponent.CustomBottomSheet;
import com.brasanor.mlapp.productdetail.rewardprogram.presentation.model.BottomSheetAction;
import com.brasanor.mlapp.productdetail.rewardprogram.presentation.model.RewardBottomSheet;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

import mz.cashback.CashbackType;

/** A product's detail (newer screen) from the catalog service, and the offers of all its sellers. */
@RunWith(BackendTestRunner.class)
public class ProductDetailsOrchestrationJobTest {

    @Test
    public void aProductShowsItsBestOfferAndOpensAllItsSellers() {
        AppDriver app = AppDriver.start(open("1000003"));
        ProductDetailsOrchestrationActivity product = app.current();
        AppIdle.until(() -> AppDriver.texts(product).contains("Smartphone Galaxy A15 128GB"));
        // Checked straight after the name appears, without another wait.
        assertTrue(AppDriver.texts(product).contains("R$ 1.079,00"));

        product.findViewById(R.id.button_all_sellers).performClick();
        Activity sellers = app.next();
        assertTrue(sellers instanceof SellersByProductActivity);
        // containsAll needs both seller names and the price among the screen's texts at the same
        // time.
        AppIdle.until(() -> AppDriver.texts(sellers).containsAll(Arrays.asList("EletroShop", "Brasanor", "R$ 1.099,00")));
    }

    @Test
    public void aProductTheCatalogDoesNotKnowShowsTheEmptyState() {
        ProductDetailsOrchestrationActivity product = AppDriver.start(open("9999999")).current();
        AppIdle.until(() -> product.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.texts(product).contains("Este produto não está disponível."));
        // GONE, not merely INVISIBLE, so the error view takes no space beside the empty state.
        assertEquals(View.GONE, product.findViewById(R.id.error_state).getVisibility());
    }

    @Test
    public void theRewardSheetGoesThroughJavaSerialization() throws Exception {
        // The sheet nests a web-view action, a cashback type and a component model with one button
        // and three null fields; writeObject throws if any nested object is not serializable.
        RewardBottomSheet sheet = new RewardBottomSheet(
                Collections.<BottomSheetAction>singletonList(new BottomSheetAction.WebViewAction(
                        BottomSheetAction.ActionType.WEB_VIEW, "http://localhost/regulamento")),
                CashbackType.UNDEFINED,
                new CustomBottomSheet.ComponentModel("Cashback", "Ganhe 5% de volta",
                        Collections.singletonList(new CustomBottomSheet.ComponentModel.ButtonModel("Entendi",
                                CustomBottomSheet.ComponentModel.ButtonModel.ButtonStyle.BTN_PRIMARY, "close")),
                        null, null, null, CustomBottomSheet.ComponentModel.IconPosition.NONE));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(sheet);

        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // readObject returns a new object, so this passes only if equals compares contents.
        assertEquals(sheet, read);
    }

    private static Intent open(String sku) {
        return new Intent(ApplicationProvider.getApplicationContext(), ProductDetailsOrchestrationActivity.class)
                .putExtra("product.sku", sku);
    }
}
