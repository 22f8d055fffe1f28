package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import java.util.ArrayList;
import java.util.List;

/**
 * Single required non-null description; equality and hash depend only on it.
 */
public final class ImmutableProductSpecification implements ProductSpecification {
    private final String description;

    /**
     * Used by of(), so the description is null-checked here.
     */
    private ImmutableProductSpecification(String description) {
        this.description = requireNonNull(description, "description");
    }

    /**
     * Unchecked copy path; callers check for null before calling it.
     */
    private ImmutableProductSpecification(ImmutableProductSpecification original, String description) {
        this.description = description;
    }

    /**
     * @return The value of the {@code description} attribute
     */
    @Override
    public String description() {
        return description;
    }

    /**
     * Copy the current immutable object with a value for the {@link ProductSpecification#description() description} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for description
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductSpecification withDescription(String value) {
        // An equal description returns this; null throws from equals before requireNonNull runs.
        if (this.description.equals(value)) return this;
        String newValue = requireNonNull(value, "description");
        return new ImmutableProductSpecification(this, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableProductSpecification} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableProductSpecification
                && equalTo((ImmutableProductSpecification) another);
    }

    private boolean equalTo(ImmutableProductSpecification another) {
        return description.equals(another.description);
    }

    /**
     * Computes a hash code from attributes: {@code description}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // With only one attribute the hash is 31*17 plus the description hash, that is 527 + hash.
        int h = 31;
        h = h * 17 + description.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code ProductSpecification} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ProductSpecification{"
                + "description=" + description
                + "}";
    }

    /**
     * Construct a new immutable {@code ProductSpecification} instance.
     * @param description The value for the {@code description} attribute
     * @return An immutable ProductSpecification instance
     */
    public static ImmutableProductSpecification of(String description) {
        return new ImmutableProductSpecification(description);
    }

    /**
     * Creates an immutable copy of a {@link ProductSpecification} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ProductSpecification instance
     */
    public static ImmutableProductSpecification copyOf(ProductSpecification instance) {
        // Instances of this type are shared rather than copied, since they cannot change.
        if (instance instanceof ImmutableProductSpecification) {
            return (ImmutableProductSpecification) instance;
        }
        return ImmutableProductSpecification.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableProductSpecification ImmutableProductSpecification}.
     * <pre>
     * ImmutableProductSpecification.builder()
     *    .description(String) // required {@link ProductSpecification#description() description}
     *    .build();
     * </pre>
     * @return A new ImmutableProductSpecification builder
     */
    public static ImmutableProductSpecification.Builder builder() {
        return new ImmutableProductSpecification.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableProductSpecification ImmutableProductSpecification}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Only one required attribute, so a single init bit covers the whole builder.
         */
        private static final long INIT_BIT_DESCRIPTION = 0x1L;
        private long initBits = 0x1L;

        private String description;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code instance}.
         * Regular attribute values will be replaced with those from the given instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSpecification.Builder from(ProductSpecification instance) {
            requireNonNull(instance, "instance");
            description(instance.description());
            return this;
        }

        /**
         * Initializes the value for the {@link ProductSpecification#description() description} attribute.
         * @param description The value for description 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSpecification.Builder description(String description) {
            this.description = requireNonNull(description, "description");
            initBits &= ~INIT_BIT_DESCRIPTION;
            return this;
        }

        /**
         * Builds a new {@link ImmutableProductSpecification ImmutableProductSpecification}.
         * @return An immutable instance of ProductSpecification
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableProductSpecification build() {
            // Build throws until description has been set directly or through from().
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // Description was checked by its setter, so the unchecked constructor is used.
            return new ImmutableProductSpecification(null, description);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
            return "Cannot build ProductSpecification, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Message names the attribute, for example "description".
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
