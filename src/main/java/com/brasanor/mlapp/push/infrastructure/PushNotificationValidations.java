/*
 * Decides whether a push data map can be mapped: it needs a non-empty message plus the values its
 * purpose requires. Each purpose check re-derives the purpose through PushDataMapper.mapPurpose.
 * For a product selection it runs the same JSON parse the mapper will run, so a passing map
 * carries what map reads.
 */
package com.brasanor.mlapp.push.infrastructure;

import com.brasanor.mlapp.push.domain.entities.ExternalMessagePurpose;

import java.util.List;
import java.util.Map;

import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.FIREBASE_NOTIFICATION_BODY;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.FIREBASE_OPTIONAL_ALERT;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.MULTIPLE_VALUES_FOR_ACTION;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.SINGLE_VALUE_FOR_ACTION;
import static com.brasanor.mlapp.utils.Preconditions.isNullOrEmpty;
import static com.brasanor.mlapp.utils.Preconditions.notNullOrEmpty;

public class PushNotificationValidations {

    /**
     * Short-circuits in order, so a null or empty map never reaches the checks that call get or
     * mapPurpose.
     */
    public static boolean validate(Map<String, String> dataMap) {
        //will return TRUE only if ALL validations are met
        return dataMap != null && dataMap.size() != 0
                && validatePushMessage(dataMap)
                && validateMultipleValues(dataMap)
                && validateSingleValue(dataMap);
    }

    private static boolean validatePushMessage(Map<String, String> dataMap) {

        // Only the body key is checked when it is present, so an empty body fails even if an alert
        // is set; with neither key the map is rejected.
        return dataMap.containsKey(FIREBASE_NOTIFICATION_BODY) ? !isNullOrEmpty(dataMap.get(FIREBASE_NOTIFICATION_BODY))
                : dataMap.containsKey(FIREBASE_OPTIONAL_ALERT) ? !isNullOrEmpty(dataMap.get(FIREBASE_OPTIONAL_ALERT)) : false;

    }

    private static boolean validateSingleValue(Map<String, String> dataMap) {
        ExternalMessagePurpose purpose = PushDataMapper.mapPurpose(dataMap);
        boolean isValid = true;
        //there are some types that does not need a value (ie: homepage)
        if (purpose == ExternalMessagePurpose.PRODUCT_DETAIL ||
                purpose == ExternalMessagePurpose.ORDER_DETAILS) {
            // Product and order screens need a non-empty "value"; other purposes pass without one.
            isValid = dataMap.containsKey(SINGLE_VALUE_FOR_ACTION) ? !isNullOrEmpty(dataMap.get(SINGLE_VALUE_FOR_ACTION)) : false;
        }

        return isValid;
    }

    private static boolean validateMultipleValues(Map<String, String> someData) {
        ExternalMessagePurpose purpose = PushDataMapper.mapPurpose(someData);
        boolean isValid = true;
        //there are some types that does not need a value (ie: homepage)
        if (purpose == ExternalMessagePurpose.PRODUCTS_SELECTION) {
            //values should be a set of key/pairs
            String aValue;
            // A missing "values" key parses to null and malformed JSON throws; both make the map
            // invalid, as does an empty array.
            try {
                aValue = someData.get(MULTIPLE_VALUES_FOR_ACTION);
                List<PushNotificationValuePayload> values = PushDataMapper.flattenedSelectionFromString(aValue);
                isValid = notNullOrEmpty(values);
            } catch (Exception e) {
                isValid = false;
            }

        }
        return isValid;
    }
}
