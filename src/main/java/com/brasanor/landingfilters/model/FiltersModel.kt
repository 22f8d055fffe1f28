/*
 * Bundles the data for a filter screen (meta, list items, categories, filters, query, quick
 * filters, sort options and hidden filters) and makes it Parcelable by hand. writeToParcel writes
 * the fields in declaration order and hands each nested model to its own writeToParcel. Every list
 * is prefixed with its size, and each nullable nested object with a 0/1 presence flag.
 * FiltersModelCreator reads the exact same sequence back, so adding, removing or reordering a
 * field needs matching changes on both sides.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import common.items.ListItem

data class FiltersModel(
    val meta: MetaModel,
    val items: List<ListItem>,
    val selectionId: String?,
    val categories: CategoryFilterModel?,
    val filters: List<FilterModel>,
    val query: String?,
    val quickFiltersModel: QuickFiltersModel,
    val sort: List<SortItemModel>,
    val invisibleFilters: List<Filter>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel, flags)
        // Items use Java serialization, not Parcelable, so every ListItem must be Serializable;
        // the reader casts each readSerializable result back to ListItem.
        parcel.writeInt(items.size)
        items.forEach {item ->
            parcel.writeSerializable(item)
        }
        parcel.writeString(selectionId)
        // 0 means null and nothing follows; 1 means a CategoryFilterModel payload follows. With
        // categories null and two filters, the stream after selectionId is 0, 2, then two
        // FilterModel payloads.
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categories.writeToParcel(parcel, flags)
        }
        parcel.writeInt(filters.size)
        filters.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(query)
        quickFiltersModel.writeToParcel(parcel, flags)
        parcel.writeInt(sort.size)
        sort.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(invisibleFilters.size)
        invisibleFilters.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where the Android parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersModel> = FiltersModelCreator()
    }

    class FiltersModelCreator : Parcelable.Creator<FiltersModel> {
        override fun createFromParcel(parcel: Parcel): FiltersModel {
            val meta = MetaModel.CREATOR.createFromParcel(parcel)

            // The range end calls readInt once, so the count is consumed before any element is
            // read; the invoked lambda just lets the list be built inline.
            val items = { val list = mutableListOf<ListItem>()
                for (i in 0 until parcel.readInt()) {
                    val item = parcel.readSerializable() as ListItem
                    list.add(item)
            }
            list }.invoke()

            val selectionId = parcel.readString()
            val categories =
                if (parcel.readInt() == 0) null else CategoryFilterModel.CREATOR.createFromParcel(
                    parcel
                )
            val filters = { val list = mutableListOf<FilterModel>()
                    for (i in 0 until parcel.readInt()) {
                        val item = FilterModel.CREATOR.createFromParcel(parcel)
                        list.add(item)
                }
                list }.invoke()
            val query = parcel.readString()
            val quickFiltersModel = QuickFiltersModel.CREATOR.createFromParcel(parcel)
            val sort = { val list = mutableListOf<SortItemModel>()
                        for (i in 0 until parcel.readInt()) {
                            val item = SortItemModel.CREATOR.createFromParcel(parcel)
                            list.add(item)
                }
                list }.invoke()
            val invisibleFilters = { val list = mutableListOf<Filter>()
                                    for (i in 0 until parcel.readInt()) {
                                        // The !! holds because the writer only stores non-null
                                        // Filter elements.
                                        val item = parcel.readParcelable<Filter>(FiltersModel::class.java.classLoader)!!
                                        list.add(item)
                        }
                        list }.invoke()

            return FiltersModel(
                meta,
                items,
                selectionId,
                categories,
                filters,
                query,
                quickFiltersModel,
                sort,
                invisibleFilters,
            )
        }

        override fun newArray(size: Int): Array<FiltersModel?> {
            return arrayOfNulls(size)
        }
    }
}
