/*
 * Immutable value class for a conventional scheduled address, created through the nested Builder
 * or by copyOf from another ConventionalScheduledViewModel. The Builder collects values, tracks
 * the seven required ones that are still unset in a bit mask, and build() refuses to construct
 * until that mask is zero. After construction an instance changes only through the with* methods,
 * which return this when the value is unchanged and otherwise a new copy with one field replaced.
 * equals, hashCode and toString cover all ten fields, and the three nullable ones go through the
 * null-tolerant helpers at the end.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableConventionalScheduledViewModel
    extends ConventionalScheduledViewModel {
  /**
   * The required fields are non-null once the object exists: the builder setters and with* methods
   * reject null for them, so equalTo and hashCode call their methods directly.
   */
  private final String id;
  private final boolean hasZipcodeRestriction;
  private final @Nullable String complement;
  private final @Nullable String reference;
  private final String street;
  private final String number;
  private final String village;
  private final String city;
  private final String state;
  private final @Nullable String zipCode;

  /**
   * Private, so instances come only from Builder.build() and the with* methods, which have already
   * checked the required values; no checks are repeated here.
   */
  private ImmutableConventionalScheduledViewModel(
      String id,
      boolean hasZipcodeRestriction,
      @Nullable String complement,
      @Nullable String reference,
      String street,
      String number,
      String village,
      String city,
      String state,
      @Nullable String zipCode) {
    this.id = id;
    this.hasZipcodeRestriction = hasZipcodeRestriction;
    this.complement = complement;
    this.reference = reference;
    this.street = street;
    this.number = number;
    this.village = village;
    this.city = city;
    this.state = state;
    this.zipCode = zipCode;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public boolean hasZipcodeRestriction() {
    return hasZipcodeRestriction;
  }

  @Override
  @Nullable
  public String complement() {
    return complement;
  }

  @Override
  @Nullable
  public String reference() {
    return reference;
  }

  @Override
  public String street() {
    return street;
  }

  @Override
  public String number() {
    return number;
  }

  @Override
  public String village() {
    return village;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  @Nullable
  public String zipCode() {
    return zipCode;
  }

  /**
   * Returns this when the id already equals the value. A null value fails the equals test and then
   * throws NullPointerException with message "id" from requireNonNull.
   */
  public final ImmutableConventionalScheduledViewModel withId(String value) {
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableConventionalScheduledViewModel(
        newValue,
        this.hasZipcodeRestriction,
        this.complement,
        this.reference,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Primitive comparison; no null check is possible or needed.
   */
  public final ImmutableConventionalScheduledViewModel withHasZipcodeRestriction(boolean value) {
    if (this.hasZipcodeRestriction == value) return this;
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        value,
        this.complement,
        this.reference,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * The two-argument equals is the private static helper below, not Object.equals, so a null
   * complement compares without error. Setting null on a null complement returns this, and null is
   * accepted as a new value.
   */
  public final ImmutableConventionalScheduledViewModel withComplement(@Nullable String value) {
    if (equals(this.complement, value)) return this;
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        value,
        this.reference,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  public final ImmutableConventionalScheduledViewModel withReference(@Nullable String value) {
    if (equals(this.reference, value)) return this;
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        this.complement,
        value,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Same pattern as withId: unchanged values return this, and null throws with the message
   * "street".
   */
  public final ImmutableConventionalScheduledViewModel withStreet(String value) {
    if (this.street.equals(value)) return this;
    String newValue = requireNonNull(value, "street");
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        this.complement,
        this.reference,
        newValue,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  public final ImmutableConventionalScheduledViewModel withNumber(String value) {
    if (this.number.equals(value)) return this;
    String newValue = requireNonNull(value, "number");
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        this.complement,
        this.reference,
        this.street,
        newValue,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  public final ImmutableConventionalScheduledViewModel withVillage(String value) {
    if (this.village.equals(value)) return this;
    String newValue = requireNonNull(value, "village");
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        this.complement,
        this.reference,
        this.street,
        this.number,
        newValue,
        this.city,
        this.state,
        this.zipCode);
  }

  public final ImmutableConventionalScheduledViewModel withCity(String value) {
    if (this.city.equals(value)) return this;
    String newValue = requireNonNull(value, "city");
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        this.complement,
        this.reference,
        this.street,
        this.number,
        this.village,
        newValue,
        this.state,
        this.zipCode);
  }

  public final ImmutableConventionalScheduledViewModel withState(String value) {
    if (this.state.equals(value)) return this;
    String newValue = requireNonNull(value, "state");
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        this.complement,
        this.reference,
        this.street,
        this.number,
        this.village,
        this.city,
        newValue,
        this.zipCode);
  }

  /**
   * Nullable like complement and reference, so null replaces a set zip code instead of being
   * rejected.
   */
  public final ImmutableConventionalScheduledViewModel withZipCode(@Nullable String value) {
    if (equals(this.zipCode, value)) return this;
    return new ImmutableConventionalScheduledViewModel(
        this.id,
        this.hasZipcodeRestriction,
        this.complement,
        this.reference,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        value);
  }

  /**
   * Only another ImmutableConventionalScheduledViewModel can be equal; a different
   * ConventionalScheduledViewModel implementation holding the same values is not.
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableConventionalScheduledViewModel
        && equalTo((ImmutableConventionalScheduledViewModel) another);
  }

  /**
   * Required fields are compared with their own equals because they are never null; the nullable
   * ones go through the static helper.
   */
  private boolean equalTo(ImmutableConventionalScheduledViewModel another) {
    return id.equals(another.id)
        && hasZipcodeRestriction == another.hasZipcodeRestriction
        && equals(complement, another.complement)
        && equals(reference, another.reference)
        && street.equals(another.street)
        && number.equals(another.number)
        && village.equals(another.village)
        && city.equals(another.city)
        && state.equals(another.state)
        && equals(zipCode, another.zipCode);
  }

  /**
   * Starts at 31 and folds in each field as h = h * 17 + fieldHash, in the same order equalTo
   * compares. For example, id "a" (hash 97) gives 31 * 17 + 97 = 624, then true gives 624 * 17 +
   * 1231 = 11839. Booleans map to 1231 and 1237 as Boolean.hashCode does, null fields add 0, and
   * int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + (hasZipcodeRestriction ? 1231 : 1237);
    h = h * 17 + hashCode(complement);
    h = h * 17 + hashCode(reference);
    h = h * 17 + street.hashCode();
    h = h * 17 + number.hashCode();
    h = h * 17 + village.hashCode();
    h = h * 17 + city.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + hashCode(zipCode);
    return h;
  }

  /**
   * Lists every field; nullable ones that are unset print as "null". The label uses the abstract
   * type name.
   */
  @Override
  public String toString() {
    return "ConventionalScheduledViewModel{"
        + "id=" + id
        + ", hasZipcodeRestriction=" + hasZipcodeRestriction
        + ", complement=" + complement
        + ", reference=" + reference
        + ", street=" + street
        + ", number=" + number
        + ", village=" + village
        + ", city=" + city
        + ", state=" + state
        + ", zipCode=" + zipCode
        + "}";
  }

  /**
   * An instance of this class is returned as is because it cannot change. Any other implementation
   * is copied through the builder, where a null required accessor throws NullPointerException. A
   * null argument also throws, from the "instance" check in from.
   */
  public static ImmutableConventionalScheduledViewModel copyOf(ConventionalScheduledViewModel instance) {
    if (instance instanceof ImmutableConventionalScheduledViewModel) {
      return (ImmutableConventionalScheduledViewModel) instance;
    }
    return ImmutableConventionalScheduledViewModel.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each required attribute owns one bit of initBits, and its setter clears that bit. Optional
   * attributes have no bit and stay null unless set. build() does not reset the builder.
   */
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_HAS_ZIPCODE_RESTRICTION = 0x2L;
    private static final long INIT_BIT_STREET = 0x4L;
    private static final long INIT_BIT_NUMBER = 0x8L;
    private static final long INIT_BIT_VILLAGE = 0x10L;
    private static final long INIT_BIT_CITY = 0x20L;
    private static final long INIT_BIT_STATE = 0x40L;
    /**
     * 0x7f sets the low seven bits, one for each INIT_BIT constant above (0x1 + 0x2 + ... + 0x40 =
     * 0x7f), so a new builder counts every required attribute as missing.
     */
    private long initBits = 0x7fL;

    private String id;
    private boolean hasZipcodeRestriction;
    private @Nullable String complement;
    private @Nullable String reference;
    private String street;
    private String number;
    private String village;
    private String city;
    private String state;
    private @Nullable String zipCode;

    private Builder() {
    }

    /**
     * Given a plain address, only the AddressViewModel parts are copied, and id and
     * hasZipcodeRestriction stay unset. The private from checks the runtime type, so an argument
     * that is in fact a ConventionalScheduledViewModel is copied completely.
     */
    public final Builder from(AddressViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    public final Builder from(ConventionalScheduledViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Copies by runtime type, so one pass serves both overloads. The local bits mask records that
     * complement has been taken, because both types declare it. For a
     * ConventionalScheduledViewModel the first block copies complement and sets 0x1, so the second
     * block skips it.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof AddressViewModel) {
        AddressViewModel instance = (AddressViewModel) object;
        number(instance.number());
        // Null optional values are skipped rather than set, so a value already on this builder is
        // kept instead of being cleared.
        String zipCodeValue = instance.zipCode();
        if (zipCodeValue != null) {
          zipCode(zipCodeValue);
        }
        city(instance.city());
        street(instance.street());
        state(instance.state());
        if ((bits & 0x1L) == 0) {
          String complementValue = instance.complement();
          if (complementValue != null) {
            complement(complementValue);
          }
          bits |= 0x1L;
        }
        village(instance.village());
      }
      // Checked separately from the first block, so a ConventionalScheduledViewModel goes through
      // both blocks.
      if (object instanceof ConventionalScheduledViewModel) {
        ConventionalScheduledViewModel instance = (ConventionalScheduledViewModel) object;
        String reference = instance.reference();
        if (reference != null) {
          reference(reference);
        }
        id(instance.id());
        if ((bits & 0x1L) == 0) {
          String complementValue = instance.complement();
          if (complementValue != null) {
            complement(complementValue);
          }
          bits |= 0x1L;
        }
        hasZipcodeRestriction(instance.hasZipcodeRestriction());
      }
    }

    /**
     * Rejects null at once and clears the id bit; a second call overwrites the value.
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * A primitive cannot be null, but it must still be called explicitly: the bit is cleared only
     * here, so the untouched default false does not count as set.
     */
    public final Builder hasZipcodeRestriction(boolean hasZipcodeRestriction) {
      this.hasZipcodeRestriction = hasZipcodeRestriction;
      initBits &= ~INIT_BIT_HAS_ZIPCODE_RESTRICTION;
      return this;
    }

    /**
     * Optional: it has no init bit, and null is accepted and clears an earlier value.
     */
    public final Builder complement(@Nullable String complement) {
      this.complement = complement;
      return this;
    }

    public final Builder reference(@Nullable String reference) {
      this.reference = reference;
      return this;
    }

    public final Builder street(String street) {
      this.street = requireNonNull(street, "street");
      initBits &= ~INIT_BIT_STREET;
      return this;
    }

    public final Builder number(String number) {
      this.number = requireNonNull(number, "number");
      initBits &= ~INIT_BIT_NUMBER;
      return this;
    }

    public final Builder village(String village) {
      this.village = requireNonNull(village, "village");
      initBits &= ~INIT_BIT_VILLAGE;
      return this;
    }

    public final Builder city(String city) {
      this.city = requireNonNull(city, "city");
      initBits &= ~INIT_BIT_CITY;
      return this;
    }

    public final Builder state(String state) {
      this.state = requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    public final Builder zipCode(@Nullable String zipCode) {
      this.zipCode = zipCode;
      return this;
    }

    /**
     * Throws IllegalStateException naming each missing attribute while any bit remains. For
     * example, a builder given only id and street has 0x7f & ~0x1 & ~0x4 = 0x7a, so the message
     * lists hasZipcodeRestriction, number, village, city and state. The builder keeps its values,
     * so it can be completed and built again.
     */
    public ImmutableConventionalScheduledViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableConventionalScheduledViewModel(
          id,
          hasZipcodeRestriction,
          complement,
          reference,
          street,
          number,
          village,
          city,
          state,
          zipCode);
    }

    /**
     * Tests the bits in declaration order, so missing names always appear in the order id,
     * hasZipcodeRestriction, street, number, village, city, state.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_HAS_ZIPCODE_RESTRICTION) != 0) attributes.add("hasZipcodeRestriction");
      if ((initBits & INIT_BIT_STREET) != 0) attributes.add("street");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_VILLAGE) != 0) attributes.add("village");
      if ((initBits & INIT_BIT_CITY) != 0) attributes.add("city");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      return "Cannot build ConventionalScheduledViewModel, some of required attributes are not set " + attributes;
    }
  }

  /**
   * The NullPointerException message is the attribute name, so a failure names the field that was
   * null.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  /**
   * A null field hashes to 0.
   */
  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  /**
   * Two nulls are equal, and null never equals a non-null value. This is the overload that with*
   * and equalTo reach with two arguments.
   */
  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}
