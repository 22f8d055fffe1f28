/*
 * Builds the ReviewPurchaseBody request model from ReviewPurchaseParameters. transform copies the
 * scalar ids and codes straight across. It then hands each optional part (one-click product,
 * conventional, scheduled and pickup-store delivery) to a helper that returns null when its source
 * is null, so the body carries only the parts present in the parameters. Several delivery parts
 * can be non-null at once, and each is converted independently of the others.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseParameters;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryByConventionalInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryByPickupOnStoreInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryBySchedulingInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.OneClickProduct;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ConventionalDeliveryBody;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.OneClickBuyingProductBody;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PickupStoreDeliveryBody;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseBody;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ScheduledDeliveryBody;
import com.brasanor.mlapp.utils.Preconditions;

public class ReviewBodyTransformer {

    public static ReviewPurchaseBody transform(ReviewPurchaseParameters params) {
        ReviewPurchaseBody body = new ReviewPurchaseBody();
        body.customerId = params.customerId();
        body.paymentMethodId = params.paymentMethodId();
        // The domain's shippingAddressId is written to the body's addressId field, so the names
        // differ between the two models.
        body.addressId = params.shippingAddressId();
        body.creditcardId = params.creditcardId();
        body.zipcode = params.zipcode();
        body.promocode = params.promocode();
        // Each of these four helpers returns null for an absent input, leaving that section of the
        // body null rather than an empty object.
        body.oneClickBuyingProductBody = productOrNull(params.oneClickProduct());
        body.conventionalDeliveryBody = conventionalDeliveryOrNull(params.conventionalDeliveryInfo());
        body.scheduledDeliveryBody = scheduledDeliveryOrNull(params.scheduledDeliveryInfo());
        body.pickupStoreDeliveryBody = pickupStoreDeliveryOrNull(params.pickupStoreDeliveryInfo());
        return body;
    }

    private static OneClickBuyingProductBody productOrNull(OneClickProduct oneClick) {
        OneClickBuyingProductBody body = null;
        if (oneClick != null) {
            body = new OneClickBuyingProductBody();
            body.id = oneClick.productId();
            // Quantity is fixed at 1 whatever the parameters hold, so a one-click product here
            // always carries a single unit.
            body.quantity = 1;
            body.sellerId = oneClick.sellerId();
        }
        return body;
    }

    private static ConventionalDeliveryBody conventionalDeliveryOrNull(DeliveryByConventionalInfo info) {
        ConventionalDeliveryBody conventional = null;
        if (info != null) {
            conventional = new ConventionalDeliveryBody();
            conventional.packageId = info.packageId();
        }
        return conventional;
    }

    private static ScheduledDeliveryBody scheduledDeliveryOrNull(DeliveryBySchedulingInfo info) {
        ScheduledDeliveryBody scheduled = null;
        if (info != null) {
            scheduled = new ScheduledDeliveryBody();
            scheduled.packageId = info.packageId();
            scheduled.date = info.selectedDate();
            // The enum period is converted to the slot string the body expects; the date is copied
            // as given, without conversion.
            scheduled.desiredSlot = transformPeriod(info.selectedPeriod());
        }
        return scheduled;
    }

    /**
     * Maps a SchedulePeriod to its wire string: MORNING gives "morning", AFTERNOON gives
     * "afternoon", and EVENING gives "night" rather than "evening". Any other constant falls to
     * the default branch and also becomes "morning".
     */
    private static String transformPeriod(SchedulePeriod period) {
        String _period = null;
        switch (period) {
            case MORNING:
                _period = "morning";
                break;
            case AFTERNOON:
                _period = "afternoon";
                break;
            case EVENING:
                _period = "night";
                break;
            default:
                _period = "morning";
        }
        return _period;
    }

    /**
     * Builds the pickup body with two nested objects. Store id and delivery time go under
     * storeInfo, and recipient name and document number go under recipientInfo; both nested
     * objects are always created when info is non-null.
     */
    private static PickupStoreDeliveryBody pickupStoreDeliveryOrNull(DeliveryByPickupOnStoreInfo info) {
        PickupStoreDeliveryBody pickupStore = null;
        if (info != null) {
            pickupStore = new PickupStoreDeliveryBody();
            PickupStoreDeliveryBody.StoreInfo storeInfo = new PickupStoreDeliveryBody.StoreInfo();
            PickupStoreDeliveryBody.RecipientInfo recipientInfo = new PickupStoreDeliveryBody.RecipientInfo();

            pickupStore.packageId = info.packageId();

            storeInfo.storeId = info.storeId();
            storeInfo.deliveryTime = info.deliveryTime();
            pickupStore.storeInfo = storeInfo;

            recipientInfo.name = info.recipientName();
            recipientInfo.documentNumber = info.recipientDocumentNumber();
            String areaCode = info.phoneAreaCode();
            String phoneNumber = info.phoneNumber();
            // The phone object is attached only when both the area code and the number are
            // non-empty. For example, area code "11" with an empty number leaves
            // recipientInfo.phone null, so no partial phone is sent.
            if ((!Preconditions.isNullOrEmpty(areaCode)) && (!Preconditions.isNullOrEmpty(phoneNumber))) {
                PickupStoreDeliveryBody.RecipientInfo.Phone phone = new PickupStoreDeliveryBody.RecipientInfo.Phone();
                phone.areaCode = areaCode;
                phone.phoneNumber = phoneNumber;
                recipientInfo.phone = phone;
            }
            pickupStore.recipientInfo = recipientInfo;
        }
        return pickupStore;
    }
}
