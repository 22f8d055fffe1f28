package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are non-null whenever the object is built through the Builder. Equality, hashing and
 * the with* methods depend on that.
 */
public final class ImmutableMarketPlaceDescriptionViewModel extends MarketPlaceDescriptionViewModel {
    private final String sellerId;
    private final String sellerDescription;

    private ImmutableMarketPlaceDescriptionViewModel(String sellerId, String sellerDescription) {
        this.sellerId = sellerId;
        this.sellerDescription = sellerDescription;
    }

    /**
     * @return The value of the {@code sellerId} attribute
     */
    @Override
    public String sellerId() {
        return sellerId;
    }

    /**
     * @return The value of the {@code sellerDescription} attribute
     */
    @Override
    public String sellerDescription() {
        return sellerDescription;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link MarketPlaceDescriptionViewModel#sellerId() sellerId} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for sellerId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableMarketPlaceDescriptionViewModel withSellerId(String value) {
        // The equals check runs before the null check, so a null value reaches requireNonNull and
        // throws NullPointerException there.
        if (this.sellerId.equals(value)) return this;
        String newValue = requireNonNull(value, "sellerId");
        return new ImmutableMarketPlaceDescriptionViewModel(newValue, this.sellerDescription);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link MarketPlaceDescriptionViewModel#sellerDescription() sellerDescription} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for sellerDescription
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableMarketPlaceDescriptionViewModel withSellerDescription(String value) {
        if (this.sellerDescription.equals(value)) return this;
        String newValue = requireNonNull(value, "sellerDescription");
        return new ImmutableMarketPlaceDescriptionViewModel(this.sellerId, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableMarketPlaceDescriptionViewModel} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableMarketPlaceDescriptionViewModel
                && equalTo((ImmutableMarketPlaceDescriptionViewModel) another);
    }

    /**
     * Plain equals calls are enough here because neither field can be null after the Builder has
     * run.
     */
    private boolean equalTo(ImmutableMarketPlaceDescriptionViewModel another) {
        return sellerId.equals(another.sellerId)
                && sellerDescription.equals(another.sellerDescription);
    }

    /**
     * Computes a hash code from attributes: {@code sellerId}, {@code sellerDescription}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // This hash is 17 times (sellerId hash plus 527), plus the sellerDescription hash. The
        // result may overflow, which only wraps the int value.
        return (sellerId.hashCode() + 527) * 17 + sellerDescription.hashCode();
    }

    /**
     * Prints the immutable value {@code MarketPlaceDescriptionViewModel} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "MarketPlaceDescriptionViewModel{"
                + "sellerId=" + sellerId
                + ", sellerDescription=" + sellerDescription
                + "}";
    }

    /**
     * Creates an immutable copy of a {@link MarketPlaceDescriptionViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable MarketPlaceDescriptionViewModel instance
     */
    public static ImmutableMarketPlaceDescriptionViewModel copyOf(MarketPlaceDescriptionViewModel instance) {
        // An instance that is already immutable is returned as it is, and no copy is made.
        if (instance instanceof ImmutableMarketPlaceDescriptionViewModel) {
            return (ImmutableMarketPlaceDescriptionViewModel) instance;
        }
        return ImmutableMarketPlaceDescriptionViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableMarketPlaceDescriptionViewModel ImmutableMarketPlaceDescriptionViewModel}.
     *
     * @return A new ImmutableMarketPlaceDescriptionViewModel builder
     */
    public static ImmutableMarketPlaceDescriptionViewModel.Builder builder() {
        return new ImmutableMarketPlaceDescriptionViewModel.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableMarketPlaceDescriptionViewModel ImmutableMarketPlaceDescriptionViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Each required attribute owns one bit, and initBits starts with both bits set (0x3). A
         * setter clears its bit, and build succeeds only when initBits has reached 0.
         */
        private static final long INIT_BIT_SELLER_ID = 0x1L;
        private static final long INIT_BIT_SELLER_DESCRIPTION = 0x2L;
        private long initBits = 0x3L;

        private String sellerId;
        private String sellerDescription;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code MarketPlaceDescriptionViewModel} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(MarketPlaceDescriptionViewModel instance) {
            // The attributes are copied through the setters, so a null value from the instance
            // throws NullPointerException and its bit stays set.
            requireNonNull(instance, "instance");
            sellerId(instance.sellerId());
            sellerDescription(instance.sellerDescription());
            return this;
        }

        /**
         * Initializes the value for the {@link MarketPlaceDescriptionViewModel#sellerId() sellerId} attribute.
         *
         * @param sellerId The value for sellerId
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder sellerId(String sellerId) {
            this.sellerId = requireNonNull(sellerId, "sellerId");
            initBits &= ~INIT_BIT_SELLER_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link MarketPlaceDescriptionViewModel#sellerDescription() sellerDescription} attribute.
         *
         * @param sellerDescription The value for sellerDescription
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder sellerDescription(String sellerDescription) {
            this.sellerDescription = requireNonNull(sellerDescription, "sellerDescription");
            initBits &= ~INIT_BIT_SELLER_DESCRIPTION;
            return this;
        }

        /**
         * Builds a new {@link ImmutableMarketPlaceDescriptionViewModel ImmutableMarketPlaceDescriptionViewModel}.
         *
         * @return An immutable instance of MarketPlaceDescriptionViewModel
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableMarketPlaceDescriptionViewModel build() {
            // If any bit is still set, at least one required attribute was never given.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableMarketPlaceDescriptionViewModel(sellerId, sellerDescription);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            // Each missing attribute is listed by name. If neither was set, the message names both
            // sellerId and sellerDescription.
            if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
            if ((initBits & INIT_BIT_SELLER_DESCRIPTION) != 0) attributes.add("sellerDescription");
            return "Cannot build MarketPlaceDescriptionViewModel, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null)
            throw new NullPointerException(message);
        return object;
    }
}
