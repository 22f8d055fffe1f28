/*
 * Builds one review answer as JSON, parses it with Gson, checks it with ReviewPurchaseValidator,
 * maps it to a ReviewedPurchase and then to the list of screen rows, and reads the rows by
 * position and by type. The rows helper fixes that order of calls and stops at once if the fixture
 * no longer validates, so a broken fixture is not mistaken for a mapping failure. The last two
 * tests remove one field from the same answer and expect the validator alone to reject it.
 */
package com.brasanor.mlapp.features.checkout.review;

import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;
import com.brasanor.mlapp.features.checkout.review.infrastructure.mappers.ReviewPurchaseMapper;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchasePayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.validators.ReviewPurchaseValidator;
import com.brasanor.mlapp.features.checkout.review.presentation.mappers.ReviewedPurchaseModelMapper;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PurchaseSummaryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.VoucherViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ConventionalDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.DeliveryTypeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreAvailableViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ScheduledDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ScheduledPeriodViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.CreditCardPaymentViewModel;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the review of the purchase shows for an answer of the review endpoint. */
public class ReviewRulesTest {

    /**
     * Item template filled by String.format with, in order, the sku, the price, the in-cash price
     * and the name; the skus must match the ones the shipping packages list.
     */
    private static final String ITEM = "{\"sku\":\"%s\",\"seller\":\"loja\",\"price\":%s,\"in_cash_price\":%s,\"quantity\":1,"
            + "\"basic_informations\":{\"name\":\"%s\",\"reference\":\"ref\",\"complete_image_url\":\"img/{w}x{h}/p.jpg\"}}";
    /**
     * A complete shipping address; one test strips the city from it to make the answer invalid.
     */
    private static final String ADDRESS = "{\"id\":\"10\",\"street\":\"Rua A\",\"number\":\"1\",\"district\":\"Centro\","
            + "\"city\":\"Franca\",\"state\":\"SP\",\"zipcode\":\"14400000\"}";

    /**
     * Takes the address JSON as a parameter so a test can swap in an incomplete one while the rest
     * of the answer stays the same.
     */
    private static String review(String address) {
        // The totals agree with each other: 1500.00 in products plus 32.90 shipping (12.90 for
        // package 1 and 20.00 for package 2) minus 50.00 discount gives 1482.90, and the
        // two-installment plan splits that as 2 x 741.45.
        return "{\"basket\":{\"id\":\"b1\",\"total_amount\":\"1482.90\",\"total_products_amount\":\"1500.00\","
                + "\"total_shipping_amount\":\"32.90\",\"total_in_cash_amount\":\"1400.00\",\"total_discount_amount\":\"50.00\","
                + "\"total_products_in_basket\":2,\"promocode\":\"VALE10\",\"shipping_address\":" + address + ","
                + "\"items\":[" + String.format(ITEM, "111", "1000", "950", "Geladeira") + ","
                + String.format(ITEM, "222", "500", "450", "Fogão") + "],"
                + "\"shipping_packages\":["
                + "{\"package_id\":1,\"seller\":\"loja\",\"seller_description\":\"Loja\",\"has_pickup_store\":true,\"items\":[{\"sku\":\"111\",\"quantity\":1}],"
                + "\"delivery_type\":{\"id\":\"1\",\"description\":\"Normal\",\"price\":\"12.90\",\"time\":5}},"
                + "{\"package_id\":2,\"seller\":\"loja\",\"seller_description\":\"Loja\",\"has_pickup_store\":false,\"items\":[{\"sku\":\"222\",\"quantity\":1}],"
                + "\"delivery_type\":{\"id\":\"3\",\"description\":\"Agendada\",\"price\":\"20.00\",\"time\":3,"
                + "\"parameters\":{\"scheduled_date\":\"2030-06-10T00:00:00\",\"time_slot\":\"afternoon\"}}}]},"
                + "\"payment_method_id\":\"visa\",\"creditcard\":{\"id\":\"c1\",\"card_number\":\"************1111\","
                + "\"card_issuer\":\"visa\",\"expiration_month\":12,\"expiration_year\":2030,\"owner_name\":\"ANA\"},"
                + "\"installment_plan\":["
                + "{\"number_of_installments\":1,\"total_amount\":\"1482.90\",\"amount_per_installment\":\"1482.90\",\"description\":\"1x sem juros\"},"
                + "{\"number_of_installments\":2,\"total_amount\":\"1482.90\",\"amount_per_installment\":\"741.45\",\"description\":\"2x sem juros\","
                + "\"discount_description\":{\"topics\":[],\"disclaimer\":[\"Parcelas sem juros\"]}}]}";
    }

    private static List<ReviewCheckoutViewModel> rows(String json) {
        ReviewPurchasePayload payload = new Gson().fromJson(json, ReviewPurchasePayload.class);
        // Asserting validity first means a mapping test fails here if the answer becomes invalid,
        // rather than later with a null or a cast error.
        assertTrue(ReviewPurchaseValidator.validate(payload));
        ReviewedPurchase purchase = ReviewPurchaseMapper.purchaseFromPayload(payload);
        ReviewedPurchaseModelMapper mapper = ReviewedPurchaseModelMapper.create();
        mapper.add(purchase, null, true);
        // The rows come back in display order, and the tests index them directly: summary at 0,
        // voucher at 1, card payment at 3.
        return mapper.getViewModels();
    }

    @Test
    public void showsTheTotalsTheVoucherAndTheInstallments() {
        List<ReviewCheckoutViewModel> rows = rows(review(ADDRESS));

        PurchaseSummaryViewModel summary = (PurchaseSummaryViewModel) rows.get(0);
        assertEquals(2, summary.productsCount());
        // The totals are read back as floats, so every comparison uses a 0.001 tolerance.
        assertEquals(1500.00f, summary.totalAmountForProducts(), 0.001f);
        assertEquals(32.90f, summary.shippingCost(), 0.001f);
        assertEquals(50.00f, summary.totalAmountDiscount(), 0.001f);
        assertEquals(1482.90f, summary.totalAmount(), 0.001f);
        assertEquals(1400.00f, summary.totalAmountInCash(), 0.001f);

        // The basket's promocode becomes the voucher title, and with a code applied the button is
        // expected to offer its removal.
        VoucherViewModel voucher = (VoucherViewModel) rows.get(1);
        assertEquals("VALE10", voucher.titleText());
        assertEquals(com.brasanor.mlapp.R.string.remove, voucher.buttonNameResId());

        CreditCardPaymentViewModel card = (CreditCardPaymentViewModel) rows.get(3);
        // the first entry only asks for a choice; the plans follow it from position 1 on
        assertEquals("Selecione o parcelamento", card.paymentInstallmentsViewModel().get(0).description());
        // There are three entries: the selection prompt plus the answer's two plans, so plan n
        // sits at list index n. The 2x plan at index 2 carries 741.45 per installment and position
        // 2.
        assertEquals(3, card.paymentInstallmentsViewModel().size());
        assertEquals(741.45f, card.paymentInstallmentsViewModel().get(2).amountPerParcel(), 0.001f);
        assertEquals(2, card.paymentInstallmentsViewModel().get(2).position());
    }

    @Test
    public void eachPackageShowsItsDeliveryAndOnlyAStorePackageOffersPickup() {
        List<ReviewCheckoutViewModel> rows = rows(review(ADDRESS));

        List<DeliveryTypeViewModel> deliveries = new ArrayList<>();
        int pickupOffers = 0;
        // Delivery and pickup rows are found by type, so the test does not depend on where they
        // fall in the list.
        for (ReviewCheckoutViewModel row : rows) {
            if (row instanceof DeliveryTypeViewModel) deliveries.add((DeliveryTypeViewModel) row);
            if (row instanceof PickupStoreAvailableViewModel) pickupOffers++;
        }
        // Two packages give two delivery rows; only package 1 has has_pickup_store true, so
        // exactly one pickup offer is expected.
        assertEquals(2, deliveries.size());
        assertEquals(1, pickupOffers);
        for (DeliveryTypeViewModel delivery : deliveries) {
            int packageId = delivery.getPackageViewModel().packageId();
            // Package 1 uses delivery type 1 with time 5 and is expected as a conventional
            // delivery of 5 days. Package 2 uses type 3 with parameters and is expected as a
            // scheduled delivery.
            if (packageId == 1) {
                assertEquals(5, ((ConventionalDeliveryViewModel) delivery).avalaibilityInDaysForDelivery());
                assertTrue(delivery.getPackageViewModel().pickupStoreAvailableViewModel() != null);
            } else {
                ScheduledDeliveryViewModel scheduled = (ScheduledDeliveryViewModel) delivery;
                // scheduled_date 2030-06-10T00:00:00 and time_slot afternoon are expected to come
                // through as day 10 and the AFTERNOON period.
                assertEquals(ScheduledPeriodViewModel.AFTERNOON, scheduled.period());
                assertEquals(10, scheduled.avaliableDate().getDayOfMonth());
            }
        }
    }

    @Test
    public void anAnswerWithoutACompleteShippingAddressIsNotShown() {
        // The city pair is removed together with its trailing comma, so the JSON stays well formed
        // and only the missing field is under test.
        String noCity = ADDRESS.replace("\"city\":\"Franca\",", "");
        ReviewPurchasePayload payload = new Gson().fromJson(review(noCity), ReviewPurchasePayload.class);
        // The validator is called directly because rows() would fail on its own assertTrue before
        // any mapping.
        assertFalse(ReviewPurchaseValidator.validate(payload));
    }

    @Test
    public void anAnswerIsNotShownWhenAnyPackageHasAnIncompleteDelivery() {
        // the second package's scheduled delivery lacks its period; the first package is complete
        String noPeriod = review(ADDRESS).replace(",\"time_slot\":\"afternoon\"", "");
        // The replaced text includes the leading comma, so the parameters object stays valid JSON
        // with scheduled_date as its only member.
        ReviewPurchasePayload payload = new Gson().fromJson(noPeriod, ReviewPurchasePayload.class);
        assertFalse(ReviewPurchaseValidator.validate(payload));
    }
}
