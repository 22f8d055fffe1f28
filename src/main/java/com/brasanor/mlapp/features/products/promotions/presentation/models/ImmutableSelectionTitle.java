package com.brasanor.mlapp.features.products.promotions.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Both attributes are required; title is non-null and layoutResource is always set before build.
 */
public final class ImmutableSelectionTitle implements SelectionTitle {
  private final String title;
  private final int layoutResource;

  private ImmutableSelectionTitle(Builder builder) {
    this.title = builder.title;
    this.layoutResource = builder.layoutResource;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code layoutResource} attribute
   */
  @Override
  public int layoutResource() {
    return layoutResource;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSelectionTitle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSelectionTitle
        && equalTo((ImmutableSelectionTitle) another);
  }

  private boolean equalTo(ImmutableSelectionTitle another) {
    return title.equals(another.title)
        && layoutResource == another.layoutResource;
  }

  /**
   * Computes a hash code from attributes: {@code title}, {@code layoutResource}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // For example, title "" and layoutResource 5 give (0 + 527) * 17 + 5 = 8964.
    int h = title.hashCode() + 527;
    h = h * 17 + layoutResource;
    return h;
  }

  /**
   * Prints the immutable value {@code SelectionTitle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SelectionTitle");
    builder.append("{");
    builder.append("title=").append(title);
    builder.append(", ");
    builder.append("layoutResource=").append(layoutResource);
    return builder.append("}").toString();
  }

  /**
   * Creates a builder for {@link ImmutableSelectionTitle ImmutableSelectionTitle}.
   * @return A new ImmutableSelectionTitle builder
   */
  public static ImmutableSelectionTitle.Builder builder() {
    return new ImmutableSelectionTitle.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSelectionTitle ImmutableSelectionTitle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_TITLE = 0x1L;
    private static final long INIT_BIT_LAYOUT_RESOURCE = 0x2L;
    /**
     * 0x3 sets both required bits, one for title and one for layoutResource.
     */
    private long initBits = 0x3L;

    private String title;
    private int layoutResource;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SpecialOfferViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
  public final Builder from(SpecialOfferViewModel instance) {
    requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fill a builder with attribute values from the provided {@code SelectionTitle} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
    public final Builder from(SelectionTitle instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

  /**
   * A SelectionTitle is also a SpecialOfferViewModel, so one from call fills both title and
   * layoutResource.
   */
  private void from(Object object) {
    if (object instanceof SpecialOfferViewModel) {
      SpecialOfferViewModel instance = (SpecialOfferViewModel) object;
      layoutResource(instance.layoutResource());
    }
    if (object instanceof SelectionTitle) {
      SelectionTitle instance = (SelectionTitle) object;
        title(instance.title());
      }
    }

    /**
     * Initializes the value for the {@link SelectionTitle#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link SelectionTitle#layoutResource() layoutResource} attribute.
     * @param layoutResource The value for layoutResource 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder layoutResource(int layoutResource) {
      this.layoutResource = layoutResource;
      initBits &= ~INIT_BIT_LAYOUT_RESOURCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSelectionTitle ImmutableSelectionTitle}.
     * @return An immutable instance of SelectionTitle
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSelectionTitle build() {
      // Thrown if title or layoutResource was never set; a layoutResource of 0 still counts as
      // set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSelectionTitle(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_LAYOUT_RESOURCE) != 0) attributes.add("layoutResource");
      return "Cannot build SelectionTitle, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Names the rejected attribute in the exception so the failing setter can be identified.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }
}
