/*
 * Turns a push data map into one of four immutable notification types. map first reads the
 * message, purpose, UTM fields, image and event category, then switches on the purpose to add what
 * that screen needs: a product selection parsed from a JSON array, a product id with partner and
 * recommendation id, or an order id. Any other purpose gets only the message and purpose.
 * PushNotificationValidations calls mapPurpose and flattenedSelectionFromString too, so both
 * classes read a map the same way.
 */
package com.brasanor.mlapp.push.infrastructure;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brasanor.mlapp.push.domain.entities.ExternalMessagePurpose;
import com.brasanor.mlapp.push.domain.entities.ImmutableProductOrderPushNotification;
import com.brasanor.mlapp.push.domain.entities.ImmutableProductPushNotification;
import com.brasanor.mlapp.push.domain.entities.ImmutableProductSelectionPushNotification;
import com.brasanor.mlapp.push.domain.entities.ImmutableToOpenAppPushNotification;
import com.brasanor.mlapp.push.domain.entities.ImmutableUTMTrackingInfo;
import com.brasanor.mlapp.push.domain.entities.ProductSelection;
import com.brasanor.mlapp.push.domain.entities.PushNotification;
import com.brasanor.mlapp.push.domain.entities.UTMTrackingInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.EVENT_CATEGORY;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.IMAGE_URL_FOR_NOTIFICATION;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.MULTIPLE_VALUES_FOR_ACTION;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.PARTNER_ID;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.PROVIDED_SCREEN_TITLE;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.RECOMMENDATION_ID;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.SINGLE_VALUE_FOR_ACTION;
import static com.brasanor.mlapp.push.infrastructure.PushDataAttributes.TARGET_SCREEN;
import static com.brasanor.mlapp.utils.Preconditions.notNullOrEmpty;

public class PushDataMapper {
    /**
     * Returned by keyOrEmpty for absent keys, and kept as the selection id when no "selection"
     * entry is found.
     */
    public static final String EMPTY_VALUE = "";
    public PushDataMapper() {
    }

    /**
     * Expects input already passed by PushNotificationValidations.validate, so the selection,
     * product and order branches find their values. Example: {"notification_body": "Hi", "type":
     * "order", "value": "42"} gives an order notification with message "Hi", order id "42" and
     * empty UTM, image and category fields.
     */
    public static PushNotification map(Map<String, String> thePushData) {

        PushNotification pushNotification;

        String pushMessage = mapMessage(thePushData);
        ExternalMessagePurpose thePurpose = mapPurpose(thePushData);
        UTMTrackingInfo utmTrackingInfo = mapUtm(thePushData);
        String imageURL = keyOrEmpty(thePushData, IMAGE_URL_FOR_NOTIFICATION);
        String pushTrackingCategory = keyOrEmpty(thePushData, EVENT_CATEGORY);

        String value_for_type = thePushData.get(SINGLE_VALUE_FOR_ACTION);

        switch (thePurpose) {
            case PRODUCTS_SELECTION:
                //values should be a set of key/pairs
                String value = thePushData.get(MULTIPLE_VALUES_FOR_ACTION);

                //values can be flatterned
                ProductSelection productSelection = mapSelection(flattenedSelectionFromString(value));
                // The "values" string is parsed as a JSON array of type/value pairs and folded
                // into a ProductSelection; the screen title falls back to the empty string.
                pushNotification = ImmutableProductSelectionPushNotification.builder()
                        .message(pushMessage)
                        .purpose(thePurpose)
                        .utmInfo(utmTrackingInfo)
                        .imageURL(imageURL)
                        .categoryTrackingId(pushTrackingCategory)
                        .selection(productSelection)
                        .providedScreenTitle(keyOrEmpty(thePushData,PROVIDED_SCREEN_TITLE))
                        .build();


                break;
            case PRODUCT_DETAIL:
                // The partner id stays null when the key is absent; a non-numeric value throws
                // NumberFormatException, which PushNotificationInfrastructure turns into an empty
                // stream.
                Integer partnerId = thePushData.containsKey(PARTNER_ID) ? Integer.parseInt(thePushData.get(PARTNER_ID)) : null;
                String bubbyRecommendationId = keyOrEmpty(thePushData,RECOMMENDATION_ID);

                pushNotification = ImmutableProductPushNotification.builder()
                        .message(pushMessage)
                        .purpose(thePurpose)
                        .utmInfo(utmTrackingInfo)
                        .imageURL(imageURL)
                        .categoryTrackingId(pushTrackingCategory)
                        .partnerId(partnerId)
                        .productId(value_for_type)
                        .recommendationId(bubbyRecommendationId)
                        .build();


                break;
            case ORDER_DETAILS:

                pushNotification = ImmutableProductOrderPushNotification.builder()
                        .message(pushMessage)
                        .purpose(thePurpose)
                        .utmInfo(utmTrackingInfo)
                        .imageURL(imageURL)
                        .categoryTrackingId(pushTrackingCategory)
                        .orderId(value_for_type)
                        .build();


                break;
            // Covers OPEN_APPLICATION and any other purpose; no UTM, image or category data is
            // carried.
            default:

                pushNotification = ImmutableToOpenAppPushNotification.builder()
                        .message(pushMessage)
                        .purpose(thePurpose)
                        .build();
                break;
        }
        return pushNotification;
    }

    /**
     * Parses a JSON array such as [{"type":"product","value":"1"}] with a new Gson each call. Gson
     * returns null for null or empty input and throws on malformed JSON, which
     * validateMultipleValues treats as invalid.
     */
    public static List<PushNotificationValuePayload> flattenedSelectionFromString(String selectionAsString) {
        Type listType = new TypeToken<List<PushNotificationValuePayload>>() {
        }.getType();

        Gson gson = new Gson();

        return gson.fromJson(selectionAsString, listType);
    }

    /**
     * Prefers the body key over the alert key even when the body value is empty. The fixed
     * fallback text is used only when neither key exists, and validatePushMessage rejects that
     * case.
     */
    private static String mapMessage(Map<String, String> thePushData) {

        String alert = thePushData.containsKey(PushDataAttributes.FIREBASE_NOTIFICATION_BODY) ?
                thePushData.get(PushDataAttributes.FIREBASE_NOTIFICATION_BODY) :
                thePushData.containsKey(PushDataAttributes.FIREBASE_OPTIONAL_ALERT) ?
                        thePushData.get(PushDataAttributes.FIREBASE_OPTIONAL_ALERT) :
                        "Vem ser feliz";

        return alert;

    }

    /**
     * Each of the five UTM fields is the map's value for its key, or the empty string when the key
     * is missing.
     */
    private static UTMTrackingInfo mapUtm(Map<String, String> thePushData) {

        String utmSource = keyOrEmpty(thePushData, PushDataAttributes.UTM_SOURCE);
        String utmCampaing = keyOrEmpty(thePushData, PushDataAttributes.UTM_CAMPAIGN);
        String utmMedium = keyOrEmpty(thePushData, PushDataAttributes.UTM_MEDIUM);
        String utmTerm = keyOrEmpty(thePushData, PushDataAttributes.UTM_TERM);
        String utmContent = keyOrEmpty(thePushData, PushDataAttributes.UTM_CONTENT);

        UTMTrackingInfo utmTrackingInfo = thePushData != null ?
                ImmutableUTMTrackingInfo.builder()
                        .source(utmSource)
                        .campaing(utmCampaing)
                        .medium(utmMedium)
                        .term(utmTerm)
                        .content(utmContent)
                        .build() : null;
        return utmTrackingInfo;
    }

    /**
     * Walks the entries in order, and entries of other types are ignored. Each "product" value is
     * appended, duplicates included, and each "selection" value replaces the id, so the last one
     * wins. Example: [selection a, product 7, selection b, product 7] gives id "b" and products
     * ["7", "7"]. A null or empty list gives an empty id and no products.
     */
    private static ProductSelection mapSelection(List<PushNotificationValuePayload> selectionPayload) {
        String id = EMPTY_VALUE;
        List<String> productsId = new ArrayList<>();
        if (notNullOrEmpty(selectionPayload)) {

            for (PushNotificationValuePayload eachPayload : selectionPayload) {
                if (eachPayload.type.contentEquals("selection")) {
                    id = eachPayload.value;
                }

                if (eachPayload.type.contentEquals("product")) {
                    productsId.add(eachPayload.value);
                }
            }

        }

        return new ProductSelection(id, productsId);
    }

    /**
     * A map without the type key, or with an unrecognised type, maps to OPEN_APPLICATION. This is
     * public because the validations derive the purpose the same way before choosing which values
     * are required.
     */
    public static ExternalMessagePurpose mapPurpose(Map<String, String> thePushData) {

        ExternalMessagePurpose thePurpose;
        if (!thePushData.containsKey(TARGET_SCREEN)) { //general
            thePurpose = ExternalMessagePurpose.OPEN_APPLICATION;
        } else {
            //fine, we do have a key
            String typeKey = thePushData.get(TARGET_SCREEN);
            switch (typeKey) {
                case "product":
                    thePurpose = ExternalMessagePurpose.PRODUCT_DETAIL;
                    break;
                case "order":
                    thePurpose = ExternalMessagePurpose.ORDER_DETAILS;
                    break;
                case "landing":
                    thePurpose = ExternalMessagePurpose.PRODUCTS_SELECTION;
                    break;
                default:
                    thePurpose = ExternalMessagePurpose.OPEN_APPLICATION;
                    break;
            }

        }

        return thePurpose;
    }


    /**
     * Tests containsKey rather than the returned value, so a key present with a null value yields
     * null, not the empty string.
     */
    private static String keyOrEmpty(Map<String, String> someData, String key) {
        return (someData.containsKey(key))
                ? someData.get(key)
                : EMPTY_VALUE;
    }
}
