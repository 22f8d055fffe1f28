/*
 * Holds a product variation key as a value: a required variationId string and an optional map of
 * string attributes that may be null. The nested Builder requires only variationId, which it
 * tracks with one bit, and attributes may be left out. equals and hashCode accept a null map
 * through the static helpers, which tolerate null. Each with-method returns this when nothing
 * changes.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ImmutableProductVariantKey extends ProductVariantKey {
  private final String variationId;
  private final @Nullable
  HashMap<String, String> attributes;

  private ImmutableProductVariantKey(
      String variationId,
      @Nullable HashMap<String, String> attributes) {
    this.variationId = variationId;
    // The map is kept by the reference that was passed in. Equality, hash and toString therefore
    // read whatever entries that map holds at the moment they are called.
    this.attributes = attributes;
  }

  @Override
  public String variationId() {
    return variationId;
  }

  @Override
  public @Nullable HashMap<String, String> attributes() {
    return attributes;
  }

  public final ImmutableProductVariantKey withVariationId(String value) {
    if (this.variationId.equals(value)) return this;
    String newValue = requireNonNull(value, "variationId");
    return new ImmutableProductVariantKey(newValue, this.attributes);
  }

  public final ImmutableProductVariantKey withAttributes(@Nullable HashMap<String, String> value) {
    // Compared by reference, not by contents. Passing a different map with the same entries still
    // makes a new instance, and only the very same map object returns this.
    if (this.attributes == value) return this;
    return new ImmutableProductVariantKey(this.variationId, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductVariantKey
        && equalTo((ImmutableProductVariantKey) another);
  }

  private boolean equalTo(ImmutableProductVariantKey another) {
    // Goes through the two-argument static equals. Two null maps are equal, a null map never
    // equals a non-null one, and two non-null maps compare by their entries.
    return variationId.equals(another.variationId)
        && equals(attributes, another.attributes);
  }

  @Override
  public int hashCode() {
    // Example: with a null map the result is (31 * 17 + variationId.hashCode()) * 17 + 0, that is
    // (527 + variationId.hashCode()) * 17.
    int h = 31;
    h = h * 17 + variationId.hashCode();
    h = h * 17 + hashCode(attributes);
    return h;
  }

  @Override
  public String toString() {
    return "ProductVariantKey{"
        + "variationId=" + variationId
        + ", attributes=" + attributes
        + "}";
  }

  public static ImmutableProductVariantKey copyOf(ProductVariantKey instance) {
    if (instance instanceof ImmutableProductVariantKey) {
      return (ImmutableProductVariantKey) instance;
    }
    return ImmutableProductVariantKey.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  public static final class Builder {
    private static final long INIT_BIT_VARIATION_ID = 0x1L;
    /**
     * Only variationId has a bit. Build succeeds once it is set, even if attributes was never
     * given and stays null.
     */
    private long initBits = 0x1L;

    private String variationId;
    private HashMap<String, String> attributes;

    private Builder() {
    }

    public final Builder from(ProductVariantKey instance)  {
      requireNonNull(instance, "instance");
      variationId(instance.variationId());
      HashMap<String, String> attributesValue = instance.attributes();
      // A null map from the source is skipped instead of set. If this builder already held
      // attributes from an earlier call, they stay in place.
      if (attributesValue != null) {
        attributes(attributesValue);
      }
      return this;
    }

    public final Builder variationId(String variationId) {
      this.variationId = requireNonNull(variationId, "variationId");
      initBits &= ~INIT_BIT_VARIATION_ID;
      return this;
    }

    public final Builder attributes(@Nullable HashMap<String, String> attributes) {
      this.attributes = attributes;
      return this;
    }

    public ImmutableProductVariantKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductVariantKey(variationId, attributes);
    }

    /**
     * The list is local and only shares its name with the attributes field. It can hold at most
     * the one required name.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VARIATION_ID) != 0) attributes.add("variationId");
      return "Cannot build ProductVariantKey, some of required attributes are not set " + attributes;
    }
  }
}
