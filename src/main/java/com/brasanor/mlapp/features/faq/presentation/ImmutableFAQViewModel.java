package com.brasanor.mlapp.features.faq.presentation;

/**
 * Immutable implementation of {@link FAQViewModel}.
 * <p>
 * This instance is value-based and immutable.
 * Use the static factory method to create immutable instances.
 */
public final class ImmutableFAQViewModel implements FAQViewModel {
  private final String question;
  private final String answer;

  /**
   * Both attributes must be non-null; the NullPointerException message names the missing one.
   */
  private ImmutableFAQViewModel(String question, String answer) {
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
   * This instance is equal to all instances of {@code ImmutableFAQViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only ImmutableFAQViewModel instances can be equal; other FAQViewModel implementations never
    // match.
    return another instanceof ImmutableFAQViewModel
        && equalTo((ImmutableFAQViewModel) another);
  }

  private boolean equalTo(ImmutableFAQViewModel another) {
    return question.equals(another.question)
        && answer.equals(another.answer);
  }

  /**
   * Computes a hash code from attributes: {@code question}, {@code answer}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 * 17; multiplying by 17 makes the result depend on attribute order.
    int h = 527 + question.hashCode();
    h = h * 17 + answer.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FAQViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Prints full question and answer text, which may be long.
    return "FAQViewModel{"
        + "question=" + question
        + ", answer=" + answer
        + "}";
  }

  /**
   * Construct a new immutable {@code FAQViewModel} instance.
   * @param question The value for the {@code question} attribute
   * @param answer The value for the {@code answer} attribute
   * @return An immutable FAQViewModel instance
   */
  public static ImmutableFAQViewModel with(String question, String answer) {
    return new ImmutableFAQViewModel(question, answer);
  }

    /**
     * Local null check so the class needs only the JDK, as the style's jdkOnly asks.
     */
    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
