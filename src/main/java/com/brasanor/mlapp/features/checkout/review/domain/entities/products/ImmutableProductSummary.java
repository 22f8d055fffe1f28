package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * All fields except specifications are non-null when built through the builder; specifications may
 * be null, which is distinct from an empty list.
 */
public final class ImmutableProductSummary implements ProductSummary {
    private final Seller associatedSeller;
    private final String productId;
    private final String productName;
    private final String completeImageUrl;
    private final String reference;
    /**
     * A null specifications value means absent, and equals and hashCode treat it separately from
     * an empty list.
     */
    private final @Nullable List<ProductSpecification> specifications;

    /**
     * This is the only constructor and it does no checks; the builder and withers must validate
     * first.
     */
    private ImmutableProductSummary(
            Seller associatedSeller,
            String productId,
            String productName,
            String completeImageUrl,
            String reference,
            @Nullable List<ProductSpecification> specifications) {
        this.associatedSeller = associatedSeller;
        this.productId = productId;
        this.productName = productName;
        this.completeImageUrl = completeImageUrl;
        this.reference = reference;
        this.specifications = specifications;
    }

    /**
     * @return The value of the {@code associatedSeller} attribute
     */
    @Override
    public Seller associatedSeller() {
        return associatedSeller;
    }

    /**
     * @return The value of the {@code productId} attribute
     */
    @Override
    public String productId() {
        return productId;
    }

    /**
     * @return The value of the {@code productName} attribute
     */
    @Override
    public String productName() {
        return productName;
    }

    /**
     * @return The value of the {@code completeImageUrl} attribute
     */
    @Override
    public String completeImageUrl() {
        return completeImageUrl;
    }

    /**
     * @return The value of the {@code reference} attribute
     */
    @Override
    public String reference() {
        return reference;
    }

    /**
     * @return The value of the {@code specifications} attribute
     */
    @Override
    public @Nullable List<ProductSpecification> specifications() {
        return specifications;
    }

    /**
     * Copy the current immutable object with a value for the {@link ProductSummary#associatedSeller() associatedSeller} attribute.
     * A shallow reference equality check is used to prevent copying when the same value is supplied.
     * @param value A new value for associatedSeller
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductSummary withAssociatedSeller(Seller value) {
        // Uses reference equality for the seller, so an equal but distinct seller still yields a
        // new copy.
        if (this.associatedSeller == value) return this;
        Seller newValue = requireNonNull(value, "associatedSeller");
        return new ImmutableProductSummary(
                newValue,
                this.productId,
                this.productName,
                this.completeImageUrl,
                this.reference,
                this.specifications);
    }

    /**
     * Copy the current immutable object with a value for the {@link ProductSummary#productId() productId} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for productId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductSummary withProductId(String value) {
        // An equal productId returns this; a null value throws from equals rather than from the
        // named check.
        if (this.productId.equals(value)) return this;
        String newValue = requireNonNull(value, "productId");
        return new ImmutableProductSummary(
                this.associatedSeller,
                newValue,
                this.productName,
                this.completeImageUrl,
                this.reference,
                this.specifications);
    }

    /**
     * Copy the current immutable object with a value for the {@link ProductSummary#productName() productName} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for productName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductSummary withProductName(String value) {
        if (this.productName.equals(value)) return this;
        String newValue = requireNonNull(value, "productName");
        return new ImmutableProductSummary(
                this.associatedSeller,
                this.productId,
                newValue,
                this.completeImageUrl,
                this.reference,
                this.specifications);
    }

    /**
     * Copy the current immutable object with a value for the {@link ProductSummary#completeImageUrl() completeImageUrl} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for completeImageUrl
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductSummary withCompleteImageUrl(String value) {
        if (this.completeImageUrl.equals(value)) return this;
        String newValue = requireNonNull(value, "completeImageUrl");
        return new ImmutableProductSummary(
                this.associatedSeller,
                this.productId,
                this.productName,
                newValue,
                this.reference,
                this.specifications);
    }

    /**
     * Copy the current immutable object with a value for the {@link ProductSummary#reference() reference} attribute.
     * An equals check is used to prevent copying when an equal value is supplied.
     * @param value A new value for reference
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductSummary withReference(String value) {
        if (this.reference.equals(value)) return this;
        String newValue = requireNonNull(value, "reference");
        return new ImmutableProductSummary(
                this.associatedSeller,
                this.productId,
                this.productName,
                this.completeImageUrl,
                newValue,
                this.specifications);
    }

    /**
     * Copy the current immutable object by replacing the {@link ProductSummary#specifications() specifications} attribute with the specified elements.
     * The array may be {@code null}, which clears the attribute; its elements must not be {@code null}.
     * @param elements The non-null elements for specifications
     * @return A modified copy of {@code this} object
     */
    public final ImmutableProductSummary withSpecifications(@Nullable ProductSpecification... elements) {
        // A null array clears specifications to null rather than setting an empty list.
        if (elements == null) return new ImmutableProductSummary(
                this.associatedSeller,
                this.productId,
                this.productName,
                this.completeImageUrl,
                this.reference,
                null);
        // The null test on asList is always false here; the elements are copied, null-checked and
        // made unmodifiable.
        @Nullable List<ProductSpecification> newValue = Arrays.<ProductSpecification>asList(elements) == null ? null : createUnmodifiableList(false, createSafeList(Arrays.<ProductSpecification>asList(elements), true, false));
        return new ImmutableProductSummary(
                this.associatedSeller,
                this.productId,
                this.productName,
                this.completeImageUrl,
                this.reference,
                newValue);
    }

    /**
     * Copy the current immutable object by replacing the {@link ProductSummary#specifications() specifications} attribute with the elements of the specified collection.
     * A {@code null} iterable clears the attribute; its elements must not be {@code null}.
     * A shallow reference equality check is used to prevent copying when the same value is supplied.
     * @param elements An iterable of specifications elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableProductSummary withSpecifications(@Nullable Iterable<? extends ProductSpecification> elements) {
        // Returns this only when the very same list is passed; an equal but distinct list still
        // makes a new copy.
        if (this.specifications == elements) return this;
        // createSafeList copies the elements, so later changes to the caller's iterable are not
        // seen; a null element throws.
        @Nullable List<ProductSpecification> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
        return new ImmutableProductSummary(
                this.associatedSeller,
                this.productId,
                this.productName,
                this.completeImageUrl,
                this.reference,
                newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableProductSummary} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableProductSummary
                && equalTo((ImmutableProductSummary) another);
    }

    /**
     * Specifications are compared with the null-tolerant equals helper; all other fields use
     * equals directly.
     */
    private boolean equalTo(ImmutableProductSummary another) {
        return associatedSeller.equals(another.associatedSeller)
                && productId.equals(another.productId)
                && productName.equals(another.productName)
                && completeImageUrl.equals(another.completeImageUrl)
                && reference.equals(another.reference)
                && equals(specifications, another.specifications);
    }

    /**
     * Computes a hash code from attributes: {@code associatedSeller}, {@code productId}, {@code productName}, {@code completeImageUrl}, {@code reference}, {@code specifications}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Null specifications add 0 through the hashCode helper instead of throwing.
        int h = 31;
        h = h * 17 + associatedSeller.hashCode();
        h = h * 17 + productId.hashCode();
        h = h * 17 + productName.hashCode();
        h = h * 17 + completeImageUrl.hashCode();
        h = h * 17 + reference.hashCode();
        h = h * 17 + hashCode(specifications);
        return h;
    }

    /**
     * Prints the immutable value {@code ProductSummary} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ProductSummary{"
                + "associatedSeller=" + associatedSeller
                + ", productId=" + productId
                + ", productName=" + productName
                + ", completeImageUrl=" + completeImageUrl
                + ", reference=" + reference
                + ", specifications=" + specifications
                + "}";
    }

    /**
     * Creates an immutable copy of a {@link ProductSummary} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ProductSummary instance
     */
    public static ImmutableProductSummary copyOf(ProductSummary instance) {
        // An immutable input is returned unchanged; any other implementation is copied through the
        // builder.
        if (instance instanceof ImmutableProductSummary) {
            return (ImmutableProductSummary) instance;
        }
        return ImmutableProductSummary.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableProductSummary ImmutableProductSummary}.
     * <pre>
     * ImmutableProductSummary.builder()
     *    .associatedSeller(Seller) // required {@link ProductSummary#associatedSeller() associatedSeller}
     *    .productId(String) // required {@link ProductSummary#productId() productId}
     *    .productName(String) // required {@link ProductSummary#productName() productName}
     *    .completeImageUrl(String) // required {@link ProductSummary#completeImageUrl() completeImageUrl}
     *    .reference(String) // required {@link ProductSummary#reference() reference}
     *    .addSpecifications|addAllSpecifications(ProductSpecification) // {@link ProductSummary#specifications() specifications} elements
     *    .build();
     * </pre>
     * @return A new ImmutableProductSummary builder
     */
    public static ImmutableProductSummary.Builder builder() {
        return new ImmutableProductSummary.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableProductSummary ImmutableProductSummary}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * Five required attributes use bits 0x1 to 0x10; specifications has no bit because it is
         * optional.
         */
        private static final long INIT_BIT_ASSOCIATED_SELLER = 0x1L;
        private static final long INIT_BIT_PRODUCT_ID = 0x2L;
        private static final long INIT_BIT_PRODUCT_NAME = 0x4L;
        private static final long INIT_BIT_COMPLETE_IMAGE_URL = 0x8L;
        private static final long INIT_BIT_REFERENCE = 0x10L;
        /**
         * 0x1f sets all five required bits at once.
         */
        private long initBits = 0x1fL;

        private Seller associatedSeller;
        private String productId;
        private String productName;
        private String completeImageUrl;
        private String reference;
        /**
         * Starts as null so that a build with no specifications keeps null instead of an empty
         * list.
         */
        private List<ProductSpecification> specifications = null;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code instance}.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * Collection elements and entries will be added, not replaced.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder from(ProductSummary instance) {
            // from() adds specifications rather than replacing them, so calling it twice
            // duplicates the elements.
            requireNonNull(instance, "instance");
            associatedSeller(instance.associatedSeller());
            productId(instance.productId());
            productName(instance.productName());
            completeImageUrl(instance.completeImageUrl());
            reference(instance.reference());
            @Nullable List<ProductSpecification> specificationsValue = instance.specifications();
            // A null source list leaves the builder's current specifications unchanged.
            if (specificationsValue != null) {
                addAllSpecifications(specificationsValue);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link ProductSummary#associatedSeller() associatedSeller} attribute.
         * @param associatedSeller The value for associatedSeller 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder associatedSeller(Seller associatedSeller) {
            this.associatedSeller = requireNonNull(associatedSeller, "associatedSeller");
            initBits &= ~INIT_BIT_ASSOCIATED_SELLER;
            return this;
        }

        /**
         * Initializes the value for the {@link ProductSummary#productId() productId} attribute.
         * @param productId The value for productId 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder productId(String productId) {
            this.productId = requireNonNull(productId, "productId");
            initBits &= ~INIT_BIT_PRODUCT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link ProductSummary#productName() productName} attribute.
         * @param productName The value for productName 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder productName(String productName) {
            this.productName = requireNonNull(productName, "productName");
            initBits &= ~INIT_BIT_PRODUCT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link ProductSummary#completeImageUrl() completeImageUrl} attribute.
         * @param completeImageUrl The value for completeImageUrl 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder completeImageUrl(String completeImageUrl) {
            this.completeImageUrl = requireNonNull(completeImageUrl, "completeImageUrl");
            initBits &= ~INIT_BIT_COMPLETE_IMAGE_URL;
            return this;
        }

        /**
         * Initializes the value for the {@link ProductSummary#reference() reference} attribute.
         * @param reference The value for reference 
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder reference(String reference) {
            this.reference = requireNonNull(reference, "reference");
            initBits &= ~INIT_BIT_REFERENCE;
            return this;
        }

        /**
         * Adds one element to {@link ProductSummary#specifications() specifications} list.
         * @param element A specifications element
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder addSpecifications(ProductSpecification element) {
            // The list is created lazily, so adding any element turns null into a list.
            if (this.specifications == null) {
                this.specifications = new ArrayList<ProductSpecification>();
            }
            this.specifications.add(requireNonNull(element, "specifications element"));
            return this;
        }

        /**
         * Adds elements to {@link ProductSummary#specifications() specifications} list.
         * @param elements An array of specifications elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder addSpecifications(ProductSpecification... elements) {
            if (this.specifications == null) {
                this.specifications = new ArrayList<ProductSpecification>();
            }
            // A null array throws a NullPointerException here, and so does any null element.
            for (ProductSpecification element : elements) {
                this.specifications.add(requireNonNull(element, "specifications element"));
            }
            return this;
        }

        /**
         * Sets or replaces all elements for {@link ProductSummary#specifications() specifications} list.
         * A {@code null} iterable is accepted for convenience but is interpreted as if {@code null} was set.
         * @param elements An iterable of specifications elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder specifications(@Nullable Iterable<? extends ProductSpecification> elements) {
            // Passing null resets to absent; otherwise any earlier elements are discarded.
            if (elements == null) {
                this.specifications = null;
            } else {
                this.specifications = new ArrayList<ProductSpecification>();
                addAllSpecifications(elements);
            }
            return this;
        }

        /**
         * Adds elements to {@link ProductSummary#specifications() specifications} list.
         * @param elements An iterable of specifications elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final ImmutableProductSummary.Builder addAllSpecifications(Iterable<? extends ProductSpecification> elements) {
            // The "specifications element" message is also used for a null iterable.
            requireNonNull(elements, "specifications element");
            if (this.specifications == null) {
                this.specifications = new ArrayList<ProductSpecification>();
            }
            for (ProductSpecification element : elements) {
                this.specifications.add(requireNonNull(element, "specifications element"));
            }
            return this;
        }

        /**
         * Builds a new {@link ImmutableProductSummary ImmutableProductSummary}.
         * @return An immutable instance of ProductSummary
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableProductSummary build() {
            // Missing required fields are reported before specifications are looked at.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // Clone is true because the builder keeps its own list, which could still be changed
            // after build.
            return new ImmutableProductSummary(
                    associatedSeller,
                    productId,
                    productName,
                    completeImageUrl,
                    reference,
                    specifications == null ? null : createUnmodifiableList(true, specifications));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_ASSOCIATED_SELLER) != 0) attributes.add("associatedSeller");
            if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
            if ((initBits & INIT_BIT_PRODUCT_NAME) != 0) attributes.add("productName");
            if ((initBits & INIT_BIT_COMPLETE_IMAGE_URL) != 0) attributes.add("completeImageUrl");
            if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
            return "Cannot build ProductSummary, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    /**
     * Null-safe hash: a null argument gives 0.
     */
    private static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    private static boolean equals(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Empty collections return the shared empty list; with checkNulls a null element throws a
     * NullPointerException named "element".
     */
    private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
        ArrayList<T> list;
        if (iterable instanceof Collection<?>) {
            int size = ((Collection<?>) iterable).size();
            if (size == 0) return Collections.emptyList();
            list = new ArrayList<T>();
        } else {
            list = new ArrayList<T>();
        }
        for (T element : iterable) {
            if (skipNulls && element == null) continue;
            if (checkNulls) requireNonNull(element, "element");
            list.add(element);
        }
        return list;
    }

    private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
        // For sizes 0 and 1 a compact unmodifiable list is returned, and the input list is not
        // kept.
        switch(list.size()) {
        case 0: return Collections.emptyList();
        case 1: return Collections.singletonList(list.get(0));
        default:
            // Clone copies the list so that the original owner cannot change the result.
            if (clone) {
                return Collections.unmodifiableList(new ArrayList<T>(list));
            } else {
                // Without clone the list is wrapped directly, so the caller must own it and never
                // change it; trimToSize frees unused capacity.
                if (list instanceof ArrayList<?>) {
                    ((ArrayList<?>) list).trimToSize();
                }
                return Collections.unmodifiableList(list);
            }
        }
    }
}
