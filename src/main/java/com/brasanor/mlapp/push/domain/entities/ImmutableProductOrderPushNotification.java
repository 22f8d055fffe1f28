/*
 * Immutable value for an order notification: orderId, message and purpose are required and kept
 * non-null, while utmInfo, categoryTrackingId and imageURL may be null. The constructor is
 * private, so instances come either from the nested Builder or from the with* methods, which copy
 * the object with one field replaced. Builder.build checks a bit mask of unset required attributes
 * before constructing anything. copyOf reuses an instance that is already of this class and
 * otherwise copies the source through Builder.from. equals and hashCode cover all six fields,
 * using static helpers that tolerate null for the optional ones.
 */
package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableProductOrderPushNotification implements ProductOrderPushNotification {
    /**
     * Never null: both the Builder setter and withOrderId reject null before any instance is
     * constructed.
     */
    private final String orderId;

    @Override
    public java.lang.String orderId() {
        return orderId;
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
     * Stores the arguments as given without checks; build and the with* methods have already
     * enforced non-null for the three required fields.
     */
    private ImmutableProductOrderPushNotification(
            java.lang.String orderId,
            String message,
            ExternalMessagePurpose purpose,
            @Nullable UTMTrackingInfo utmInfo,
            @Nullable String categoryTrackingId,
            @Nullable String imageURL) {
        this.orderId = orderId;
        this.message = message;
        this.purpose = purpose;
        this.utmInfo = utmInfo;
        this.categoryTrackingId = categoryTrackingId;
        this.imageURL = imageURL;
    }

    /**
     * Returns this when the value equals the current orderId. A null argument fails that
     * comparison, and requireNonNull then throws NullPointerException with message "orderId", so
     * null never reaches a copy.
     */
    public final ImmutableProductOrderPushNotification withOrderId(java.lang.String value) {
        if (this.orderId.equals(value)) return this;
        java.lang.String newValue = requireNonNull(value, "orderId");
        return new ImmutableProductOrderPushNotification(newValue, this.message, this.purpose, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Same pattern as withOrderId: an unchanged value returns this, and null throws
     * NullPointerException("message").
     */
    public final ImmutableProductOrderPushNotification withMessage(String value) {
        if (this.message.equals(value)) return this;
        String newValue = requireNonNull(value, "message");
        return new ImmutableProductOrderPushNotification(this.orderId, newValue, this.purpose, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Enum constants are singletons, so an identity check is enough. Null differs from any current
     * purpose and is then rejected by requireNonNull.
     */
    public final ImmutableProductOrderPushNotification withPurpose(ExternalMessagePurpose value) {
        if (this.purpose == value) return this;
        ExternalMessagePurpose newValue = requireNonNull(value, "purpose");
        return new ImmutableProductOrderPushNotification(this.orderId, this.message, newValue, this.utmInfo, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Uses reference identity rather than equals, so an equal but distinct UTMTrackingInfo still
     * produces a new instance. Null is accepted and clears the field.
     */
    public final ImmutableProductOrderPushNotification withUtmInfo(@Nullable UTMTrackingInfo value) {
        if (this.utmInfo == value) return this;
        return new ImmutableProductOrderPushNotification(this.orderId, this.message, this.purpose, value, this.categoryTrackingId, this.imageURL);
    }

    /**
     * Null-safe value comparison through the static equals helper. Null is allowed and clears the
     * field.
     */
    public final ImmutableProductOrderPushNotification withCategoryTrackingId(@Nullable String value) {
        if (equals(this.categoryTrackingId, value)) return this;
        return new ImmutableProductOrderPushNotification(this.orderId, this.message, this.purpose, this.utmInfo, value, this.imageURL);
    }

    public final ImmutableProductOrderPushNotification withImageURL(@Nullable String value) {
        if (equals(this.imageURL, value)) return this;
        return new ImmutableProductOrderPushNotification(this.orderId, this.message, this.purpose, this.utmInfo, this.categoryTrackingId, value);
    }

    /**
     * Only another ImmutableProductOrderPushNotification can be equal; another implementation of
     * the interface with the same values compares false.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableProductOrderPushNotification
                && equalTo((ImmutableProductOrderPushNotification) another);
    }

    /**
     * Required fields are called directly because they are never null; optional fields go through
     * the null-tolerant helper.
     */
    private boolean equalTo(ImmutableProductOrderPushNotification another) {
        return orderId.equals(another.orderId)
                && message.equals(another.message)
                && purpose.equals(another.purpose)
                && equals(utmInfo, another.utmInfo)
                && equals(categoryTrackingId, another.categoryTrackingId)
                && equals(imageURL, another.imageURL);
    }

    @Override
    public int hashCode() {
        // Starts from orderId's hash plus 527, then for each further field multiplies by 17 and
        // adds that field's hash, with a null optional field adding 0; int overflow simply wraps.
        // With utmInfo, categoryTrackingId and imageURL all null, the last three steps only
        // multiply h by 17 each, by 4913 in total.
        int h = orderId.hashCode() + 527;
        h = h * 17 + message.hashCode();
        h = h * 17 + purpose.hashCode();
        h = h * 17 + hashCode(utmInfo);
        h = h * 17 + hashCode(categoryTrackingId);
        h = h * 17 + hashCode(imageURL);
        return h;
    }

    @Override
    public String toString() {
        // The label uses the interface name, and null optional fields print as "null".
        return "ProductOrderPushNotification{"
                + "orderId=" + orderId
                + ", message=" + message
                + ", purpose=" + purpose
                + ", utmInfo=" + utmInfo
                + ", categoryTrackingId=" + categoryTrackingId
                + ", imageURL=" + imageURL
                + "}";
    }

    /**
     * Returns the argument itself when it already is this class, so no copy is made. Otherwise it
     * copies through the Builder, which throws NullPointerException if the instance is null or
     * returns null for a required attribute.
     */
    public static ImmutableProductOrderPushNotification copyOf(ProductOrderPushNotification instance) {
        if (instance instanceof ImmutableProductOrderPushNotification) {
            return (ImmutableProductOrderPushNotification) instance;
        }
        return builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Throws NullPointerException with the attribute name as its message, so the failing field is
     * identified.
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * A null value contributes 0 to the hash.
     */
    private static int hashCode(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    /**
     * True when both refer to the same object or both are null; otherwise left.equals decides, and
     * a null left with a non-null right gives false.
     */
    private static boolean equals(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    public static final class Builder {
        /**
         * One bit per required attribute. initBits starts with all three set (0x1 | 0x2 | 0x4 =
         * 0x7), meaning none has been supplied yet.
         */
        private static final long INIT_BIT_ORDER_ID = 0x1L;
        private static final long INIT_BIT_MESSAGE = 0x2L;
        private static final long INIT_BIT_PURPOSE = 0x4L;
        private long initBits = 0x7L;

        private String orderId;
        private String message;
        private ExternalMessagePurpose purpose;
        private UTMTrackingInfo utmInfo;
        private String categoryTrackingId;
        private String imageURL;

        private Builder() {
        }

        /**
         * Both public from overloads funnel into the private from(Object), whose instanceof checks
         * decide which attribute groups are copied.
         */
        public final Builder from(ProductOrderPushNotification instance) {
            requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Given a PushNotification that is not a ProductOrderPushNotification, only the shared
         * attributes are copied and the orderId bit stays set, so build throws unless orderId is
         * supplied separately.
         */
        public final Builder from(PushNotification instance) {
            requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        private void from(Object object) {
            if (object instanceof ProductOrderPushNotification) {
                ProductOrderPushNotification instance = (ProductOrderPushNotification) object;
                orderId(instance.orderId());
            }
            // Optional values are copied only when non-null, so a null in the source never
            // overwrites a value already set on this builder. Message and purpose go through their
            // setters and throw on null.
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

        public final Builder orderId(java.lang.String orderId) {
            this.orderId = requireNonNull(orderId, "orderId");
            // Clears this attribute's bit, e.g. 0x7 becomes 0x6. Setting it again overwrites the
            // value and leaves the mask unchanged.
            initBits &= ~INIT_BIT_ORDER_ID;
            return this;
        }

        public final Builder message(String message) {
            this.message = requireNonNull(message, "message");
            initBits &= ~INIT_BIT_MESSAGE;
            return this;
        }

        public final Builder purpose(ExternalMessagePurpose purpose) {
            this.purpose = requireNonNull(purpose, "purpose");
            initBits &= ~INIT_BIT_PURPOSE;
            return this;
        }

        /**
         * Optional setters accept null and do not touch initBits.
         */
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

        public ImmutableProductOrderPushNotification build() {
            // Any remaining bit means a required setter was never called. The builder keeps its
            // state after build, so repeated calls yield separate but equal instances.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableProductOrderPushNotification(
                    orderId,
                    message,
                    purpose,
                    utmInfo,
                    categoryTrackingId,
                    imageURL);
        }

        /**
         * Lists missing attributes in bit order; e.g. with only message set, initBits is 0x5 and
         * the message ends with [orderId, purpose].
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_ORDER_ID) != 0) attributes.add("orderId");
            if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
            if ((initBits & INIT_BIT_PURPOSE) != 0) attributes.add("purpose");
            return "Cannot build ProductOrderPushNotification, some of required attributes are not set " + attributes;
        }
    }
}
