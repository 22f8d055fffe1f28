package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import com.brasanor.mlapp.features.checkout.review.domain.entities.products.Seller;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Value object for a scheduled package delivery. Every reference field is non-null whenever an
 * instance is made through the builder or a with* method, so equals, hashCode and toString
 * dereference fields without null checks.
 */
public final class ImmutableScheduledPackageDelivery implements ScheduledPackageDelivery {
  private final LocalDateTime avaliableDate;
  private final SchedulePeriod period;
  private final Seller seller;
  private final int id;
  private final String name;
  private final SupportedDeliveryType type;

  /**
   * Private so instances come only from the builder or the with* copies, which are the paths that
   * enforce non-null values. The constructor itself does no checking.
   */
  private ImmutableScheduledPackageDelivery(
      LocalDateTime avaliableDate,
      SchedulePeriod period,
      Seller seller,
      int id,
      String name,
      SupportedDeliveryType type) {
    this.avaliableDate = avaliableDate;
    this.period = period;
    this.seller = seller;
    this.id = id;
    this.name = name;
    this.type = type;
  }

  @Override
  public LocalDateTime avaliableDate() {
    return avaliableDate;
  }

  @Override
  public SchedulePeriod period() {
    return period;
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

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduledPackageDelivery#avaliableDate() avaliableDate} attribute.
   * A shallow reference equality check is used to compare values.
   * @param value A new value for avaliableDate
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduledPackageDelivery withAvaliableDate(LocalDateTime value) {
    // The identity check runs before the null check, so passing the same reference returns this
    // without allocating. A null value always fails the check below, because the field is never
    // null.
    if (this.avaliableDate == value) return this;
    LocalDateTime newValue = requireNonNull(value, "avaliableDate");
    return new ImmutableScheduledPackageDelivery(newValue, this.period, this.seller, this.id, this.name, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduledPackageDelivery#period() period} attribute.
   * A shallow reference equality check is used to compare values.
   * @param value A new value for period
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduledPackageDelivery withPeriod(SchedulePeriod value) {
    if (this.period == value) return this;
    SchedulePeriod newValue = requireNonNull(value, "period");
    return new ImmutableScheduledPackageDelivery(this.avaliableDate, newValue, this.seller, this.id, this.name, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduledPackageDelivery#seller() seller} attribute.
   * A shallow reference equality check is used to compare values.
   * @param value A new value for seller
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduledPackageDelivery withSeller(Seller value) {
    if (this.seller == value) return this;
    Seller newValue = requireNonNull(value, "seller");
    return new ImmutableScheduledPackageDelivery(this.avaliableDate, this.period, newValue, this.id, this.name, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduledPackageDelivery#id() id} attribute.
   * A value equality check is used to compare old and new values.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduledPackageDelivery withId(int value) {
    // The id is a primitive, so == compares values and no null check is needed. Zero and negative
    // ids are accepted as they are.
    if (this.id == value) return this;
    return new ImmutableScheduledPackageDelivery(this.avaliableDate, this.period, this.seller, value, this.name, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduledPackageDelivery#name() name} attribute.
   * An equals check used to compare values has been set.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduledPackageDelivery withName(String value) {
    // This uses equals rather than identity, so an equal but distinct string still returns this. A
    // null argument makes equals return false, and requireNonNull then throws.
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableScheduledPackageDelivery(this.avaliableDate, this.period, this.seller, this.id, newValue, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduledPackageDelivery#type() type} attribute.
   * A shallow reference equality check is used to compare values.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduledPackageDelivery withType(SupportedDeliveryType value) {
    if (this.type == value) return this;
    SupportedDeliveryType newValue = requireNonNull(value, "type");
    return new ImmutableScheduledPackageDelivery(this.avaliableDate, this.period, this.seller, this.id, this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScheduledPackageDelivery} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScheduledPackageDelivery
        && equalTo((ImmutableScheduledPackageDelivery) another);
  }

  /**
   * Compares every attribute, including id. Two deliveries that differ only in id are not equal.
   */
  private boolean equalTo(ImmutableScheduledPackageDelivery another) {
    return avaliableDate.equals(another.avaliableDate)
        && period.equals(another.period)
        && seller.equals(another.seller)
        && id == another.id
        && name.equals(another.name)
        && type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code avaliableDate}, {@code period}, {@code seller}, {@code id}, {@code name}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds each attribute in with multiplier 17. Overflow wraps silently under
    // int arithmetic. For example, with every attribute hash at 0, the result is 31*17^6, which is
    // wrapped to 32 bits. Field order affects the result, so reordering these lines changes every
    // hash.
    int h = 31;
    h = h * 17 + avaliableDate.hashCode();
    h = h * 17 + period.hashCode();
    h = h * 17 + seller.hashCode();
    h = h * 17 + id;
    h = h * 17 + name.hashCode();
    h = h * 17 + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ScheduledPackageDelivery} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScheduledPackageDelivery{"
        + "avaliableDate=" + avaliableDate
        + ", period=" + period
        + ", seller=" + seller
        + ", id=" + id
        + ", name=" + name
        + ", type=" + type
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ScheduledPackageDelivery} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScheduledPackageDelivery instance
   */
  public static ImmutableScheduledPackageDelivery copyOf(ScheduledPackageDelivery instance) {
    // Instances are immutable, so an existing one is shared instead of copied. Any other
    // implementation is read through its accessors, and building fails if any of those returns
    // null.
    if (instance instanceof ImmutableScheduledPackageDelivery) {
      return (ImmutableScheduledPackageDelivery) instance;
    }
    return ImmutableScheduledPackageDelivery.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScheduledPackageDelivery ImmutableScheduledPackageDelivery}.
   * <pre>
   * ImmutableScheduledPackageDelivery.builder()
   *    .avaliableDate(org.threeten.bp.LocalDateTime) // required {@link ScheduledPackageDelivery#avaliableDate() avaliableDate}
   *    .period(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod) // required {@link ScheduledPackageDelivery#period() period}
   *    .seller(com.brasanor.mlapp.features.checkout.review.domain.entities.products.Seller) // required {@link ScheduledPackageDelivery#seller() seller}
   *    .id(int) // required {@link ScheduledPackageDelivery#id() id}
   *    .name(String) // required {@link ScheduledPackageDelivery#name() name}
   *    .type(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SupportedDeliveryType) // required {@link ScheduledPackageDelivery#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableScheduledPackageDelivery builder
   */
  public static ImmutableScheduledPackageDelivery.Builder builder() {
    return new ImmutableScheduledPackageDelivery.Builder();
  }

  /**
   * Local null guard whose message is the attribute name. It lets a NullPointerException identify
   * which field was missing.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableScheduledPackageDelivery ImmutableScheduledPackageDelivery}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. Each setter clears its own bit, and build() needs all of
     * them cleared.
     */
    private static final long INIT_BIT_AVALIABLE_DATE = 0x1L;
    private static final long INIT_BIT_PERIOD = 0x2L;
    private static final long INIT_BIT_SELLER = 0x4L;
    private static final long INIT_BIT_ID = 0x8L;
    private static final long INIT_BIT_NAME = 0x10L;
    private static final long INIT_BIT_TYPE = 0x20L;
    /**
     * 0x3f has the low six bits set, one for each INIT_BIT constant. A new attribute needs both a
     * new bit and an update to this mask, or build() either never passes or skips the check.
     */
    private long initBits = 0x3fL;

    private LocalDateTime avaliableDate;
    private SchedulePeriod period;
    private Seller seller;
    /**
     * Defaults to 0 until id() is called. The INIT_BIT_ID flag is what separates an unset id from
     * an explicit 0.
     */
    private int id;
    private String name;
    private SupportedDeliveryType type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScheduledPackageDelivery} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScheduledPackageDelivery instance) {
      // Reject null here so the shared Object overload below does not silently copy nothing.
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PackageDelivery} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PackageDelivery instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Both instanceof checks run independently. A ScheduledPackageDelivery that is also a
     * PackageDelivery gets all six attributes. A plain PackageDelivery fills only seller, name, id
     * and type, so avaliableDate and period must be set separately before build().
     */
    private void from(Object object) {
      if (object instanceof ScheduledPackageDelivery) {
        ScheduledPackageDelivery instance = (ScheduledPackageDelivery) object;
        avaliableDate(instance.avaliableDate());
        period(instance.period());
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
     * Initializes the value for the {@link ScheduledPackageDelivery#avaliableDate() avaliableDate} attribute.
     * @param avaliableDate The value for avaliableDate 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder avaliableDate(LocalDateTime avaliableDate) {
      this.avaliableDate = requireNonNull(avaliableDate, "avaliableDate");
      // Clear this attribute's bit only after requireNonNull succeeds. A null argument therefore
      // leaves the attribute counted as missing.
      initBits &= ~INIT_BIT_AVALIABLE_DATE;
      return this;
    }

    /**
     * Initializes the value for the {@link ScheduledPackageDelivery#period() period} attribute.
     * @param period The value for period 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder period(SchedulePeriod period) {
      this.period = requireNonNull(period, "period");
      initBits &= ~INIT_BIT_PERIOD;
      return this;
    }

    /**
     * Initializes the value for the {@link ScheduledPackageDelivery#seller() seller} attribute.
     * @param seller The value for seller 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder seller(Seller seller) {
      this.seller = requireNonNull(seller, "seller");
      initBits &= ~INIT_BIT_SELLER;
      return this;
    }

    /**
     * Initializes the value for the {@link ScheduledPackageDelivery#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ScheduledPackageDelivery#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ScheduledPackageDelivery#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(SupportedDeliveryType type) {
      this.type = requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableScheduledPackageDelivery ImmutableScheduledPackageDelivery}.
     * @return An immutable instance of ScheduledPackageDelivery
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScheduledPackageDelivery build() {
      // Any remaining bit means some setter was never called. Validation is done here rather than
      // in the constructor.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableScheduledPackageDelivery(avaliableDate, period, seller, id, name, type);
    }

    /**
     * Lists the unset attributes in declaration order, for example "[period, name]" when initBits
     * is 0x12.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_AVALIABLE_DATE) != 0) attributes.add("avaliableDate");
      if ((initBits & INIT_BIT_PERIOD) != 0) attributes.add("period");
      if ((initBits & INIT_BIT_SELLER) != 0) attributes.add("seller");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build ScheduledPackageDelivery, some of required attributes are not set " + attributes;
    }
  }
}
