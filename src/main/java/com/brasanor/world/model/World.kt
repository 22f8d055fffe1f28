/*
 * Describes a world by its tag, display text, theme and filter list, and makes it Parcelable so it
 * can be written to and restored from a Parcel. writeToParcel flattens the fields in a fixed
 * order, with the filter count written before the filters. WorldCreator reads them back in that
 * same order to rebuild the World.
 */
package com.brasanor.world.model

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.brasanor.theme.model.Theme

data class World(
    val tag: String,
    val title: String,
    val icon: String,
    val searchPlaceholder: String,
    val theme: Theme,
    val description: String,
    val filters: List<Filter>
) : Parcelable {

    /** The world's name, as the screens track it. */
    val name: String get() = tag

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(tag)
            writeString(title)
            writeString(icon)
            writeString(searchPlaceholder)
            writeParcelable(theme, flags)
            writeString(description)
            // The count tells the creator how many filter parcelables follow; for example, 3
            // filters write 3 and then three entries.
            writeInt(filters.size)
            filters.forEach { writeParcelable(it, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<World> = WorldCreator()
    }

    class WorldCreator : Parcelable.Creator<World> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val tag = readString()
            val title = readString()
            val icon = readString()
            val searchPlaceholder = readString()
            // Uses World's class loader to instantiate the Theme and Filter parcelables when
            // reading.
            val theme = readParcelable<Theme>(World::class.java.classLoader)
            val description = readString()
            val filterCount = readInt()
            val filters = ArrayList<Filter>(filterCount)
            repeat(filterCount) { filters.add(readParcelable<Filter>(World::class.java.classLoader)) }
            World(tag, title, icon, searchPlaceholder, theme, description, filters)
        }

        override fun newArray(size: Int) = arrayOfNulls<World>(size)
    }
}
