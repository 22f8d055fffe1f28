/*
 * Holds a discount's disclaimer lines and topic lines as two optional string lists in an immutable
 * value. A null list is kept distinct from an empty one throughout: the with* methods and Builder
 * setters accept null to clear a list, while adding to a null list in the Builder first creates
 * it. Lists stored in an instance are unmodifiable copies, made the same way by the with* methods
 * and by build(). Neither field is required, so build() cannot fail.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableDiscountDescription implements DiscountDescription {
  @Nullable
  private final List<String> listDisclaimer;
  @Nullable
  private final List<String> listTopics;

  private ImmutableDiscountDescription(
      @Nullable List<String> listDisclaimer,
      @Nullable List<String> listTopics) {
    this.listDisclaimer = listDisclaimer;
    this.listTopics = listTopics;
  }

  @Override
  @Nullable
  public List<String> listDisclaimer() {
    return listDisclaimer;
  }

  @Override
  @Nullable
  public List<String> listTopics() {
    return listTopics;
  }

  
  // A null array gives a null list. A null element inside the array throws
  // NullPointerException("element"). There is no shortcut, so a new instance is always returned.
  public final ImmutableDiscountDescription withListDisclaimer(@Nullable String... elements) {
    @Nullable
    List<String> newValue = elements == null
        ? null
        : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableDiscountDescription(newValue, this.listTopics);
  }

  
  public final ImmutableDiscountDescription withListDisclaimer(@Nullable Iterable<String> elements) {
    // Identity shortcut: passing back the current list, or null when the field is already null,
    // returns this unchanged.
    if (this.listDisclaimer == elements) return this;
    @Nullable
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableDiscountDescription(newValue, this.listTopics);
  }

  
  // Works the same way as the disclaimer overload, but only the topics change.
  public final ImmutableDiscountDescription withListTopics(@Nullable String... elements) {
    @Nullable
    List<String> newValue = elements == null
        ? null
        : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableDiscountDescription(this.listDisclaimer, newValue);
  }

  
  public final ImmutableDiscountDescription withListTopics(@Nullable Iterable<String> elements) {
    if (this.listTopics == elements) return this;
    @Nullable
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableDiscountDescription(this.listDisclaimer, newValue);
  }

  
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDiscountDescription
        && equalTo((ImmutableDiscountDescription) another);
  }

  // The comparison is null-aware, so an instance with a null list is not equal to one holding an
  // empty list.
  private boolean equalTo(ImmutableDiscountDescription another) {
    return equals(listDisclaimer, another.listDisclaimer)
        && equals(listTopics, another.listTopics);
  }

  
  // A null list hashes to 0. With both lists null the result is 527 * 17 = 8959.
  @Override
  public int hashCode() {
    int h = 527;
    h += hashCode(listDisclaimer);
    h = h * 17 + hashCode(listTopics);
    return h;
  }

  
  @Override
  public String toString() {
    return "DiscountDescription{"
        + "listDisclaimer=" + listDisclaimer
        + ", listTopics=" + listTopics
        + "}";
  }

  
  // Null lists in the source stay null because from() skips them, while empty source lists become
  // empty lists, so the null/empty distinction survives the copy.
  public static ImmutableDiscountDescription copyOf(DiscountDescription instance) {
    if (instance instanceof ImmutableDiscountDescription) {
      return (ImmutableDiscountDescription) instance;
    }
    return ImmutableDiscountDescription.builder()
        .from(instance)
        .build();
  }

  
  public static ImmutableDiscountDescription.Builder builder() {
    return new ImmutableDiscountDescription.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean equals(Object o1, Object o2) {
    return o1 == o2 || (o1 != null && o1.equals(o2));
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    List<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  // With clone false, the list is trimmed and wrapped without copying, so the with* methods depend
  // on createSafeList returning a fresh list.
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }

  
  public static final class Builder {

    /**
     * Each list stays null until something is added or a non-null setter runs, and build() keeps
     * null as null.
     */
    private List<String> listDisclaimer = null;
    private List<String> listTopics = null;

    private Builder() {
    }

    /**
     * Appends to whatever the builder already holds. A null list in the source leaves the
     * builder's matching list untouched.
     */
    public final ImmutableDiscountDescription.Builder from(DiscountDescription instance) {
      requireNonNull(instance, "instance");
      @Nullable List<String> listDisclaimerValue = instance.listDisclaimer();
      if (listDisclaimerValue != null) {
        addAllListDisclaimer(listDisclaimerValue);
      }
      @Nullable List<String> listTopicsValue = instance.listTopics();
      if (listTopicsValue != null) {
        addAllListTopics(listTopicsValue);
      }
      return (ImmutableDiscountDescription.Builder) this;
    }

    /**
     * Lazily creates the list, so a single add turns a null field into a one-element list.
     */
    public final ImmutableDiscountDescription.Builder addListDisclaimer(String element) {
      if (this.listDisclaimer == null) {
        this.listDisclaimer = new ArrayList<String>();
      }
      this.listDisclaimer.add(requireNonNull(element, "listDisclaimer element"));
      return (ImmutableDiscountDescription.Builder) this;
    }

    public final ImmutableDiscountDescription.Builder addListDisclaimer(String... elements) {
      if (this.listDisclaimer == null) {
        this.listDisclaimer = new ArrayList<String>();
      }
      for (String element : elements) {
        this.listDisclaimer.add(requireNonNull(element, "listDisclaimer element"));
      }
      return (ImmutableDiscountDescription.Builder) this;
    }

    
    /**
     * Null resets the field to null. Any non-null iterable replaces the list, even an empty one,
     * which builds to an empty list rather than null.
     */
    public final ImmutableDiscountDescription.Builder listDisclaimer(@Nullable Iterable<String> elements) {
      if (elements == null) {
        this.listDisclaimer = null;
        return (ImmutableDiscountDescription.Builder) this;
      }
      this.listDisclaimer = new ArrayList<String>();
      return addAllListDisclaimer(elements);
    }

    
    /**
     * A null iterable throws NullPointerException with the "listDisclaimer element" message before
     * the list is created.
     */
    public final ImmutableDiscountDescription.Builder addAllListDisclaimer(Iterable<String> elements) {
      requireNonNull(elements, "listDisclaimer element");
      if (this.listDisclaimer == null) {
        this.listDisclaimer = new ArrayList<String>();
      }
      for (String element : elements) {
        this.listDisclaimer.add(requireNonNull(element, "listDisclaimer element"));
      }
      return (ImmutableDiscountDescription.Builder) this;
    }

    public final ImmutableDiscountDescription.Builder addListTopics(String element) {
      if (this.listTopics == null) {
        this.listTopics = new ArrayList<String>();
      }
      this.listTopics.add(requireNonNull(element, "listTopics element"));
      return (ImmutableDiscountDescription.Builder) this;
    }

    public final ImmutableDiscountDescription.Builder addListTopics(String... elements) {
      if (this.listTopics == null) {
        this.listTopics = new ArrayList<String>();
      }
      for (String element : elements) {
        this.listTopics.add(requireNonNull(element, "listTopics element"));
      }
      return (ImmutableDiscountDescription.Builder) this;
    }

    
    /**
     * Null resets topics to null; otherwise the list is replaced by a fresh one filled through
     * addAllListTopics.
     */
    public final ImmutableDiscountDescription.Builder listTopics(@Nullable Iterable<String> elements) {
      if (elements == null) {
        this.listTopics = null;
        return (ImmutableDiscountDescription.Builder) this;
      }
      this.listTopics = new ArrayList<String>();
      return addAllListTopics(elements);
    }

    
    public final ImmutableDiscountDescription.Builder addAllListTopics(Iterable<String> elements) {
      requireNonNull(elements, "listTopics element");
      if (this.listTopics == null) {
        this.listTopics = new ArrayList<String>();
      }
      for (String element : elements) {
        this.listTopics.add(requireNonNull(element, "listTopics element"));
      }
      return (ImmutableDiscountDescription.Builder) this;
    }

    
    /**
     * Each list is copied at build time, so later changes to the builder do not affect instances
     * already built.
     */
    public ImmutableDiscountDescription build() {
      return new ImmutableDiscountDescription(
          listDisclaimer == null ? null : createUnmodifiableList(true, listDisclaimer),
          listTopics == null ? null : createUnmodifiableList(true, listTopics));
    }
  }
}
