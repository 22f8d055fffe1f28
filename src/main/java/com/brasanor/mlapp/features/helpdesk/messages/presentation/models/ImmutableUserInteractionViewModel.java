/*
 * Holds a single int type as an immutable UserInteractionViewModel with value-based equality.
 * Instances come from builder() or copyOf. The builder refuses to build until type is set. copyOf
 * returns an existing instance unchanged and otherwise copies type through Builder.from. A built
 * instance never changes, and withType returns either the same object or a fresh one.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableUserInteractionViewModel implements UserInteractionViewModel {
    private final int type;

    private ImmutableUserInteractionViewModel(int type) {
        this.type = type;
    }

    @Override
    public int type() {
        return type;
    }

    /**
     * Returns this when value already equals type, so no new object is allocated. Otherwise it
     * returns a new instance that carries value.
     */
    public final ImmutableUserInteractionViewModel withType(int value) {
        if (this.type == value) return this;
        return new ImmutableUserInteractionViewModel(value);
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableUserInteractionViewModel
                && equalTo((ImmutableUserInteractionViewModel) another);
    }

    private boolean equalTo(ImmutableUserInteractionViewModel another) {
        return type == another.type;
    }

    /**
     * Starts from 17 and mixes in type once, so type 2 gives 17 * 31 + 2 = 529. Equal types always
     * give equal hashes, which agrees with equalTo.
     */
    @Override
    public int hashCode() {
        int h = 17;
        h = h * 31 + type;
        return h;
    }

    @Override
    public String toString() {
        return "UserInteractionViewModel{"
                + "type=" + type
                + "}";
    }

    /**
     * An argument that is already of this class is returned as it is. Any other implementation is
     * copied through the builder. A null argument reaches Builder.from, which throws a
     * NullPointerException with the message instance.
     */
    public static ImmutableUserInteractionViewModel copyOf(UserInteractionViewModel instance) {
        if (instance instanceof ImmutableUserInteractionViewModel) {
            return (ImmutableUserInteractionViewModel) instance;
        }
        return ImmutableUserInteractionViewModel.builder()
                .from(instance)
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static final class Builder {
        /**
         * Each required attribute owns one bit. initBits starts with every bit set, and a setter
         * clears its own bit, so build can tell which attributes were never set.
         */
        private static final long INIT_BIT_TYPE = 0x1L;
        private long initBits = 0x1L;

        private int type;

        private Builder() {
        }

        public final Builder from(HelpDeskEventViewModel instance) {
            requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        public final Builder from(UserInteractionViewModel instance) {
            requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Both public from overloads end up here. Because UserInteractionViewModel extends
         * HelpDeskEventViewModel, this single instanceof check copies type for either overload.
         */
        private void from(Object object) {
            if (object instanceof HelpDeskEventViewModel) {
                HelpDeskEventViewModel instance = (HelpDeskEventViewModel) object;
                type(instance.type());
            }
        }

        public final Builder type(int type) {
            this.type = type;
            // Clearing the bit marks type as set: 0x1 & ~0x1 leaves initBits at 0, which build
            // then accepts.
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        public ImmutableUserInteractionViewModel build() {
            // A bit that is still set means a required attribute was skipped. With type unset, the
            // message ends in [type].
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableUserInteractionViewModel(
                    type);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
            return "Cannot build UserInteractionViewModel, some of required attributes are not set " + attributes;
        }
    }
}
