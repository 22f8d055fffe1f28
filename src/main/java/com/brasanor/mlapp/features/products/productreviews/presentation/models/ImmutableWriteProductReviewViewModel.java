package com.brasanor.mlapp.features.products.productreviews.presentation.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableWriteProductReviewViewModel extends WriteProductReviewViewModel {
  private final int generalScore;
  @Nullable
  private final String customerId;
  @Nullable
  private final String userName;
  @Nullable
  private final String title;
  @Nullable
  private final String comment;
  @Nullable
  private final Boolean recommendedByUser;
  @Nullable
  private final String userRegion;
  private final boolean conformantWithTerms;
  @Nullable
  private final List<ProductCharacteristicViewModel> evaluations;

  private ImmutableWriteProductReviewViewModel(Builder builder) {
    this.generalScore = builder.generalScore;
    this.customerId = builder.customerId;
    this.userName = builder.userName;
    this.title = builder.title;
    this.comment = builder.comment;
    this.recommendedByUser = builder.recommendedByUser;
    this.userRegion = builder.userRegion;
    this.conformantWithTerms = builder.conformantWithTerms;
    // Copying here lets the builder keep adding to its own list after build() without changing
    // this instance. A null list stays null, not empty.
    this.evaluations = builder.evaluations == null ? null : createUnmodifiableList(true, builder.evaluations);
  }

  /**
   * @return The value of the {@code generalScore} attribute
   */
  @Override
  public int generalScore() {
    return generalScore;
  }

  /**
   * @return The value of the {@code customerId} attribute
   */
  @Override
  @Nullable
  public String customerId() {
    return customerId;
  }

  /**
   * @return The value of the {@code userName} attribute
   */
  @Override
  @Nullable
  public String userName() {
    return userName;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  @Nullable
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code comment} attribute
   */
  @Override
  @Nullable
  public String comment() {
    return comment;
  }

  /**
   * @return The value of the {@code recommendedByUser} attribute
   */
  @Override
  @Nullable
  public Boolean recommendedByUser() {
    return recommendedByUser;
  }

  /**
   * @return The value of the {@code userRegion} attribute
   */
  @Override
  @Nullable
  public String userRegion() {
    return userRegion;
  }

  /**
   * @return The value of the {@code conformantWithTerms} attribute
   */
  @Override
  public boolean conformantWithTerms() {
    return conformantWithTerms;
  }

  /**
   * @return The value of the {@code evaluations} attribute
   */
  @Override
  @Nullable
  public List<ProductCharacteristicViewModel> evaluations() {
    return evaluations;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWriteProductReviewViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWriteProductReviewViewModel
        && equalTo((ImmutableWriteProductReviewViewModel) another);
  }

  private boolean equalTo(ImmutableWriteProductReviewViewModel another) {
    // generalScore and conformantWithTerms are primitives and compare with ==. Every other field
    // goes through the null-tolerant equals helper, so two nulls are equal.
    return generalScore == another.generalScore
        && equals(customerId, another.customerId)
        && equals(userName, another.userName)
        && equals(title, another.title)
        && equals(comment, another.comment)
        && equals(recommendedByUser, another.recommendedByUser)
        && equals(userRegion, another.userRegion)
        && conformantWithTerms == another.conformantWithTerms
        && equals(evaluations, another.evaluations);
  }

  /**
   * Computes a hash code from attributes: {@code generalScore}, {@code customerId}, {@code userName}, {@code title}, {@code comment}, {@code recommendedByUser}, {@code userRegion}, {@code conformantWithTerms}, {@code evaluations}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds each field as h * 17 + fieldHash, in declaration order. Reordering
    // fields changes the hash, though equality stays the same. Null fields contribute 0.
    int h = 31;
    h = h * 17 + generalScore;
    h = h * 17 + hashCode(customerId);
    h = h * 17 + hashCode(userName);
    h = h * 17 + hashCode(title);
    h = h * 17 + hashCode(comment);
    h = h * 17 + hashCode(recommendedByUser);
    h = h * 17 + hashCode(userRegion);
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the primitive
    // hashes like its boxed form.
    h = h * 17 + (conformantWithTerms ? 1231 : 1237);
    h = h * 17 + hashCode(evaluations);
    return h;
  }

  /**
   * Prints the immutable value {@code WriteProductReviewViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Prints the abstract type's name, not the immutable subclass name, and includes every field,
    // nulls included.
    return "WriteProductReviewViewModel{"
        + "generalScore=" + generalScore
        + ", customerId=" + customerId
        + ", userName=" + userName
        + ", title=" + title
        + ", comment=" + comment
        + ", recommendedByUser=" + recommendedByUser
        + ", userRegion=" + userRegion
        + ", conformantWithTerms=" + conformantWithTerms
        + ", evaluations=" + evaluations
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableWriteProductReviewViewModel ImmutableWriteProductReviewViewModel}.
   * <pre>
   * ImmutableWriteProductReviewViewModel.builder()
   *    .generalScore(int) // required {@link WriteProductReviewViewModel#generalScore() generalScore}
   *    .customerId(String | null) // nullable {@link WriteProductReviewViewModel#customerId() customerId}
   *    .userName(String | null) // nullable {@link WriteProductReviewViewModel#userName() userName}
   *    .title(String | null) // nullable {@link WriteProductReviewViewModel#title() title}
   *    .comment(String | null) // nullable {@link WriteProductReviewViewModel#comment() comment}
   *    .recommendedByUser(Boolean | null) // nullable {@link WriteProductReviewViewModel#recommendedByUser() recommendedByUser}
   *    .userRegion(String | null) // nullable {@link WriteProductReviewViewModel#userRegion() userRegion}
   *    .conformantWithTerms(boolean) // required {@link WriteProductReviewViewModel#conformantWithTerms() conformantWithTerms}
   *    .addEvaluations|addAllEvaluations(com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel) // {@link WriteProductReviewViewModel#evaluations() evaluations} elements
   *    .build();
   * </pre>
   * @return A new ImmutableWriteProductReviewViewModel builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWriteProductReviewViewModel ImmutableWriteProductReviewViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_GENERAL_SCORE = 0x1L;
    private static final long INIT_BIT_CONFORMANT_WITH_TERMS = 0x2L;
    /**
     * One bit per required attribute, both set at the start (0x1 | 0x2 = 0x3). Each required
     * setter clears its bit. For example, calling only generalScore leaves 0x2, and build() then
     * fails naming conformantWithTerms.
     */
    private long initBits = 0x3L;

    private int generalScore;
    private String customerId;
    private String userName;
    private String title;
    private String comment;
    private Boolean recommendedByUser;
    private String userRegion;
    private boolean conformantWithTerms;
    private List<ProductCharacteristicViewModel> evaluations = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.brasanor.mlapp.features.products.productreviews.presentation.models.WriteProductReviewViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(WriteProductReviewViewModel instance) {
      // Required values are always copied. Nullable ones are copied only when non-null, so a null
      // in the source never wipes a value already set here.
      requireNonNull(instance, "instance");
      generalScore(instance.generalScore());
      String customerIdValue = instance.customerId();
      if (customerIdValue != null) {
        customerId(customerIdValue);
      }
      String userNameValue = instance.userName();
      if (userNameValue != null) {
        userName(userNameValue);
      }
      String titleValue = instance.title();
      if (titleValue != null) {
        title(titleValue);
      }
      String commentValue = instance.comment();
      if (commentValue != null) {
        comment(commentValue);
      }
      Boolean recommendedByUserValue = instance.recommendedByUser();
      if (recommendedByUserValue != null) {
        recommendedByUser(recommendedByUserValue);
      }
      String userRegionValue = instance.userRegion();
      if (userRegionValue != null) {
        userRegion(userRegionValue);
      }
      conformantWithTerms(instance.conformantWithTerms());
      List<ProductCharacteristicViewModel> evaluationsValue = instance.evaluations();
      if (evaluationsValue != null) {
        // This appends to any evaluations already in the builder rather than replacing them.
        addAllEvaluations(evaluationsValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#generalScore() generalScore} attribute.
     * @param generalScore The value for generalScore 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder generalScore(int generalScore) {
      this.generalScore = generalScore;
      // Clears this attribute's bit so build() treats it as set. Calling the setter again only
      // overwrites the value.
      initBits &= ~INIT_BIT_GENERAL_SCORE;
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#customerId() customerId} attribute.
     * @param customerId The value for customerId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder customerId(@Nullable String customerId) {
      this.customerId = customerId;
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#userName() userName} attribute.
     * @param userName The value for userName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userName(@Nullable String userName) {
      this.userName = userName;
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#title() title} attribute.
     * @param title The value for title (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(@Nullable String title) {
      this.title = title;
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#comment() comment} attribute.
     * @param comment The value for comment (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder comment(@Nullable String comment) {
      this.comment = comment;
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#recommendedByUser() recommendedByUser} attribute.
     * @param recommendedByUser The value for recommendedByUser (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recommendedByUser(@Nullable Boolean recommendedByUser) {
      this.recommendedByUser = recommendedByUser;
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#userRegion() userRegion} attribute.
     * @param userRegion The value for userRegion (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder userRegion(@Nullable String userRegion) {
      this.userRegion = userRegion;
      return this;
    }

    /**
     * Initializes the value for the {@link WriteProductReviewViewModel#conformantWithTerms() conformantWithTerms} attribute.
     * @param conformantWithTerms The value for conformantWithTerms 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder conformantWithTerms(boolean conformantWithTerms) {
      this.conformantWithTerms = conformantWithTerms;
      initBits &= ~INIT_BIT_CONFORMANT_WITH_TERMS;
      return this;
    }

    /**
     * Adds one element to {@link WriteProductReviewViewModel#evaluations() evaluations} list.
     * @param element A evaluations element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addEvaluations(ProductCharacteristicViewModel element) {
      // The list is created lazily, so a builder that never adds evaluations builds an instance
      // with null evaluations, not an empty list.
      if (this.evaluations == null) {
        this.evaluations = new ArrayList<ProductCharacteristicViewModel>();
      }
      // Null elements are rejected with NullPointerException. Elements added before the failing
      // one stay in the list.
      this.evaluations.add(requireNonNull(element, "evaluations element"));
      return this;
    }

    /**
     * Adds elements to {@link WriteProductReviewViewModel#evaluations() evaluations} list.
     * @param elements An array of evaluations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addEvaluations(ProductCharacteristicViewModel... elements) {
      if (this.evaluations == null) {
        this.evaluations = new ArrayList<ProductCharacteristicViewModel>();
      }
      for (ProductCharacteristicViewModel element : elements) {
        this.evaluations.add(requireNonNull(element, "evaluations element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link WriteProductReviewViewModel#evaluations() evaluations} list.
     * @param elements An iterable of evaluations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder evaluations(@Nullable Iterable<? extends ProductCharacteristicViewModel> elements) {
      // Null resets evaluations to absent. A non-null iterable replaces the current elements, and
      // an empty one leaves an empty list rather than null.
      if (elements == null) {
        this.evaluations = null;
      } else {
        this.evaluations = new ArrayList<ProductCharacteristicViewModel>();
        return addAllEvaluations(elements);
      }
      return this;
    }

    /**
     * Adds elements to {@link WriteProductReviewViewModel#evaluations() evaluations} list.
     * @param elements An iterable of evaluations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllEvaluations(Iterable<? extends ProductCharacteristicViewModel> elements) {
      // The iterable itself must be non-null, unlike evaluations(Iterable), which accepts null.
      requireNonNull(elements, "evaluations element");
      if (this.evaluations == null) {
        this.evaluations = new ArrayList<ProductCharacteristicViewModel>();
      }
      for (ProductCharacteristicViewModel element : elements) {
        this.evaluations.add(requireNonNull(element, "evaluations element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableWriteProductReviewViewModel ImmutableWriteProductReviewViewModel}.
     * @return An immutable instance of WriteProductReviewViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWriteProductReviewViewModel build() {
      // Any remaining bit means a required primitive was never set. Its default 0 or false is
      // never silently used.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWriteProductReviewViewModel(this);
    }

    /**
     * Lists every missing required attribute, not just the first.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_GENERAL_SCORE) != 0) attributes.add("generalScore");
      if ((initBits & INIT_BIT_CONFORMANT_WITH_TERMS) != 0) attributes.add("conformantWithTerms");
      return "Cannot build WriteProductReviewViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    // Identity first, so two nulls are equal. A null a with non-null b is not equal.
    return a == b || (a != null && a.equals(b));
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    List<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) {
        return Collections.emptyList();
      }
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    // Size 0 and 1 get shared JDK immutable lists. Larger lists are copied when clone is true, so
    // the caller's list stays separate from the result.
    switch (list.size()) {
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
}
