/*
 * Defines the data that drives an image component: a model holding an image source, a placeholder
 * drawable and a flag for starting on the placeholder, plus a sealed set of sources ranging from
 * URLs to resource ids and inline JSON. Every type implements Parcelable by hand, so it can travel
 * in Bundles and Intents. The model writes its source with writeParcelable, which records the
 * concrete class, so reading it back reaches that subclass's own CREATOR. Each writeToParcel must
 * write its fields in exactly the order its createFromParcel reads them.
 */
package com.brasanor.component.imageview.view

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import mz.imageview.R

/**
 * Groups the model and resource types; it declares no members of its own.
 */
interface ImageView {

    /**
     * ComponentModel represents the contract that should be used in ImageViewComponent.
     *
     * @param[res] [ImageResource] that can be one of [ImageResource.Bitmap], [ImageResource.Lottie],
     * [ImageResource.LottieEmbedded], [ImageResource.Embedded] or [ImageResource.LottieJson].
     * @param[placeholderDrawable] drawable to set in ImageView placeholder.
     * @param[startWithPlaceholder] if this model should start with placeholder or not.
     */
    data class ComponentModel(
        val res: ImageResource,
        @DrawableRes val placeholderDrawable: Int = R.drawable.ic_image_view_placeholder,
        val startWithPlaceholder: Boolean = true
    ) : Parcelable {

        /**
         * Returning 0 declares that no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes three values in the order createFromParcel reads them back; for example,
         * startWithPlaceholder = false is written as 0 and read back as 0 != 0, which is false.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(res, flags)
            parcel.writeInt(placeholderDrawable)
            parcel.writeInt(if (startWithPlaceholder) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ComponentModel> = object : Parcelable.Creator<ComponentModel> {
                override fun createFromParcel(parcel: Parcel): ComponentModel {
                    // Kotlin evaluates these arguments left to right, which matches the write
                    // order. The class loader lets the parcel load the ImageResource subclass, and
                    // the non-null assertion throws if the stored resource reads back as null.
                    return ComponentModel(
                        parcel.readParcelable<ImageResource>(ComponentModel::class.java.classLoader)!!,
                        parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                // Supplies the empty array that Parcel fills when it reads an array of models.
                override fun newArray(size: Int): Array<ComponentModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Because the class is sealed, a when over the resource kinds can be exhaustive without an
     * else branch; each subclass carries its own parcel code and CREATOR.
     */
    sealed class ImageResource : Parcelable {
        data class Bitmap(val url: String) : ImageResource() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Bitmap> = object : Parcelable.Creator<Bitmap> {
                    override fun createFromParcel(parcel: Parcel): Bitmap {
                        // readString may return null, and the assertion turns that into an
                        // exception instead of a Bitmap with a null url.
                        return Bitmap(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Bitmap?> = arrayOfNulls(size)
                }
            }
        }

        data class Lottie(val url: String, val animated: Boolean?) : ImageResource() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
                // A leading 0 marks a missing value; otherwise 1 is followed by the value
                if (animated == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (animated) 1 else 0)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Lottie> = object : Parcelable.Creator<Lottie> {
                    override fun createFromParcel(parcel: Parcel): Lottie {
                        // Reads the presence flag first and the value only when the flag is
                        // nonzero. For example, the ints 1, 0 give animated = false, while a
                        // single 0 gives null and consumes no second int.
                        return Lottie(parcel.readString()!!, if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
                    }

                    override fun newArray(size: Int): Array<Lottie?> = arrayOfNulls(size)
                }
            }
        }

        data class LottieEmbedded(@RawRes val icon: Int) : ImageResource() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(icon)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LottieEmbedded> = object : Parcelable.Creator<LottieEmbedded> {
                    override fun createFromParcel(parcel: Parcel): LottieEmbedded {
                        return LottieEmbedded(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<LottieEmbedded?> = arrayOfNulls(size)
                }
            }
        }

        data class Embedded(@DrawableRes val icon: Int) : ImageResource() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(icon)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Embedded> = object : Parcelable.Creator<Embedded> {
                    override fun createFromParcel(parcel: Parcel): Embedded {
                        return Embedded(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<Embedded?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds the animation JSON text itself rather than a URL, so the whole string goes into
         * the parcel.
         */
        data class LottieJson(val json: String) : ImageResource() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(json)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LottieJson> = object : Parcelable.Creator<LottieJson> {
                    override fun createFromParcel(parcel: Parcel): LottieJson {
                        // Like Bitmap, a null string read from the parcel throws here instead of
                        // producing an empty model.
                        return LottieJson(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<LottieJson?> = arrayOfNulls(size)
                }
            }
        }
    }
}
