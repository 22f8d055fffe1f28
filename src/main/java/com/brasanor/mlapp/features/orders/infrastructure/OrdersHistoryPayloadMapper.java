/*
 * Converts one validated order payload into an OrderInfo. Status and its dates come from the first
 * delivery unless some delivery is canceled. The tracking step also comes from the first delivery,
 * while product images are gathered from the non-warranty products of every delivery. The mapper
 * expects OrdersHistoryPayloadValidations to have passed the payload, since it reads trackingInfo,
 * currentTrackingPhase and expectedDate without checks.
 */
package com.brasanor.mlapp.features.orders.infrastructure;

import com.brasanor.mlapp.features.orders.domain.DeliveryTrackingStep;
import com.brasanor.mlapp.features.orders.domain.ImmutableOrderInfo;
import com.brasanor.mlapp.features.orders.domain.OrderInfo;
import com.brasanor.mlapp.features.orders.domain.OrderStatus;
import com.brasanor.mlapp.features.orders.infrastructure.models.InfoForDeliveryPayload;
import com.brasanor.mlapp.features.orders.infrastructure.models.PurchasedProductPayload;
import com.brasanor.mlapp.features.orders.infrastructure.models.SingleOrderPayload;
import com.brasanor.mlapp.features.orders.infrastructure.models.TrackingStatusPayload;

import ix.Ix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import static com.brasanor.mlapp.utils.Preconditions.isNullOrEmpty;
import static com.brasanor.mlapp.utils.Preconditions.notNullOrEmpty;
import static org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME;

public class OrdersHistoryPayloadMapper {

    /**
     * Substituted for the {w} and {h} placeholders in a templated product image URL.
     */
    private static final String FIXED_IMAGE_WIDTH = "200";
    private static final String FIXED_IMAGE_HEIGHT = "150";

    /**
     * Tracking step numbers as carried in TrackingStatusPayload.step. Step 0 has no case of its
     * own, so it reaches the default branches unless defineStep first advances a done step 0 to 1.
     */
    private static final int BEFORE_TRACKING_ORDER_PROCESSING = 0;
    private static final int TRACKING_STEP_ORDER_PLACED = 1;
    private static final int TRACKING_STEP_WAITING_PAYMENT = 2;
    private static final int TRACKING_STEP_STOCK = 3;
    private static final int TRACKING_STEP_TRANSPORT = 4;
    private static final int TRACKING_STEP_DONE = 5;

    /**
     * Each field is derived independently from the payload. productImages is never null because
     * extractImages falls back to an empty list.
     */
    public static OrderInfo map(SingleOrderPayload orderPayload) {
        String orderId = String.valueOf(orderPayload.id);
        String orderNumber = orderPayload.orderNumber;
        List<String> productImages = extractImages(orderPayload.deliveries);
        AggregateStatusInfo statusInfo = mapStatus(orderPayload);
        // Blank or absent date strings become null instead of being parsed.
        LocalDateTime expectedDate = mapDate(statusInfo.expectedDateForStatus);
        LocalDateTime deliveredDate = mapDate(statusInfo.deliveredDateForStatus);
        DeliveryTrackingStep currentStep = findBestStep(orderPayload.deliveries);
        return ImmutableOrderInfo.builder()
                .orderId(orderId)
                .orderNumber(orderNumber)
                .expectedDeliveryDate(expectedDate)
                .status(statusInfo.status)
                .currentTrackingStep(currentStep)
                .alreadyDeliveredDate(deliveredDate)
                .addAllProductsImages(productImages)
                .build();
    }

    /**
     * Only the first delivery decides the step, and with no deliveries the result is UNKNOWN,
     * never null. trackingInfo and its phase are read unchecked, which relies on the validator
     * having required both on every delivery.
     */
    private static DeliveryTrackingStep findBestStep(List<InfoForDeliveryPayload> deliveries) {
        DeliveryTrackingStep bestStep;
        if (notNullOrEmpty(deliveries)) {
            InfoForDeliveryPayload main = Ix.from(deliveries).first();
            TrackingStatusPayload statusPayload = main.trackingInfo.currentTrackingPhase;
            bestStep = defineStep(statusPayload);
        } else {
            bestStep = DeliveryTrackingStep.UNKNOWN;
        }
        return bestStep;
    }

    /**
     * ISO_DATE_TIME also accepts an offset or zone suffix, which is dropped when the LocalDateTime
     * is built. Malformed text throws DateTimeParseException.
     */
    private static LocalDateTime mapDate(String toMap) {
        return isNullOrEmpty(toMap) ? null : LocalDateTime.parse(toMap, ISO_DATE_TIME);
    }

    /**
     * Concatenates the image URLs of all deliveries in delivery order. For example, deliveries
     * holding [A, warranty W] and [B] give [urlA, urlB].
     */
    private static List<String> extractImages(List<InfoForDeliveryPayload> deliveriesPayload) {
        final List<String> images;
        if (isNullOrEmpty(deliveriesPayload)) {
            images = Collections.emptyList();
        } else {
            images = new ArrayList<>();
            for (InfoForDeliveryPayload payload : deliveriesPayload) {
                List<String> deliveryRelatedImages = extractImagesFromDelivery(payload);
                images.addAll(deliveryRelatedImages);
            }
        }
        return images;
    }

    /**
     * Warranty entries contribute no image, and each other product contributes exactly one URL, so
     * products that share an image yield duplicate entries.
     */
    private static List<String> extractImagesFromDelivery(InfoForDeliveryPayload payload) {
        final List<String> productImages;
        if (isNullOrEmpty(payload.products)) {
            productImages =  Collections.emptyList();
        } else {
            productImages = new ArrayList<>();
            for (PurchasedProductPayload productPayload : payload.products) {
                if (!productPayload.isWarranty) {
                    productImages.add(defineImageUrlForProduct(productPayload));
                }
            }
        }
        return productImages;
    }

    /**
     * The templated URL wins when present, and replace substitutes every placeholder, so
     * img/{w}x{h} becomes img/200x150. Otherwise the legacy base and image id are joined around a
     * fixed 200x200 size segment.
     */
    private static String defineImageUrlForProduct(PurchasedProductPayload productPayload) {
        String imageUrl;
        String completeImageUrl = productPayload.imageUrl;
        if (notNullOrEmpty(completeImageUrl)) {
            imageUrl = completeImageUrl
                    .replace("{w}", FIXED_IMAGE_WIDTH)
                    .replace("{h}", FIXED_IMAGE_HEIGHT);
        } else {
            String legacyBaseUrl = productPayload.legacyImageBaseUrl;
            String legacyImage = productPayload.legacyImageId;
            imageUrl = legacyBaseUrl + "/200x200/" + legacyImage;
        }
        return imageUrl;
    }

    /**
     * Precedence is: no deliveries gives PROCESSING, then any canceled delivery gives CANCELED,
     * and otherwise the first delivery's tracking phase decides. Only the last case fills the two
     * date strings, so PROCESSING and CANCELED orders carry null dates.
     */
    private static AggregateStatusInfo mapStatus(SingleOrderPayload orderPayload) {
        AggregateStatusInfo statusInfo = new AggregateStatusInfo();
        List<InfoForDeliveryPayload> deliveryPayloads = orderPayload.deliveries;
        if (isNullOrEmpty(deliveryPayloads)) {
            statusInfo.status = OrderStatus.PROCESSING;
        } else {
            boolean hasAnyDeliveryCanceled = lookForCanceled(deliveryPayloads);

            if (hasAnyDeliveryCanceled) {
                statusInfo.status = OrderStatus.CANCELED;
            } else {
                InfoForDeliveryPayload mostAdvancedDelivery = lookForMostAdvancedStep(deliveryPayloads);
                TrackingStatusPayload statusPayload;
                if (mostAdvancedDelivery != null
                        && mostAdvancedDelivery.trackingInfo != null) {
                    statusPayload = mostAdvancedDelivery.trackingInfo.currentTrackingPhase;
                    statusInfo.status = defineGeneralOrderStatus(statusPayload);
                    // The expected date comes from the delivery itself and the delivered date from
                    // the phase's statusDate. Both stay raw strings until map parses them.
                    statusInfo.expectedDateForStatus = mostAdvancedDelivery.expectedDate;
                    statusInfo.deliveredDateForStatus = statusPayload.statusDate;
                } else {
                    // Not reached for validated payloads, because the list is non-empty and each
                    // delivery must have trackingInfo.
                    statusInfo.status = OrderStatus.UNKNOWN;
                }
            }
        }

        return statusInfo;
    }

    private static InfoForDeliveryPayload lookForMostAdvancedStep(List<InfoForDeliveryPayload> deliveries) {
        // Picks the first delivery
        return notNullOrEmpty(deliveries) ? Ix.from(deliveries).first() : null;
    }

    /**
     * The loop visits every delivery, and once the flag turns true it stays true.
     */
    private static boolean lookForCanceled(
            List<InfoForDeliveryPayload> deliveryPayloads) {
        boolean hasAnyDeliveryCanceled = false;
        for (InfoForDeliveryPayload payload : deliveryPayloads) {
            if (hasAnyDeliveryCanceled || payload.canceled) {
                hasAnyDeliveryCanceled = true;
            }
        }
        return hasAnyDeliveryCanceled;
    }

    /**
     * Steps 1 to 4 are ONGOING whatever done says. Step 5 is FINISHED only when done, so step 5
     * with done false stays ONGOING. Any other value, including 0, gives UNKNOWN.
     */
    private static OrderStatus defineGeneralOrderStatus(TrackingStatusPayload statusPayload) {
        int step = statusPayload.step;
        OrderStatus status;
        switch (step) {
            case TRACKING_STEP_ORDER_PLACED:
            case TRACKING_STEP_WAITING_PAYMENT:
            case TRACKING_STEP_STOCK:
            case TRACKING_STEP_TRANSPORT:
                status = OrderStatus.ONGOING;
                break;
            case TRACKING_STEP_DONE:
                status = !statusPayload.done
                        ? OrderStatus.ONGOING
                        : OrderStatus.FINISHED;
                break;

            default:
                status = OrderStatus.UNKNOWN;

        }
        return status;
    }

    /**
     * A done phase is shown as the step that follows it. Done step 2 becomes 3 and maps to
     * STOCK_PROCESSING, and done step 4 becomes 5 and maps to DELIVERED. A step that is not done
     * maps as it stands, and steps 1 and 2 share WAITING_FOR_PAYMENT.
     */
    private static DeliveryTrackingStep defineStep(TrackingStatusPayload statusPayload) {
        int step = statusPayload.done
                ? nextOrDelivered(statusPayload)
                : statusPayload.step;
        DeliveryTrackingStep deliveryStep;
        switch (step) {
            case TRACKING_STEP_ORDER_PLACED:
            case TRACKING_STEP_WAITING_PAYMENT:
                deliveryStep = DeliveryTrackingStep.WAITING_FOR_PAYMENT;
                break;
            case TRACKING_STEP_STOCK:
                deliveryStep = DeliveryTrackingStep.STOCK_PROCESSING;
                break;
            case TRACKING_STEP_TRANSPORT:
                deliveryStep = DeliveryTrackingStep.IN_TRANSPORT;
                break;
            case TRACKING_STEP_DONE:
                deliveryStep = DeliveryTrackingStep.DELIVERED;
                break;
            default:
                deliveryStep = DeliveryTrackingStep.UNKNOWN;
        }
        return deliveryStep;
    }

    /**
     * Advances the step by one but caps it at TRACKING_STEP_DONE. For example, 4 gives 5, and 5 or
     * any higher value is returned unchanged.
     */
    private static int nextOrDelivered(TrackingStatusPayload statusPayload) {
        return statusPayload.step < TRACKING_STEP_DONE
                ? statusPayload.step + 1
                : statusPayload.step;
    }

    /**
     * Mutable holder that lets mapStatus return a status together with two raw date strings. The
     * dates stay null unless a tracked first delivery supplies them.
     */
    private static class AggregateStatusInfo {
        OrderStatus status;
        String expectedDateForStatus;
        String deliveredDateForStatus;
    }
}
