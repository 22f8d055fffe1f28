package com.brasanor.mlapp.features.products.productreviews.domain.entities;

/**
 * Immutable rating of one characteristic; characteristicId and name are required and non-null.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductCharacteristcsRating implements ProductCharacteristcsRating {
  private final String characteristicId;
  private final String name;
  private final float score;

  private ImmutableProductCharacteristcsRating(
      String characteristicId,
      String name,
      float score) {
    this.characteristicId = requireNonNull(characteristicId, "characteristicId");
    this.name = requireNonNull(name, "name");
    this.score = score;
  }

  /**
   * @return The value of the {@code characteristicId} attribute
   */
  @Override
  public String characteristicId() {
    return characteristicId;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code score} attribute
   */
  @Override
  public float score() {
    return score;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductCharacteristcsRating} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductCharacteristcsRating
        && equalTo((ImmutableProductCharacteristcsRating) another);
  }

  private boolean equalTo(ImmutableProductCharacteristcsRating another) {
    // Scores are compared by their bit patterns, so NaN equals NaN while 0.0f and -0.0f differ,
    // keeping equals consistent with hashCode.
    return characteristicId.equals(another.characteristicId)
        && name.equals(another.name)
        && Float.floatToIntBits(score) == Float.floatToIntBits(another.score);
  }

  /**
   * Computes a hash code from attributes: {@code characteristicId}, {@code name}, {@code score}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds each field with a factor of 17 in the same order as equalTo, hashing
    // score by its bit pattern.
    int h = 31;
    h = h * 17 + characteristicId.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + Float.floatToIntBits(score);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductCharacteristcsRating} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductCharacteristcsRating{"
        + "characteristicId=" + characteristicId
        + ", name=" + name
        + ", score=" + score
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductCharacteristcsRating} instance.
   * @param characteristicId The value for the {@code characteristicId} attribute
   * @param name The value for the {@code name} attribute
   * @param score The value for the {@code score} attribute
   * @return An immutable ProductCharacteristcsRating instance
   */
  public static ImmutableProductCharacteristcsRating create(String characteristicId, String name, float score) {
    // Nulls for characteristicId or name throw NullPointerException naming the field.
    return new ImmutableProductCharacteristcsRating(characteristicId, name, score);
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}
