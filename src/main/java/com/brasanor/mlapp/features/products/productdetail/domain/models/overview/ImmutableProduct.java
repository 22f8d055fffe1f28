/*
 * Holds a product's five required text attributes in an unmodifiable value object that implements
 * Product, and rejects null for each one. Instances come from of(), from copyOf(), or from the
 * nested Builder. The Builder records which attributes were set and refuses to build until all
 * five are present. The with methods return a changed copy and leave the receiver untouched, so
 * one instance can be shared between readers. Equality, hashing and the text form all use the same
 * five fields.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableProduct implements Product {
  private final String id;
  private final String url;
  private final String title;
  private final String reference;
  private final String brand;

  /**
   * Public entry for of(). Every attribute is null-checked here, so a null argument throws
   * NullPointerException naming that attribute.
   */
  private ImmutableProduct(String id, String url, String title, String reference, String brand) {
    this.id = requireNonNull(id, "id");
    this.url = requireNonNull(url, "url");
    this.title = requireNonNull(title, "title");
    this.reference = requireNonNull(reference, "reference");
    this.brand = requireNonNull(brand, "brand");
  }

  /**
   * Copy path for the with methods and Builder.build(). It does no null checks because each caller
   * has already validated the values it passes in.
   */
  private ImmutableProduct(ImmutableProduct original, String id, String url, String title, String reference, String brand) {
    this.id = id;
    this.url = url;
    this.title = title;
    this.reference = reference;
    this.brand = brand;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String reference() {
    return reference;
  }

  @Override
  public String brand() {
    return brand;
  }

  /**
   * Returns the receiver itself when the new id equals the current one, which avoids an
   * allocation. A null value fails the equals test and then throws NullPointerException from
   * requireNonNull. The other with methods follow the same pattern for their own field.
   */
  public final ImmutableProduct withId(String value) {
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableProduct(this, newValue, this.url, this.title, this.reference, this.brand);
  }

  public final ImmutableProduct withUrl(String value) {
    if (this.url.equals(value)) return this;
    String newValue = requireNonNull(value, "url");
    return new ImmutableProduct(this, this.id, newValue, this.title, this.reference, this.brand);
  }

  public final ImmutableProduct withTitle(String value) {
    if (this.title.equals(value)) return this;
    String newValue = requireNonNull(value, "title");
    return new ImmutableProduct(this, this.id, this.url, newValue, this.reference, this.brand);
  }

  public final ImmutableProduct withReference(String value) {
    if (this.reference.equals(value)) return this;
    String newValue = requireNonNull(value, "reference");
    return new ImmutableProduct(this, this.id, this.url, this.title, newValue, this.brand);
  }

  public final ImmutableProduct withBrand(String value) {
    if (this.brand.equals(value)) return this;
    String newValue = requireNonNull(value, "brand");
    return new ImmutableProduct(this, this.id, this.url, this.title, this.reference, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProduct
        && equalTo((ImmutableProduct) another);
  }

  private boolean equalTo(ImmutableProduct another) {
    return id.equals(another.id)
        && url.equals(another.url)
        && title.equals(another.title)
        && reference.equals(another.reference)
        && brand.equals(another.brand);
  }

  /**
   * Seeds with the id hash plus 527, then folds in each later field as h * 17 + fieldHash in
   * declaration order, letting int overflow wrap. Equal instances get equal hashes because equalTo
   * compares the same five fields.
   */
  @Override
  public int hashCode() {
    int h = id.hashCode() + 527;
    h = h * 17 + url.hashCode();
    h = h * 17 + title.hashCode();
    h = h * 17 + reference.hashCode();
    h = h * 17 + brand.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Product{"
        + "id=" + id
        + ", url=" + url
        + ", title=" + title
        + ", reference=" + reference
        + ", brand=" + brand
        + "}";
  }

  public static ImmutableProduct of(String id, String url, String title, String reference, String brand) {
    return new ImmutableProduct(id, url, title, reference, brand);
  }

  /**
   * An ImmutableProduct is returned as is, without copying. Any other Product is read through the
   * builder, so a null from any of its getters throws NullPointerException.
   */
  public static ImmutableProduct copyOf(Product instance) {
    if (instance instanceof ImmutableProduct) {
      return (ImmutableProduct) instance;
    }
    return ImmutableProduct.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Local null guard whose message is just the attribute name, which is what callers see in the
   * exception.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all five set (0x1f) and each
     * setter clears its bit, so build() knows everything was supplied once the value is zero.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_URL = 0x2L;
    private static final long INIT_BIT_TITLE = 0x4L;
    private static final long INIT_BIT_REFERENCE = 0x8L;
    private static final long INIT_BIT_BRAND = 0x10L;
    private long initBits = 0x1fL;

    private String id;
    private String url;
    private String title;
    private String reference;
    private String brand;

    private Builder() {
    }

    public final Builder from(Product instance) {
      requireNonNull(instance, "instance");
      id(instance.id());
      url(instance.url());
      title(instance.title());
      reference(instance.reference());
      brand(instance.brand());
      return this;
    }

    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    public final Builder url(String url) {
      this.url = requireNonNull(url, "url");
      initBits &= ~INIT_BIT_URL;
      return this;
    }

    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    public final Builder reference(String reference) {
      this.reference = requireNonNull(reference, "reference");
      initBits &= ~INIT_BIT_REFERENCE;
      return this;
    }

    public final Builder brand(String brand) {
      this.brand = requireNonNull(brand, "brand");
      initBits &= ~INIT_BIT_BRAND;
      return this;
    }

    /**
     * For example, after only id and url are set, initBits is 0x1c, so this throws with a message
     * listing title, reference and brand.
     */
    public ImmutableProduct build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProduct(null, id, url, title, reference, brand);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_URL) != 0) attributes.add("url");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      if ((initBits & INIT_BIT_BRAND) != 0) attributes.add("brand");
      return "Cannot build Product, some of required attributes are not set " + attributes;
    }
  }
}
