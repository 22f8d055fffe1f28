/*
 * Describes a user profile taken from a social login: id, picture, name, email and the provider it
 * came from. Instances are built by calling with(origin), which fixes the provider first, then
 * chaining Builder setters, then calling build(), which copies the builder's values into a new
 * SocialInfo. No setters exist, so values cannot change after building.
 */
package com.brasanor.mlapp.bean;

import java.io.Serializable;

public class SocialInfo implements Serializable {

  /**
   * A shared instance made by the no-argument constructor, so every field, origin included, is
   * null.
   */
  public static final SocialInfo UNAVALIABLE = new SocialInfo();

  private String id;
  private String pictureUrl;
  private String name;
  private String email;
  private SocialOrigin origin;

  public SocialInfo() {
  }

  private SocialInfo(Builder builder) {
    id = builder.id;
    pictureUrl = builder.pictureUrl;
    name = builder.name;
    email = builder.email;
    origin = builder.origin;
  }

  public static Builder with(SocialOrigin origin) {
    return new Builder(origin);
  }

  public String getId() {
    return id;
  }

  public String getPictureUrl() {
    return pictureUrl;
  }

  public String getName() {
    return name;
  }

  public String getEmail() {
    return email;
  }

  public SocialOrigin getOrigin() {
    return origin;
  }

  public enum SocialOrigin {
    FACEBOOK,
    GOOGLE;

    @Override
    public String toString() {
      String result;

      switch (this) {
        case FACEBOOK:
          result = "Facebook";
          break;

        case GOOGLE:
          result = "Google";
          break;

        // Cannot be reached with the two current constants; a constant added later without its own
        // case falls back to its enum name.
        default:
          result = super.toString();
          break;
      }

      return result;
    }
  }

  public static final class Builder {

    private String id;
    private String pictureUrl;
    private String name;
    private String email;
    private SocialOrigin origin;

    private Builder(SocialOrigin origin) {
      this.origin = origin;
    }

    public Builder id(String value) {
      id = value;
      return this;
    }

    public Builder pictureUrl(String value) {
      pictureUrl = value;
      return this;
    }

    public Builder name(String value) {
      name = value;
      return this;
    }

    public Builder email(String value) {
      email = value;
      return this;
    }

    /**
     * Each call yields a new object, so one builder can produce several instances with the same
     * values.
     */
    public SocialInfo build() {
      return new SocialInfo(this);
    }
  }

  /**
   * Leaves out pictureUrl.
   */
  @Override
  public String toString() {
    return "SocialInfo{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", email='" + email + '\'' +
        ", origin=" + origin +
        '}';
  }

}
