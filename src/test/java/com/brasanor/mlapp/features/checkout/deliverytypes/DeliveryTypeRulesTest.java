/*
 * Parses a shipment answer with Gson, runs each delivery type through
 * DeliveryTypeValidations.validate in answer order and compares the accepted ids with the expected
 * list. Every option after the first two is complete but for one field, so the test pins down
 * which single flaw rejects an option.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes;

import com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.DeliveryTypeValidations;
import com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.models.DeliveryTypeItemPayload;
import com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.models.DeliveryTypePayload;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Which of the delivery types the shipment answer lists a package is offered. */
public class DeliveryTypeRulesTest {

    @Test
    public void offersOnlyCompleteOptionsAndScheduledWithoutTime() {
        // Besides ids 1 and 3, each option breaks one rule: 4 has no delivery time, 5 has a price
        // that is not a number, 6 has a negative time, 8 has a range instead of a number, and the
        // last two have an empty id or an empty description; all six are expected to be rejected.
        String json = "{\"shipping_packages\":{\"delivery_types\":["
                + "{\"id\":\"1\",\"description\":\"Normal\",\"price\":\"12.90\",\"delivery_time\":\"5\"},"
                + "{\"id\":\"3\",\"description\":\"Entrega agendada\",\"price\":\"20.00\"},"
                + "{\"id\":\"4\",\"description\":\"Expressa\",\"price\":\"29.90\"},"
                + "{\"id\":\"5\",\"description\":\"Econômica\",\"price\":\"grátis\",\"delivery_time\":\"9\"},"
                + "{\"id\":\"6\",\"description\":\"Atrasada\",\"price\":\"5.00\",\"delivery_time\":\"-1\"},"
                + "{\"id\":\"8\",\"description\":\"Rápida\",\"price\":\"9.90\",\"delivery_time\":\"2-3\"},"
                + "{\"id\":\"\",\"description\":\"Sem id\",\"price\":\"5.00\",\"delivery_time\":\"2\"},"
                + "{\"id\":\"7\",\"description\":\"\",\"price\":\"5.00\",\"delivery_time\":\"2\"}]}}";
        DeliveryTypePayload payload = new Gson().fromJson(json, DeliveryTypePayload.class);

        List<String> offered = new ArrayList<>();
        // Ids are added in answer order, so the expected list must follow the order of the JSON
        // array.
        for (DeliveryTypeItemPayload item : payload.getShippingPackages().getDeliveryTypeItems()) {
            if (DeliveryTypeValidations.validate(item)) {
                offered.add(item.getId());
            }
        }

        // a conventional option needs a delivery time; the scheduled one ("agendada") does not
        assertEquals(java.util.Arrays.asList("1", "3"), offered);
    }
}
