/*
 * Immutable product notification value with product fields (required productId, nullable partnerId
 * and recommendationId) and shared notification fields (required message and purpose; nullable
 * utmInfo, categoryTrackingId and imageURL). The constructor is private, so instances come either
 * from Builder.build or from the single-argument copy methods such as productId(String). Build
 * refuses to run while any of three required bits in initBits remains set, and each copy method
 * returns this when nothing changes. copyOf passes existing instances through and otherwise
 * rebuilds via Builder.from, which copies product fields and shared fields in two instanceof
 * branches. Equality and hashing span all eight fields.
 */
package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableProductPushNotification implements ProductPushNotification {
    /**
     * Guaranteed non-null by the Builder setter and the productId copy method; hashCode and
     * equalTo dereference it directly.
     */
    private final String productId;

    @Override
    public java.lang.String productId() {
        return productId;
    }

    // Attributes from {@code ProductPushNotification}
    @Nullable
    private final Integer partnerId;

    @Override
    @Nullable
    public Integer partnerId() {
        return partnerId;
    }

    // Attributes from {@code ProductPushNotification}
    @Nullable
    private final String recommendationId;

    @Override
    @Nullable
    public String recommendationId() {
        return recommendationId;
    }

    // Attributes from {@code PushNotification}
    private final String message;

    @Override
    public String message() {
        return message;
    }

    // Attributes from {@code PushNotification}
    private final ExternalMessagePurpose purpose;

    @Override
    public ExternalMessagePurpose purpose() {
        return purpose;
    }

    // Attributes from {@code PushNotification}
    @Nullable
    private final UTMTrackingInfo utmInfo;

    @Override
    @Nullable
    public UTMTrackingInfo utmInfo() {
        return utmInfo;
    }

    // Attributes from {@code PushNotification}
    @Nullable
    private final String categoryTrackingId;

    @Override
    @Nullable
    public String categoryTrackingId() {
        return categoryTrackingId;
    }

    // Attributes from {@code PushNotification}
    @Nullable
    private final String imageURL;

    @Override
    @Nullable
    public String imageURL() {
        return imageURL;
    }

    /**
     * Assigns without validation; build and the copy methods enforce non-null required fields
     * beforehand.
     */
    private ImmutableProductPushNotification(
            java.lang.String productId,
            @Nullable Integer partnerId,
            @Nullable String recommendationId,
            String message,
            ExternalMessagePurpose purpose,
            @Nullable UTMTrackingInfo utmInfo,
            @Nullable String categoryTrackingId,
            @Nullable String imageURL) {
        this.productId = productId;
        this.partnerId = partnerId;
        this.recommendationId = recommendationId;
        this.message = message;
        this.purpose = purpose;
        this.utmInfo = utmInfo;
        this.categoryTrackingId = categoryTrackingId;
        this.imageURL = imageURL;
    }

    /**
     * Despite the setter-like name, returns a copy with productId replaced and leaves this
     * instance untouched. An equal value returns this, and null fails the equals test before
     * requireNonNull rejects it.
     */
    public final ImmutableProductPushNotification productId(java.lang.String value) {
        if (this.productId.equals(value)) return this;
        java.lang.String newValue = requireNonNull(value, "productId");
        return new ImmutableProductPushNotification(newValue, this.partnerId, this.recommendationId, this.message, this.purpose, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Compares boxed Integers by value through the helper, so two distinct Integer objects holding
     * the same number count as unchanged and return this. Null clears the partner.
     */
    public final ImmutableProductPushNotification partnerId(@Nullable Integer value) {
        if (equals(this.partnerId, value)) return this;
        return new ImmutableProductPushNotification(this.productId, value, this.recommendationId, this.message, this.purpose, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Null is permitted and clears recommendationId; an equal string returns this.
     */
    public final ImmutableProductPushNotification recommendationId(@Nullable String value) {
        if (equals(this.recommendationId, value)) return this;
        return new ImmutableProductPushNotification(this.productId, this.partnerId, value, this.message, this.purpose, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * A null value reaches requireNonNull only after message.equals(null) returns false, which
     * yields NullPointerException("message").
     */
    public final ImmutableProductPushNotification message(String value) {
        if (this.message.equals(value)) return this;
        String newValue = requireNonNull(value, "message");
        return new ImmutableProductPushNotification(this.productId, this.partnerId, this.recommendationId, newValue, this.purpose, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * An identity check is enough for enum constants; null is rejected afterwards.
     */
    public final ImmutableProductPushNotification purpose(ExternalMessagePurpose value) {
        if (this.purpose == value) return this;
        ExternalMessagePurpose newValue = requireNonNull(value, "purpose");
        return new ImmutableProductPushNotification(this.productId, this.partnerId, this.recommendationId, this.message, newValue, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Reference comparison, so an equal but distinct UTMTrackingInfo produces a new instance
     * rather than returning this.
     */
    public final ImmutableProductPushNotification utmInfo(@Nullable UTMTrackingInfo value) {
        if (this.utmInfo == value) return this;
        return new ImmutableProductPushNotification(this.productId, this.partnerId, this.recommendationId, this.message, this.purpose, value, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Value comparison through the null-safe helper; null clears the category tracking id.
     */
    public final ImmutableProductPushNotification categoryTrackingId(@Nullable String value) {
        if (equals(this.categoryTrackingId, value)) return this;
        return new ImmutableProductPushNotification(this.productId, this.partnerId, this.recommendationId, this.message, this.purpose, this.utmInfo, value, this.imageURL);
    }

    /**
     * Same null-safe comparison as categoryTrackingId; null removes the image URL.
     */
    public final ImmutableProductPushNotification imageURL(@Nullable String value) {
        if (equals(this.imageURL, value)) return this;
        return new ImmutableProductPushNotification(this.productId, this.partnerId, this.recommendationId, this.message, this.purpose, this.utmInfo, this.categoryTrackingId, value);
    }

    /**
     * Equality is limited to this exact class, so another ProductPushNotification implementation
     * with identical values is not equal.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableProductPushNotification
                && equalTo((ImmutableProductPushNotification) another);
    }

    /**
     * Checks product fields first, then shared fields. productId, message and purpose are compared
     * directly because they are never null.
     */
    private boolean equalTo(ImmutableProductPushNotification another) {
        return productId.equals(another.productId)
                && equals(partnerId, another.partnerId)
                && equals(recommendationId, another.recommendationId)
                && message.equals(another.message)
                && purpose.equals(another.purpose)
                && equals(utmInfo, another.utmInfo)
                && equals(categoryTrackingId, another.categoryTrackingId)
                && equals(imageURL, another.imageURL);
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order. The seed is productId's hash plus 527; each
        // later step computes h * 17 plus the next hash, with null contributing 0. For example, if
        // partnerId and recommendationId are null, h after the third step is (productId.hashCode()
        // + 527) * 289.
        int h = productId.hashCode() + 527;
        h = h * 17 + hashCode(partnerId);
        h = h * 17 + hashCode(recommendationId);
        h = h * 17 + message.hashCode();
        h = h * 17 + purpose.hashCode();
        h = h * 17 + hashCode(utmInfo);
        h = h * 17 + hashCode(categoryTrackingId);
        h = h * 17 + hashCode(imageURL);
        return h;
    }

    /**
     * The label names the interface; nullable fields print as "null".
     */
    @Override
    public String toString() {
        return "ProductPushNotification{"
                + "productId=" + productId
                + ", partnerId=" + partnerId
                + ", recommendationId=" + recommendationId
                + ", message=" + message
                + ", purpose=" + purpose
                + ", utmInfo=" + utmInfo
                + ", categoryTrackingId=" + categoryTrackingId
                + ", imageURL=" + imageURL
                + "}";
    }

    /**
     * Returns an instance of this class unchanged; any other implementation is copied through the
     * Builder. A null argument or a null required attribute raises NullPointerException before
     * build is reached.
     */
    public static ImmutableProductPushNotification copyOf(ProductPushNotification instance) {
        if (instance instanceof ImmutableProductPushNotification) {
            return (ImmutableProductPushNotification) instance;
        }
        return builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null check that names the attribute in the NullPointerException message.
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Maps null to 0 so optional fields can be hashed.
     */
    private static int hashCode(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    /**
     * Null-safe equality: the same reference or both null gives true, a null left with a non-null
     * right gives false, and otherwise left.equals decides.
     */
    private static boolean equals(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    /**
     * Collects values field by field. The three INIT_BIT constants mark required attributes, and
     * initBits begins at 0x7 with every one of them marked missing.
     */
    public static final class Builder {
        private static final long INIT_BIT_PRODUCT_ID = 0x1L;
        private static final long INIT_BIT_MESSAGE = 0x2L;
        private static final long INIT_BIT_PURPOSE = 0x4L;
        private long initBits = 0x7L;

        private String productId;
        private Integer partnerId;
        private String recommendationId;
        private String message;
        private ExternalMessagePurpose purpose;
        private UTMTrackingInfo utmInfo;
        private String categoryTrackingId;
        private String imageURL;

        private Builder() {
        }

        /**
         * Typed entry point for a full product notification; it and the PushNotification overload
         * both delegate to from(Object).
         */
        public final Builder from(ProductPushNotification instance) {
            requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * With a plain PushNotification, only shared fields are copied. productId stays unset and
         * its bit remains, so build fails until productId is given.
         */
        public final Builder from(PushNotification instance) {
            requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        private void from(Object object) {
            // Product branch: productId is mandatory and throws NullPointerException if the source
            // returns null. partnerId and recommendationId are copied only when present, so
            // earlier builder values survive.
            if (object instanceof ProductPushNotification) {
                ProductPushNotification instance = (ProductPushNotification) object;
                productId(instance.productId());
                Integer partnerIdValue = instance.partnerId();
                if (partnerIdValue != null) {
                    partnerId(partnerIdValue);
                }
                String recommendationIdValue = instance.recommendationId();
                if (recommendationIdValue != null) {
                    recommendationId(recommendationIdValue);
                }
            }
            // Shared branch: optional values are copied only when non-null, while message and
            // purpose pass through their checking setters, which clear their bits.
            if (object instanceof PushNotification) {
                PushNotification instance = (PushNotification) object;
                String categoryTrackingIdValue = instance.categoryTrackingId();
                if (categoryTrackingIdValue != null) {
                    categoryTrackingId(categoryTrackingIdValue);
                }
                UTMTrackingInfo utmInfoValue = instance.utmInfo();
                if (utmInfoValue != null) {
                    utmInfo(utmInfoValue);
                }
                message(instance.message());
                purpose(instance.purpose());
                String imageURLValue = instance.imageURL();
                if (imageURLValue != null) {
                    imageURL(imageURLValue);
                }
            }
        }

        public final Builder productId(java.lang.String productId) {
            this.productId = requireNonNull(productId, "productId");
            // Clears the productId bit, e.g. 0x7 becomes 0x6. Repeated calls keep it cleared and
            // overwrite the value.
            initBits &= ~INIT_BIT_PRODUCT_ID;
            return this;
        }

        /**
         * Setters for optional data leave initBits alone and accept null, which also erases a
         * value set earlier.
         */
        public final Builder partnerId(@Nullable Integer partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public final Builder recommendationId(@Nullable String recommendationId) {
            this.recommendationId = recommendationId;
            return this;
        }

        public final Builder message(String message) {
            this.message = requireNonNull(message, "message");
            // Clears bit 0x2; after productId and message are set, only the purpose bit 0x4
            // remains.
            initBits &= ~INIT_BIT_MESSAGE;
            return this;
        }

        public final Builder purpose(ExternalMessagePurpose purpose) {
            this.purpose = requireNonNull(purpose, "purpose");
            initBits &= ~INIT_BIT_PURPOSE;
            return this;
        }

        public final Builder utmInfo(@Nullable UTMTrackingInfo utmInfo) {
            this.utmInfo = utmInfo;
            return this;
        }

        public final Builder categoryTrackingId(@Nullable String categoryTrackingId) {
            this.categoryTrackingId = categoryTrackingId;
            return this;
        }

        public final Builder imageURL(@Nullable String imageURL) {
            this.imageURL = imageURL;
            return this;
        }

        /**
         * Refuses to build while any required bit is set. The builder is not reset afterwards, so
         * calling build again returns another equal instance.
         */
        public ImmutableProductPushNotification build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableProductPushNotification(
                    productId,
                    partnerId,
                    recommendationId,
                    message,
                    purpose,
                    utmInfo,
                    categoryTrackingId,
                    imageURL);
        }

        /**
         * Names missing attributes in bit order; e.g. a builder with only purpose set has initBits
         * 0x3 and reports [productId, message].
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
            if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
            if ((initBits & INIT_BIT_PURPOSE) != 0) attributes.add("purpose");
            return "Cannot build ProductPushNotification, some of required attributes are not set " + attributes;
        }
    }
}
