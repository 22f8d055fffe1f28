package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

/**
 * Both attributes are optional. Null is a valid value and is never rejected.
 */
public final class ImmutableProductDetailsActionsViewModel extends ProductDetailsActionsViewModel {
    @Nullable
    private final String sku;
    @Nullable
    private final String sellerId;

    private ImmutableProductDetailsActionsViewModel(
            @Nullable String sku,
            @Nullable String sellerId) {
        this.sku = sku;
        this.sellerId = sellerId;
    }

    /**
     * @return The value of the {@code sku} attribute
     */
    @Override
    @Nullable
    public String sku() {
        return sku;
    }

    /**
     * @return The value of the {@code sellerId} attribute
     */
    @Override
    @Nullable
    public String sellerId() {
        return sellerId;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ProductDetailsActionsViewModel#sku() sku} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for sku (can be {@code null})
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductDetailsActionsViewModel withSku(@Nullable String value) {
        // This uses the null-aware static equals helper, so null compared with null returns this
        // and no copy is made.
        if (equals(this.sku, value)) return this;
        return new ImmutableProductDetailsActionsViewModel(value, this.sellerId);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ProductDetailsActionsViewModel#sellerId() sellerId} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for sellerId (can be {@code null})
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductDetailsActionsViewModel withSellerId(@Nullable String value) {
        if (equals(this.sellerId, value)) return this;
        return new ImmutableProductDetailsActionsViewModel(this.sku, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableProductDetailsActionsViewModel} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableProductDetailsActionsViewModel
                && equalTo((ImmutableProductDetailsActionsViewModel) another);
    }

    /**
     * Null-aware comparison, so two instances whose fields are both null are equal.
     */
    private boolean equalTo(ImmutableProductDetailsActionsViewModel another) {
        return equals(sku, another.sku)
                && equals(sellerId, another.sellerId);
    }

    /**
     * Computes a hash code from attributes: {@code sku}, {@code sellerId}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // A null field adds 0 through the static hashCode helper. If both fields are null, the
        // result is 527 * 17 = 8959.
        return (hashCode(sku) + 527) * 17 + hashCode(sellerId);
    }

    /**
     * Prints the immutable value {@code ProductDetailsActionsViewModel} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ProductDetailsActionsViewModel{"
                + "sku=" + sku
                + ", sellerId=" + sellerId
                + "}";
    }

    /**
     * Creates an immutable copy of a {@link ProductDetailsActionsViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ProductDetailsActionsViewModel instance
     */
    public static ImmutableProductDetailsActionsViewModel copyOf(ProductDetailsActionsViewModel instance) {
        if (instance instanceof ImmutableProductDetailsActionsViewModel) {
            return (ImmutableProductDetailsActionsViewModel) instance;
        }
        return ImmutableProductDetailsActionsViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableProductDetailsActionsViewModel ImmutableProductDetailsActionsViewModel}.
     *
     * @return A new ImmutableProductDetailsActionsViewModel builder
     */
    public static ImmutableProductDetailsActionsViewModel.Builder builder() {
        return new ImmutableProductDetailsActionsViewModel.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableProductDetailsActionsViewModel ImmutableProductDetailsActionsViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        private String sku;
        private String sellerId;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ProductDetailsActionsViewModel} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(ProductDetailsActionsViewModel instance) {
            // A null instance still throws NullPointerException, even though its attributes may be
            // null.
            requireNonNull(instance, "instance");
            String sku = instance.sku();
            // A null value from the instance is skipped, so any value already in the builder is
            // kept.
            if (sku != null) {
                sku(sku);
            }
            String sellerId = instance.sellerId();
            if (sellerId != null) {
                sellerId(sellerId);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link ProductDetailsActionsViewModel#sku() sku} attribute.
         *
         * @param sku The value for sku (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder sku(@Nullable String sku) {
            this.sku = sku;
            return this;
        }

        /**
         * Initializes the value for the {@link ProductDetailsActionsViewModel#sellerId() sellerId} attribute.
         *
         * @param sellerId The value for sellerId (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder sellerId(@Nullable String sellerId) {
            this.sellerId = sellerId;
            return this;
        }

        /**
         * Builds a new {@link ImmutableProductDetailsActionsViewModel ImmutableProductDetailsActionsViewModel}.
         *
         * @return An immutable instance of ProductDetailsActionsViewModel
         */
        public ImmutableProductDetailsActionsViewModel build() {
            // There are no required attributes here, so build never throws.
            return new ImmutableProductDetailsActionsViewModel(sku, sellerId);
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null)
            throw new NullPointerException(message);
        return object;
    }

    /**
     * Null hashes to 0, which keeps hashCode safe for absent values.
     */
    private static int hashCode(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    /**
     * This returns true when both are null, and false when only the left side is null.
     */
    private static boolean equals(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }
}
