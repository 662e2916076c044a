/*
 * Pairs an optional search query with a SearchMode, defaulting to no query and SearchMode.Default,
 * and parcels the query first and the mode second.
 */
package com.lanvivan.core.model.params

import android.os.Parcel
import android.os.Parcelable

data class SearchParams(
    val query: String? = null,
    val mode: SearchMode = SearchMode.Default,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a missing query survives the round trip as null.
        dest.writeString(query)
        dest.writeParcelable(mode, flags)
    }

    class SearchParamsCreator : Parcelable.Creator<SearchParams> {
        override fun createFromParcel(parcel: Parcel): SearchParams {
            // Because mode goes through writeParcelable, reading needs a class loader to resolve
            // the subclass CREATOR, and !! rejects a null mode.
            return SearchParams(
                query = parcel.readString(),
                mode = parcel.readParcelable<SearchMode>(SearchParams::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<SearchParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchParams> = SearchParamsCreator()
    }
}
