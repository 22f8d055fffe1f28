/*
 * Holds one immutable conventional package delivery: a day count plus the seller, id, name and
 * type from PackageDelivery. Instances come from the nested Builder, through builder() or copyOf.
 * Each with* method returns either the same object or a new one with one attribute replaced. The
 * Builder tracks its five required attributes in a bit mask and build refuses to run until all are
 * set, so seller, name and type are never null. Equality, hashing and toString cover all five
 * attributes.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import com.brasanor.mlapp.features.checkout.review.domain.entities.products.Seller;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableConventionalPackageDelivery implements ConventionalPackageDelivery {
  private final int avalaibilityInDaysForDelivery;
  private final Seller seller;
  private final int id;
  private final String name;
  private final SupportedDeliveryType type;

  // Stores its arguments unchecked; the null checks happen earlier, in the Builder setters and the
  // with* methods.
  private ImmutableConventionalPackageDelivery(
      int avalaibilityInDaysForDelivery,
      Seller seller,
      int id,
      String name,
      SupportedDeliveryType type) {
    this.avalaibilityInDaysForDelivery = avalaibilityInDaysForDelivery;
    this.seller = seller;
    this.id = id;
    this.name = name;
    this.type = type;
  }

  @Override
  public int avalaibilityInDaysForDelivery() {
    return avalaibilityInDaysForDelivery;
  }

  @Override
  public Seller seller() {
    return seller;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public SupportedDeliveryType type() {
    return type;
  }

  public final ImmutableConventionalPackageDelivery withAvalaibilityInDaysForDelivery(int value) {
    // Returns this when the day count is unchanged, so a repeated call with the same value
    // allocates nothing.
    if (this.avalaibilityInDaysForDelivery == value) return this;
    return new ImmutableConventionalPackageDelivery(value, this.seller, this.id, this.name, this.type);
  }

  public final ImmutableConventionalPackageDelivery withSeller(Seller value) {
    // Compares by identity, not equals; a null value never matches the non-null field, so it
    // reaches requireNonNull and throws NullPointerException.
    if (this.seller == value) return this;
    Seller newValue = requireNonNull(value, "seller");
    return new ImmutableConventionalPackageDelivery(this.avalaibilityInDaysForDelivery, newValue, this.id, this.name, this.type);
  }

  public final ImmutableConventionalPackageDelivery withId(int value) {
    if (this.id == value) return this;
    return new ImmutableConventionalPackageDelivery(this.avalaibilityInDaysForDelivery, this.seller, value, this.name, this.type);
  }

  public final ImmutableConventionalPackageDelivery withName(String value) {
    // Unlike withSeller, this compares with equals, so an equal but distinct string also returns
    // this; null makes equals false and then fails the null check.
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableConventionalPackageDelivery(this.avalaibilityInDaysForDelivery, this.seller, this.id, newValue, this.type);
  }

  public final ImmutableConventionalPackageDelivery withType(SupportedDeliveryType value) {
    if (this.type == value) return this;
    SupportedDeliveryType newValue = requireNonNull(value, "type");
    return new ImmutableConventionalPackageDelivery(this.avalaibilityInDaysForDelivery, this.seller, this.id, this.name, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only another ImmutableConventionalPackageDelivery can be equal; a different implementation
    // of the interface with the same values is not.
    return another instanceof ImmutableConventionalPackageDelivery
        && equalTo((ImmutableConventionalPackageDelivery) another);
  }

  private boolean equalTo(ImmutableConventionalPackageDelivery another) {
    return avalaibilityInDaysForDelivery == another.avalaibilityInDaysForDelivery
        && seller.equals(another.seller)
        && id == another.id
        && name.equals(another.name)
        && type.equals(another.type);
  }

  @Override
  public int hashCode() {
    // Starts at 31 and folds in each attribute as h*17+value, in field order, and int overflow
    // wraps. Example: a day count of 2 gives 31*17+2 = 529 before seller is folded in.
    int h = 31;
    h = h * 17 + avalaibilityInDaysForDelivery;
    h = h * 17 + seller.hashCode();
    h = h * 17 + id;
    h = h * 17 + name.hashCode();
    h = h * 17 + type.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ConventionalPackageDelivery{"
        + "avalaibilityInDaysForDelivery=" + avalaibilityInDaysForDelivery
        + ", seller=" + seller
        + ", id=" + id
        + ", name=" + name
        + ", type=" + type
        + "}";
  }

  // Returns the argument itself when it is already this class. Otherwise it copies through the
  // builder, so null fails in from and a source with a null seller, name or type fails in the
  // setters.
  public static ImmutableConventionalPackageDelivery copyOf(ConventionalPackageDelivery instance) {
    if (instance instanceof ImmutableConventionalPackageDelivery) {
      return (ImmutableConventionalPackageDelivery) instance;
    }
    return ImmutableConventionalPackageDelivery.builder()
        .from(instance)
        .build();
  }

  public static ImmutableConventionalPackageDelivery.Builder builder() {
    return new ImmutableConventionalPackageDelivery.Builder();
  }

  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all five set (0x1f) and each
     * setter clears its own bit. Example: setting only seller and name leaves 0x1f & ~0x2 & ~0x8 =
     * 0x15, and build then reports avalaibilityInDaysForDelivery, id and type as missing.
     */
    private static final long INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY = 0x1L;
    private static final long INIT_BIT_SELLER = 0x2L;
    private static final long INIT_BIT_ID = 0x4L;
    private static final long INIT_BIT_NAME = 0x8L;
    private static final long INIT_BIT_TYPE = 0x10L;
    private long initBits = 0x1fL;

    private int avalaibilityInDaysForDelivery;
    private Seller seller;
    private int id;
    private String name;
    private SupportedDeliveryType type;

    private Builder() {
    }

    public final Builder from(ConventionalPackageDelivery instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    public final Builder from(PackageDelivery instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // The two checks are independent, not else-if. A ConventionalPackageDelivery passes both, so
      // all five attributes are copied. A plain PackageDelivery fills only four and leaves the
      // day-count bit set, so build fails unless avalaibilityInDaysForDelivery is also called.
      if (object instanceof ConventionalPackageDelivery) {
        ConventionalPackageDelivery instance = (ConventionalPackageDelivery) object;
        avalaibilityInDaysForDelivery(instance.avalaibilityInDaysForDelivery());
      }
      if (object instanceof PackageDelivery) {
        PackageDelivery instance = (PackageDelivery) object;
        seller(instance.seller());
        name(instance.name());
        id(instance.id());
        type(instance.type());
      }
    }

    /**
     * Setters may be called again: the last value wins and a cleared bit stays cleared.
     */
    public final Builder avalaibilityInDaysForDelivery(int avalaibilityInDaysForDelivery) {
      this.avalaibilityInDaysForDelivery = avalaibilityInDaysForDelivery;
      initBits &= ~INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY;
      return this;
    }

    public final Builder seller(Seller seller) {
      this.seller = requireNonNull(seller, "seller");
      initBits &= ~INIT_BIT_SELLER;
      return this;
    }

    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    public final Builder type(SupportedDeliveryType type) {
      this.type = requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    public ImmutableConventionalPackageDelivery build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableConventionalPackageDelivery(
          avalaibilityInDaysForDelivery,
          seller,
          id,
          name,
          type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY) != 0) attributes.add("avalaibilityInDaysForDelivery");
      if ((initBits & INIT_BIT_SELLER) != 0) attributes.add("seller");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build ConventionalPackageDelivery, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}
