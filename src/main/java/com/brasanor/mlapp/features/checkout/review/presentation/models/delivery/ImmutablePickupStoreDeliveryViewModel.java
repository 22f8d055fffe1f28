package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutablePickupStoreDeliveryViewModel extends PickupStoreDeliveryViewModel {
    private final int avalaibilityInDaysForDelivery;
    private final String deliveryTypeName;

    private ImmutablePickupStoreDeliveryViewModel(int avalaibilityInDaysForDelivery, String deliveryTypeName) {
        this.avalaibilityInDaysForDelivery = avalaibilityInDaysForDelivery;
        this.deliveryTypeName = deliveryTypeName;
    }

    /**
     * @return The value of the {@code avalaibilityInDaysForDelivery} attribute
     */
    @Override
    public int avalaibilityInDaysForDelivery() {
        return avalaibilityInDaysForDelivery;
    }

    /**
     * @return The value of the {@code deliveryTypeName} attribute
     */
    @Override
    public String deliveryTypeName() {
        return deliveryTypeName;
    }

    /**
     * Copy of this object with attribute being set to specified value.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value new value for attribute
     * @return A modified copy of this object
     */
    public final ImmutablePickupStoreDeliveryViewModel withAvalaibilityInDaysForDelivery(int value) {
        // Unchanged value returns this instead of a copy.
        if (this.avalaibilityInDaysForDelivery == value) return this;

        return new ImmutablePickupStoreDeliveryViewModel(value, this.deliveryTypeName);
    }

    /**
     * Copy of this object with attribute being set to specified value.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value new value for attribute, not null
     * @return A modified copy of {@code this} object
     */
    public final ImmutablePickupStoreDeliveryViewModel withDeliveryTypeName(String value) {
        // A null value is not equal to the current name, so it falls through and throws
        // NullPointerException.
        if (this.deliveryTypeName.equals(value)) return this;
        String newValue = requireNonNull(value, "deliveryTypeName");
        return new ImmutablePickupStoreDeliveryViewModel(this.avalaibilityInDaysForDelivery, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutablePickupStoreDeliveryViewModel} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        // Only this concrete class can be equal, even against the conventional model with
        // identical fields.
        return another instanceof ImmutablePickupStoreDeliveryViewModel
                && equalTo((ImmutablePickupStoreDeliveryViewModel) another);
    }

    private boolean equalTo(ImmutablePickupStoreDeliveryViewModel another) {
        return avalaibilityInDaysForDelivery == another.avalaibilityInDaysForDelivery
                && deliveryTypeName.equals(another.deliveryTypeName);
    }

    /**
     * Computes a hash code from attributes: {@code avalaibilityInDaysForDelivery}, {@code deliveryTypeName}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Example: days 0 gives 527 * 17 + h = 8959 + h.
        return (avalaibilityInDaysForDelivery + 527) * 17 + deliveryTypeName.hashCode();
    }

    /**
     * Prints the immutable value {@code PickupStoreDeliveryViewModel} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "PickupStoreDeliveryViewModel{"
                + "avalaibilityInDaysForDelivery=" + avalaibilityInDaysForDelivery
                + ", deliveryTypeName=" + deliveryTypeName
                + "}";
    }

    /**
     * Creates an immutable copy of a {@link PickupStoreDeliveryViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable PickupStoreDeliveryViewModel instance
     */
    public static ImmutablePickupStoreDeliveryViewModel copyOf(PickupStoreDeliveryViewModel instance) {
        // Returns an existing immutable instance unchanged.
        if (instance instanceof ImmutablePickupStoreDeliveryViewModel) {
            return (ImmutablePickupStoreDeliveryViewModel) instance;
        }
        return ImmutablePickupStoreDeliveryViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutablePickupStoreDeliveryViewModel ImmutablePickupStoreDeliveryViewModel}.
     * <pre>
     * ImmutablePickupStoreDeliveryViewModel.builder()
     *    .avalaibilityInDaysForDelivery(int) // required {@link PickupStoreDeliveryViewModel#avalaibilityInDaysForDelivery() avalaibilityInDaysForDelivery}
     *    .deliveryTypeName(String) // required {@link PickupStoreDeliveryViewModel#deliveryTypeName() deliveryTypeName}
     *    .build();
     * </pre>
     *
     * @return A new ImmutablePickupStoreDeliveryViewModel builder
     */
    public static ImmutablePickupStoreDeliveryViewModel.Builder builder() {
        return new ImmutablePickupStoreDeliveryViewModel.Builder();
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Builds instances of type {@link ImmutablePickupStoreDeliveryViewModel ImmutablePickupStoreDeliveryViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Bit 0x1 tracks the days attribute, 0x2 the name; both start set in initBits.
         */
        private static final long INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY = 0x1L;
        private static final long INIT_BIT_DELIVERY_TYPE_NAME = 0x2L;
        private long initBits = 0x3L;

        private int avalaibilityInDaysForDelivery;
        private String deliveryTypeName;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code PickupStoreDeliveryViewModel} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(PickupStoreDeliveryViewModel instance) {
            requireNonNull(instance, "instance");
            avalaibilityInDaysForDelivery(instance.avalaibilityInDaysForDelivery());
            deliveryTypeName(instance.deliveryTypeName());
            return this;
        }

        /**
         * Initializes the value for the {@link PickupStoreDeliveryViewModel#avalaibilityInDaysForDelivery() avalaibilityInDaysForDelivery} attribute.
         *
         * @param avalaibilityInDaysForDelivery The value for avalaibilityInDaysForDelivery
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder avalaibilityInDaysForDelivery(int avalaibilityInDaysForDelivery) {
            this.avalaibilityInDaysForDelivery = avalaibilityInDaysForDelivery;
            // Clearing the bit is what marks the days as provided, since 0 is also a legal day
            // count.
            initBits &= ~INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY;
            return this;
        }

        /**
         * Initializes the value for the {@link PickupStoreDeliveryViewModel#deliveryTypeName() deliveryTypeName} attribute.
         *
         * @param deliveryTypeName The value for deliveryTypeName
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder deliveryTypeName(String deliveryTypeName) {
            // Null names are rejected here rather than in build().
            this.deliveryTypeName = requireNonNull(deliveryTypeName, "deliveryTypeName");
            initBits &= ~INIT_BIT_DELIVERY_TYPE_NAME;
            return this;
        }

        /**
         * Builds a new {@link ImmutablePickupStoreDeliveryViewModel ImmutablePickupStoreDeliveryViewModel}.
         * @return An immutable instance of PickupStoreDeliveryViewModel
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutablePickupStoreDeliveryViewModel build() {
            // Throws IllegalStateException naming each attribute whose bit is still set.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutablePickupStoreDeliveryViewModel(avalaibilityInDaysForDelivery, deliveryTypeName);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY) != 0) attributes.add("avalaibilityInDaysForDelivery");
            if ((initBits & INIT_BIT_DELIVERY_TYPE_NAME) != 0) attributes.add("deliveryTypeName");
            return "Cannot build PickupStoreDeliveryViewModel, some of required attributes are not set " + attributes;
        }
    }
}
