package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value with two required non-null ids; equality compares both of them.
 */
public final class ImmutableOneClickProduct implements OneClickProduct {
    private final String productId;
    private final String sellerId;

    /**
     * Used by of(), so both ids are null-checked here.
     */
    private ImmutableOneClickProduct(String productId, String sellerId) {
        this.productId = requireNonNull(productId, "productId");
        this.sellerId = requireNonNull(sellerId, "sellerId");
    }

    /**
     * Unchecked copy path; only withers and build() call it, after their own null checks.
     */
    private ImmutableOneClickProduct(
            ImmutableOneClickProduct original,
            String productId,
            String sellerId) {
        this.productId = productId;
        this.sellerId = sellerId;
    }

    /**
     * @return The value of the {@code productId} attribute
     */
    @Override
    public String productId() {
        return productId;
    }

    /**
     * @return The value of the {@code sellerId} attribute
     */
    @Override
    public String sellerId() {
        return sellerId;
    }

    /**
     * Copy the current immutable object with a value for the {@link OneClickProduct#productId() productId} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for productId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableOneClickProduct withProductId(String value) {
        // An equal id returns this; a null value throws from equals before the named check is
        // reached.
        if (this.productId.equals(value)) return this;
        String newValue = requireNonNull(value, "productId");
        return new ImmutableOneClickProduct(this, newValue, this.sellerId);
    }

    /**
     * Copy the current immutable object with a value for the {@link OneClickProduct#sellerId() sellerId} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for sellerId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableOneClickProduct withSellerId(String value) {
        // Same rule as withProductId: an equal value keeps this instance.
        if (this.sellerId.equals(value)) return this;
        String newValue = requireNonNull(value, "sellerId");
        return new ImmutableOneClickProduct(this, this.productId, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableOneClickProduct} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableOneClickProduct
                && equalTo((ImmutableOneClickProduct) another);
    }

    /**
     * Both ids must match, and order matters: swapping product and seller ids gives a different
     * value.
     */
    private boolean equalTo(ImmutableOneClickProduct another) {
        return productId.equals(another.productId)
                && sellerId.equals(another.sellerId);
    }

    /**
     * Computes a hash code from attributes: {@code productId}, {@code sellerId}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Hash folds productId then sellerId with multiplier 17, so swapped ids usually hash
        // differently.
        int h = 31;
        h = h * 17 + productId.hashCode();
        h = h * 17 + sellerId.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code OneClickProduct} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "OneClickProduct{"
                + "productId=" + productId
                + ", sellerId=" + sellerId
                + "}";
    }

    /**
     * Construct a new immutable {@code OneClickProduct} instance.
     * @param productId The value for the {@code productId} attribute
     * @param sellerId The value for the {@code sellerId} attribute
     * @return An immutable OneClickProduct instance
     */
    public static ImmutableOneClickProduct of(String productId, String sellerId) {
        return new ImmutableOneClickProduct(productId, sellerId);
    }

    /**
     * Creates an immutable copy of a {@link OneClickProduct} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable OneClickProduct instance
     */
    public static ImmutableOneClickProduct copyOf(OneClickProduct instance) {
        // No copy is made when the input is already this immutable type.
        if (instance instanceof ImmutableOneClickProduct) {
            return (ImmutableOneClickProduct) instance;
        }
        return ImmutableOneClickProduct.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableOneClickProduct ImmutableOneClickProduct}.
     * <pre>
     * ImmutableOneClickProduct.builder()
     *    .productId(String) // required {@link OneClickProduct#productId() productId}
     *    .sellerId(String) // required {@link OneClickProduct#sellerId() sellerId}
     *    .build();
     * </pre>
     * @return A new ImmutableOneClickProduct builder
     */
    public static ImmutableOneClickProduct.Builder builder() {
        return new ImmutableOneClickProduct.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableOneClickProduct ImmutableOneClickProduct}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Bit 0x1 tracks productId and bit 0x2 tracks sellerId.
         */
        private static final long INIT_BIT_PRODUCT_ID = 0x1L;
        private static final long INIT_BIT_SELLER_ID = 0x2L;
        /**
         * Both bits start set, meaning neither id has been provided yet.
         */
        private long initBits = 0x3L;

        private String productId;
        private String sellerId;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code instance}.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableOneClickProduct.Builder from(OneClickProduct instance) {
            // Copies both ids through the setters, so the same null rules apply.
            requireNonNull(instance, "instance");
            productId(instance.productId());
            sellerId(instance.sellerId());
            return this;
        }

        /**
         * Initializes the value for the {@link OneClickProduct#productId() productId} attribute.
         * @param productId The value for productId 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableOneClickProduct.Builder productId(String productId) {
            this.productId = requireNonNull(productId, "productId");
            initBits &= ~INIT_BIT_PRODUCT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link OneClickProduct#sellerId() sellerId} attribute.
         * @param sellerId The value for sellerId 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableOneClickProduct.Builder sellerId(String sellerId) {
            this.sellerId = requireNonNull(sellerId, "sellerId");
            initBits &= ~INIT_BIT_SELLER_ID;
            return this;
        }

        /**
         * Builds a new {@link ImmutableOneClickProduct ImmutableOneClickProduct}.
         * @return An immutable instance of OneClickProduct
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableOneClickProduct build() {
            // Build fails with IllegalStateException until both setters or from() have run.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // Values were checked by the setters, so the constructor that skips checks is safe to
            // use here.
            return new ImmutableOneClickProduct(null, productId, sellerId);
        }

        /**
         * For example, with only productId set this reports "[sellerId]".
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
            if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
            return "Cannot build OneClickProduct, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Null check used throughout, with the attribute name as the exception message.
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
