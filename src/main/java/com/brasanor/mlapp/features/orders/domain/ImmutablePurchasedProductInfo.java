package com.brasanor.mlapp.features.orders.domain;

@SuppressWarnings({"all"})
public final class ImmutablePurchasedProductInfo implements PurchasedProductInfo {
  private final String url;

  // Only built through of(), so url is never null and equals/hashCode may dereference it without
  // checks.
  private ImmutablePurchasedProductInfo(String url) {
    this.url = requireNonNull(url, "url");
  }

  /**
   * @return The value of the {@code url} attribute
   */
  @Override
  public String url() {
    return url;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePurchasedProductInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    return this == another
        || another instanceof ImmutablePurchasedProductInfo
            && equalTo((ImmutablePurchasedProductInfo) another);
  }

  private boolean equalTo(ImmutablePurchasedProductInfo another) {
    return url.equals(another.url);
  }

  /**
   * Computes a hash code from attributes: {@code url}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 17 * 31, so the hash is 527 plus the url hash, wrapping on int overflow.
    int h = 527;
    h += url.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PurchasedProductInfo}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PurchasedProductInfo{"
        + "url=" + url
        + "}";
  }

  public static ImmutablePurchasedProductInfo of(String url) {
    return new ImmutablePurchasedProductInfo(url);
  }

  // Local null check so the class needs no helper beyond the JDK; the message names the missing
  // attribute.
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}
