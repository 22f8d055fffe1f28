package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are never mutated after construction, and both fields are never null once built.
 */
public final class ImmutableAdditionalProductService implements AdditionalProductService {
    private final String description;
    private final Float cost;

    /**
     * Used by of(), so nulls are rejected here with the attribute name as message.
     */
    private ImmutableAdditionalProductService(String description, Float cost) {
        this.description = requireNonNull(description, "description");
        this.cost = requireNonNull(cost, "cost");
    }

    /**
     * The copy path skips null checks; callers must pass values already checked (withers and
     * build() do).
     */
    private ImmutableAdditionalProductService(
            ImmutableAdditionalProductService original,
            String description,
            Float cost) {
        this.description = description;
        this.cost = cost;
    }

    /**
     * @return The value of the {@code description} attribute
     */
    @Override
    public String description() {
        return description;
    }

    /**
     * @return The value of the {@code cost} attribute
     */
    @Override
    public Float cost() {
        return cost;
    }

    /**
     * Copy the current immutable object with a value for the {@link AdditionalProductService#description() description} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for description
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableAdditionalProductService withDescription(String value) {
        // Returning this when equal avoids an allocation; a null value fails here with a
        // NullPointerException from equals rather than the named check below.
        if (this.description.equals(value)) return this;
        String newValue = requireNonNull(value, "description");
        return new ImmutableAdditionalProductService(this, newValue, this.cost);
    }

    /**
     * Copy the current immutable object with a value for the {@link AdditionalProductService#cost() cost} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for cost
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableAdditionalProductService withCost(Float value) {
        // Float.equals compares bit patterns, so 0.0f and -0.0f count as different, while NaN
        // equals NaN.
        if (this.cost.equals(value)) return this;
        Float newValue = requireNonNull(value, "cost");
        return new ImmutableAdditionalProductService(this, this.description, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableAdditionalProductService} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableAdditionalProductService
                && equalTo((ImmutableAdditionalProductService) another);
    }

    private boolean equalTo(ImmutableAdditionalProductService another) {
        return description.equals(another.description)
                && cost.equals(another.cost);
    }

    /**
     * Computes a hash code from attributes: {@code description}, {@code cost}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Seed 31 with multiplier 17; for example, hashes 1 and 2 give (31*17+1)*17+2 = 8978.
        int h = 31;
        h = h * 17 + description.hashCode();
        h = h * 17 + cost.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code AdditionalProductService} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "AdditionalProductService{"
                + "description=" + description
                + ", cost=" + cost
                + "}";
    }

    /**
     * Construct a new immutable {@code AdditionalProductService} instance.
     * @param description The value for the {@code description} attribute
     * @param cost The value for the {@code cost} attribute
     * @return An immutable AdditionalProductService instance
     */
    public static ImmutableAdditionalProductService of(String description, Float cost) {
        return new ImmutableAdditionalProductService(description, cost);
    }

    /**
     * Creates an immutable copy of a {@link AdditionalProductService} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable AdditionalProductService instance
     */
    public static ImmutableAdditionalProductService copyOf(AdditionalProductService instance) {
        // An existing instance is returned as is, which is fine because the value cannot change.
        if (instance instanceof ImmutableAdditionalProductService) {
            return (ImmutableAdditionalProductService) instance;
        }
        return ImmutableAdditionalProductService.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableAdditionalProductService ImmutableAdditionalProductService}.
     * <pre>
     * ImmutableAdditionalProductService.builder()
     *    .description(String) // required {@link AdditionalProductService#description() description}
     *    .cost(Float) // required {@link AdditionalProductService#cost() cost}
     *    .build();
     * </pre>
     * @return A new ImmutableAdditionalProductService builder
     */
    public static ImmutableAdditionalProductService.Builder builder() {
        return new ImmutableAdditionalProductService.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableAdditionalProductService ImmutableAdditionalProductService}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Each required attribute owns one bit; a set bit means it is still missing.
         */
        private static final long INIT_BIT_DESCRIPTION = 0x1L;
        private static final long INIT_BIT_COST = 0x2L;
        /**
         * 0x3 marks both description and cost as unset at the start.
         */
        private long initBits = 0x3L;

        private String description;
        private Float cost;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code instance}.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableAdditionalProductService.Builder from(AdditionalProductService instance) {
            // from() sets every attribute, so it clears all init bits.
            requireNonNull(instance, "instance");
            description(instance.description());
            cost(instance.cost());
            return this;
        }

        /**
         * Initializes the value for the {@link AdditionalProductService#description() description} attribute.
         * @param description The value for description 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableAdditionalProductService.Builder description(String description) {
            this.description = requireNonNull(description, "description");
            // Clearing the bit records that description was given; setting it again only
            // overwrites the value.
            initBits &= ~INIT_BIT_DESCRIPTION;
            return this;
        }

        /**
         * Initializes the value for the {@link AdditionalProductService#cost() cost} attribute.
         * @param cost The value for cost 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableAdditionalProductService.Builder cost(Float cost) {
            this.cost = requireNonNull(cost, "cost");
            initBits &= ~INIT_BIT_COST;
            return this;
        }

        /**
         * Builds a new {@link ImmutableAdditionalProductService ImmutableAdditionalProductService}.
         * @return An immutable instance of AdditionalProductService
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableAdditionalProductService build() {
            // Any bit still set means a required attribute is missing, and the message lists which
            // ones.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The fields were null-checked by the builder setters, so the unchecked copy
            // constructor is used.
            return new ImmutableAdditionalProductService(null, description, cost);
        }

        /**
         * Lists missing attributes in declaration order, for example "[description, cost]" when
         * nothing was set.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
            if ((initBits & INIT_BIT_COST) != 0) attributes.add("cost");
            return "Cannot build AdditionalProductService, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Local null check whose message names the rejected attribute.
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
