package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableConventionalDeliveryViewModel extends ConventionalDeliveryViewModel {
    private final int avalaibilityInDaysForDelivery;
    private final String deliveryTypeName;

    private ImmutableConventionalDeliveryViewModel(int avalaibilityInDaysForDelivery, String deliveryTypeName) {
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
    public final ImmutableConventionalDeliveryViewModel withAvalaibilityInDaysForDelivery(int value) {
        // Returns the same instance when the value is unchanged, so callers cannot rely on getting
        // a new object.
        if (this.avalaibilityInDaysForDelivery == value) return this;

        return new ImmutableConventionalDeliveryViewModel(value, this.deliveryTypeName);
    }

    /**
     * Copy of this object with attribute being set to specified value.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value new value for attribute, not null
     * @return A modified copy of {@code this} object
     */
    public final ImmutableConventionalDeliveryViewModel withDeliveryTypeName(String value) {
        // The equals check runs before the null check; a null value compares unequal and then
        // throws NullPointerException.
        if (this.deliveryTypeName.equals(value)) return this;
        String newValue = requireNonNull(value, "deliveryTypeName");
        return new ImmutableConventionalDeliveryViewModel(this.avalaibilityInDaysForDelivery, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableConventionalDeliveryViewModel} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        // Equality requires this exact concrete class, so a pickup-store model with equal fields
        // is never equal to this one.
        return another instanceof ImmutableConventionalDeliveryViewModel
                && equalTo((ImmutableConventionalDeliveryViewModel) another);
    }

    private boolean equalTo(ImmutableConventionalDeliveryViewModel another) {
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
        // Example: days 2 and a name with hash h gives (2 + 527) * 17 + h = 8993 + h; overflow
        // simply wraps.
        return (avalaibilityInDaysForDelivery + 527) * 17 + deliveryTypeName.hashCode();
    }

    /**
     * Prints the immutable value {@code ConventionalDeliveryViewModel} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ConventionalDeliveryViewModel{"
                + "avalaibilityInDaysForDelivery=" + avalaibilityInDaysForDelivery
                + ", deliveryTypeName=" + deliveryTypeName
                + "}";
    }

    /**
     * Creates an immutable copy of a {@link ConventionalDeliveryViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ConventionalDeliveryViewModel instance
     */
    public static ImmutableConventionalDeliveryViewModel copyOf(ConventionalDeliveryViewModel instance) {
        // Already immutable instances are reused as is instead of copied.
        if (instance instanceof ImmutableConventionalDeliveryViewModel) {
            return (ImmutableConventionalDeliveryViewModel) instance;
        }
        return ImmutableConventionalDeliveryViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableConventionalDeliveryViewModel ImmutableConventionalDeliveryViewModel}.
     * <pre>
     * ImmutableConventionalDeliveryViewModel.builder()
     *    .avalaibilityInDaysForDelivery(int) // required {@link ConventionalDeliveryViewModel#avalaibilityInDaysForDelivery() avalaibilityInDaysForDelivery}
     *    .deliveryTypeName(String) // required {@link ConventionalDeliveryViewModel#deliveryTypeName() deliveryTypeName}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableConventionalDeliveryViewModel builder
     */
    public static ImmutableConventionalDeliveryViewModel.Builder builder() {
        return new ImmutableConventionalDeliveryViewModel.Builder();
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Builds instances of type {@link ImmutableConventionalDeliveryViewModel ImmutableConventionalDeliveryViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * One bit per required attribute; a setter clears its bit and build() demands all bits
         * cleared.
         */
        private static final long INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY = 0x1L;
        private static final long INIT_BIT_DELIVERY_TYPE_NAME = 0x2L;
        /**
         * 0x3 marks both attributes as still unset.
         */
        private long initBits = 0x3L;

        private int avalaibilityInDaysForDelivery;
        private String deliveryTypeName;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ConventionalDeliveryViewModel} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(ConventionalDeliveryViewModel instance) {
            // Fails fast with "instance" so a null source never reaches the accessor calls.
            requireNonNull(instance, "instance");
            avalaibilityInDaysForDelivery(instance.avalaibilityInDaysForDelivery());
            deliveryTypeName(instance.deliveryTypeName());
            return this;
        }

        /**
         * Initializes the value for the {@link ConventionalDeliveryViewModel#avalaibilityInDaysForDelivery() avalaibilityInDaysForDelivery} attribute.
         *
         * @param avalaibilityInDaysForDelivery The value for avalaibilityInDaysForDelivery
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder avalaibilityInDaysForDelivery(int avalaibilityInDaysForDelivery) {
            this.avalaibilityInDaysForDelivery = avalaibilityInDaysForDelivery;
            // An int of 0 is a valid value, so the bit, not the field default, records that it was
            // set.
            initBits &= ~INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY;
            return this;
        }

        /**
         * Initializes the value for the {@link ConventionalDeliveryViewModel#deliveryTypeName() deliveryTypeName} attribute.
         *
         * @param deliveryTypeName The value for deliveryTypeName
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder deliveryTypeName(String deliveryTypeName) {
            // Rejects null at set time, so build() never has to recheck the name.
            this.deliveryTypeName = requireNonNull(deliveryTypeName, "deliveryTypeName");
            initBits &= ~INIT_BIT_DELIVERY_TYPE_NAME;
            return this;
        }

        /**
         * Builds a new {@link ImmutableConventionalDeliveryViewModel ImmutableConventionalDeliveryViewModel}.
         * @return An immutable instance of ConventionalDeliveryViewModel
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableConventionalDeliveryViewModel build() {
            // Any remaining bit means a required attribute was never set; the message lists which.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableConventionalDeliveryViewModel(avalaibilityInDaysForDelivery, deliveryTypeName);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            // Attributes are listed in declaration order, e.g. "[deliveryTypeName]" if only the
            // days were set.
            if ((initBits & INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY) != 0) attributes.add("avalaibilityInDaysForDelivery");
            if ((initBits & INIT_BIT_DELIVERY_TYPE_NAME) != 0) attributes.add("deliveryTypeName");
            return "Cannot build ConventionalDeliveryViewModel, some of required attributes are not set " + attributes;
        }
    }
}
