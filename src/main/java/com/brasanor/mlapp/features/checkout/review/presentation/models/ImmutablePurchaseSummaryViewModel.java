/*
 * An immutable value object holding a purchase summary's two counts and six float amounts,
 * returned through the accessors inherited from PurchaseSummaryViewModel. Instances come from the
 * nested Builder, from copyOf, or from the with* methods, which copy every field and replace one.
 * The Builder keeps a bitmask of attributes not yet set and refuses to build while any bit
 * remains. Equality, hashing and the with* shortcuts all compare floats by their bit patterns, so
 * they agree with each other.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models;

import java.util.ArrayList;
import java.util.List;

public final class ImmutablePurchaseSummaryViewModel extends PurchaseSummaryViewModel {
    private final int servicesCount;
    private final int productsCount;
    private final float totalAmountForProducts;
    private final float totalAmountForServices;
    private final float shippingCost;
    private final float totalAmount;
    private final float totalAmountInCash;
    private final float totalAmountDiscount;

    /**
     * Stores the values exactly as given, with no validation. It is reached only through
     * Builder.build and the with* methods, so every path to an instance goes through them.
     */
    private ImmutablePurchaseSummaryViewModel(int servicesCount, int productsCount, float totalAmountForProducts, float totalAmountForServices, float shippingCost, float totalAmount, float totalAmountInCash, float totalAmountDiscount) {
        this.servicesCount = servicesCount;
        this.productsCount = productsCount;
        this.totalAmountForProducts = totalAmountForProducts;
        this.totalAmountForServices = totalAmountForServices;
        this.shippingCost = shippingCost;
        this.totalAmount = totalAmount;
        this.totalAmountInCash = totalAmountInCash;
        this.totalAmountDiscount = totalAmountDiscount;
    }

    @Override
    public int servicesCount() {
        return servicesCount;
    }

    @Override
    public int productsCount() {
        return productsCount;
    }

    @Override
    public float totalAmountForProducts() {
        return totalAmountForProducts;
    }

    @Override
    public float totalAmountForServices() {
        return totalAmountForServices;
    }

    @Override
    public float shippingCost() {
        return shippingCost;
    }

    @Override
    public float totalAmount() {
        return totalAmount;
    }

    @Override
    public float totalAmountInCash() {
        return totalAmountInCash;
    }

    @Override
    public float totalAmountDiscount() {
        return totalAmountDiscount;
    }

    public final ImmutablePurchaseSummaryViewModel withServicesCount(int value) {
        // Returning this when the value is unchanged avoids an allocation, so callers cannot rely
        // on a with* call producing a distinct object.
        if (this.servicesCount == value) return this;
        return new ImmutablePurchaseSummaryViewModel(value, this.productsCount, this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, this.totalAmount, this.totalAmountInCash, this.totalAmountDiscount);
    }

    public final ImmutablePurchaseSummaryViewModel withProductsCount(int value) {
        if (this.productsCount == value) return this;
        return new ImmutablePurchaseSummaryViewModel(this.servicesCount, value, this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, this.totalAmount, this.totalAmountInCash, this.totalAmountDiscount);
    }

    public final ImmutablePurchaseSummaryViewModel withTotalAmountForProducts(float value) {
        // Comparing raw bits instead of using == makes NaN match NaN and keeps 0.0f apart from
        // -0.0f: floatToIntBits(0.0f) is 0 but floatToIntBits(-0.0f) is 0x80000000, so
        // withTotalAmountForProducts(-0.0f) on a field of 0.0f yields a new instance.
        if (Float.floatToIntBits(this.totalAmountForProducts) == Float.floatToIntBits(value)) return this;
        return new ImmutablePurchaseSummaryViewModel(this.servicesCount, this.productsCount, value, this.totalAmountForServices, this.shippingCost, this.totalAmount, this.totalAmountInCash, this.totalAmountDiscount);
    }

    public final ImmutablePurchaseSummaryViewModel withTotalAmountForServices(float value) {
        if (Float.floatToIntBits(this.totalAmountForServices) == Float.floatToIntBits(value)) return this;
        return new ImmutablePurchaseSummaryViewModel(this.servicesCount, this.productsCount, this.totalAmountForProducts, value, this.shippingCost, this.totalAmount, this.totalAmountInCash, this.totalAmountDiscount);
    }

    public final ImmutablePurchaseSummaryViewModel withShippingCost(float value) {
        if (Float.floatToIntBits(this.shippingCost) == Float.floatToIntBits(value)) return this;
        return new ImmutablePurchaseSummaryViewModel(this.servicesCount, this.productsCount, this.totalAmountForProducts, this.totalAmountForServices, value, this.totalAmount, this.totalAmountInCash, this.totalAmountDiscount);
    }

    public final ImmutablePurchaseSummaryViewModel withTotalAmount(float value) {
        // Holds the value given, with no recomputation from the parts; changing the product,
        // service or shipping amounts leaves totalAmount as it was.
        if (Float.floatToIntBits(this.totalAmount) == Float.floatToIntBits(value)) return this;
        return new ImmutablePurchaseSummaryViewModel(this.servicesCount, this.productsCount, this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, value, this.totalAmountInCash, this.totalAmountDiscount);
    }

    public final ImmutablePurchaseSummaryViewModel withTotalAmountInCash(float value) {
        if (Float.floatToIntBits(this.totalAmountInCash) == Float.floatToIntBits(value)) return this;
        return new ImmutablePurchaseSummaryViewModel(this.servicesCount, this.productsCount, this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, this.totalAmount, value, this.totalAmountDiscount);
    }

    public final ImmutablePurchaseSummaryViewModel withTotalAmountDiscount(float value) {
        if (Float.floatToIntBits(this.totalAmountDiscount) == Float.floatToIntBits(value)) return this;
        return new ImmutablePurchaseSummaryViewModel(this.servicesCount, this.productsCount, this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, this.totalAmount, this.totalAmountInCash, value);
    }

    @Override
    public boolean equals(Object another) {
        // The identity check short-circuits the eight field comparisons when both references are
        // the same object.
        if (this == another) return true;
        // The instanceof test rejects null and any other implementation of
        // PurchaseSummaryViewModel, even one with identical values; pass such an object through
        // copyOf first to compare by value.
        return another instanceof ImmutablePurchaseSummaryViewModel
                && equalTo((ImmutablePurchaseSummaryViewModel) another);
    }

    private boolean equalTo(ImmutablePurchaseSummaryViewModel another) {
        // Uses the same bit-pattern comparison as the with* methods and hashCode, so two objects
        // that are equal here also hash alike, including when fields hold NaN.
        return servicesCount == another.servicesCount
                && productsCount == another.productsCount
                && Float.floatToIntBits(totalAmountForProducts) == Float.floatToIntBits(another.totalAmountForProducts)
                && Float.floatToIntBits(totalAmountForServices) == Float.floatToIntBits(another.totalAmountForServices)
                && Float.floatToIntBits(shippingCost) == Float.floatToIntBits(another.shippingCost)
                && Float.floatToIntBits(totalAmount) == Float.floatToIntBits(another.totalAmount)
                && Float.floatToIntBits(totalAmountInCash) == Float.floatToIntBits(another.totalAmountInCash)
                && Float.floatToIntBits(totalAmountDiscount) == Float.floatToIntBits(another.totalAmountDiscount);
    }

    @Override
    public int hashCode() {
        // Starts from 527 (31 times 17) plus the first field, then multiplies by 17 and adds each
        // later field in declaration order, with int overflow wrapping silently. For servicesCount
        // 1 and productsCount 2 the first two steps give 528, then 528 * 17 + 2 = 8978.
        int h = 527 + servicesCount;
        h = h * 17 + productsCount;
        h = h * 17 + Float.floatToIntBits(totalAmountForProducts);
        h = h * 17 + Float.floatToIntBits(totalAmountForServices);
        h = h * 17 + Float.floatToIntBits(shippingCost);
        h = h * 17 + Float.floatToIntBits(totalAmount);
        h = h * 17 + Float.floatToIntBits(totalAmountInCash);
        h = h * 17 + Float.floatToIntBits(totalAmountDiscount);
        return h;
    }

    @Override
    public String toString() {
        // Labels the output with the abstract type name rather than this class's name, and prints
        // floats through string concatenation, so NaN and -0.0 appear as such.
        return "PurchaseSummaryViewModel{"
                + "servicesCount=" + servicesCount
                + ", productsCount=" + productsCount
                + ", totalAmountForProducts=" + totalAmountForProducts
                + ", totalAmountForServices=" + totalAmountForServices
                + ", shippingCost=" + shippingCost
                + ", totalAmount=" + totalAmount
                + ", totalAmountInCash=" + totalAmountInCash
                + ", totalAmountDiscount=" + totalAmountDiscount
                + "}";
    }

    /**
     * An object already of this class is returned as is, since it cannot change. Any other
     * implementation is read through its eight accessors via the builder; a null argument fails in
     * Builder.from with a NullPointerException whose message is "instance".
     */
    public static ImmutablePurchaseSummaryViewModel copyOf(PurchaseSummaryViewModel instance) {
        if (instance instanceof ImmutablePurchaseSummaryViewModel) {
            return (ImmutablePurchaseSummaryViewModel) instance;
        }
        return ImmutablePurchaseSummaryViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Each call returns a fresh builder with all eight attributes marked unset.
     */
    public static ImmutablePurchaseSummaryViewModel.Builder builder() {
        return new ImmutablePurchaseSummaryViewModel.Builder();
    }

    /**
     * Local null check that throws a NullPointerException carrying the given message, and
     * otherwise hands the object back unchanged.
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Mutable and unsynchronized, so one builder must not be shared across threads while being
     * filled.
     */
    public static final class Builder {
        /**
         * Each constant owns one bit of initBits; a set bit means that attribute has not been
         * assigned yet.
         */
        private static final long INIT_BIT_SERVICES_COUNT = 0x1L;
        private static final long INIT_BIT_PRODUCTS_COUNT = 0x2L;
        private static final long INIT_BIT_TOTAL_AMOUNT_FOR_PRODUCTS = 0x4L;
        private static final long INIT_BIT_TOTAL_AMOUNT_FOR_SERVICES = 0x8L;
        private static final long INIT_BIT_SHIPPING_COST = 0x10L;
        private static final long INIT_BIT_TOTAL_AMOUNT = 0x20L;
        private static final long INIT_BIT_TOTAL_AMOUNT_IN_CASH = 0x40L;
        private static final long INIT_BIT_TOTAL_AMOUNT_DISCOUNT = 0x80L;
        /**
         * 0xff sets all eight low bits, one per attribute, so a new builder counts every attribute
         * as missing; zero values for the fields below are not treated as set.
         */
        private long initBits = 0xffL;

        private int servicesCount;
        private int productsCount;
        private float totalAmountForProducts;
        private float totalAmountForServices;
        private float shippingCost;
        private float totalAmount;
        private float totalAmountInCash;
        private float totalAmountDiscount;

        private Builder() {
        }

        /**
         * Calls every setter with the source's values, so once it returns all eight bits are
         * cleared and build can proceed. Setters called afterwards overwrite the copied values.
         */
        public final Builder from(PurchaseSummaryViewModel instance) {
            requireNonNull(instance, "instance");
            servicesCount(instance.servicesCount());
            productsCount(instance.productsCount());
            totalAmountForProducts(instance.totalAmountForProducts());
            totalAmountForServices(instance.totalAmountForServices());
            shippingCost(instance.shippingCost());
            totalAmount(instance.totalAmount());
            totalAmountInCash(instance.totalAmountInCash());
            totalAmountDiscount(instance.totalAmountDiscount());
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder servicesCount(int servicesCount) {
            this.servicesCount = servicesCount;
            // Clearing the bit records the attribute as assigned; calling the setter again only
            // replaces the value, and nothing sets the bit back.
            initBits &= ~INIT_BIT_SERVICES_COUNT;
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder productsCount(int productsCount) {
            this.productsCount = productsCount;
            initBits &= ~INIT_BIT_PRODUCTS_COUNT;
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder totalAmountForProducts(float totalAmountForProducts) {
            this.totalAmountForProducts = totalAmountForProducts;
            initBits &= ~INIT_BIT_TOTAL_AMOUNT_FOR_PRODUCTS;
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder totalAmountForServices(float totalAmountForServices) {
            this.totalAmountForServices = totalAmountForServices;
            initBits &= ~INIT_BIT_TOTAL_AMOUNT_FOR_SERVICES;
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder shippingCost(float shippingCost) {
            this.shippingCost = shippingCost;
            initBits &= ~INIT_BIT_SHIPPING_COST;
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder totalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
            initBits &= ~INIT_BIT_TOTAL_AMOUNT;
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder totalAmountInCash(float totalAmountInCash) {
            this.totalAmountInCash = totalAmountInCash;
            initBits &= ~INIT_BIT_TOTAL_AMOUNT_IN_CASH;
            return this;
        }

        public final ImmutablePurchaseSummaryViewModel.Builder totalAmountDiscount(float totalAmountDiscount) {
            this.totalAmountDiscount = totalAmountDiscount;
            initBits &= ~INIT_BIT_TOTAL_AMOUNT_DISCOUNT;
            return this;
        }

        public ImmutablePurchaseSummaryViewModel build() {
            // Any remaining bit means a missing attribute. With only servicesCount and
            // productsCount set, initBits is 0xff with bits 0x1 and 0x2 cleared, giving 0xfc, so
            // this throws.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The builder's state is not reset here, so calling build again returns another
            // instance with the same values.
            return new ImmutablePurchaseSummaryViewModel(
                    servicesCount,
                    productsCount,
                    totalAmountForProducts,
                    totalAmountForServices,
                    shippingCost,
                    totalAmount,
                    totalAmountInCash,
                    totalAmountDiscount);
        }

        /**
         * Walks the bits in declaration order and names each attribute still unset. For initBits
         * 0xfc the list holds the six names from totalAmountForProducts through
         * totalAmountDiscount.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_SERVICES_COUNT) != 0) attributes.add("servicesCount");
            if ((initBits & INIT_BIT_PRODUCTS_COUNT) != 0) attributes.add("productsCount");
            if ((initBits & INIT_BIT_TOTAL_AMOUNT_FOR_PRODUCTS) != 0) attributes.add("totalAmountForProducts");
            if ((initBits & INIT_BIT_TOTAL_AMOUNT_FOR_SERVICES) != 0) attributes.add("totalAmountForServices");
            if ((initBits & INIT_BIT_SHIPPING_COST) != 0) attributes.add("shippingCost");
            if ((initBits & INIT_BIT_TOTAL_AMOUNT) != 0) attributes.add("totalAmount");
            if ((initBits & INIT_BIT_TOTAL_AMOUNT_IN_CASH) != 0) attributes.add("totalAmountInCash");
            if ((initBits & INIT_BIT_TOTAL_AMOUNT_DISCOUNT) != 0) attributes.add("totalAmountDiscount");
            // The list is printed with List's default toString, so the names appear in square
            // brackets separated by commas.
            return "Cannot build PurchaseSummaryViewModel, some of required attributes are not set " + attributes;
        }
    }
}
