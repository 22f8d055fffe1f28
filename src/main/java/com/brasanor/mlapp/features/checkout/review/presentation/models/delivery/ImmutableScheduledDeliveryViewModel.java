package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

@SuppressWarnings({"all"})
public final class ImmutableScheduledDeliveryViewModel extends ScheduledDeliveryViewModel {
    private final LocalDateTime avaliableDate;
    private final ScheduledPeriodViewModel period;
    private final String deliveryTypeName;

    private ImmutableScheduledDeliveryViewModel(LocalDateTime avaliableDate, ScheduledPeriodViewModel period, String deliveryTypeName) {
        this.avaliableDate = avaliableDate;
        this.period = period;
        this.deliveryTypeName = deliveryTypeName;
    }

    /**
     * @return The value of the {@code avaliableDate} attribute
     */
    @Override
    public LocalDateTime avaliableDate() {
        return avaliableDate;
    }

    /**
     * @return The value of the {@code period} attribute
     */
    @Override
    public ScheduledPeriodViewModel period() {
        return period;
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
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value new value for attribute, not null
     * @return A modified copy of {@code this} object
     */
    public final ImmutableScheduledDeliveryViewModel withAvaliableDate(LocalDateTime value) {
        // Uses reference identity, so an equal but distinct date still produces a new instance.
        if (this.avaliableDate == value) return this;
        // Null is checked only after the identity test; passing null throws NullPointerException
        // unless the field could equal it, which it never does.
        LocalDateTime newValue = requireNonNull(value, "avaliableDate");
        return new ImmutableScheduledDeliveryViewModel(newValue, this.period, this.deliveryTypeName);
    }

    /**
     * Copy of this object with attribute being set to specified value.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value new value for attribute, not null
     * @return A modified copy of {@code this} object
     */
    public final ImmutableScheduledDeliveryViewModel withPeriod(ScheduledPeriodViewModel value) {
        // Enum constants are singletons, so identity here matches value equality.
        if (this.period == value) return this;
        ScheduledPeriodViewModel newValue = requireNonNull(value, "period");
        return new ImmutableScheduledDeliveryViewModel(this.avaliableDate, newValue, this.deliveryTypeName);
    }

    /**
     * Copy of this object with attribute being set to specified value.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value new value for attribute, not null
     * @return A modified copy of {@code this} object
     */
    public final ImmutableScheduledDeliveryViewModel withDeliveryTypeName(String value) {
        // Name uses value equality, unlike the date and period withers.
        if (this.deliveryTypeName.equals(value)) return this;
        String newValue = requireNonNull(value, "deliveryTypeName");
        return new ImmutableScheduledDeliveryViewModel(this.avaliableDate, this.period, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableScheduledDeliveryViewModel} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        // Exact class match is required for equality.
        return another instanceof ImmutableScheduledDeliveryViewModel
                && equalTo((ImmutableScheduledDeliveryViewModel) another);
    }

    private boolean equalTo(ImmutableScheduledDeliveryViewModel another) {
        // All three fields are non-null by construction, so these equals calls cannot throw.
        return avaliableDate.equals(another.avaliableDate)
                && period.equals(another.period)
                && deliveryTypeName.equals(another.deliveryTypeName);
    }

    /**
     * Computes a hash code from attributes: {@code avaliableDate}, {@code period}, {@code deliveryTypeName}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 17; the period contributes its enum identity
        // hash, which can differ between runs.
        return ((avaliableDate.hashCode() + 527) * 17 + period.hashCode()) * 17 + deliveryTypeName.hashCode();
    }

    /**
     * Prints the immutable value {@code ScheduledDeliveryViewModel} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ScheduledDeliveryViewModel{"
                + "avaliableDate=" + avaliableDate
                + ", period=" + period
                + ", deliveryTypeName=" + deliveryTypeName
                + "}";
    }

    /**
     * Creates an immutable copy of a {@link ScheduledDeliveryViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ScheduledDeliveryViewModel instance
     */
    public static ImmutableScheduledDeliveryViewModel copyOf(ScheduledDeliveryViewModel instance) {
        // An already immutable instance is returned without copying.
        if (instance instanceof ImmutableScheduledDeliveryViewModel) {
            return (ImmutableScheduledDeliveryViewModel) instance;
        }
        return ImmutableScheduledDeliveryViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableScheduledDeliveryViewModel ImmutableScheduledDeliveryViewModel}.
     * <pre>
     * ImmutableScheduledDeliveryViewModel.builder()
     *    .avaliableDate(org.threeten.bp.LocalDateTime) // required {@link ScheduledDeliveryViewModel#avaliableDate() avaliableDate}
     *    .period(com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ScheduledPeriodViewModel) // required {@link ScheduledDeliveryViewModel#period() period}
     *    .deliveryTypeName(String) // required {@link ScheduledDeliveryViewModel#deliveryTypeName() deliveryTypeName}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableScheduledDeliveryViewModel builder
     */
    public static ImmutableScheduledDeliveryViewModel.Builder builder() {
        return new ImmutableScheduledDeliveryViewModel.Builder();
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Builds instances of type {@link ImmutableScheduledDeliveryViewModel ImmutableScheduledDeliveryViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Three required attributes use bits 0x1, 0x2 and 0x4; initBits 0x7 means none are set
         * yet.
         */
        private static final long INIT_BIT_AVALIABLE_DATE = 0x1L;
        private static final long INIT_BIT_PERIOD = 0x2L;
        private static final long INIT_BIT_DELIVERY_TYPE_NAME = 0x4L;
        private long initBits = 0x7L;

        private LocalDateTime avaliableDate;
        private ScheduledPeriodViewModel period;
        private String deliveryTypeName;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ScheduledDeliveryViewModel} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(ScheduledDeliveryViewModel instance) {
            requireNonNull(instance, "instance");
            // Each setter rechecks for null, so a source returning null fails here with that
            // attribute's name.
            avaliableDate(instance.avaliableDate());
            period(instance.period());
            deliveryTypeName(instance.deliveryTypeName());
            return this;
        }

        /**
         * Initializes the value for the {@link ScheduledDeliveryViewModel#avaliableDate() avaliableDate} attribute.
         *
         * @param avaliableDate The value for avaliableDate
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder avaliableDate(LocalDateTime avaliableDate) {
            // Null dates throw NullPointerException immediately.
            this.avaliableDate = requireNonNull(avaliableDate, "avaliableDate");
            initBits &= ~INIT_BIT_AVALIABLE_DATE;
            return this;
        }

        /**
         * Initializes the value for the {@link ScheduledDeliveryViewModel#period() period} attribute.
         *
         * @param period The value for period
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder period(ScheduledPeriodViewModel period) {
            // Null period is rejected at set time.
            this.period = requireNonNull(period, "period");
            initBits &= ~INIT_BIT_PERIOD;
            return this;
        }

        /**
         * Initializes the value for the {@link ScheduledDeliveryViewModel#deliveryTypeName() deliveryTypeName} attribute.
         *
         * @param deliveryTypeName The value for deliveryTypeName
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder deliveryTypeName(String deliveryTypeName) {
            this.deliveryTypeName = requireNonNull(deliveryTypeName, "deliveryTypeName");
            initBits &= ~INIT_BIT_DELIVERY_TYPE_NAME;
            return this;
        }

        /**
         * Builds a new {@link ImmutableScheduledDeliveryViewModel ImmutableScheduledDeliveryViewModel}.
         * @return An immutable instance of ScheduledDeliveryViewModel
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableScheduledDeliveryViewModel build() {
            // Build fails while any of the three bits remains set.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableScheduledDeliveryViewModel(avaliableDate, period, deliveryTypeName);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            // Example: only the period set leaves 0x5, giving "[avaliableDate, deliveryTypeName]".
            if ((initBits & INIT_BIT_AVALIABLE_DATE) != 0) attributes.add("avaliableDate");
            if ((initBits & INIT_BIT_PERIOD) != 0) attributes.add("period");
            if ((initBits & INIT_BIT_DELIVERY_TYPE_NAME) != 0) attributes.add("deliveryTypeName");
            return "Cannot build ScheduledDeliveryViewModel, some of required attributes are not set " + attributes;
        }
    }
}
