package com.brasanor.mlapp.features.checkout.review.presentation.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ImmutableOrderViewModel extends OrderViewModel
{
    /**
     * Never null: every path that sets this goes through createUnmodifiableList, which rejects
     * null elements upstream and returns an unmodifiable list.
     */
    private final List<PackageGroupViewModel> listPackageGroup;

    private ImmutableOrderViewModel(List<PackageGroupViewModel> listPackageGroup)
    {
        this.listPackageGroup = listPackageGroup;
    }

    /** @return The value of the {@code listPackageGroup} attribute */
    @Override
    public List<PackageGroupViewModel> listPackageGroup()
    {
        return listPackageGroup;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link OrderViewModel#listPackageGroup() listPackageGroup} attribute.
     * @param value A new value for listPackageGroup
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableOrderViewModel withListPackageGroup(PackageGroupViewModel... value)
    {
        // The varargs array is copied, so later changes to the array do not affect the new
        // instance; a null element throws NullPointerException.
        List<PackageGroupViewModel> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(value), true, false));
        return new ImmutableOrderViewModel(newValue);
    }

    /**
     * Copy the current immutable object by replacing the {@link OrderViewModel#listPackageGroup() listPackageGroup} attribute with the specified items.
     * The {@code Iterable} is iterated only once and its items are copied, therefore further modifications to the iterated object don’t affect the
     * created immutable object.
     * An identity check used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of listPackageGroup elements to set
     * @return A modified copy of this object
     */
    public final ImmutableOrderViewModel withListPackageGroup(Iterable<? extends PackageGroupViewModel> elements)
    {
        // Passing back the same list object returns this unchanged and skips copying.
        if (this.listPackageGroup == elements) return this;
        List<PackageGroupViewModel> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
        return new ImmutableOrderViewModel(newValue);
    }

	/**
	 * This instance is equal to all instances of {@code ImmutableOrderViewModel} that have equal attribute values.
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
    @Override
    public boolean equals(Object another)
    {
        // Equality depends only on the list contents and their order, and only against this
        // concrete class.
        return this == another || another instanceof ImmutableOrderViewModel && equalTo((ImmutableOrderViewModel) another);
    }

    private boolean equalTo(ImmutableOrderViewModel another)
    {
        return listPackageGroup.equals(another.listPackageGroup);
    }

	/**
	 * Computes a hash code from attributes: {@code listPackageGroup}.
	 * @return hashCode value
	 */
    @Override
    public int hashCode()
    {
        // Starts from 527 (31 * 17) and adds the list hash code.
        int h = 527;

        h += listPackageGroup.hashCode();
        return h;
    }

	/**
	 * Prints the immutable value {@code OrderViewModel} with attribute values.
	 * @return A string representation of the value
	 */
    @Override
    public String toString()
    {
        return "OrderViewModel{"
            + "listPackageGroup=" + listPackageGroup
            + "}";
    }

    /**
     * Creates an immutable copy of a {@link OrderViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable OrderViewModel instance
     */
    public static ImmutableOrderViewModel copyOf(OrderViewModel instance)
    {
        // Already immutable instances are returned as is rather than copied.
        if (instance instanceof ImmutableOrderViewModel)
        {
            return (ImmutableOrderViewModel) instance;
        }
        return builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableOrderViewModel ImmutableOrderViewModel}.
     * <pre>
     * ImmutableOrderViewModel.builder()
     *    .addListPackageGroup(com.brasanor.mlapp.features.checkout.review.presentation.models.PackageGroupViewModel) // {@link OrderViewModel#listPackageGroup() listPackageGroup} elements
     *    .build();
     * </pre>
     * @return A new ImmutableOrderViewModel builder
     */
    public static ImmutableOrderViewModel.Builder builder()
    {
        return new ImmutableOrderViewModel.Builder();
    }

    private static <T> T requireNonNull(T obj, String message)
    {
        if (obj == null)
        {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Copies the elements into a new list. An empty Collection returns the shared empty list
     * without iterating. If checkNulls is set, a null element throws; skipNulls, if set, drops
     * nulls before that check.
     */
    private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls)
    {
        ArrayList<T> list;

        if (iterable instanceof Collection<?>)
        {
            int size = ((Collection<?>) iterable).size();

            if (size == 0) return Collections.emptyList();

            list = new ArrayList<T>();

        }
        else
        {
            list = new ArrayList<T>();
        }

        for (T element : iterable)
        {
            if (skipNulls && element == null) continue;
            if (checkNulls) requireNonNull(element, "element");

            list.add(element);
        }

        return list;
    }

    private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
        switch(list.size()) {
        case 0: return Collections.emptyList();
        // Sizes 0 and 1 use the compact JDK lists; the result is unmodifiable in every case.
        case 1: return Collections.singletonList(list.get(0));
        default:
            // Clone is needed when the caller keeps using the source list, as the builder does, so
            // later additions do not show through.
            if (clone) {
                return Collections.unmodifiableList(new ArrayList<T>(list));
            } else {
                // Without cloning, the given list is wrapped directly, so the caller must not
                // change it afterwards; trimming frees spare capacity.
                if (list instanceof ArrayList<?>) {
                    ((ArrayList<?>) list).trimToSize();
                }
                return Collections.unmodifiableList(list);
            }
        }
    }

    /**
     * Builds instances of type {@link ImmutableOrderViewModel ImmutableOrderViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder
    {
        private List<PackageGroupViewModel> listPackageGroup;

        private Builder()
        {
            this.listPackageGroup = new ArrayList<PackageGroupViewModel>();
        }

        /**
         * Fill a builder with attribute values from the provided {@code OrderViewModel} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(OrderViewModel instance)
        {
            // A null instance throws before any element is added.
            requireNonNull(instance, "instance");
            addAllListPackageGroup(instance.listPackageGroup());
            return this;
        }

        /**
         * Adds one element to {@link OrderViewModel#listPackageGroup() listPackageGroup} list.
         * @param element A listPackageGroup element
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder addListPackageGroup(PackageGroupViewModel element)
        {
            this.listPackageGroup.add(requireNonNull(element, "listPackageGroup element"));
            return this;
        }

        /**
         * Adds elements to {@link OrderViewModel#listPackageGroup() listPackageGroup} list.
         * @param elements An array of listPackageGroup elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder addListPackageGroup(PackageGroupViewModel... elements)
        {
            for (PackageGroupViewModel element : elements)
            {
                this.listPackageGroup.add(requireNonNull(element, "listPackageGroup element"));
            }
            return this;
        }

        /**
         * Sets or replaces all elements for {@link OrderViewModel#listPackageGroup() listPackageGroup} list.
         * @param elements An iterable of listPackageGroup elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder listPackageGroup(Iterable<? extends PackageGroupViewModel> elements)
        {
            // Replaces rather than appends; if an element is null, the elements before it stay
            // added and the builder is left partly filled.
            this.listPackageGroup.clear();
            return addAllListPackageGroup(elements);
        }

        /**
         * Adds elements to {@link OrderViewModel#listPackageGroup() listPackageGroup} list.
         * @param elements An iterable of listPackageGroup elements
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder addAllListPackageGroup(Iterable<? extends PackageGroupViewModel> elements)
        {
            for (PackageGroupViewModel element : elements)
            {
                // Every element is checked, so a null throws NullPointerException partway through,
                // after earlier elements were added.
                this.listPackageGroup.add(requireNonNull(element, "listPackageGroup element"));
            }
            return this;
        }

        /**
         * Builds a new {@link ImmutableOrderViewModel ImmutableOrderViewModel}.
         * @return An immutable instance of OrderViewModel
         */
		public ImmutableOrderViewModel build()
        {
            // Clones the builder's list, so the builder can still be changed or reused without
            // affecting instances already built.
            return new ImmutableOrderViewModel(
                createUnmodifiableList(true, this.listPackageGroup));
        }
    }
}
