package com.brasanor.mlapp.features.checkout.pickupstore.presentation.models;

/**
 * Immutable implementation of {@link StoreScheduleItemViewModel}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutableStoreScheduleItemViewModel.with()}.
 */
@SuppressWarnings({"all"})
@javax.annotation.Generated({"Immutables.generator", "StoreScheduleItemViewModel"})
public final class ImmutableStoreScheduleItemViewModel implements StoreScheduleItemViewModel {
  private final String day;
  private final String open;
  private final String close;

  private ImmutableStoreScheduleItemViewModel(String day, String open, String close) {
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
   * This instance is equal to all instances of {@code ImmutableStoreScheduleItemViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    return this == another
        || another instanceof ImmutableStoreScheduleItemViewModel
            && equalTo((ImmutableStoreScheduleItemViewModel) another);
  }

  private boolean equalTo(ImmutableStoreScheduleItemViewModel another) {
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
    int h = 527;
    h += day.hashCode();
    h = h * 17 + open.hashCode();
    h = h * 17 + close.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoreScheduleItemViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StoreScheduleItemViewModel{"
        + "day=" + day
        + ", open=" + open
        + ", close=" + close
        + "}";
  }

  /**
   * Construct a new immutable {@code StoreScheduleItemViewModel} instance.
 *   @param day The value for the {@code day} attribute
 *   @param open The value for the {@code open} attribute
 *   @param close The value for the {@code close} attribute
   */
  public static ImmutableStoreScheduleItemViewModel with(String day, String open, String close) {
    return new ImmutableStoreScheduleItemViewModel(day, open, close);
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}
