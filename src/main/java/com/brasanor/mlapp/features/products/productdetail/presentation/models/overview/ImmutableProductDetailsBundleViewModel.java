package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * sku, title and reference are never null. images is an unmodifiable list that never holds null
 * elements.
 */
public final class ImmutableProductDetailsBundleViewModel implements ProductDetailsBundleViewModel {
    private final String sku;
    private final String title;
    private final String reference;
    private final List<String> images;

    private ImmutableProductDetailsBundleViewModel(
            String sku,
            String title,
            String reference,
            Iterable<String> images) {
        this.sku = requireNonNull(sku, "sku");
        this.title = requireNonNull(title, "title");
        this.reference = requireNonNull(reference, "reference");
        // Null elements are rejected with NullPointerException, and the result is wrapped without
        // a further copy.
        this.images = createUnmodifiableList(false, createSafeList(images, true, false));
    }

    /**
     * This constructor skips validation. Callers must pass values that are already non-null and
     * lists that are already unmodifiable. The original argument is not used.
     */
    private ImmutableProductDetailsBundleViewModel(
            ImmutableProductDetailsBundleViewModel original,
            String sku,
            String title,
            String reference,
            List<String> images) {
        this.sku = sku;
        this.title = title;
        this.reference = reference;
        this.images = images;
    }

    /**
     * @return The value of the {@code sku} attribute
     */
    @Override
    public String sku() {
        return sku;
    }

    /**
     * @return The value of the {@code title} attribute
     */
    @Override
    public String title() {
        return title;
    }

    /**
     * @return The value of the {@code reference} attribute
     */
    @Override
    public String reference() {
        return reference;
    }

    /**
     * @return The value of the {@code images} attribute
     */
    @Override
    public List<String> images() {
        return images;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ProductDetailsBundleViewModel#sku() sku} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for sku
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductDetailsBundleViewModel withSku(String value) {
        // The equals check runs before the null check, so null falls through to requireNonNull and
        // throws.
        if (this.sku.equals(value)) return this;
        String newValue = requireNonNull(value, "sku");
        return new ImmutableProductDetailsBundleViewModel(this, newValue, this.title, this.reference, this.images);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ProductDetailsBundleViewModel#title() title} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for title
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductDetailsBundleViewModel withTitle(String value) {
        if (this.title.equals(value)) return this;
        String newValue = requireNonNull(value, "title");
        return new ImmutableProductDetailsBundleViewModel(this, this.sku, newValue, this.reference, this.images);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ProductDetailsBundleViewModel#reference() reference} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for reference
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableProductDetailsBundleViewModel withReference(String value) {
        if (this.reference.equals(value)) return this;
        String newValue = requireNonNull(value, "reference");
        return new ImmutableProductDetailsBundleViewModel(this, this.sku, this.title, newValue, this.images);
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link ProductDetailsBundleViewModel#images() images}.
     *
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableProductDetailsBundleViewModel withImages(String... elements) {
        // The varargs array is wrapped through Arrays.asList and then copied by createSafeList, so
        // later changes to the array do not reach the model.
        List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
        return new ImmutableProductDetailsBundleViewModel(this, this.sku, this.title, this.reference, newValue);
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link ProductDetailsBundleViewModel#images() images}.
     * A shallow reference equality check is used on unboxed value of {@code images} to prevent copying of the same value by returning {@code this}.
     *
     * @param elements An iterable of images elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableProductDetailsBundleViewModel withImages(Iterable<String> elements) {
        // This is a reference check only. An equal but distinct list still produces a new copy.
        if (this.images == elements) return this;
        List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
        return new ImmutableProductDetailsBundleViewModel(this, this.sku, this.title, this.reference, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableProductDetailsBundleViewModel} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableProductDetailsBundleViewModel
                && equalTo((ImmutableProductDetailsBundleViewModel) another);
    }

    private boolean equalTo(ImmutableProductDetailsBundleViewModel another) {
        return sku.equals(another.sku)
                && title.equals(another.title)
                && reference.equals(another.reference)
                && images.equals(another.images);
    }

    /**
     * Computes a hash code from attributes: {@code sku}, {@code title}, {@code reference}, {@code images}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Attributes are combined as h = h * 17 + next, starting from 527 + sku hash. Overflow
        // only wraps the int value.
        return (((sku.hashCode() + 527) * 17 + title.hashCode()) * 17 + reference.hashCode()) * 17 + images.hashCode();
    }

    /**
     * Prints the immutable value {@code ProductDetailsBundleViewModel} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ProductDetailsBundleViewModel{"
                + "sku=" + sku
                + ", title=" + title
                + ", reference=" + reference
                + ", images=" + images
                + "}";
    }

    /**
     * Construct a new immutable {@code ProductDetailsBundleViewModel} instance.
     *
     * @param sku The value for the {@code sku} attribute
     * @param title The value for the {@code title} attribute
     * @param reference The value for the {@code reference} attribute
     * @param images The value for the {@code images} attribute
     * @return An immutable ProductDetailsBundleViewModel instance
     */
    public static ImmutableProductDetailsBundleViewModel of(String sku, String title, String reference, List<String> images) {
        return of(sku, title, reference, (Iterable<String>) images);
    }

    /**
     * Construct a new immutable {@code ProductDetailsBundleViewModel} instance.
     *
     * @param sku The value for the {@code sku} attribute
     * @param title The value for the {@code title} attribute
     * @param reference The value for the {@code reference} attribute
     * @param images The value for the {@code images} attribute
     * @return An immutable ProductDetailsBundleViewModel instance
     */
    public static ImmutableProductDetailsBundleViewModel of(String sku, String title, String reference, Iterable<String> images) {
        return new ImmutableProductDetailsBundleViewModel(sku, title, reference, images);
    }

    /**
     * Creates an immutable copy of a {@link ProductDetailsBundleViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ProductDetailsBundleViewModel instance
     */
    public static ImmutableProductDetailsBundleViewModel copyOf(ProductDetailsBundleViewModel instance) {
        // An instance that is already immutable is returned as it is, and no copy is made.
        if (instance instanceof ImmutableProductDetailsBundleViewModel) {
            return (ImmutableProductDetailsBundleViewModel) instance;
        }
        return ImmutableProductDetailsBundleViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableProductDetailsBundleViewModel ImmutableProductDetailsBundleViewModel}.
     *
     * @return A new ImmutableProductDetailsBundleViewModel builder
     */
    public static ImmutableProductDetailsBundleViewModel.Builder builder() {
        return new ImmutableProductDetailsBundleViewModel.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableProductDetailsBundleViewModel ImmutableProductDetailsBundleViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * One bit per required attribute, and initBits starts at 0x7 with all three set. images is
         * optional and defaults to an empty list.
         */
        private static final long INIT_BIT_SKU = 0x1L;
        private static final long INIT_BIT_TITLE = 0x2L;
        private static final long INIT_BIT_REFERENCE = 0x4L;
        private long initBits = 0x7L;

        private String sku;
        private String title;
        private String reference;
        private List<String> images = new ArrayList<String>();

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ProductDetailsBundleViewModel} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Collection elements and entries will be added, not replaced.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(ProductDetailsBundleViewModel instance) {
            requireNonNull(instance, "instance");
            sku(instance.sku());
            title(instance.title());
            reference(instance.reference());
            // The images are appended, not replaced, so calling from twice doubles the list.
            addAllImages(instance.images());
            return this;
        }

        /**
         * Initializes the value for the {@link ProductDetailsBundleViewModel#sku() sku} attribute.
         *
         * @param sku The value for sku
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder sku(String sku) {
            this.sku = requireNonNull(sku, "sku");
            initBits &= ~INIT_BIT_SKU;
            return this;
        }

        /**
         * Initializes the value for the {@link ProductDetailsBundleViewModel#title() title} attribute.
         *
         * @param title The value for title
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder title(String title) {
            this.title = requireNonNull(title, "title");
            initBits &= ~INIT_BIT_TITLE;
            return this;
        }

        /**
         * Initializes the value for the {@link ProductDetailsBundleViewModel#reference() reference} attribute.
         *
         * @param reference The value for reference
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder reference(String reference) {
            this.reference = requireNonNull(reference, "reference");
            initBits &= ~INIT_BIT_REFERENCE;
            return this;
        }

        /**
         * Adds one element to {@link ProductDetailsBundleViewModel#images() images} list.
         * @param element A images element
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder addImages(String element) {
            this.images.add(requireNonNull(element, "images element"));
            return this;
        }

        /**
         * Adds elements to {@link ProductDetailsBundleViewModel#images() images} list.
         *
         * @param elements An array of images elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder addImages(String... elements) {
            for (String element : elements) {
                this.images.add(requireNonNull(element, "images element"));
            }
            return this;
        }

        /**
         * Sets or replaces all elements for {@link ProductDetailsBundleViewModel#images() images} list.
         *
         * @param elements An iterable of images elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder images(Iterable<String> elements) {
            // The list is cleared first, so only the new elements remain.
            this.images.clear();
            return addAllImages(elements);
        }

        /**
         * Adds elements to {@link ProductDetailsBundleViewModel#images() images} list.
         *
         * @param elements An iterable of images elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder addAllImages(Iterable<String> elements) {
            for (String element : elements) {
                this.images.add(requireNonNull(element, "images element"));
            }
            return this;
        }

        /**
         * Builds a new {@link ImmutableProductDetailsBundleViewModel ImmutableProductDetailsBundleViewModel}.
         *
         * @return An immutable instance of ProductDetailsBundleViewModel
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableProductDetailsBundleViewModel build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The clone flag is true because the builder keeps its own images list. Without the
            // copy, later adds on the builder would show through in the built model.
            return new ImmutableProductDetailsBundleViewModel(null, sku, title, reference, createUnmodifiableList(true, images));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_SKU) != 0) attributes.add("sku");
            if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
            if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
            return "Cannot build ProductDetailsBundleViewModel, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null)
            throw new NullPointerException(message);
        return object;
    }

    /**
     * The list size is read only to return an empty list early. Elements are checked or skipped
     * according to the flags.
     */
    private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
        ArrayList<T> list;
        if (iterable instanceof Collection<?>) {
            int size = ((Collection<?>) iterable).size();
            // An empty Collection returns the shared immutable empty list.
            if (size == 0) return Collections.emptyList();
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
        }
        for (T element : iterable) {
            if (skipNulls && element == null) continue;
            if (checkNulls) requireNonNull(element, "element");
            list.add(element);
        }
        return list;
    }

    /**
     * This returns an empty list or a single-element list directly. Larger lists are wrapped, and
     * when clone is true they are copied first.
     */
    private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
        switch(list.size()) {
            case 0: return Collections.emptyList();
            case 1: return Collections.singletonList(list.get(0));
            default:
                if (clone) {
                    return Collections.unmodifiableList(new ArrayList<>(list));
                } else {
                    // Trimming is allowed here because this list is owned by the caller and is not
                    // shared.
                    if (list instanceof ArrayList<?>) {
                        ((ArrayList<?>) list).trimToSize();
                    }
                    return Collections.unmodifiableList(list);
                }
        }
    }
}
