package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import java.util.ArrayList;
import java.util.List;

// StoreScheduleItem entity
public final class ImmutableStoreScheduleItem implements StoreScheduleItem {
  /**
   * All three fields are opaque strings that are never parsed, and none of them is ever null.
   */
  private final String date;
  private final String open;
  private final String close;

  /**
   * Public entry path: rejects nulls because the with-methods and equals call methods on these
   * fields without further checks.
   */
  private ImmutableStoreScheduleItem(String date, String open, String close) {
    this.date = requireNonNull(date, "date");
    this.open = requireNonNull(open, "open");
    this.close = requireNonNull(close, "close");
  }

  /**
   * Unchecked copy constructor for the with-methods and the builder; its arguments must already be
   * non-null. The original parameter is unused.
   */
  private ImmutableStoreScheduleItem(ImmutableStoreScheduleItem original, String date, String open, String close) {
    this.date = date;
    this.open = open;
    this.close = close;
  }

  /**
   * @return The value of the {@code date} attribute
   */
  @Override
  public String date() {
    return date;
  }

  /**
   * @return The value of the {@code open} attribute
   */
  @Override
  public String open() {
    return open;
  }

  /**
   * @return The value of the {@code close} attribute
   */
  @Override
  public String close() {
    return close;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreScheduleItem#date() date} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for date
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreScheduleItem withDate(String value) {
    // equals is called on the existing non-null field, so a null value falls through to
    // requireNonNull and throws rather than being accepted.
    if (this.date.equals(value)) return this;
    String newValue = requireNonNull(value, "date");
    return new ImmutableStoreScheduleItem(this, newValue, this.open, this.close);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreScheduleItem#open() open} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for open
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreScheduleItem withOpen(String value) {
    if (this.open.equals(value)) return this;
    String newValue = requireNonNull(value, "open");
    return new ImmutableStoreScheduleItem(this, this.date, newValue, this.close);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreScheduleItem#close() close} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for close
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreScheduleItem withClose(String value) {
    if (this.close.equals(value)) return this;
    String newValue = requireNonNull(value, "close");
    return new ImmutableStoreScheduleItem(this, this.date, this.open, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStoreScheduleItem} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStoreScheduleItem
        && equalTo((ImmutableStoreScheduleItem) another);
  }

  /**
   * Compares strings exactly, so the same time written two different ways makes the items unequal.
   */
  private boolean equalTo(ImmutableStoreScheduleItem another) {
    return date.equals(another.date)
        && open.equals(another.open)
        && close.equals(another.close);
  }

  /**
   * Computes a hash code from attributes: {@code date}, {@code open}, {@code close}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same 527/17 folding as in the store type, e.g. date hash 0 gives 527 before open is added;
    // arithmetic wraps on overflow.
    int h = 527 + date.hashCode();
    h = h * 17 + open.hashCode();
    h = h * 17 + close.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoreScheduleItem} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StoreScheduleItem{"
        + "date=" + date
        + ", open=" + open
        + ", close=" + close
        + "}";
  }

  /**
   * Construct a new immutable {@code StoreScheduleItem} instance.
   * @param date The value for the {@code date} attribute
   * @param open The value for the {@code open} attribute
   * @param close The value for the {@code close} attribute
   * @return An immutable StoreScheduleItem instance
   */
  public static ImmutableStoreScheduleItem of(String date, String open, String close) {
    return new ImmutableStoreScheduleItem(date, open, close);
  }

  /**
   * Creates an immutable copy of a {@link StoreScheduleItem} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StoreScheduleItem instance
   */
  public static ImmutableStoreScheduleItem copyOf(StoreScheduleItem instance) {
    // Returns the same object when it is already immutable; otherwise it copies through the
    // builder, which null-checks each accessor.
    if (instance instanceof ImmutableStoreScheduleItem) {
      return (ImmutableStoreScheduleItem) instance;
    }
    return ImmutableStoreScheduleItem.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStoreScheduleItem ImmutableStoreScheduleItem}.
   * <pre>
   * ImmutableStoreScheduleItem.builder()
   *    .date(String) // required {@link StoreScheduleItem#date() date}
   *    .open(String) // required {@link StoreScheduleItem#open() open}
   *    .close(String) // required {@link StoreScheduleItem#close() close}
   *    .build();
   * </pre>
   * @return A new ImmutableStoreScheduleItem builder
   */
  public static ImmutableStoreScheduleItem.Builder builder() {
    return new ImmutableStoreScheduleItem.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStoreScheduleItem ImmutableStoreScheduleItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_DATE = 0x1L;
    private static final long INIT_BIT_OPEN = 0x2L;
    private static final long INIT_BIT_CLOSE = 0x4L;
    /**
     * Three required attributes, one bit each (0x7). build() fails until date, open and close have
     * all been set.
     */
    private long initBits = 0x7L;

    private String date;
    private String open;
    private String close;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoreScheduleItem} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StoreScheduleItem instance) {
      requireNonNull(instance, "instance");
      date(instance.date());
      open(instance.open());
      close(instance.close());
      return this;
    }

    /**
     * Initializes the value for the {@link StoreScheduleItem#date() date} attribute.
     * @param date The value for date 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder date(String date) {
      this.date = requireNonNull(date, "date");
      initBits &= ~INIT_BIT_DATE;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreScheduleItem#open() open} attribute.
     * @param open The value for open 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder open(String open) {
      this.open = requireNonNull(open, "open");
      initBits &= ~INIT_BIT_OPEN;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreScheduleItem#close() close} attribute.
     * @param close The value for close 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder close(String close) {
      this.close = requireNonNull(close, "close");
      initBits &= ~INIT_BIT_CLOSE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStoreScheduleItem ImmutableStoreScheduleItem}.
     * @return An immutable instance of StoreScheduleItem
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStoreScheduleItem build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // A null original selects the unchecked constructor; the values were already null-checked by
      // the setters.
      return new ImmutableStoreScheduleItem(null, date, open, close);
    }

    /**
     * Names each attribute not yet set, e.g. "[open, close]" when only date was given.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_DATE) != 0) attributes.add("date");
      if ((initBits & INIT_BIT_OPEN) != 0) attributes.add("open");
      if ((initBits & INIT_BIT_CLOSE) != 0) attributes.add("close");
      return "Cannot build StoreScheduleItem, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}
