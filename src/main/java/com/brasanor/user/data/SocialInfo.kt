/*
 * Holds a social sign-in profile as a Gson-mapped, Java-serializable value in which every field is
 * nullable. The nested Builder requires only the network and collects the other fields through
 * chainable setters. Java callers reach it through the static builder(origin). originName reports
 * the network by its display value, and empty is one shared instance with all fields null.
 */
package com.brasanor.user.data

import com.brasanor.analytics.trackable.TrackableSocialInfo
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class SocialInfo (
    @SerializedName("id") val id: String? = null,
    @SerializedName("pictureUrl") val pictureUrl: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? =  null,
    @SerializedName("origin") val origin: SocialNetwork? = null,
    @SerializedName("accessToken") val accessToken: String? = null
): TrackableSocialInfo, Serializable {

    /**
     * Gives "Facebook" for FACEBOOK rather than the constant name, because toString is overridden;
     * gives null when origin is unset.
     */
    override fun originName(): String? {
        return origin?.toString()
    }

    /** The profile picture, as the register screen reads it. */
    val imageUrl: String? get() = pictureUrl

    enum class SocialNetwork(val value:String) {
        FACEBOOK("Facebook"),
        GOOGLE("Google");

        /**
         * Any code that turns a network into a string gets this display value, such as "Google",
         * and not "GOOGLE".
         */
        override fun toString(): String {
            return value
        }
    }

    /**
     * origin is fixed when the builder is created, while the other fields can be overwritten any
     * number of times; each with-call returns this same builder for chaining.
     */
    class Builder(
        @SerializedName("origin") private val origin: SocialNetwork,
        @SerializedName("id") private var id: String? = null,
        @SerializedName("pictureUrl") private var pictureUrl: String? = null,
        @SerializedName("name") private var name: String? = null,
        @SerializedName("email") private var email: String? = null,
        @SerializedName("accessToken") private var accessToken: String? = null
    ): Serializable {
        fun withAccessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun withEmail(email: String?) = apply { this.email = email }
        fun withId(id: String?) = apply { this.id = id }
        fun withName(name: String?) = apply { this.name = name }
        fun withPictureUrl(pictureUrl: String?) = apply { this.pictureUrl = pictureUrl }

        /**
         * Copies the current values into a new SocialInfo, so the builder can keep changing
         * afterwards without touching instances it already built.
         */
        fun build(): SocialInfo {
            return SocialInfo(
                origin = origin,
                id = id,
                pictureUrl = pictureUrl,
                name = name,
                email = email,
                accessToken = accessToken
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(origin: SocialNetwork): Builder {
            return Builder(origin = origin)
        }

        /**
         * Every read returns the same instance, whose fields are all null.
         */
        val empty: SocialInfo
            get() = EMPTY

        private val EMPTY = SocialInfo()
    }
}
