package com.brasanor.mlapp.features.checkout.review.domain.entities;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryByConventionalInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryByPickupOnStoreInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryBySchedulingInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.OneClickProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are final and set only in the private constructor, so each with* method returns
 * either this or a new instance and never changes the receiver.
 */
@SuppressWarnings({"all"})
public final class ImmutableReviewPurchaseParameters implements ReviewPurchaseParameters {
    private final String basketId;
    private final String customerId;
    private final @Nullable String shippingAddressId;
    private final @Nullable String paymentMethodId;
    private final @Nullable String creditcardId;
    private final @Nullable String zipcode;
    private final @Nullable OneClickProduct oneClickProduct;
    private final @Nullable DeliveryByConventionalInfo conventionalDeliveryInfo;
    private final @Nullable DeliveryByPickupOnStoreInfo pickupStoreDeliveryInfo;
    private final @Nullable DeliveryBySchedulingInfo scheduledDeliveryInfo;
    private final @Nullable String promocode;

    // This constructor does no checks itself. The callers guarantee non-null basketId and
    // customerId: the builder through initBits, and the with* methods through requireNonNull.
    private ImmutableReviewPurchaseParameters(
            String basketId,
            String customerId,
            @Nullable String shippingAddressId,
            @Nullable String paymentMethodId,
            @Nullable String creditcardId,
            @Nullable String zipcode,
            @Nullable OneClickProduct oneClickProduct,
            @Nullable DeliveryByConventionalInfo conventionalDeliveryInfo,
            @Nullable DeliveryByPickupOnStoreInfo pickupStoreDeliveryInfo,
            @Nullable DeliveryBySchedulingInfo scheduledDeliveryInfo,
            @Nullable String promocode) {
        this.basketId = basketId;
        this.customerId = customerId;
        this.shippingAddressId = shippingAddressId;
        this.paymentMethodId = paymentMethodId;
        this.creditcardId = creditcardId;
        this.zipcode = zipcode;
        this.oneClickProduct = oneClickProduct;
        this.conventionalDeliveryInfo = conventionalDeliveryInfo;
        this.pickupStoreDeliveryInfo = pickupStoreDeliveryInfo;
        this.scheduledDeliveryInfo = scheduledDeliveryInfo;
        this.promocode = promocode;
    }

    /**
     * @return The value of the {@code basketId} attribute
     */
    @Override
    public String basketId() {
        return basketId;
    }

    /**
     * @return The value of the {@code customerId} attribute
     */
    @Override
    public String customerId() {
        return customerId;
    }

    /**
     * @return The value of the {@code shippingAddressId} attribute
     */
    @Nullable
    @Override
    public String shippingAddressId() {
        return shippingAddressId;
    }

    /**
     * @return The value of the {@code paymentMethodId} attribute
     */
    @Nullable
    @Override
    public String paymentMethodId() {
        return paymentMethodId;
    }

    /**
     * @return The value of the {@code creditcardId} attribute
     */
    @Nullable
    @Override
    public String creditcardId() {
        return creditcardId;
    }

    /**
     * @return The value of the {@code zipcode} attribute
     */
    @Nullable
    @Override
    public String zipcode() {
        return zipcode;
    }

    /**
     * @return The value of the {@code oneClickProduct} attribute
     */
    @Nullable
    @Override
    public OneClickProduct oneClickProduct() {
        return oneClickProduct;
    }

    /**
     * @return The value of the {@code conventionalDeliveryInfo} attribute
     */
    @Nullable
    @Override
    public DeliveryByConventionalInfo conventionalDeliveryInfo() {
        return conventionalDeliveryInfo;
    }

    /**
     * @return The value of the {@code pickupStoreDeliveryInfo} attribute
     */
    @Nullable
    @Override
    public DeliveryByPickupOnStoreInfo pickupStoreDeliveryInfo() {
        return pickupStoreDeliveryInfo;
    }

    /**
     * @return The value of the {@code scheduledDeliveryInfo} attribute
     */
    @Nullable
    @Override
    public DeliveryBySchedulingInfo scheduledDeliveryInfo() {
        return scheduledDeliveryInfo;
    }

    /**
     * @return The value of the {@code promocode} attribute
     */
    @Nullable
    @Override
    public String promocode() {
        return promocode;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#basketId() basketId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for basketId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withBasketId(String value) {
        // The equality test runs before the null check and is null-tolerant: this.basketId is
        // never null, so equals(null) returns false, and requireNonNull then throws. Passing null
        // therefore always throws. Passing an equal string returns this object unchanged.
        if (this.basketId.equals(value)) return this;
        String newValue = requireNonNull(value, "basketId");
        return new ImmutableReviewPurchaseParameters(
                newValue,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#customerId() customerId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for customerId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withCustomerId(String value) {
        // Same order as withBasketId. An equal value returns this, and null reaches requireNonNull
        // and throws.
        if (this.customerId.equals(value)) return this;
        String newValue = requireNonNull(value, "customerId");
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                newValue,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#shippingAddressId() shippingAddressId} attribute (can be {@code null}).
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for shippingAddressId (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withShippingAddressId(@Nullable String value) {
        // The null-tolerant helper makes null-to-null a no-op. A change from null to a value, or
        // from a value to null, builds a new instance.
        if (equals(this.shippingAddressId, value)) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                value,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#paymentMethodId() paymentMethodId} attribute (can be {@code null}).
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for paymentMethodId (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withPaymentMethodId(@Nullable String value) {
        if (equals(this.paymentMethodId, value)) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                value,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#creditcardId() creditcardId} attribute (can be {@code null}).
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for creditcardId (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withCreditcardId(@Nullable String value) {
        if (equals(this.creditcardId, value)) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                value,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#zipcode() zipcode} attribute (can be {@code null}).
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for zipcode (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withZipcode(@Nullable String value) {
        if (equals(this.zipcode, value)) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                value,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#oneClickProduct() oneClickProduct} attribute (can be {@code null}).
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for oneClickProduct (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withOneClickProduct(@Nullable OneClickProduct value) {
        // Unlike the String attributes, this uses reference identity. An equal but distinct
        // OneClickProduct still produces a new copy, while equals() and hashCode() below compare
        // it by value.
        if (this.oneClickProduct == value) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                value,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#conventionalDeliveryInfo() conventionalDeliveryInfo} attribute (can be {@code null}).
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for conventionalDeliveryInfo (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withConventionalDeliveryInfo(@Nullable DeliveryByConventionalInfo value) {
        // Reference identity only. Passing the same instance returns this, and any other instance,
        // even an equal one, creates a copy.
        if (this.conventionalDeliveryInfo == value) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                value,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#pickupStoreDeliveryInfo() pickupStoreDeliveryInfo} attribute (can be {@code null}).
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for pickupStoreDeliveryInfo (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withPickupStoreDeliveryInfo(@Nullable DeliveryByPickupOnStoreInfo value) {
        // Reference identity only, as for conventionalDeliveryInfo.
        if (this.pickupStoreDeliveryInfo == value) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                value,
                this.scheduledDeliveryInfo,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#scheduledDeliveryInfo() scheduledDeliveryInfo} attribute (can be {@code null}).
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for scheduledDeliveryInfo (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withScheduledDeliveryInfo(@Nullable DeliveryBySchedulingInfo value) {
        // Reference identity only, as for conventionalDeliveryInfo.
        if (this.scheduledDeliveryInfo == value) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                value,
                this.promocode);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReviewPurchaseParameters#promocode() promocode} attribute (can be {@code null}).
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for promocode (can be {@code null})
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReviewPurchaseParameters withPromocode(@Nullable String value) {
        if (equals(this.promocode, value)) return this;
        return new ImmutableReviewPurchaseParameters(
                this.basketId,
                this.customerId,
                this.shippingAddressId,
                this.paymentMethodId,
                this.creditcardId,
                this.zipcode,
                this.oneClickProduct,
                this.conventionalDeliveryInfo,
                this.pickupStoreDeliveryInfo,
                this.scheduledDeliveryInfo,
                value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableReviewPurchaseParameters} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        // The same-reference shortcut skips the field comparison. The instanceof check also
        // returns false for null, so null never equals an instance.
        if (this == another) return true;
        return another instanceof ImmutableReviewPurchaseParameters
                && equalTo((ImmutableReviewPurchaseParameters) another);
    }

    // basketId and customerId are dereferenced directly because every construction path rejects
    // null for them. All other attributes go through the null-tolerant helper, so two nulls
    // compare equal.
    private boolean equalTo(ImmutableReviewPurchaseParameters another) {
        return basketId.equals(another.basketId)
                && customerId.equals(another.customerId)
                && equals(shippingAddressId, another.shippingAddressId)
                && equals(paymentMethodId, another.paymentMethodId)
                && equals(creditcardId, another.creditcardId)
                && equals(zipcode, another.zipcode)
                && equals(oneClickProduct, another.oneClickProduct)
                && equals(conventionalDeliveryInfo, another.conventionalDeliveryInfo)
                && equals(pickupStoreDeliveryInfo, another.pickupStoreDeliveryInfo)
                && equals(scheduledDeliveryInfo, another.scheduledDeliveryInfo)
                && equals(promocode, another.promocode);
    }

    /**
     * Computes a hash code from attributes: {@code basketId}, {@code customerId}, {@code shippingAddressId}, {@code paymentMethodId}, {@code creditcardId}, {@code zipcode}, {@code oneClickProduct}, {@code conventionalDeliveryInfo}, {@code pickupStoreDeliveryInfo}, {@code scheduledDeliveryInfo}, {@code promocode}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Start value 31, multiplier 17 per attribute, and a null attribute contributes 0. For
        // example, after basketId h is 527 plus basketId's hash. The int arithmetic wraps on
        // overflow, which is fine for a hash. The attribute order here must stay consistent with
        // equalTo so that equal instances hash alike.
        int h = 31;
        h = h * 17 + basketId.hashCode();
        h = h * 17 + customerId.hashCode();
        h = h * 17 + hashCode(shippingAddressId);
        h = h * 17 + hashCode(paymentMethodId);
        h = h * 17 + hashCode(creditcardId);
        h = h * 17 + hashCode(zipcode);
        h = h * 17 + hashCode(oneClickProduct);
        h = h * 17 + hashCode(conventionalDeliveryInfo);
        h = h * 17 + hashCode(pickupStoreDeliveryInfo);
        h = h * 17 + hashCode(scheduledDeliveryInfo);
        h = h * 17 + hashCode(promocode);
        return h;
    }

    /**
     * Prints the immutable value {@code ReviewPurchaseParameters} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // Every attribute, including the identifiers and promocode, is printed verbatim, and nulls
        // print as "null".
        return "ReviewPurchaseParameters{"
                + "basketId=" + basketId
                + ", customerId=" + customerId
                + ", shippingAddressId=" + shippingAddressId
                + ", paymentMethodId=" + paymentMethodId
                + ", creditcardId=" + creditcardId
                + ", zipcode=" + zipcode
                + ", oneClickProduct=" + oneClickProduct
                + ", conventionalDeliveryInfo=" + conventionalDeliveryInfo
                + ", pickupStoreDeliveryInfo=" + pickupStoreDeliveryInfo
                + ", scheduledDeliveryInfo=" + scheduledDeliveryInfo
                + ", promocode=" + promocode
                + "}";
    }

    /**
     * Creates an immutable copy of a {@link ReviewPurchaseParameters} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ReviewPurchaseParameters instance
     */
    public static ImmutableReviewPurchaseParameters copyOf(ReviewPurchaseParameters instance) {
        // An instance that is already of this class is returned as is, not copied, since its
        // fields cannot change.
        if (instance instanceof ImmutableReviewPurchaseParameters) {
            return (ImmutableReviewPurchaseParameters) instance;
        }
        // Other implementations are rebuilt through from(). This throws NullPointerException if
        // their basketId or customerId is null.
        return ImmutableReviewPurchaseParameters.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableReviewPurchaseParameters ImmutableReviewPurchaseParameters}.
     * <pre>
     * ImmutableReviewPurchaseParameters.builder()
     *    .basketId(String) // required {@link ReviewPurchaseParameters#basketId() basketId}
     *    .customerId(String) // required {@link ReviewPurchaseParameters#customerId() customerId}
     *    .shippingAddressId(String | null) // nullable {@link ReviewPurchaseParameters#shippingAddressId() shippingAddressId}
     *    .paymentMethodId(String | null) // nullable {@link ReviewPurchaseParameters#paymentMethodId() paymentMethodId}
     *    .creditcardId(String | null) // nullable {@link ReviewPurchaseParameters#creditcardId() creditcardId}
     *    .zipcode(String | null) // nullable {@link ReviewPurchaseParameters#zipcode() zipcode}
     *    .oneClickProduct(OneClickProduct | null) // nullable {@link ReviewPurchaseParameters#oneClickProduct() oneClickProduct}
     *    .conventionalDeliveryInfo(DeliveryByConventionalInfo | null) // nullable {@link ReviewPurchaseParameters#conventionalDeliveryInfo() conventionalDeliveryInfo}
     *    .pickupStoreDeliveryInfo(DeliveryByPickupOnStoreInfo | null) // nullable {@link ReviewPurchaseParameters#pickupStoreDeliveryInfo() pickupStoreDeliveryInfo}
     *    .scheduledDeliveryInfo(DeliveryBySchedulingInfo | null) // nullable {@link ReviewPurchaseParameters#scheduledDeliveryInfo() scheduledDeliveryInfo}
     *    .promocode(String | null) // nullable {@link ReviewPurchaseParameters#promocode() promocode}
     *    .build();
     * </pre>
     * @return A new ImmutableReviewPurchaseParameters builder
     */
    public static ImmutableReviewPurchaseParameters.Builder builder() {
        // Each call returns an independent builder with both required bits set.
        return new ImmutableReviewPurchaseParameters.Builder();
    }

    // This returns its argument so it can be used inline in assignments. The message is the
    // attribute name, which identifies which field was null.
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    // A null value hashes to 0, which keeps hashCode() consistent with the null-tolerant equality
    // used in equalTo.
    private static int hashCode(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    private static boolean equals(Object left, Object right) {
        // This is true when both are the same reference, including both null. Otherwise it uses
        // left's own equals, and a null left against a non-null right gives false.
        return left == right || left != null && left.equals(right);
    }

    /**
     * Builds instances of type {@link ImmutableReviewPurchaseParameters ImmutableReviewPurchaseParameters}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        private static final long INIT_BIT_BASKET_ID = 0x1L;
        private static final long INIT_BIT_CUSTOMER_ID = 0x2L;
        /**
         * Each set bit marks a required attribute that has not been given yet: 0x3 is
         * INIT_BIT_BASKET_ID (0x1) plus INIT_BIT_CUSTOMER_ID (0x2). So a fresh builder starts with
         * both missing, and build() only succeeds once this reaches 0. A new required attribute
         * needs its own bit, and that bit must also be added to this start value.
         */
        private long initBits = 0x3L;

        private String basketId;
        private String customerId;
        private @Nullable String shippingAddressId;
        private @Nullable String paymentMethodId;
        private @Nullable String creditcardId;
        private @Nullable String zipcode;
        private @Nullable OneClickProduct oneClickProduct;
        private @Nullable DeliveryByConventionalInfo conventionalDeliveryInfo;
        private @Nullable DeliveryByPickupOnStoreInfo pickupStoreDeliveryInfo;
        private @Nullable DeliveryBySchedulingInfo scheduledDeliveryInfo;
        private @Nullable String promocode;

        /**
         * This is private so that builders are only obtained through builder().
         */
        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ReviewPurchaseParameters} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(ReviewPurchaseParameters instance) {
            // The null check runs first so a null source fails with the message "instance" instead
            // of failing on the first accessor call.
            requireNonNull(instance, "instance");
            // The required attributes go through the checking setters, so a source returning null
            // here throws NullPointerException. A non-null value clears its bit in initBits.
            basketId(instance.basketId());
            customerId(instance.customerId());
            // Null optional values from the source are skipped rather than copied. A value already
            // set on this builder therefore survives a from() call whose source has null for that
            // attribute, so calling from() twice merges the two instances.
            @Nullable String shippingAddressIdValue = instance.shippingAddressId();
            if (shippingAddressIdValue != null) {
                shippingAddressId(shippingAddressIdValue);
            }
            @Nullable String paymentMethodIdValue = instance.paymentMethodId();
            if (paymentMethodIdValue != null) {
                paymentMethodId(paymentMethodIdValue);
            }
            @Nullable String creditcardIdValue = instance.creditcardId();
            if (creditcardIdValue != null) {
                creditcardId(creditcardIdValue);
            }
            @Nullable String zipcodeValue = instance.zipcode();
            if (zipcodeValue != null) {
                zipcode(zipcodeValue);
            }
            @Nullable OneClickProduct oneClickProductValue = instance.oneClickProduct();
            if (oneClickProductValue != null) {
                oneClickProduct(oneClickProductValue);
            }
            @Nullable DeliveryByConventionalInfo conventionalDeliveryInfoValue = instance.conventionalDeliveryInfo();
            if (conventionalDeliveryInfoValue != null) {
                conventionalDeliveryInfo(conventionalDeliveryInfoValue);
            }
            @Nullable DeliveryByPickupOnStoreInfo pickupStoreDeliveryInfoValue = instance.pickupStoreDeliveryInfo();
            if (pickupStoreDeliveryInfoValue != null) {
                pickupStoreDeliveryInfo(pickupStoreDeliveryInfoValue);
            }
            @Nullable DeliveryBySchedulingInfo scheduledDeliveryInfoValue = instance.scheduledDeliveryInfo();
            if (scheduledDeliveryInfoValue != null) {
                scheduledDeliveryInfo(scheduledDeliveryInfoValue);
            }
            @Nullable String promocodeValue = instance.promocode();
            if (promocodeValue != null) {
                promocode(promocodeValue);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#basketId() basketId} attribute.
         * @param basketId The value for basketId 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder basketId(String basketId) {
            this.basketId = requireNonNull(basketId, "basketId");
            // The bit is cleared only after requireNonNull succeeds. A null argument throws first
            // and leaves the attribute marked missing. Clearing the bit twice is harmless: with
            // initBits 0x3, the first call leaves 0x2 and a second call still leaves 0x2.
            initBits &= ~INIT_BIT_BASKET_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#customerId() customerId} attribute.
         * @param customerId The value for customerId 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder customerId(String customerId) {
            this.customerId = requireNonNull(customerId, "customerId");
            // Same rule as basketId: after this call, initBits goes from 0x3 to 0x1, or from 0x2
            // to 0x0 if basketId was already set.
            initBits &= ~INIT_BIT_CUSTOMER_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#shippingAddressId() shippingAddressId} attribute.
         * @param shippingAddressId The value for shippingAddressId (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder shippingAddressId(@Nullable String shippingAddressId) {
            // Optional attributes have no init bit, and null is accepted and stored as given,
            // overwriting any earlier value.
            this.shippingAddressId = shippingAddressId;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#paymentMethodId() paymentMethodId} attribute.
         * @param paymentMethodId The value for paymentMethodId (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder paymentMethodId(@Nullable String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#creditcardId() creditcardId} attribute.
         * @param creditcardId The value for creditcardId (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder creditcardId(@Nullable String creditcardId) {
            this.creditcardId = creditcardId;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#zipcode() zipcode} attribute.
         * @param zipcode The value for zipcode (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder zipcode(@Nullable String zipcode) {
            this.zipcode = zipcode;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#oneClickProduct() oneClickProduct} attribute.
         * @param oneClickProduct The value for oneClickProduct (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder oneClickProduct(@Nullable OneClickProduct oneClickProduct) {
            this.oneClickProduct = oneClickProduct;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#conventionalDeliveryInfo() conventionalDeliveryInfo} attribute.
         * @param conventionalDeliveryInfo The value for conventionalDeliveryInfo (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder conventionalDeliveryInfo(@Nullable DeliveryByConventionalInfo conventionalDeliveryInfo) {
            this.conventionalDeliveryInfo = conventionalDeliveryInfo;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#pickupStoreDeliveryInfo() pickupStoreDeliveryInfo} attribute.
         * @param pickupStoreDeliveryInfo The value for pickupStoreDeliveryInfo (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder pickupStoreDeliveryInfo(@Nullable DeliveryByPickupOnStoreInfo pickupStoreDeliveryInfo) {
            this.pickupStoreDeliveryInfo = pickupStoreDeliveryInfo;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#scheduledDeliveryInfo() scheduledDeliveryInfo} attribute.
         * @param scheduledDeliveryInfo The value for scheduledDeliveryInfo (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder scheduledDeliveryInfo(@Nullable DeliveryBySchedulingInfo scheduledDeliveryInfo) {
            this.scheduledDeliveryInfo = scheduledDeliveryInfo;
            return this;
        }

        /**
         * Initializes the value for the {@link ReviewPurchaseParameters#promocode() promocode} attribute.
         * @param promocode The value for promocode (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder promocode(@Nullable String promocode) {
            this.promocode = promocode;
            return this;
        }

        /**
         * Builds a new {@link ImmutableReviewPurchaseParameters ImmutableReviewPurchaseParameters}.
         * @return An immutable instance of ReviewPurchaseParameters
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableReviewPurchaseParameters build() {
            // Any bit still set means basketId or customerId was never given. Because of this
            // check, the constructor never receives a null for those two fields when called from
            // here.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableReviewPurchaseParameters(
                    basketId,
                    customerId,
                    shippingAddressId,
                    paymentMethodId,
                    creditcardId,
                    zipcode,
                    oneClickProduct,
                    conventionalDeliveryInfo,
                    pickupStoreDeliveryInfo,
                    scheduledDeliveryInfo,
                    promocode);
        }

        /**
         * This is only called when initBits is non-zero, so the list always has at least one
         * entry.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            // Listing each missing name separately lets the message report both at once. For
            // example, initBits 0x3 gives "[basketId, customerId]".
            if ((initBits & INIT_BIT_BASKET_ID) != 0) attributes.add("basketId");
            if ((initBits & INIT_BIT_CUSTOMER_ID) != 0) attributes.add("customerId");
            return "Cannot build ReviewPurchaseParameters, some of required attributes are not set " + attributes;
        }
    }
}
