package com.brasanor.mlapp.features.products.productreviews.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value for a new review. score, customerId, userName, title and comment are required
 * and non-null; recommended, userRegion and evaluations may be null.
 */
@SuppressWarnings({"all"})
public final class ImmutableNewProductReviewInformation implements NewProductReviewInformation {
  private final int score;
  private final String customerId;
  private final String userName;
  private final String title;
  private final String comment;
  private final @Nullable Boolean recommended;
  private final @Nullable String userRegion;
  private final @Nullable List<ProductCharacteristcsRating> evaluations;

  private ImmutableNewProductReviewInformation(ImmutableNewProductReviewInformation.Builder builder) {
    this.score = builder.score;
    this.customerId = builder.customerId;
    this.userName = builder.userName;
    this.title = builder.title;
    this.comment = builder.comment;
    this.recommended = builder.recommended;
    this.userRegion = builder.userRegion;
    // The builder's list is copied, so later changes to the builder do not reach this instance; a
    // null list stays null rather than becoming empty.
    this.evaluations = builder.evaluations == null ? null : createUnmodifiableList(true, builder.evaluations);
  }

  /**
   * @return The value of the {@code score} attribute
   */
  @Override
  public int score() {
    return score;
  }

  /**
   * @return The value of the {@code customerId} attribute
   */
  @Override
  public String customerId() {
    return customerId;
  }

  /**
   * @return The value of the {@code userName} attribute
   */
  @Override
  public String userName() {
    return userName;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code comment} attribute
   */
  @Override
  public String comment() {
    return comment;
  }

  /**
   * @return The value of the {@code recommended} attribute
   */
  @Override
  public @Nullable Boolean recommended() {
    return recommended;
  }

  /**
   * @return The value of the {@code userRegion} attribute
   */
  @Override
  public @Nullable String userRegion() {
    return userRegion;
  }

  /**
   * @return The value of the {@code evaluations} attribute
   */
  @Override
  public @Nullable List<ProductCharacteristcsRating> evaluations() {
    return evaluations;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNewProductReviewInformation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNewProductReviewInformation
        && equalTo((ImmutableNewProductReviewInformation) another);
  }

  private boolean equalTo(ImmutableNewProductReviewInformation another) {
    // The required string fields are never null after build, so equals is called on them directly;
    // the nullable ones use the null-tolerant helper.
    return score == another.score
        && customerId.equals(another.customerId)
        && userName.equals(another.userName)
        && title.equals(another.title)
        && comment.equals(another.comment)
        && equals(recommended, another.recommended)
        && equals(userRegion, another.userRegion)
        && equals(evaluations, another.evaluations);
  }

  /**
   * Computes a hash code from attributes: {@code score}, {@code customerId}, {@code userName}, {@code title}, {@code comment}, {@code recommended}, {@code userRegion}, {@code evaluations}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds each field with a factor of 17, in the same field order as equalTo; a
    // null nullable field adds 0.
    int h = 31;
    h = h * 17 + score;
    h = h * 17 + customerId.hashCode();
    h = h * 17 + userName.hashCode();
    h = h * 17 + title.hashCode();
    h = h * 17 + comment.hashCode();
    h = h * 17 + hashCode(recommended);
    h = h * 17 + hashCode(userRegion);
    h = h * 17 + hashCode(evaluations);
    return h;
  }

  /**
   * Prints the immutable value {@code NewProductReviewInformation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "NewProductReviewInformation{"
        + "score=" + score
        + ", customerId=" + customerId
        + ", userName=" + userName
        + ", title=" + title
        + ", comment=" + comment
        + ", recommended=" + recommended
        + ", userRegion=" + userRegion
        + ", evaluations=" + evaluations
        + "}";
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  // Null-tolerant hashing; a null attribute contributes 0.
  private static int hashCode(@Nullable Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  // True when both are null or a.equals(b) holds.
  private static boolean equals(@Nullable Object a, @Nullable Object b) {
    return a == b || (a != null && a.equals(b));
  }

  // Returns the shared empty list for an empty collection; with skipNulls, null elements are
  // dropped, otherwise checkNulls makes a null element throw.
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (!skipNulls || element != null) {
      	if (checkNulls) requireNonNull(element, "element");
      	list.add(element);
      }
    }
    return list;
  }

  // Sizes 0 and 1 use the compact JDK lists. With clone, the result is detached from the caller's
  // list; without it, the caller's list is wrapped and must not be changed afterwards.
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }

  /**
   * Builds instances of type {@link ImmutableNewProductReviewInformation ImmutableNewProductReviewInformation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class Builder {
    private static final long INIT_BIT_SCORE = 0x1L;
    private static final long INIT_BIT_CUSTOMER_ID = 0x2L;
    private static final long INIT_BIT_USER_NAME = 0x4L;
    private static final long INIT_BIT_TITLE = 0x8L;
    private static final long INIT_BIT_COMMENT = 0x10L;
    /**
     * One bit per required attribute, bits 0x1 to 0x10, so 0x1f means all five are still unset;
     * each setter clears its bit and build needs 0.
     */
    private long initBits = 0x1f;

    private int score;
    private String customerId;
    private String userName;
    private String title;
    private String comment;
    private Boolean recommended;
    private String userRegion;
    private List<ProductCharacteristcsRating> evaluations = null;

    public Builder() {
      // Only the NewProductReviewInformation.Builder subclass may be instantiated, because every
      // setter casts this to that type.
      if (!(this instanceof NewProductReviewInformation.Builder)) throw new UnsupportedOperationException("Use: new NewProductReviewInformation.Builder()");
    }

    /**
     * Fill a builder with attribute values from the provided {@code NewProductReviewInformation} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder from(NewProductReviewInformation instance) {
      // Null optional attributes on the source are skipped, so values already set on this builder
      // are kept for them.
      requireNonNull(instance, "instance");
      score(instance.score());
      customerId(instance.customerId());
      userName(instance.userName());
      title(instance.title());
      comment(instance.comment());
      Boolean recommendedValue = instance.recommended();
      if (recommendedValue != null) {
        recommended(recommendedValue);
      }
      String userRegionValue = instance.userRegion();
      if (userRegionValue != null) {
        userRegion(userRegionValue);
      }
      List<ProductCharacteristcsRating> evaluationsValue = instance.evaluations();
      if (evaluationsValue != null) {
        // Appends to any evaluations already on the builder instead of replacing them.
        addAllEvaluations(evaluationsValue);
      }
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Initializes the value for the {@link NewProductReviewInformation#score() score} attribute.
     * @param score The value for score 
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder score(int score) {
      this.score = score;
      // Clearing the bit marks score as set even when the value is 0, which the field default
      // alone could not show.
      initBits &= ~INIT_BIT_SCORE;
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Initializes the value for the {@link NewProductReviewInformation#customerId() customerId} attribute.
     * @param customerId The value for customerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder customerId(String customerId) {
      // A null value throws here, at the setter, rather than later in build.
      this.customerId = requireNonNull(customerId, "customerId");
      initBits &= ~INIT_BIT_CUSTOMER_ID;
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Initializes the value for the {@link NewProductReviewInformation#userName() userName} attribute.
     * @param userName The value for userName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder userName(String userName) {
      this.userName = requireNonNull(userName, "userName");
      initBits &= ~INIT_BIT_USER_NAME;
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Initializes the value for the {@link NewProductReviewInformation#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Initializes the value for the {@link NewProductReviewInformation#comment() comment} attribute.
     * @param comment The value for comment 
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder comment(String comment) {
      this.comment = requireNonNull(comment, "comment");
      initBits &= ~INIT_BIT_COMMENT;
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Initializes the value for the {@link NewProductReviewInformation#recommended() recommended} attribute.
     * @param recommended The value for recommended (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder recommended(@Nullable Boolean recommended) {
      this.recommended = recommended;
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Initializes the value for the {@link NewProductReviewInformation#userRegion() userRegion} attribute.
     * @param userRegion The value for userRegion (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder userRegion(@Nullable String userRegion) {
      this.userRegion = userRegion;
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Adds one element to {@link NewProductReviewInformation#evaluations() evaluations} list.
     * @param element A evaluations element
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder addEvaluations(ProductCharacteristcsRating element) {
      // The list is created lazily so that a builder without evaluations builds with a null list,
      // not an empty one.
      if (evaluations == null) {
        this.evaluations = new ArrayList<ProductCharacteristcsRating>();
      }
      // A null element throws and is not added.
      this.evaluations.add(requireNonNull(element, "evaluations element"));
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Adds elements to {@link NewProductReviewInformation#evaluations() evaluations} list.
     * @param elements An array of evaluations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder addEvaluations(ProductCharacteristcsRating... elements) {
      if (evaluations == null) {
        this.evaluations = new ArrayList<ProductCharacteristcsRating>();
      }
      // Elements before a null one are already added when it throws.
      for (ProductCharacteristcsRating element : elements) {
        this.evaluations.add(requireNonNull(element, "evaluations element"));
      }
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link NewProductReviewInformation#evaluations() evaluations} list.
     * @param elements An iterable of evaluations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder evaluations(@Nullable Iterable<? extends ProductCharacteristcsRating> elements) {
      // Null clears the list back to the unset state; otherwise the previous contents are
      // replaced.
      if (elements == null) {
        this.evaluations = null;
        return (NewProductReviewInformation.Builder) this;
      }
      this.evaluations = new ArrayList<ProductCharacteristcsRating>();
      return addAllEvaluations(elements);
    }

    /**
     * Adds elements to {@link NewProductReviewInformation#evaluations() evaluations} list.
     * @param elements An iterable of evaluations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final NewProductReviewInformation.Builder addAllEvaluations(Iterable<? extends ProductCharacteristcsRating> elements) {
      // Unlike evaluations(Iterable), a null argument throws here.
      requireNonNull(elements, "evaluations element");
      if (evaluations == null) {
        this.evaluations = new ArrayList<ProductCharacteristcsRating>();
      }
      for (ProductCharacteristcsRating element : elements) {
        this.evaluations.add(requireNonNull(element, "evaluations element"));
      }
      return (NewProductReviewInformation.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableNewProductReviewInformation ImmutableNewProductReviewInformation}.
     * @return An immutable instance of NewProductReviewInformation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNewProductReviewInformation build() {
      // Any bit still set means a required attribute was never given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNewProductReviewInformation(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Lists the missing names in declaration order, for example initBits 0x6 gives [customerId,
      // userName].
      if ((initBits & INIT_BIT_SCORE) != 0) attributes.add("score");
      if ((initBits & INIT_BIT_CUSTOMER_ID) != 0) attributes.add("customerId");
      if ((initBits & INIT_BIT_USER_NAME) != 0) attributes.add("userName");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_COMMENT) != 0) attributes.add("comment");
      return "Cannot build NewProductReviewInformation, some of required attributes are not set " + attributes;
    }
  }
}
