/*
 * Gives RuleItem an immutable value class with four required strings and a builder that enforces
 * them. Callers create a RuleItem.Builder, set each field through a setter that rejects null, and
 * call build, which refuses to produce an object until a bit mask shows all four are set. Every
 * field is therefore non-null, so equals, hashCode and toString use them without null checks.
 */
package com.brasanor.mlapp.features.rules.domain;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableRuleItem implements RuleItem {
  private final String textTitle;
  private final String listTitle;
  private final String listSubtitle;
  private final String text;

  private ImmutableRuleItem(ImmutableRuleItem.Builder builder) {
    this.textTitle = builder.textTitle;
    this.listTitle = builder.listTitle;
    this.listSubtitle = builder.listSubtitle;
    this.text = builder.text;
  }

  @Override
  public String textTitle() {
    return textTitle;
  }

  @Override
  public String listTitle() {
    return listTitle;
  }

  @Override
  public String listSubtitle() {
    return listSubtitle;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public boolean equals(Object another) {
    // The same reference is equal at once; otherwise another must be an ImmutableRuleItem, so
    // another RuleItem type with equal values is not equal.
    if (this == another) return true;
    return another instanceof ImmutableRuleItem
        && equalTo((ImmutableRuleItem) another);
  }

  /**
   * Compares all four fields by value, and the builder's null checks keep these equals calls from
   * throwing.
   */
  private boolean equalTo(ImmutableRuleItem another) {
    return textTitle.equals(another.textTitle)
        && listTitle.equals(another.listTitle)
        && listSubtitle.equals(another.listSubtitle)
        && text.equals(another.text);
  }

  @Override
  public int hashCode() {
    // Folds the four field hashes in order, starting from 31. With every field "a" (hash 97): 624,
    // then 10705, then 182082, then 3095491; overflow just wraps.
    int h = 31;
    h = h * 17 + textTitle.hashCode();
    h = h * 17 + listTitle.hashCode();
    h = h * 17 + listSubtitle.hashCode();
    h = h * 17 + text.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "RuleItem{"
        + "textTitle=" + textTitle
        + ", listTitle=" + listTitle
        + ", listSubtitle=" + listSubtitle
        + ", text=" + text
        + "}";
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  public static class Builder {
    private static final long INIT_BIT_TEXT_TITLE = 0x1L;
    private static final long INIT_BIT_LIST_TITLE = 0x2L;
    private static final long INIT_BIT_LIST_SUBTITLE = 0x4L;
    private static final long INIT_BIT_TEXT = 0x8L;
    /**
     * Starts with all four bits set, one per required field, and each setter clears its own bit,
     * so zero means every field has a value.
     */
    private long initBits = 0xfL;

    private String textTitle;
    private String listTitle;
    private String listSubtitle;
    private String text;

    public Builder() {
      // Only RuleItem.Builder may be instantiated, and other subclasses throw, so every setter's
      // cast to RuleItem.Builder succeeds.
      if (!(this instanceof RuleItem.Builder)) {
        throw new UnsupportedOperationException("Use: new RuleItem.Builder()");
      }
    }

    /**
     * Copies all four fields of an existing RuleItem through the setters, so a null value in it
     * fails as a direct call would.
     */
    public final RuleItem.Builder from(RuleItem instance) {
      requireNonNull(instance, "instance");
      textTitle(instance.textTitle());
      listTitle(instance.listTitle());
      listSubtitle(instance.listSubtitle());
      text(instance.text());
      return (RuleItem.Builder) this;
    }

    public final RuleItem.Builder textTitle(String textTitle) {
      this.textTitle = requireNonNull(textTitle, "textTitle");
      initBits &= ~INIT_BIT_TEXT_TITLE;
      return (RuleItem.Builder) this;
    }

    public final RuleItem.Builder listTitle(String listTitle) {
      this.listTitle = requireNonNull(listTitle, "listTitle");
      initBits &= ~INIT_BIT_LIST_TITLE;
      return (RuleItem.Builder) this;
    }

    public final RuleItem.Builder listSubtitle(String listSubtitle) {
      this.listSubtitle = requireNonNull(listSubtitle, "listSubtitle");
      initBits &= ~INIT_BIT_LIST_SUBTITLE;
      return (RuleItem.Builder) this;
    }

    public final RuleItem.Builder text(String text) {
      this.text = requireNonNull(text, "text");
      initBits &= ~INIT_BIT_TEXT;
      return (RuleItem.Builder) this;
    }

    public ImmutableRuleItem build() {
      // If textTitle and text were set but not the other two, initBits is 0x6 and the message
      // lists [listTitle, listSubtitle].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRuleItem(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_TEXT_TITLE) != 0) attributes.add("textTitle");
      if ((initBits & INIT_BIT_LIST_TITLE) != 0) attributes.add("listTitle");
      if ((initBits & INIT_BIT_LIST_SUBTITLE) != 0) attributes.add("listSubtitle");
      if ((initBits & INIT_BIT_TEXT) != 0) attributes.add("text");
      return "Cannot build RuleItem, some of required attributes are not set " + attributes;
    }
  }
}
