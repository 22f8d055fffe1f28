package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value for a scheduled delivery choice; instances come only from the builder, which
 * rejects a null date or period, so equals, hashCode and the with-methods can dereference both
 * fields without null checks.
 */
@SuppressWarnings({"all"})
public final class ImmutableDeliveryBySchedulingInfo implements DeliveryBySchedulingInfo {
  private final int packageId;
  private final String selectedDate;
  private final SchedulePeriod selectedPeriod;

  // Does no null checks itself; callers (build and the with-methods) have already validated every
  // argument.
  private ImmutableDeliveryBySchedulingInfo(int packageId, String selectedDate, SchedulePeriod selectedPeriod) {
    this.packageId = packageId;
    this.selectedDate = selectedDate;
    this.selectedPeriod = selectedPeriod;
  }

  /**
   * @return The value of the {@code packageId} attribute
   */
  @Override
  public int packageId() {
    return packageId;
  }

  /**
   * @return The value of the {@code selectedDate} attribute
   */
  @Override
  public String selectedDate() {
    return selectedDate;
  }

  /**
   * @return The value of the {@code selectedPeriod} attribute
   */
  @Override
  public SchedulePeriod selectedPeriod() {
    return selectedPeriod;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryBySchedulingInfo#packageId() packageId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for packageId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryBySchedulingInfo withPackageId(int value) {
    // For an int, == compares values, so an unchanged packageId returns this and allocates
    // nothing.
    if (this.packageId == value) return this;
    return new ImmutableDeliveryBySchedulingInfo(value, this.selectedDate, this.selectedPeriod);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryBySchedulingInfo#selectedDate() selectedDate} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for selectedDate
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryBySchedulingInfo withSelectedDate(String value) {
    // Calls equals on the current non-null field, so passing null falls through to requireNonNull
    // and throws NullPointerException naming selectedDate rather than failing here.
    if (this.selectedDate.equals(value)) return this;
    String newValue = requireNonNull(value, "selectedDate");
    return new ImmutableDeliveryBySchedulingInfo(this.packageId, newValue, this.selectedPeriod);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryBySchedulingInfo#selectedPeriod() selectedPeriod} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for selectedPeriod
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryBySchedulingInfo withSelectedPeriod(SchedulePeriod value) {
    // Reference check only: an equal but distinct SchedulePeriod still produces a new copy, while
    // null skips this and is rejected on the next line.
    if (this.selectedPeriod == value) return this;
    SchedulePeriod newValue = requireNonNull(value, "selectedPeriod");
    return new ImmutableDeliveryBySchedulingInfo(this.packageId, this.selectedDate, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDeliveryBySchedulingInfo
        && equalTo((ImmutableDeliveryBySchedulingInfo) another);
  }

  // Both reference fields are non-null by construction, so equals is called on them directly.
  private boolean equalTo(ImmutableDeliveryBySchedulingInfo another) {
    return packageId == another.packageId
        && selectedDate.equals(another.selectedDate)
        && selectedPeriod.equals(another.selectedPeriod);
  }

  /**
   * Computes a hash code from attributes: {@code packageId}, {@code selectedDate}, {@code selectedPeriod}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Order-dependent mix of the fields; for example packageId 2 with date and period hashes 0
    // gives ((31*17+2)*17+0)*17+0 = 152881. Integer overflow wraps and is harmless here.
    int h = 31;
    h = h * 17 + packageId;
    h = h * 17 + selectedDate.hashCode();
    h = h * 17 + selectedPeriod.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DeliveryBySchedulingInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DeliveryBySchedulingInfo{"
        + "packageId=" + packageId
        + ", selectedDate=" + selectedDate
        + ", selectedPeriod=" + selectedPeriod
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link DeliveryBySchedulingInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DeliveryBySchedulingInfo instance
   */
  public static ImmutableDeliveryBySchedulingInfo copyOf(DeliveryBySchedulingInfo instance) {
    // Returns the same object rather than a copy, which is only valid because this class has no
    // mutable state.
    if (instance instanceof ImmutableDeliveryBySchedulingInfo) {
      return (ImmutableDeliveryBySchedulingInfo) instance;
    }
    return ImmutableDeliveryBySchedulingInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDeliveryBySchedulingInfo ImmutableDeliveryBySchedulingInfo}.
   * <pre>
   * ImmutableDeliveryBySchedulingInfo.builder()
   *    .packageId(int) // required {@link DeliveryBySchedulingInfo#packageId() packageId}
   *    .selectedDate(String) // required {@link DeliveryBySchedulingInfo#selectedDate() selectedDate}
   *    .selectedPeriod(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod) // required {@link DeliveryBySchedulingInfo#selectedPeriod() selectedPeriod}
   *    .build();
   * </pre>
   * @return A new ImmutableDeliveryBySchedulingInfo builder
   */
  public static ImmutableDeliveryBySchedulingInfo.Builder builder() {
    return new ImmutableDeliveryBySchedulingInfo.Builder();
  }

  // Returns its argument so it can be used inline in assignments; the message is the attribute
  // name.
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableDeliveryBySchedulingInfo ImmutableDeliveryBySchedulingInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_PACKAGE_ID = 0x1L;
    private static final long INIT_BIT_SELECTED_DATE = 0x2L;
    private static final long INIT_BIT_SELECTED_PERIOD = 0x4L;
    /**
     * One bit per required attribute, all set at start (0x7 = 1|2|4); each setter clears its bit
     * and build demands zero.
     */
    private long initBits = 0x7L;

    private int packageId;
    private String selectedDate;
    private SchedulePeriod selectedPeriod;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DeliveryBySchedulingInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DeliveryBySchedulingInfo instance) {
      // Fails on a null source before any field is touched, so the builder is left unchanged.
      requireNonNull(instance, "instance");
      packageId(instance.packageId());
      selectedDate(instance.selectedDate());
      selectedPeriod(instance.selectedPeriod());
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryBySchedulingInfo#packageId() packageId} attribute.
     * @param packageId The value for packageId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder packageId(int packageId) {
      this.packageId = packageId;
      // Cleared even when the value is 0, so an explicit zero counts as set while an unset
      // packageId still blocks build.
      initBits &= ~INIT_BIT_PACKAGE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryBySchedulingInfo#selectedDate() selectedDate} attribute.
     * @param selectedDate The value for selectedDate 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder selectedDate(String selectedDate) {
      this.selectedDate = requireNonNull(selectedDate, "selectedDate");
      initBits &= ~INIT_BIT_SELECTED_DATE;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryBySchedulingInfo#selectedPeriod() selectedPeriod} attribute.
     * @param selectedPeriod The value for selectedPeriod 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder selectedPeriod(SchedulePeriod selectedPeriod) {
      this.selectedPeriod = requireNonNull(selectedPeriod, "selectedPeriod");
      initBits &= ~INIT_BIT_SELECTED_PERIOD;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDeliveryBySchedulingInfo ImmutableDeliveryBySchedulingInfo}.
     * @return An immutable instance of DeliveryBySchedulingInfo
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDeliveryBySchedulingInfo build() {
      // Nonzero means at least one setter was never called; the default 0 or null values are never
      // used to build.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDeliveryBySchedulingInfo(packageId, selectedDate, selectedPeriod);
    }

    /**
     * Lists every missing attribute, e.g. initBits 0x5 gives [packageId, selectedPeriod].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PACKAGE_ID) != 0) attributes.add("packageId");
      if ((initBits & INIT_BIT_SELECTED_DATE) != 0) attributes.add("selectedDate");
      if ((initBits & INIT_BIT_SELECTED_PERIOD) != 0) attributes.add("selectedPeriod");
      return "Cannot build DeliveryBySchedulingInfo, some of required attributes are not set " + attributes;
    }
  }
}
