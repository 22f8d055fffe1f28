package com.brasanor.mlapp.features.checkout.scheduleddelivery.domain;

@SuppressWarnings({"all"})
public final class ImmutableStoreScheduleItem implements StoreScheduleItem {
  // All three attributes are required; the constructor throws a NullPointerException for any null.
  private final String day;
  private final String open;
  private final String close;

  private ImmutableStoreScheduleItem(String day, String open, String close) {
    this.day = requireNonNull(day, "day");
    this.open = requireNonNull(open, "open");
    this.close = requireNonNull(close, "close");
  }

  /**
   * @return The value of the {@code day} attribute
   */
  @Override
  public String day() {
    return day;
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
   * This instance is equal to all instances of {@code ImmutableStoreScheduleItem} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStoreScheduleItem
        && equalTo((ImmutableStoreScheduleItem) another);
  }

  private boolean equalTo(ImmutableStoreScheduleItem another) {
    return day.equals(another.day)
        && open.equals(another.open)
        && close.equals(another.close);
  }

  /**
   * Computes a hash code from attributes: {@code day}, {@code open}, {@code close}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same 527 seed and factor 17 as the other value types, applied over three fields.
    return ((day.hashCode() + 527) * 17 + open.hashCode()) * 17 + close.hashCode();
  }

  /**
   * Prints the immutable value {@code StoreScheduleItem} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StoreScheduleItem{"
        + "day=" + day
        + ", open=" + open
        + ", close=" + close
        + "}";
  }

  /**
   * Construct a new immutable {@code StoreScheduleItem} instance.
   * @param day The value for the {@code day} attribute
   * @param open The value for the {@code open} attribute
   * @param close The value for the {@code close} attribute
   * @return An immutable StoreScheduleItem instance
   */
  public static ImmutableStoreScheduleItem with(String day, String open, String close) {
    // Static factory in place of a builder; arguments go in the order day, open, close.
    return new ImmutableStoreScheduleItem(day, open, close);
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }
}
