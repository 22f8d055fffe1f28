package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import com.brasanor.mlapp.features.checkout.review.domain.entities.products.Seller;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable pickup-at-store delivery; all six attributes are required and the reference ones are
 * non-null in every instance.
 */
@SuppressWarnings({"all"})
public final class ImmutablePickupStorePackageDelivery implements PickupStorePackageDelivery {
  private final StoreInformation storeInformation;
  private final int avalaibilityInDaysForDelivery;
  private final Seller seller;
  private final int id;
  private final String name;
  private final SupportedDeliveryType type;

  // No validation here; build and the with-methods check the reference arguments first.
  private ImmutablePickupStorePackageDelivery(
      StoreInformation storeInformation,
      int avalaibilityInDaysForDelivery,
      Seller seller,
      int id,
      String name,
      SupportedDeliveryType type) {
    this.storeInformation = storeInformation;
    this.avalaibilityInDaysForDelivery = avalaibilityInDaysForDelivery;
    this.seller = seller;
    this.id = id;
    this.name = name;
    this.type = type;
  }

  /**
   * @return The value of the {@code storeInformation} attribute
   */
  @Override
  public StoreInformation storeInformation() {
    return storeInformation;
  }

  /**
   * @return The value of the {@code avalaibilityInDaysForDelivery} attribute
   */
  @Override
  public int avalaibilityInDaysForDelivery() {
    return avalaibilityInDaysForDelivery;
  }

  /**
   * @return The value of the {@code seller} attribute
   */
  @Override
  public Seller seller() {
    return seller;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public int id() {
    return id;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public SupportedDeliveryType type() {
    return type;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStorePackageDelivery#storeInformation() storeInformation} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for storeInformation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStorePackageDelivery withStoreInformation(StoreInformation value) {
    // Identity check only, so an equal but different StoreInformation still yields a new instance.
    if (this.storeInformation == value) return this;
    StoreInformation newValue = requireNonNull(value, "storeInformation");
    return new ImmutablePickupStorePackageDelivery(
        newValue,
        this.avalaibilityInDaysForDelivery,
        this.seller,
        this.id,
        this.name,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStorePackageDelivery#avalaibilityInDaysForDelivery() avalaibilityInDaysForDelivery} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for avalaibilityInDaysForDelivery
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStorePackageDelivery withAvalaibilityInDaysForDelivery(int value) {
    // Primitive comparison, so equal values really short-circuit to this.
    if (this.avalaibilityInDaysForDelivery == value) return this;
    return new ImmutablePickupStorePackageDelivery(
        this.storeInformation,
        value,
        this.seller,
        this.id,
        this.name,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStorePackageDelivery#seller() seller} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for seller
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStorePackageDelivery withSeller(Seller value) {
    if (this.seller == value) return this;
    Seller newValue = requireNonNull(value, "seller");
    return new ImmutablePickupStorePackageDelivery(
        this.storeInformation,
        this.avalaibilityInDaysForDelivery,
        newValue,
        this.id,
        this.name,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStorePackageDelivery#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStorePackageDelivery withId(int value) {
    if (this.id == value) return this;
    return new ImmutablePickupStorePackageDelivery(
        this.storeInformation,
        this.avalaibilityInDaysForDelivery,
        this.seller,
        value,
        this.name,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStorePackageDelivery#name() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStorePackageDelivery withName(String value) {
    // Null does not match the non-null current name and is then rejected by requireNonNull.
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutablePickupStorePackageDelivery(
        this.storeInformation,
        this.avalaibilityInDaysForDelivery,
        this.seller,
        this.id,
        newValue,
        this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStorePackageDelivery#type() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStorePackageDelivery withType(SupportedDeliveryType value) {
    if (this.type == value) return this;
    SupportedDeliveryType newValue = requireNonNull(value, "type");
    return new ImmutablePickupStorePackageDelivery(
        this.storeInformation,
        this.avalaibilityInDaysForDelivery,
        this.seller,
        this.id,
        this.name,
        newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePickupStorePackageDelivery
        && equalTo((ImmutablePickupStorePackageDelivery) another);
  }

  // Fields are compared with equals directly because none can be null.
  private boolean equalTo(ImmutablePickupStorePackageDelivery another) {
    return storeInformation.equals(another.storeInformation)
        && avalaibilityInDaysForDelivery == another.avalaibilityInDaysForDelivery
        && seller.equals(another.seller)
        && id == another.id
        && name.equals(another.name)
        && type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code storeInformation}, {@code avalaibilityInDaysForDelivery}, {@code seller}, {@code id}, {@code name}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step multiplies the running value by 17 before adding the next field, so reordering
    // fields changes the hash.
    int h = 31;
    h = h * 17 + storeInformation.hashCode();
    h = h * 17 + avalaibilityInDaysForDelivery;
    h = h * 17 + seller.hashCode();
    h = h * 17 + id;
    h = h * 17 + name.hashCode();
    h = h * 17 + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStorePackageDelivery} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStorePackageDelivery{"
        + "storeInformation=" + storeInformation
        + ", avalaibilityInDaysForDelivery=" + avalaibilityInDaysForDelivery
        + ", seller=" + seller
        + ", id=" + id
        + ", name=" + name
        + ", type=" + type
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PickupStorePackageDelivery} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PickupStorePackageDelivery instance
   */
  public static ImmutablePickupStorePackageDelivery copyOf(PickupStorePackageDelivery instance) {
    if (instance instanceof ImmutablePickupStorePackageDelivery) {
      return (ImmutablePickupStorePackageDelivery) instance;
    }
    return ImmutablePickupStorePackageDelivery.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePickupStorePackageDelivery ImmutablePickupStorePackageDelivery}.
   * <pre>
   * ImmutablePickupStorePackageDelivery.builder()
   *    .storeInformation(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreInformation) // required {@link PickupStorePackageDelivery#storeInformation() storeInformation}
   *    .avalaibilityInDaysForDelivery(int) // required {@link PickupStorePackageDelivery#avalaibilityInDaysForDelivery() avalaibilityInDaysForDelivery}
   *    .seller(com.brasanor.mlapp.features.checkout.review.domain.entities.products.Seller) // required {@link PickupStorePackageDelivery#seller() seller}
   *    .id(int) // required {@link PickupStorePackageDelivery#id() id}
   *    .name(String) // required {@link PickupStorePackageDelivery#name() name}
   *    .type(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SupportedDeliveryType) // required {@link PickupStorePackageDelivery#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutablePickupStorePackageDelivery builder
   */
  public static ImmutablePickupStorePackageDelivery.Builder builder() {
    return new ImmutablePickupStorePackageDelivery.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutablePickupStorePackageDelivery ImmutablePickupStorePackageDelivery}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_STORE_INFORMATION = 0x1L;
    private static final long INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY = 0x2L;
    private static final long INIT_BIT_SELLER = 0x4L;
    private static final long INIT_BIT_ID = 0x8L;
    private static final long INIT_BIT_NAME = 0x10L;
    private static final long INIT_BIT_TYPE = 0x20L;
    /**
     * 0x3f sets the six bits 0x1 through 0x20, one per required attribute.
     */
    private long initBits = 0x3fL;

    private StoreInformation storeInformation;
    private int avalaibilityInDaysForDelivery;
    private Seller seller;
    private int id;
    private String name;
    private SupportedDeliveryType type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PickupStorePackageDelivery} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PickupStorePackageDelivery instance) {
      requireNonNull(instance, "instance");
      // Cast to Object to reach the private overload instead of recursing into this public one.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PackageDelivery} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PackageDelivery instance) {
      requireNonNull(instance, "instance");
      // A plain PackageDelivery supplies only seller, name, id and type; storeInformation and the
      // days value stay unset and build fails unless they are set separately.
      from((Object) instance);
      return this;
    }

    /**
     * Both checks run independently, so a PickupStorePackageDelivery fills all six attributes
     * through the two branches.
     */
    private void from(Object object) {
      if (object instanceof PickupStorePackageDelivery) {
        PickupStorePackageDelivery instance = (PickupStorePackageDelivery) object;
        avalaibilityInDaysForDelivery(instance.avalaibilityInDaysForDelivery());
        storeInformation(instance.storeInformation());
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
     * Initializes the value for the {@link PickupStorePackageDelivery#storeInformation() storeInformation} attribute.
     * @param storeInformation The value for storeInformation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder storeInformation(StoreInformation storeInformation) {
      this.storeInformation = requireNonNull(storeInformation, "storeInformation");
      initBits &= ~INIT_BIT_STORE_INFORMATION;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStorePackageDelivery#avalaibilityInDaysForDelivery() avalaibilityInDaysForDelivery} attribute.
     * @param avalaibilityInDaysForDelivery The value for avalaibilityInDaysForDelivery 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder avalaibilityInDaysForDelivery(int avalaibilityInDaysForDelivery) {
      this.avalaibilityInDaysForDelivery = avalaibilityInDaysForDelivery;
      // Cleared for any int, including 0 or negatives; no range is enforced.
      initBits &= ~INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStorePackageDelivery#seller() seller} attribute.
     * @param seller The value for seller 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder seller(Seller seller) {
      this.seller = requireNonNull(seller, "seller");
      initBits &= ~INIT_BIT_SELLER;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStorePackageDelivery#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStorePackageDelivery#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStorePackageDelivery#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(SupportedDeliveryType type) {
      this.type = requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePickupStorePackageDelivery ImmutablePickupStorePackageDelivery}.
     * @return An immutable instance of PickupStorePackageDelivery
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutablePickupStorePackageDelivery build() {
      // Any remaining bit names an attribute that was never supplied.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePickupStorePackageDelivery(
          storeInformation,
          avalaibilityInDaysForDelivery,
          seller,
          id,
          name,
          type);
    }

    /**
     * Names appear in the fixed bit order, not in the order setters were called.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_STORE_INFORMATION) != 0) attributes.add("storeInformation");
      if ((initBits & INIT_BIT_AVALAIBILITY_IN_DAYS_FOR_DELIVERY) != 0) attributes.add("avalaibilityInDaysForDelivery");
      if ((initBits & INIT_BIT_SELLER) != 0) attributes.add("seller");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build PickupStorePackageDelivery, some of required attributes are not set " + attributes;
    }
  }
}
