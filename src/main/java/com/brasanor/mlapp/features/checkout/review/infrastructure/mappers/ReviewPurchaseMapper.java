/*
 * Turns a checkout-review network payload into the immutable domain model used for reviewing a
 * purchase. purchaseFromPayload is the only public entry point; it calls one private mapper per
 * section (totals, voucher, shipment packages, payment method, shipping address), and each mapper
 * reads the shared payload.basket or top-level payload fields independently, so their order does
 * not matter. Packages are paired with the basket products they contain by comparing SKUs, and
 * each package's delivery is turned into a conventional, scheduled or pickup-store variant
 * according to its delivery id and parameters. All helpers are static and keep no state between
 * calls.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.ImmutablePurchaseSummary;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ImmutableReviewedPurchase;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ImmutableVoucher;
import com.brasanor.mlapp.features.checkout.review.domain.entities.PurchaseSummary;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;
import com.brasanor.mlapp.features.checkout.review.domain.entities.Voucher;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryRecipient;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableConventionalPackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableDeliveryRecipient;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutablePickupStorePackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableScheduledPackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableStoreAddress;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableStoreInformation;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableStoreScheduleItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.PackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreAddress;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreInformation;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreScheduleItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SupportedDeliveryType;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.DiscountDescription;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ImmutableBankslipPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ImmutableCreditcardPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ImmutableDiscountDescription;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ImmutablePaymentInstallment;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ImmutablePaypalPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ImmutableReviewedCreditcard;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.PaymentInstallment;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ReviewedCreditcard;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SelectedPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SupportedPaymentForm;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.AdditionalProductService;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ImmutableAdditionalProductService;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ImmutableProductSpecification;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ImmutableProductSummary;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ImmutableReviewedItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ImmutableSeller;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ProductSpecification;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ProductSummary;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ReviewedItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.Seller;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ImmutableReviewedShippingAddress;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ImmutableShippmentPackage;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ReviewedShippingAddress;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ShippmentPackage;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.BasketItemPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.BasketPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.CreditcardPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.CustomerAddressPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.DiscountDescriptionPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PaymentPlanPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PickupStoreDeliveryMetaPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ProductAddonPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchasePayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ShippmentPackagePayload;
import com.brasanor.mlapp.legacy.bean.ProductAddonItem;
import com.brasanor.mlapp.utils.Converters;
import com.brasanor.mlapp.utils.Preconditions;

import ix.Ix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Stateless mapper with static methods only; it is never instantiated by the shown code.
 */
public class ReviewPurchaseMapper {

    /**
     * Delivery ids are compared as strings against delivery.id in mapDelivery; any id other than
     * these two, or a package without delivery parameters, becomes a conventional delivery.
     */
    private static final String DELIVERY_TYPE_PICKUP_STORE = "2";
    private static final String DELIVERY_TYPE_SCHEDULED = "3";

    /**
     * Payment ids matched exactly and case-sensitively against payload.paymentMethodId; every
     * other id is treated as a credit card.
     */
    private static final String PAYMENT_METHOD_PAYPAL = "paypal";
    private static final String PAYMENT_METHOD_BANKSLIP = "bank_slip";

    private static final String SCHEDULED_DELIVERY_DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Period strings accepted from the scheduled-delivery parameters; mapPeriod compares them
     * case-sensitively.
     */
    private static final String SCHEDULE_PERIOD_MORNING = "morning";
    private static final String SCHEDULE_PERIOD_AFTERNOON = "afternoon";
    private static final String SCHEDULE_PERIOD_EVENING = "evening";

    /**
     * Builds the whole reviewed purchase in one pass; a null payload.basket makes the summary,
     * voucher, package and address mappers fail with a NullPointerException, so callers must
     * supply a complete payload.
     */
    public static ReviewedPurchase purchaseFromPayload(ReviewPurchasePayload payload) {
        return ImmutableReviewedPurchase
                .builder()
                .summary(mapPurchaseSummary(payload))
                .voucher(mapVoucher(payload))
                .putAllPackagesMapping(buildPackagesMapping(payload))
                .currentPaymentMethod(mapPaymentMethod(payload))
                .shippingAddressInformation(mapShippingAddress(payload))
                .build();
    }

    /**
     * Reads the basket totals, which arrive as strings, and converts them to floats for the
     * summary.
     */
    private static PurchaseSummary mapPurchaseSummary(ReviewPurchasePayload payload) {
        final BasketPayload basket = payload.basket;
        // Float.parseFloat throws on a null or non-numeric string, so shipping cost and the three
        // totals are required fields; a missing value aborts the whole mapping.
        final float shippingCost = Float.parseFloat(basket.shippingCost);
        final float totalForPurchase = Float.parseFloat(basket.total);
        final float totalInCash = Float.parseFloat(basket.totalInCashAmount);
        final float totalForProducts = Float.parseFloat(basket.totalProductsAmount);
        // The services total goes through the Converters helper instead of Float.parseFloat,
        // unlike the other totals.
        final float totalForServices = Converters.stringToFloatOrZero(basket.totalServicesAmount);

        // The discount total is optional: it stays 0 when the field is null, and is parsed only
        // when present, e.g. "12.50" gives 12.5f.
        float totalDiscountAmount = 0;
        if (basket.totalDiscountAmount != null) {
            totalDiscountAmount = Float.parseFloat(basket.totalDiscountAmount);
        }

        return ImmutablePurchaseSummary
                .builder()
                .shippingCost(shippingCost)
                .totalAmmount(totalForPurchase)
                .totalAmmountInCash(totalInCash)
                .totalAmountForProducts(totalForProducts)
                .totalAmountForServices(totalForServices)
                .totalDiscountAmount(totalDiscountAmount)
                .productsCount(basket.itemQuantity)
                .servicesCount(basket.servicesQuantity)
                .build();
    }

    /**
     * Copies the promo code and its disclaimer text from the basket unchanged.
     */
    private static Voucher mapVoucher(ReviewPurchasePayload payload) {
        final BasketPayload basket = payload.basket;

        return ImmutableVoucher
                .builder()
                .code(basket.promocode)
                .warning(basket.discountDisclaimer)
                .build();
    }

    /**
     * Copies the basket's shipping address field by field, including the flag telling whether the
     * zipcode restricts delivery.
     */
    private static ReviewedShippingAddress mapShippingAddress(ReviewPurchasePayload payload) {
        final CustomerAddressPayload shippingAddress = payload.basket.shippingAddress;

        return ImmutableReviewedShippingAddress
                .builder()
                .addressId(shippingAddress.id)
                .street(shippingAddress.street)
                .number(shippingAddress.number)
                .complement(shippingAddress.complement)
                .village(shippingAddress.village)
                .state(shippingAddress.state)
                .city(shippingAddress.city)
                .reference(shippingAddress.reference)
                .zipcode(shippingAddress.zipcode)
                .hasZipcodeRestrictionForDelivery(shippingAddress.hasZipcodeRestriction)
                .build();
    }

    /**
     * Every method is first built as a credit-card method, then re-built as PayPal or bank slip
     * when the id matches, reusing the shared fields through from(method).
     */
    private static SelectedPaymentMethod mapPaymentMethod(ReviewPurchasePayload payload) {
        final String paymentMethodId = payload.paymentMethodId;
        // Installments are mapped for all payment types, not just credit card, and carried into
        // the PayPal or bank-slip copy by from(method).
        final List<PaymentInstallment> plans = mapInstallments(payload.installmentPlan);

        // Card details are attached only when both the card payload and its id are non-null;
        // otherwise creditcardInformation is set to null.
        SelectedPaymentMethod method = ImmutableCreditcardPaymentMethod
                .builder()
                .id(paymentMethodId)
                .creditcardInformation(payload.creditcard != null && payload.creditcard.id != null ? mapCreditcard(payload.creditcard) : null)
                .paymentForm(SupportedPaymentForm.CREDITCARD)
                .addAllPaymentInstallments(plans)
                .build();

        // contentEquals throws a NullPointerException when paymentMethodId is null. Example:
        // "paypal" yields a PaypalPaymentMethod with form PAYPAL, "bank_slip" a
        // BankslipPaymentMethod with form BANK_SLIP, and "visa" keeps the credit-card method built
        // above.
        if (paymentMethodId.contentEquals(PAYMENT_METHOD_PAYPAL)) {
            method = ImmutablePaypalPaymentMethod.builder().from(method).paymentForm(SupportedPaymentForm.PAYPAL).build();
        } else if (paymentMethodId.contentEquals(PAYMENT_METHOD_BANKSLIP)) {
            method = ImmutableBankslipPaymentMethod.builder().from(method).paymentForm(SupportedPaymentForm.BANK_SLIP).build();
        }

        return method;
    }

    /**
     * Returns null for a null card payload; otherwise copies the card's id, number, issuer, owner
     * and expiry fields one to one.
     */
    private static ReviewedCreditcard mapCreditcard(CreditcardPayload payload) {
        return payload != null ? ImmutableReviewedCreditcard
                .builder()
                .creditcardId(payload.id)
                .cardNumber(payload.cardNumber)
                .issuer(payload.cardIssuer)
                .ownerName(payload.ownerName)
                .expirationYear(payload.expirationYear)
                .expirationMonth(payload.expirationMonth)
                .build() : null;
    }

    /**
     * Maps each payment plan to an installment; Ix collectToList() gathers the mapped elements
     * into a single list and single() unwraps that list.
     */
    private static List<PaymentInstallment> mapInstallments(List<PaymentPlanPayload> paymentPlanPayloads) {
        // The per-installment amount is parsed with Float.parseFloat, so a plan whose
        // totalPerInstalment is null or non-numeric makes the mapping throw.
        return Ix.from(paymentPlanPayloads).<PaymentInstallment>map(payload -> ImmutablePaymentInstallment
                .builder()
                .amountPerParcel(Float.parseFloat(payload.totalPerInstalment))
                .providedDescription(payload.description)
                .quantity(payload.quantity)
                .totalPlannedAmount(Float.parseFloat(payload.totalPerInstalment))
                .discountDescription(mapDiscountDescription(payload.discountDescription))
                .build()
        ).collectToList().single();
    }

    /**
     * A null payload gives a null description; a topics or disclaimer list that fails
     * Preconditions.notNullOrEmpty is stored as null rather than as an empty list.
     */
    private static DiscountDescription mapDiscountDescription(DiscountDescriptionPayload discountDescriptionPayload) {
        return discountDescriptionPayload != null ? ImmutableDiscountDescription
                .builder()
                .listTopics(Preconditions.notNullOrEmpty(discountDescriptionPayload.topics) ? discountDescriptionPayload.topics : null)
                .listDisclaimer(Preconditions.notNullOrEmpty(discountDescriptionPayload.disclaimer) ? discountDescriptionPayload.disclaimer : null)
                .build() : null;
    }

    /**
     * Pairs every shipment package with the basket products whose id matches one of the package's
     * item SKUs. A product matching several packages appears in each list, and a product matching
     * none is left out of the map.
     */
    private static Map<ShippmentPackage, List<ReviewedItem>> buildPackagesMapping(ReviewPurchasePayload payload) {
        final List<ShippmentPackagePayload> packages = payload.basket.shipmentPackages;
        final List<BasketItemPayload> products = payload.basket.items;
        final Map<ShippmentPackage, List<ReviewedItem>> map = new HashMap<>();

        for (ShippmentPackagePayload pack : packages) {
            final List<ReviewedItem> items = findProductsOnPack(products, pack);
            final ShippmentPackage mapped = mapPackageFromOld(pack);

            // Packages that are equal as map keys collapse into one entry, with the later
            // package's item list replacing the earlier one.
            map.put(mapped, items);
        }

        return map;
    }

    /**
     * The shipping price is parsed from the package's delivery, so a null delivery or an
     * unparseable price makes the mapping throw.
     */
    private static ShippmentPackage mapPackageFromOld(ShippmentPackagePayload pack) {
        return ImmutableShippmentPackage
                .builder()
                .packageId(pack.packageId)
                .shippingPrice(Float.parseFloat(pack.delivery.price))
                .deliveryOption(mapDelivery(pack))
                .hasPickupStore(pack.hasPickupStore)
                .build();
    }

    /**
     * Each product is mapped to a ReviewedItem or to null depending on membership, and the nulls
     * are then filtered out, so the result keeps the basket order of the matching products only.
     */
    private static List<ReviewedItem> findProductsOnPack(List<BasketItemPayload> products, ShippmentPackagePayload pack) {
        return Ix.from(products)
                .map(basketItem -> (productInPackage(basketItem, pack) ?
                        mapReviewedItem(basketItem) :
                        null))
                .filter(reviewedItem -> reviewedItem != null)
                .collectToList()
                .single();
    }

    /**
     * A product belongs to the package when at least one package item's effective SKU (the bundle
     * SKU if set, else its own SKU) equals the product id. Example: an item with bundleSku "B1"
     * and sku "S1" matches product "B1" but not product "S1".
     */
    private static boolean productInPackage(BasketItemPayload product, ShippmentPackagePayload pack) {
        final List<String> skus = Ix.from(pack.items)
                .map(item -> defineSkuForItem(item))
                .filter(s -> s.contentEquals(product.id))
                .collectToList()
                .single();

        return !skus.isEmpty();
    }

    // Bundled items are identified by their bundle SKU instead of their own
    private static String defineSkuForItem(ShippmentPackagePayload.Item item) {
        return !Preconditions.isNullOrEmpty(item.bundleSku) ? item.bundleSku : item.sku;
    }

    /**
     * Chooses the delivery variant. Without parameters the result is always conventional. With
     * parameters, id "3" becomes scheduled, id "2" becomes pickup-store, and any other id falls
     * through to conventional.
     */
    private static PackageDelivery mapDelivery(ShippmentPackagePayload pack) {
        // The seller is built from the package's seller id and name, and every variant below uses
        // the package id, not the delivery id, as its own id.
        final Seller packSeller = ImmutableSeller.of(pack.sellerId, pack.sellerName);
        final int packageId = pack.packageId;
        final ShippmentPackagePayload.Delivery delivery = pack.delivery;
        final String deliveryId = delivery.id;
        final String deliveryDescription = delivery.description;
        final int deliveryTime = delivery.time;
        final ShippmentPackagePayload.Delivery.Meta parameters = delivery.parameters;

        if (parameters != null) {
            if (deliveryId.contentEquals(DELIVERY_TYPE_SCHEDULED)) {
                // The reference date is parsed with ISO_DATE_TIME; text that does not fit that
                // format throws a DateTimeParseException.
                final LocalDateTime available = LocalDateTime.parse(delivery.parameters.referenceDate, DateTimeFormatter.ISO_DATE_TIME);
                final SchedulePeriod desiredPeriod = mapPeriod(delivery.parameters.period);

                return ImmutableScheduledPackageDelivery
                        .builder()
                        .seller(packSeller)
                        .type(SupportedDeliveryType.SCHEDULED)
                        .id(packageId)
                        .name(deliveryDescription)
                        .avaliableDate(available)
                        .period(desiredPeriod)
                        .build();

            } else if (deliveryId.contentEquals(DELIVERY_TYPE_PICKUP_STORE)) {
                // The pickup branch needs parameters.store and parameters.recipient to be
                // non-null; either one missing leads to a NullPointerException in the mappers
                // called here.
                final PickupStoreDeliveryMetaPayload payload = delivery.parameters.store;
                final StoreAddress storeAddress = mapStoreAddress(payload.storeAddress);
                final DeliveryRecipient recipient = mapRecipient(parameters.recipient);
                final List<StoreScheduleItem> schedules = mapSchedules(payload.schedules);
                // Positional factory: the arguments must stay in this order (store id, delivery
                // time in days, latitude, longitude, address, recipient, schedules) to land in the
                // right fields.
                final StoreInformation information = ImmutableStoreInformation.of(payload.id, deliveryTime, payload.latitude, payload.longitude, storeAddress, recipient, schedules);

                return ImmutablePickupStorePackageDelivery
                        .builder()
                        .seller(packSeller)
                        .type(SupportedDeliveryType.PICKUP_STORE)
                        .id(packageId)
                        .name(deliveryDescription)
                        .avalaibilityInDaysForDelivery(deliveryTime)
                        .storeInformation(information)
                        .build();
            }
        }


        // Fallback for packages without parameters or with an unrecognised delivery id.
        return ImmutableConventionalPackageDelivery
                .builder()
                .seller(packSeller)
                .type(SupportedDeliveryType.CONVENTIONAL)
                .id(packageId)
                .name(deliveryDescription)
                .avalaibilityInDaysForDelivery(deliveryTime)
                .build();
    }

    /**
     * Returns a fresh empty list when the schedules are null or empty; otherwise copies each
     * schedule's date, opening and closing values in order.
     */
    private static List<StoreScheduleItem> mapSchedules(List<PickupStoreDeliveryMetaPayload.StoreScheduleItem> schedules) {
        final List<StoreScheduleItem> schedulesList = new ArrayList<>();

        if (!Preconditions.isNullOrEmpty(schedules)) {
            for (PickupStoreDeliveryMetaPayload.StoreScheduleItem item : schedules) schedulesList.add(ImmutableStoreScheduleItem.builder().date(item.getDate()).open(item.getOpen()).close(item.getClose()).build());
        }

        return schedulesList;
    }

    /**
     * Unknown period strings fall back to MORNING. For example, "night" maps to MORNING. A null
     * period throws a NullPointerException, because a switch on a null String does that.
     */
    private static SchedulePeriod mapPeriod(String period) {
        switch (period) {
            case SCHEDULE_PERIOD_MORNING:
                return SchedulePeriod.MORNING;

            case SCHEDULE_PERIOD_AFTERNOON:
                return SchedulePeriod.AFTERNOON;

            case SCHEDULE_PERIOD_EVENING:
                return SchedulePeriod.EVENING;

            default:
                return SchedulePeriod.MORNING;
        }
    }

    /**
     * Copies the recipient's name and identity document; a null recipient throws a
     * NullPointerException.
     */
    private static DeliveryRecipient mapRecipient(ShippmentPackagePayload.Recipient recipient) {
        return ImmutableDeliveryRecipient.builder().fullName(recipient.name).identifierDocument(recipient.document).build();
    }

    /**
     * Copies the store's street, number, district, city and state.
     */
    private static StoreAddress mapStoreAddress(PickupStoreDeliveryMetaPayload.StoreAddress payload) {
        return ImmutableStoreAddress
                .builder()
                .street(payload.street)
                .number(payload.number)
                .district(payload.district)
                .city(payload.city)
                .state(payload.state)
                .build();
    }

    /**
     * Builds the reviewed item from a basket product: summary data comes from basicInformation,
     * and the in-cash price becomes the discounted price.
     */
    private static ReviewedItem mapReviewedItem(BasketItemPayload product) {
        // The payload has only one seller string, so it is used both as the seller's id and as its
        // name.
        final Seller seller = ImmutableSeller.of(product.seller, product.seller);
        final List<AdditionalProductService> services = mapServices(product.services);
        // A null basicInformation throws a NullPointerException here, before the summary is built.
        final List<ProductSpecification> specifications = mapSpecifications(product.basicInformation.variations);
        final ProductSummary summary = ImmutableProductSummary
                .builder()
                .associatedSeller(seller)
                .productId(product.id)
                .productName(product.basicInformation.name)
                .completeImageUrl(product.basicInformation.completeImageUrl)
                .reference(product.basicInformation.reference)
                .specifications(specifications)
                .build();

        return ImmutableReviewedItem
                .builder()
                .quantity(product.quantity)
                .productSummary(summary)
                .addAllAdditionalServices(services)
                .computedPrice(product.price)
                .computedPriceWithDiscount(product.inCashPrice)
                .build();
    }

    /**
     * Keeps only each variation's value as a specification; null or empty variations give an empty
     * list.
     */
    private static List<ProductSpecification> mapSpecifications(List<BasketItemPayload.BasicInformation.Variation> variations) {
        final List<ProductSpecification> specifications = new ArrayList<>();

        if (Preconditions.notNullOrEmpty(variations))
            for (BasketItemPayload.BasicInformation.Variation variation : variations) {
                specifications.add(ImmutableProductSpecification.of(variation.value));
            }

        return specifications;
    }

    /**
     * Flattens the items of every add-on into a single list, drops those marked as removed, and
     * turns each remaining item into a description/price pair. Null or empty input returns
     * Collections.emptyList().
     */
    private static List<AdditionalProductService> mapServices(List<ProductAddonPayload> services) {
        return Preconditions.isNullOrEmpty(services)
                ? Collections.emptyList()
                : Ix.from(services)
                .flatMap(payload -> Ix.from(payload.items))
                .filter(ReviewPurchaseMapper::itemIsToRemove)
                .<AdditionalProductService>map(productAddonItem -> {
                    final String description = productAddonItem.getDescription();
                    // The price string is converted by the Converters helper for preformatted
                    // values rather than by Float.parseFloat.
                    final float price = Converters.stringToFloatFromPreformattedValue(productAddonItem.getPrice());

                    return ImmutableAdditionalProductService.of(description, price);
                })
                .collectToList()
                .single();
    }

    /**
     * The match is case-sensitive, so a description containing "Removida" with a capital R is
     * kept; a null description throws a NullPointerException.
     */
    private static boolean itemIsToRemove(ProductAddonItem productAddonItem) {
        // Keeps only add-on items whose description lacks "removida"; despite the name, a true result
        // means the item is kept, which is how the filter in mapServices uses it.
        return !productAddonItem.getDescription().contains("removida");
    }
}
