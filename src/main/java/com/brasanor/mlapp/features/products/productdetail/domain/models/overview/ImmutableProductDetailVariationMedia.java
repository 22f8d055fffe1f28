package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Value type whose list attributes are unmodifiable after construction. videos, audios and
 * podCasts may be null to mean absent, which is kept distinct from an empty list. images is never
 * null.
 */
public final class ImmutableProductDetailVariationMedia implements ProductDetailVariationMedia {
  private final @Nullable List<String> videos;
  private final @Nullable List<String> audios;
  private final @Nullable List<String> podCasts;
  private final List<String> images;

  /**
   * Public path taken by of(). Every non-null iterable is copied and null-checked, so later
   * changes to the caller's collection do not reach this instance. A null images argument fails in
   * createSafeList's loop rather than being stored.
   */
  private ImmutableProductDetailVariationMedia(
      @Nullable Iterable<String> videos,
      @Nullable Iterable<String> audios,
      @Nullable Iterable<String> podCasts,
      Iterable<String> images) {
    this.videos = videos == null ? null : createUnmodifiableList(false, createSafeList(videos, true, false));
    this.audios = audios == null ? null : createUnmodifiableList(false, createSafeList(audios, true, false));
    this.podCasts = podCasts == null ? null : createUnmodifiableList(false, createSafeList(podCasts, true, false));
    this.images = createUnmodifiableList(false, createSafeList(images, true, false));
  }

  /**
   * Internal path that stores the lists as given, with no copying or checks. Every caller must
   * pass lists that are already unmodifiable and must not alias a mutable source. The original
   * parameter is not read.
   */
  private ImmutableProductDetailVariationMedia(
      ImmutableProductDetailVariationMedia original,
      @Nullable List<String> videos,
      @Nullable List<String> audios,
      @Nullable List<String> podCasts,
      List<String> images) {
    this.videos = videos;
    this.audios = audios;
    this.podCasts = podCasts;
    this.images = images;
  }

  /**
   * @return The value of the {@code videos} attribute
   */
  @Override
  public @Nullable List<String> videos() {
    return videos;
  }

  /**
   * @return The value of the {@code audios} attribute
   */
  @Override
  public @Nullable List<String> audios() {
    return audios;
  }

  /**
   * @return The value of the {@code podCasts} attribute
   */
  @Override
  public @Nullable List<String> podCasts() {
    return podCasts;
  }

  /**
   * @return The value of the {@code images} attribute
   */
  @Override
  public List<String> images() {
    return images;
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ProductDetailVariationMedia#videos() videos} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withVideos(@Nullable String... elements) {
    // A null varargs array, as in withVideos((String[]) null), clears the attribute to absent. A
    // call with zero arguments instead yields a present but empty list.
    if (elements == null) {
      return new ImmutableProductDetailVariationMedia(this, null, audios, podCasts, images);
    }
    // The null branch of this conditional cannot be reached, because null was already handled
    // above.
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariationMedia(this, newValue, audios, podCasts, images);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ProductDetailVariationMedia#videos() videos} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withVideos(@Nullable Iterable<String> elements) {
    // Returns this unchanged only when the same list object that is already stored is passed in,
    // by reference. An equal but distinct iterable is still copied.
    if (this.videos == elements) return this;
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariationMedia(this, newValue, audios, podCasts, images);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ProductDetailVariationMedia#audios() audios} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withAudios(@Nullable String... elements) {
    // A null array clears audios to absent, the same rule as withVideos(String...).
    if (elements == null) {
      return new ImmutableProductDetailVariationMedia(this, videos, null, podCasts, images);
    }
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariationMedia(this, videos, newValue, podCasts, images);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ProductDetailVariationMedia#audios() audios} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withAudios(@Nullable Iterable<String> elements) {
    if (this.audios == elements) return this;
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariationMedia(this, videos, newValue, podCasts, images);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ProductDetailVariationMedia#podCasts() podCasts} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withPodCasts(@Nullable String... elements) {
    // A null array clears podCasts to absent, the same rule as withVideos(String...).
    if (elements == null) {
      return new ImmutableProductDetailVariationMedia(this, videos, audios, null, images);
    }
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariationMedia(this, videos, audios, newValue, images);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ProductDetailVariationMedia#podCasts() podCasts} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withPodCasts(@Nullable Iterable<String> elements) {
    if (this.podCasts == elements) return this;
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariationMedia(this, videos, audios, newValue, images);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailVariationMedia#images() images}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withImages(String... elements) {
    // images has no absent state. A null array throws NullPointerException from Arrays.asList, and
    // any null element throws from createSafeList.
    List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariationMedia(this, videos, audios, podCasts, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailVariationMedia#images() images}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of images elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariationMedia withImages(Iterable<String> elements) {
    // Reference check only, as in withVideos(Iterable). A null argument fails during copying
    // because images cannot be absent.
    if (this.images == elements) return this;
    List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariationMedia(this, videos, audios, podCasts, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailVariationMedia} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailVariationMedia
        && equalTo((ImmutableProductDetailVariationMedia) another);
  }

  /**
   * Nullable attributes compare null-safely, so two absent values are equal. An absent value never
   * equals an empty list.
   */
  private boolean equalTo(ImmutableProductDetailVariationMedia another) {
    return equals(videos, another.videos)
        && equals(audios, another.audios)
        && equals(podCasts, another.podCasts)
        && images.equals(another.images);
  }

  /**
   * Computes a hash code from attributes: {@code videos}, {@code audios}, {@code podCasts}, {@code images}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts with seed 17, then multiplies by 31 for the first attribute and by 17 for the rest.
    // The result stays consistent with equalTo, since absent lists contribute 0 and present lists
    // contribute List.hashCode. Integer overflow simply wraps, which is harmless for hashing.
    int h = 17;
    h = h * 31 + hashCode(videos);
    h = h * 17 + hashCode(audios);
    h = h * 17 + hashCode(podCasts);
    h = h * 17 + images.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailVariationMedia} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailVariationMedia{"
        + "videos=" + videos
        + ", audios=" + audios
        + ", podCasts=" + podCasts
        + ", images=" + images
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductDetailVariationMedia} instance.
     * @param videos The value for the {@code videos} attribute
     * @param audios The value for the {@code audios} attribute
     * @param podCasts The value for the {@code podCasts} attribute
     * @param images The value for the {@code images} attribute
   * @return An immutable ProductDetailVariationMedia instance
   */
  public static ImmutableProductDetailVariationMedia of(@Nullable List<String> videos, @Nullable List<String> audios, @Nullable List<String> podCasts, List<String> images) {
    // The casts select the Iterable overload. Without them, this call would resolve to itself and
    // recurse.
    return of((Iterable<String>) videos, (Iterable<String>) audios, (Iterable<String>) podCasts, (Iterable<String>) images);
  }

  /**
   * Construct a new immutable {@code ProductDetailVariationMedia} instance.
     * @param videos The value for the {@code videos} attribute
     * @param audios The value for the {@code audios} attribute
     * @param podCasts The value for the {@code podCasts} attribute
     * @param images The value for the {@code images} attribute
   * @return An immutable ProductDetailVariationMedia instance
   */
  public static ImmutableProductDetailVariationMedia of(@Nullable Iterable<String> videos, @Nullable Iterable<String> audios, @Nullable Iterable<String> podCasts, Iterable<String> images) {
    return new ImmutableProductDetailVariationMedia(videos, audios, podCasts, images);
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailVariationMedia} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailVariationMedia instance
   */
  public static ImmutableProductDetailVariationMedia copyOf(ProductDetailVariationMedia instance) {
    // An existing instance is returned as is, which is valid because its state cannot change.
    if (instance instanceof ImmutableProductDetailVariationMedia) {
      return (ImmutableProductDetailVariationMedia) instance;
    }
    // Any other implementation is copied through its accessors. Nulls in its optional lists stay
    // absent, and null elements throw.
    return ImmutableProductDetailVariationMedia.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailVariationMedia ImmutableProductDetailVariationMedia}.
   * <pre>
   * ImmutableProductDetailVariationMedia.builder()
   *    .videos(List&lt;String&gt; | null) // nullable {@link ProductDetailVariationMedia#videos() videos}
   *    .audios(List&lt;String&gt; | null) // nullable {@link ProductDetailVariationMedia#audios() audios}
   *    .podCasts(List&lt;String&gt; | null) // nullable {@link ProductDetailVariationMedia#podCasts() podCasts}
   *    .addImages|addAllImages(String) // {@link ProductDetailVariationMedia#images() images} elements
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailVariationMedia builder
   */
  public static ImmutableProductDetailVariationMedia.Builder builder() {
    return new ImmutableProductDetailVariationMedia.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailVariationMedia ImmutableProductDetailVariationMedia}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private List<String> videos = null;
    private List<String> audios = null;
    private List<String> podCasts = null;
    private List<String> images = new ArrayList<String>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailVariationMedia} instance.
     * Collection elements will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailVariationMedia instance) {
      requireNonNull(instance, "instance");
      List<String> videosValue = instance.videos();
      if (videosValue != null) {
        addAllVideos(videosValue);
      }
      List<String> audiosValue = instance.audios();
      if (audiosValue != null) {
        addAllAudios(audiosValue);
      }
      List<String> podCastsValue = instance.podCasts();
      if (podCastsValue != null) {
        addAllPodCasts(podCastsValue);
      }
      addAllImages(instance.images());
      return this;
    }

    /**
     * Adds one element to a {@code videos} list.
     * @param element A videos element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addVideos(String element) {
      // The first add creates the list, so adding zero elements through the varargs overload still
      // marks videos as present but empty.
      if (videos == null) {
        videos = new ArrayList<String>();
      }
      videos.add(requireNonNull(element, "videos element"));
      return this;
    }

    /**
     * Adds elements to a {@code videos} list.
     * @param elements An array of videos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addVideos(String... elements) {
      if (videos == null) {
        videos = new ArrayList<String>();
      }
      for (String element : elements) {
        videos.add(requireNonNull(element, "videos element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@code videos} list.
     * @param elements An iterable of videos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder videos(@Nullable Iterable<String> elements) {
      // Passing null resets the attribute to absent. Any other value discards the earlier elements
      // before adding the new ones.
      if (elements == null) {
        this.videos = null;
        return this;
      }
      this.videos = new ArrayList<String>();
      return addAllVideos(elements);
    }

    /**
     * Adds elements to a {@code videos} list.
     * @param elements An iterable of videos elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllVideos(Iterable<String> elements) {
      // A null iterable is rejected with this message, and so is any null element. Elements added
      // before a failing null element remain in the builder.
      requireNonNull(elements, "videos element");
      if (videos == null) {
        videos = new ArrayList<String>();
      }
      for (String element : elements) {
        videos.add(requireNonNull(element, "videos element"));
      }
      return this;
    }

    /**
     * Adds one element to a {@code audios} list.
     * @param element A audios element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAudios(String element) {
      if (audios == null) {
        audios = new ArrayList<String>();
      }
      audios.add(requireNonNull(element, "audios element"));
      return this;
    }

    /**
     * Adds elements to a {@code audios} list.
     * @param elements An array of audios elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAudios(String... elements) {
      if (audios == null) {
        audios = new ArrayList<String>();
      }
      for (String element : elements) {
        audios.add(requireNonNull(element, "audios element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@code audios} list.
     * @param elements An iterable of audios elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder audios(@Nullable Iterable<String> elements) {
      // Same set-or-reset rules as videos(Iterable).
      if (elements == null) {
        this.audios = null;
        return this;
      }
      this.audios = new ArrayList<String>();
      return addAllAudios(elements);
    }

    /**
     * Adds elements to a {@code audios} list.
     * @param elements An iterable of audios elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAudios(Iterable<String> elements) {
      // Same null rules as addAllVideos. A failure partway through leaves the earlier elements
      // added.
      requireNonNull(elements, "audios element");
      if (audios == null) {
        audios = new ArrayList<String>();
      }
      for (String element : elements) {
        audios.add(requireNonNull(element, "audios element"));
      }
      return this;
    }

    /**
     * Adds one element to a {@code podCasts} list.
     * @param element A podCasts element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPodCasts(String element) {
      if (podCasts == null) {
        podCasts = new ArrayList<String>();
      }
      podCasts.add(requireNonNull(element, "podCasts element"));
      return this;
    }

    /**
     * Adds elements to a {@code podCasts} list.
     * @param elements An array of podCasts elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPodCasts(String... elements) {
      if (podCasts == null) {
        podCasts = new ArrayList<String>();
      }
      for (String element : elements) {
        podCasts.add(requireNonNull(element, "podCasts element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@code podCasts} list.
     * @param elements An iterable of podCasts elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder podCasts(@Nullable Iterable<String> elements) {
      // Same set-or-reset rules as videos(Iterable).
      if (elements == null) {
        this.podCasts = null;
        return this;
      }
      this.podCasts = new ArrayList<String>();
      return addAllPodCasts(elements);
    }

    /**
     * Adds elements to a {@code podCasts} list.
     * @param elements An iterable of podCasts elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllPodCasts(Iterable<String> elements) {
      // Same null rules as addAllVideos. A failure partway through leaves the earlier elements
      // added.
      requireNonNull(elements, "podCasts element");
      if (podCasts == null) {
        podCasts = new ArrayList<String>();
      }
      for (String element : elements) {
        podCasts.add(requireNonNull(element, "podCasts element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailVariationMedia#images() images} list.
     * @param element A images element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addImages(String element) {
      this.images.add(requireNonNull(element, "images element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailVariationMedia#images() images} list.
     * @param elements An array of images elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addImages(String... elements) {
      for (String element : elements) {
        this.images.add(requireNonNull(element, "images element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailVariationMedia#images() images} list.
     * @param elements An iterable of images elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder images(Iterable<String> elements) {
      // Clears first, so this replaces the contents. A null iterable throws NullPointerException
      // only after the existing images have already been cleared.
      this.images.clear();
      return addAllImages(elements);
    }

    /**
     * Adds elements to {@link ProductDetailVariationMedia#images() images} list.
     * @param elements An iterable of images elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllImages(Iterable<String> elements) {
      // There is no explicit check for a null iterable, so the for-each loop throws a bare
      // NullPointerException. A null element throws with the "images element" message.
      for (String element : elements) {
        this.images.add(requireNonNull(element, "images element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailVariationMedia ImmutableProductDetailVariationMedia}.
     * @return An immutable instance of ProductDetailVariationMedia
     */
    public ImmutableProductDetailVariationMedia build() {
      // Uses the internal constructor with clone true, so the built instance does not share state
      // with this builder. The builder can therefore be reused after build().
      return new ImmutableProductDetailVariationMedia(
          null,
          videos == null ? null : createUnmodifiableList(true, videos),
          audios == null ? null : createUnmodifiableList(true, audios),
          podCasts == null ? null : createUnmodifiableList(true, podCasts),
          createUnmodifiableList(true, images));
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    return left == right || (left != null && left.equals(right));
  }

  /**
   * Copies any iterable into a fresh ArrayList. With checkNulls set, a null element throws
   * NullPointerException("element"). With skipNulls set, null elements are dropped first. An empty
   * Collection returns the shared immutable empty list without iterating.
   */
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
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Wraps a list so callers cannot modify it. With clone false, the list passed in is wrapped
   * directly, so it must not be referenced or changed anywhere else afterwards. With clone true, a
   * copy is taken first.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    // Sizes 0 and 1 use compact immutable lists, so no copy is kept in either mode. For example, a
    // one-element builder list yields a singletonList that is independent of the builder.
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      // The builder passes true here because its own lists stay live and can keep changing after
      // build(). Without the copy, later builder calls would mutate instances that were already
      // built.
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Trimming only shrinks spare capacity. It is reached only for lists this class created
        // itself through createSafeList.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}
