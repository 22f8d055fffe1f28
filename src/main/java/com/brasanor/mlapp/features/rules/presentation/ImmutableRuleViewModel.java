package com.brasanor.mlapp.features.rules.presentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value of RuleViewModel. All four strings are non-null, because setters reject null and
 * build() requires every attribute to be set.
 */
@SuppressWarnings({"all"})
public final class ImmutableRuleViewModel extends RuleViewModel {
  private final String listSubtitle;
  private final String listTitle;
  private final String text;
  private final String textTitle;

  private ImmutableRuleViewModel(Builder builder) {
    this.listSubtitle = builder.listSubtitle;
    this.listTitle = builder.listTitle;
    this.text = builder.text;
    this.textTitle = builder.textTitle;
  }

  /**
   * @return The value of the {@code listSubtitle} attribute
   */
  @Override
  public String listSubtitle() {
    return listSubtitle;
  }

  /**
   * @return The value of the {@code listTitle} attribute
   */
  @Override
  public String listTitle() {
    return listTitle;
  }

  /**
   * @return The value of the {@code text} attribute
   */
  @Override
  public String text() {
    return text;
  }

  /**
   * @return The value of the {@code textTitle} attribute
   */
  @Override
  public String textTitle() {
    return textTitle;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRuleViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRuleViewModel
        && equalTo((ImmutableRuleViewModel) another);
  }

  private boolean equalTo(ImmutableRuleViewModel another) {
    // Fields are dereferenced without null checks, relying on the builder's non-null guarantee.
    return listSubtitle.equals(another.listSubtitle)
        && listTitle.equals(another.listTitle)
        && text.equals(another.text)
        && textTitle.equals(another.textTitle);
  }

  /**
   * Computes a hash code from attributes: {@code listSubtitle}, {@code listTitle}, {@code text}, {@code textTitle}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31, multiplier 17, applied in field order. Reordering changes hash values but not
    // equality.
    int h = 31;
    h = h * 17 + listSubtitle.hashCode();
    h = h * 17 + listTitle.hashCode();
    h = h * 17 + text.hashCode();
    h = h * 17 + textTitle.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RuleViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RuleViewModel{"
        + "listSubtitle=" + listSubtitle
        + ", listTitle=" + listTitle
        + ", text=" + text
        + ", textTitle=" + textTitle
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableRuleViewModel ImmutableRuleViewModel}.
   * @return A new ImmutableRuleViewModel builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRuleViewModel ImmutableRuleViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_LIST_SUBTITLE = 0x1L;
    private static final long INIT_BIT_LIST_TITLE = 0x2L;
    private static final long INIT_BIT_TEXT = 0x4L;
    private static final long INIT_BIT_TEXT_TITLE = 0x8L;
    /**
     * One bit per attribute, all four set (0xf). Each setter clears its bit, and build() succeeds
     * only at 0. For example, setting only listTitle and text leaves 0x9, which reports
     * listSubtitle and textTitle as missing.
     */
    private long initBits = 0xfL;

    private String listSubtitle;
    private String listTitle;
    private String text;
    private String textTitle;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RuleViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RuleViewModel instance) {
      // Copies through the setters, so it marks all four attributes as set and throws
      // NullPointerException if the source returns null for any of them.
      requireNonNull(instance, "instance");
      listSubtitle(instance.listSubtitle());
      listTitle(instance.listTitle());
      text(instance.text());
      textTitle(instance.textTitle());
      return this;
    }

    /**
     * Initializes the value for the {@link RuleViewModel#listSubtitle() listSubtitle} attribute.
     * @param listSubtitle The value for listSubtitle 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder listSubtitle(String listSubtitle) {
      // Null is rejected here rather than in build(), so the exception names the attribute.
      // Calling a setter twice overwrites the value, and the bit stays cleared.
      this.listSubtitle = requireNonNull(listSubtitle, "listSubtitle");
      initBits &= ~INIT_BIT_LIST_SUBTITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link RuleViewModel#listTitle() listTitle} attribute.
     * @param listTitle The value for listTitle 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder listTitle(String listTitle) {
      this.listTitle = requireNonNull(listTitle, "listTitle");
      initBits &= ~INIT_BIT_LIST_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link RuleViewModel#text() text} attribute.
     * @param text The value for text 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder text(String text) {
      this.text = requireNonNull(text, "text");
      initBits &= ~INIT_BIT_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link RuleViewModel#textTitle() textTitle} attribute.
     * @param textTitle The value for textTitle 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder textTitle(String textTitle) {
      this.textTitle = requireNonNull(textTitle, "textTitle");
      initBits &= ~INIT_BIT_TEXT_TITLE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRuleViewModel ImmutableRuleViewModel}.
     * @return An immutable instance of RuleViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRuleViewModel build() {
      // Nonzero means at least one setter was never called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRuleViewModel(this);
    }

    /**
     * Lists missing attributes in fixed bit order, not in call order.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_LIST_SUBTITLE) != 0) attributes.add("listSubtitle");
      if ((initBits & INIT_BIT_LIST_TITLE) != 0) attributes.add("listTitle");
      if ((initBits & INIT_BIT_TEXT) != 0) attributes.add("text");
      if ((initBits & INIT_BIT_TEXT_TITLE) != 0) attributes.add("textTitle");
      return "Cannot build RuleViewModel, some of required attributes are not set " + attributes;
    }
  }

  // Throws NullPointerException whose message is the attribute name.
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}
