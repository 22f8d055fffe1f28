package com.brasanor.mlapp.features.faq.domain;

/**
 * Immutable implementation of {@link FAQItem}.
 * <p>
 * This instance is value-based and immutable.
 * Use the static factory method to create immutable instances.
 */
public final class ImmutableFAQItem implements FAQItem {
  private final String question;
  private final String answer;

  /**
   * Both attributes are required; a null question or answer throws before the object exists.
   */
  private ImmutableFAQItem(String question, String answer) {
    this.question = requireNonNull(question, "question");
    this.answer = requireNonNull(answer, "answer");
  }

  /**
   * @return The value of the {@code question} attribute
   */
  @Override
  public String question() {
    return question;
  }

  /**
   * @return The value of the {@code answer} attribute
   */
  @Override
  public String answer() {
    return answer;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFAQItem} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // The identity check skips field comparison when an item is compared with itself.
    if (this == another) return true;
    // Only ImmutableFAQItem instances can be equal, so another FAQItem implementation with the
    // same values is not equal.
    return another instanceof ImmutableFAQItem
        && equalTo((ImmutableFAQItem) another);
  }

  private boolean equalTo(ImmutableFAQItem another) {
    return question.equals(another.question)
        && answer.equals(another.answer);
  }

  /**
   * Computes a hash code from attributes: {@code question}, {@code answer}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seeded with 527 (31 * 17) and multiplied by 17, so order matters: swapping question and
    // answer usually changes the hash.
    int h = 527 + question.hashCode();
    h = h * 17 + answer.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FAQItem} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Prints full question and answer text, which may be long.
    return "FAQItem{"
        + "question=" + question
        + ", answer=" + answer
        + "}";
  }

  /**
   * Construct a new immutable {@code FAQItem} instance.
   * @param question The value for the {@code question} attribute
   * @param answer The value for the {@code answer} attribute
   * @return An immutable FAQItem instance
   */
  public static ImmutableFAQItem of(String question, String answer) {
    return new ImmutableFAQItem(question, answer);
  }

    /**
     * Local null check so the class depends on the JDK only, as the style's jdkOnly asks.
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
